/*
 * Gson model of one row in an ad list. None of the fields has @SerializedName, so the field names
 * must match the JSON keys exactly, underscores included. Every value, including id, price and
 * date, is a String. Only one image is carried, in bigolx_ad_userimage1.
 */
package com.android.bigolx.api.model.response.ads;

import java.util.HashMap;
import java.util.Map;

public class AdsListCellData {

    private String bigolx_ad_id;
    private String bigolx_ad_title;
    private String bigolx_ad_subcategory;
    private String bigolx_ad_price;
    private String bigolx_phone;
    private String adddynamicid;
    private String bigolx_ad_date;
    private String user_area;
    private String bigolx_city;
    private String bigolx_ad_userimage1;
    /**
     * Starts empty; Gson fills it only for an additionalProperties key, and
     * getAdditionalProperties returns the live map.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * The date stays as the raw server string; nothing here parses it.
     */
    public String getBigolx_ad_date() {
      return bigolx_ad_date;
    }

    public void setBigolx_ad_date(String bigolx_ad_date) {
        this.bigolx_ad_date = bigolx_ad_date;
    }

    public String getUser_area() {
        return user_area;
    }

    public void setUser_area(String user_area) {
        this.user_area = user_area;
    }

    public String getBigolx_ad_id() {
        return bigolx_ad_id;
    }

    public void setBigolx_ad_id(String bigolx_ad_id) {
        this.bigolx_ad_id = bigolx_ad_id;
    }

    public String getBigolx_ad_title() {
        return bigolx_ad_title;
    }

    public void setBigolx_ad_title(String bigolx_ad_title) {
        this.bigolx_ad_title = bigolx_ad_title;
    }

    public String getBigolx_ad_subcategory() {
        return bigolx_ad_subcategory;
    }

    public void setBigolx_ad_subcategory(String bigolx_ad_subcategory) {
        this.bigolx_ad_subcategory = bigolx_ad_subcategory;
    }

    public String getBigolx_ad_price() {
        return bigolx_ad_price;
    }

    public void setBigolx_ad_price(String bigolx_ad_price) {
        this.bigolx_ad_price = bigolx_ad_price;
    }

    public String getBigolx_phone() {
        return bigolx_phone;
    }

    public void setBigolx_phone(String bigolx_phone) {
        this.bigolx_phone = bigolx_phone;
    }

    public String getBigolx_city() {
        return bigolx_city;
    }

    public void setBigolx_city(String bigolx_city) {
        this.bigolx_city = bigolx_city;
    }

    public String getAdddynamicid() {
        return adddynamicid;
    }

    public void setAdddynamicid(String adddynamicid) {
        this.adddynamicid = adddynamicid;
    }

    public String getBigolx_ad_userimage1() {
        return bigolx_ad_userimage1;
    }

    public void setBigolx_ad_userimage1(String bigolx_ad_userimage1) {
        this.bigolx_ad_userimage1 = bigolx_ad_userimage1;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Puts into the shared map, replacing any earlier value under the same name.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
