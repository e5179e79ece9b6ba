/*
 * Holds an ad post's values as OkHttp bodies: text as RequestBody and up to six images as
 * MultipartBody.Part. Beyond the fields of the multipart doPostAd overload, it also has resume and
 * salaryperiod. It is passed whole as the body of the other doPostAd overload.
 */
package com.android.bigolx.api.model.request;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostAdRequest {

    public RequestBody title;
    public RequestBody category;
    public RequestBody subcategory;
    public RequestBody username;
    public RequestBody cityname;
    public RequestBody phonenumber;
    public RequestBody year;
    public RequestBody fuel;
    public RequestBody resume;
    public RequestBody price;
    public RequestBody description;
    public RequestBody email;
    public RequestBody model;
    public RequestBody furnished;
    public RequestBody fromsalary;
    public RequestBody tosalary;
    public RequestBody salaryperiod;
    public RequestBody brand;
    public RequestBody rooms;
    public RequestBody positiontype;
    /**
     * Images are numbered one to six, matching the six image parameters of the multipart call.
     */
    public MultipartBody.Part uploadimage1;
    public MultipartBody.Part uploadimage2;
    public MultipartBody.Part uploadimage3;
    public MultipartBody.Part uploadimage4;
    public MultipartBody.Part uploadimage5;
    public MultipartBody.Part uploadimage6;
    public RequestBody kilometers;
    public RequestBody sqft;
    public RequestBody area;

}
