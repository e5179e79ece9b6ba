/*
 * Base URLs: the JSON API path, and the site root used for uploads.
 */
package com.android.bigolx.api;

public class HttpConstants {

    public static final String BASE_URL = "https://backend.example/testing/json/";
    public static final String WEB_URL = "https://backend.example/";
}
