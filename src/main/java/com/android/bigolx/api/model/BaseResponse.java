/*
 * Common status and error fields. isSuccess compares status to "success" ignoring case, and throws
 * if status is null.
 */
package com.android.bigolx.api.model;

public class BaseResponse {

    public String status;
    public String error;

    public boolean isSuccess() {
        return status.equalsIgnoreCase("success");
    }
}
