/*
 * Holds shared request codes for activity results and string keys for Intent extras and argument
 * Bundles, so the sending and receiving screens use the same values.
 */
package com.android.bigolx.ui.common;

public class IntentConstants {

    /**
     * Codes are grouped by hundreds (city and area 1xx, category and images 2xx, filter 3xx). They
     * must stay distinct so an onActivityResult handler can tell the results apart.
     */
    public interface RequestCode {
        int SELECT_CITY_REQUEST_CODE = 101;
        int SELECT_AREA_REQUEST_CODE = 102;
        int SELECT_CATEGORY_REQUEST_CODE = 201;
        int INTENT_REQUEST_GET_IMAGES = 202;
        int SELECT_FILTER_REQUEST_CODE = 301;
    }

    /**
     * KEY_ADS_DYNAMIC_ID is the argument key that AdsDetailViewFragment writes in newInstance and
     * reads in onActivityCreated.
     */
    public interface IntentKeys {
        String KEY_CITY_NAME = "key_city_name";
        String KEY_AREA_NAME = "key_area_name";
        String KEY_CATEGORY_ID = "key_category_id";
        String KEY_SUBCATEGORY_ID = "key_subcategory_id";
        String KEY_CATEGORY_NAME = "key_category_name";
        String KEY_SUBCATEGORY_NAME = "key_subcategory_name";
        String KEY_FILTER_DATA = "key_filter_data";
        String KEY_ADS_DYNAMIC_ID = "key_ads_dynamic_id";
        String KEY_CATEGORY_DATA = "key_category_data";
        String KEY_SUBCATEGORY_DATA = "key_subcategory_data";
        String KEY_BRAND_NAME = "key_brand_name";
    }
}
