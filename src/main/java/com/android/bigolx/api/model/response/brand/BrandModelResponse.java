package com.android.bigolx.api.model.response.brand;

import com.android.bigolx.api.model.BaseResponse;

import java.util.List;

public class BrandModelResponse extends BaseResponse {

    private List<BrandModelCellData> responsedata;

    public List<BrandModelCellData> getResponsedata() {
        return responsedata;
    }
}
