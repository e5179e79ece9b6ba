/*
 * Post-ad reply that adds the created ad's id and phone number to the base status fields.
 */
package com.android.bigolx.api.model.response;

import com.android.bigolx.api.model.BaseResponse;

import java.io.Serializable;

public class PostAdResponse extends BaseResponse implements Serializable {

    public String ad_id;
    public String phonenumber;

}
