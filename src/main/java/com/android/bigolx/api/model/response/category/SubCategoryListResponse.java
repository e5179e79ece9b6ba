package com.android.bigolx.api.model.response.category;

import com.android.bigolx.api.model.BaseResponse;

import java.util.List;

public class SubCategoryListResponse extends BaseResponse {

    private List<SubcategoryCellData> responsedata;

    public List<SubcategoryCellData> getResponsedata() {
        return responsedata;
    }
}
