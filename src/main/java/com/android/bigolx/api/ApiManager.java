/*
 * Builds Retrofit service proxies for the backend. JSON calls use the base URL and an OkHttp
 * client whose logging interceptor is set to NONE. Image uploads use the web root with Retrofit's
 * default client. getInstance returns a new manager on every call, so the lazily filled retrofit
 * field only saves work for repeated calls on one instance.
 */
package com.android.bigolx.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    public Retrofit retrofit;

    public static ApiManager getInstance() {
        return new ApiManager();
    }

    private Retrofit getRestAdapter() {
        if (retrofit == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Requests carry passwords and tokens, so nothing is logged
            interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpConstants.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public IApiRequests getBigOlxServices() {
        return getRestAdapter().create(IApiRequests.class);
    }

    /**
     * Builds a fresh Retrofit on every call and never reads or sets the cached retrofit field.
     */
    public IFileUploadService getUploadServices() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(HttpConstants.WEB_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(IFileUploadService.class);
    }



}
