/*
 * Login reply that adds token and email. Login success means status equals "1", ignoring case.
 */
package com.android.bigolx.api.model.response;

import com.android.bigolx.api.model.BaseResponse;

public class LoginResponse extends BaseResponse {

    public String token;
    public String email;

    public boolean isLoginSuccess() {
        return status.equalsIgnoreCase("1");
    }
}
