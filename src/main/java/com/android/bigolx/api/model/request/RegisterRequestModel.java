/*
 * Registration fields named like the form keys that registerUser posts.
 */
package com.android.bigolx.api.model.request;

public class RegisterRequestModel {

    public String useremail;
    public String phonenumber;
    public String userpassword;
}
