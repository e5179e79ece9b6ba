package com.android.bigolx.api.model.response.city;

import com.android.bigolx.api.model.BaseResponse;

import java.util.List;

public class CityResponse extends BaseResponse {

    private List<CityCellData> responsedata;

    public List<CityCellData> getResponsedata() {
        return responsedata;
    }
}
