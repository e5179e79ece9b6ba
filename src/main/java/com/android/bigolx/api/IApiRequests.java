/*
 * Retrofit interface for the JSON backend, resolved against the base URL by
 * ApiManager.getBigOlxServices. Login, registration and OTP calls post form-encoded fields.
 * Catalogue and ad listings are GETs whose path segments carry ids and city names. Posting an ad
 * is multipart, and the filtered listing posts a Gson-serialized body. Each method returns an
 * unexecuted Call that the caller must enqueue or execute.
 */
package com.android.bigolx.api;

import com.android.bigolx.api.model.BaseResponse;
import com.android.bigolx.api.model.request.FilterAdRequest;
import com.android.bigolx.api.model.request.PostAdRequest;
import com.android.bigolx.api.model.response.LoginResponse;
import com.android.bigolx.api.model.response.PostAdResponse;
import com.android.bigolx.api.model.response.ads.AdsDetailModelReponse;
import com.android.bigolx.api.model.response.ads.AdsListResponse;
import com.android.bigolx.api.model.response.ads.ModelsList;
import com.android.bigolx.api.model.response.brand.BrandModelResponse;
import com.android.bigolx.api.model.response.category.CategoryListResponse;
import com.android.bigolx.api.model.response.category.SubCategoryListResponse;
import com.android.bigolx.api.model.response.city.CityResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IApiRequests {

    /**
     * Posts emailid and password as form fields; success is judged from the reply's status by
     * LoginResponse.isLoginSuccess, which checks for "1", not "success".
     */
    @FormUrlEncoded
    @POST("check_userlogin")
    Call<LoginResponse> doLogin(@Field("emailid") String emailID, @Field("password") String password);

    @FormUrlEncoded
    @POST("registration")
    Call<BaseResponse> registerUser(@Field("useremail") String emailId, @Field("userpassword") String password, @Field("phonenumber") String phoneNumber);

    /**
     * Sends the mobile number, code and ad id under the keys mobile, otp and addid.
     */
    @FormUrlEncoded
    @POST("checkmobileotp")
    Call<BaseResponse> verifyOtp(@Field("mobile") String mobile, @Field("otp") String otp, @Field("addid") String addId);

    /**
     * Key names differ from verifyOtp: phonenumber and add_id here, against mobile and addid
     * there.
     */
    @FormUrlEncoded
    @POST("generateotp")
    Call<BaseResponse> resendOtp(@Field("phonenumber") String mobile, @Field("add_id") String addId);

    @GET("fetchcategories")
    Call<CategoryListResponse> getCategories();

    /**
     * With no path segment, all subcategories are returned; the overload below limits them to one
     * category id.
     */
    @GET("fetchsubcategories")
    Call<SubCategoryListResponse> getAllSubCategories();

    @GET("fetchsubcategories/{categoryId}")
    Call<SubCategoryListResponse> getSubCategories(@Path("categoryId") String categoryId);

    /**
     * Brands are keyed by category and subcategory, while models in the next call are keyed by
     * subcategory and brand.
     */
    @GET("loadbrand/{catId}/{subCatId}")
    Call<BrandModelResponse> getBrandList(@Path("catId") String catId, @Path("subCatId") String subCatId);

    @GET("loadbrandmodels/{subCatId}/{brandId}")
    Call<ModelsList> getModelList(@Path("subCatId") String subCatId, @Path("brandId") String brandId);

    /**
     * Paged listing: the city goes into the path and the page goes as a query parameter, so page
     * "2" yields ads/{subCategoryId}/{city}?page=2.
     */
    @GET("ads/{subCategoryId}/{city}")
    Call<AdsListResponse> getAdsForSubCategoryId(@Path("subCategoryId") String subCategoryId, @Path("city") String cityName, @Query("page") String page);

    @GET("allads/{categoryId}/{city}")
    Call<AdsListResponse> getAllSubcategoryAds(@Path("categoryId") String categoryId, @Path("city") String cityName, @Query("page") String page);

    @GET("dealoftheday/{city}")
    Call<AdsListResponse> getDealOfTheDay(@Path("city") String cityName, @Query("page") String page);

    /**
     * City suggestions for typed text; areasearch below narrows to areas within one city, and both
     * return CityResponse.
     */
    @GET("cityserach/{city}")
    Call<CityResponse> getSearchCityList(@Path("city") String cityName);


    /**
     * Each text value is a RequestBody part under the quoted name, while the six image parts carry
     * their own names inside MultipartBody.Part. Retrofit skips a null part, so absent images or
     * fields are left out of the request. The sqft part takes the argument named marlaSize.
     */
    @Multipart
    @POST("postad")
    Call<PostAdResponse> doPostAd(@Part("title") RequestBody title, @Part("category") RequestBody category,
                                                      @Part("subcategory") RequestBody subCategory, @Part("price") RequestBody price,
                                                      @Part("description") RequestBody description, @Part("username") RequestBody userName,
                                                      @Part("email") RequestBody email, @Part("cityname") RequestBody cityName,
                                                      @Part("phonenumber") RequestBody phoneNumber, @Part MultipartBody.Part image1,
                                                      @Part MultipartBody.Part image2, @Part MultipartBody.Part image3,
                                                      @Part MultipartBody.Part image4, @Part MultipartBody.Part image5,
                                                      @Part MultipartBody.Part image6,
                                                      @Part("fromsalary") RequestBody fromSalary,
                                                      @Part("tosalary") RequestBody toSalary,
                                                      @Part("fuel") RequestBody fuel,
                                                      @Part("positiontype") RequestBody positionType,
                                                      @Part("furnished") RequestBody furnished,
                                                      @Part("rooms") RequestBody rooms,
                                                      @Part("kilometers") RequestBody kilometers,
                                                      @Part("sqft") RequestBody marlaSize,
                                                      @Part("year") RequestBody year,
                                                      @Part("model") RequestBody model,
                                                      @Part("brand") RequestBody brand,
                                                      @Part("area") RequestBody area);

    @POST("postad")
    Call<PostAdResponse> doPostAd(@Body PostAdRequest postAdRequest);

    /**
     * Detail lookup, with the ad's dynamic id placed in the path.
     */
    @GET("viewad/{adDynamicId}")
    Call<AdsDetailModelReponse> getAdsDetail(@Path("adDynamicId") String dynamicId);

    @GET("areasearch/{city}/{area}")
    Call<CityResponse> getSearchAreaList(@Path("city") String cityName, @Path("area") String area);

    /**
     * Filters go as a JSON body built from FilterAdRequest's public fields. Gson's default
     * settings omit null fields, so only the filters that were set are sent.
     */
    @POST("showadds")
    Call<AdsListResponse> getFilteredAdsList(@Body FilterAdRequest filterAdRequest);
}
