package com.android.bigolx.api.model.response.ads;

import com.android.bigolx.api.model.BaseResponse;

import java.util.List;

public class ModelsList extends BaseResponse {

    private List<String> responsedata;

    public List<String> getResponsedata() {
        return responsedata;
    }
}
