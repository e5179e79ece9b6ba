package com.android.bigolx.api.model.response.ads;

import com.android.bigolx.api.model.BaseResponse;

public class AdsDetailModelReponse extends BaseResponse {

    private AdsDetailCellData responsedata;

    public AdsDetailCellData getResponsedata() {
        return responsedata;
    }
}
