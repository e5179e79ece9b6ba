package com.android.bigolx.api.model.response.ads;

import com.android.bigolx.api.model.BaseResponse;

import java.util.List;

public class AdsListResponse extends BaseResponse {

    private List<AdsListCellData> responsedata;

    public List<AdsListCellData> getResponsedata() {
        return responsedata;
    }
}
