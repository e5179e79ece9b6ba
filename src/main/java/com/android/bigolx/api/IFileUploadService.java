/*
 * Single multipart image upload to a PHP script under the web root; the response body is returned
 * raw, not parsed.
 */
package com.android.bigolx.api;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IFileUploadService {

    @Multipart
    @POST("bigolx_amin/uploadimage.php")
    Call<ResponseBody> doPostImage(@Part MultipartBody.Part file);
}
