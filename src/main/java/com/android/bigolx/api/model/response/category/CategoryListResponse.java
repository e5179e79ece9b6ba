package com.android.bigolx.api.model.response.category;

import com.android.bigolx.api.model.BaseResponse;

import java.util.List;

public class CategoryListResponse extends BaseResponse {

    private List<CategoryCellData> responsedata;

    public List<CategoryCellData> getResponsedata() {
        return responsedata;
    }
}
