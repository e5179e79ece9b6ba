/*
 * Gson model of one ad's detail record. Core fields are private and mapped from snake_case JSON
 * keys by @SerializedName. The category-specific attributes (brand, model, year, salary range,
 * position type, fuel, furnished, area, sqft, rooms, kms) are public fields that carry a
 * @JsonKeyConstant label. images and additionalProperties start as empty collections, so a missing
 * key leaves them empty rather than null.
 */
package com.android.bigolx.api.model.response.ads;

import com.android.bigolx.api.JsonKeyConstant;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdsDetailCellData {

    @SerializedName("ad_id")
    private String adId;
    @SerializedName("ad_title")
    private String adTitle;
    @SerializedName("ad_subcategory")
    private String adSubcategory;
    /**
     * brand is public and carries both a JSON key and a label, unlike the private core fields
     * around it.
     */
    @JsonKeyConstant("BRAND")
    @SerializedName("brand")
    public String brand;
    @SerializedName("ad_price")
    private String adPrice;
    @SerializedName("user_phone")
    private String userPhone;
    @SerializedName("ad_uniqueid")
    private String adUniqueid;
    @SerializedName("ad_date")
    private String adDate;
    @SerializedName("username")
    private String username;
    @SerializedName("ad_description")
    private String adDescription;
    private String usercity;
    /**
     * Image strings in JSON order; if the key is missing, this empty list stays in place.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Gson fills this only if the JSON has an additionalProperties key; otherwise entries come
     * from setAdditionalProperty alone.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonKeyConstant("MODEL")
    public String model;

    @JsonKeyConstant("YEAR")
    public String year;

    @JsonKeyConstant("FROM SALARY")
    public String fromsalary;

    @JsonKeyConstant("TO SALARY")
    public String tosalary;

    @JsonKeyConstant("POSITION TYPE")
    public String positiontype;

    @JsonKeyConstant("FUEL")
    public String fuel;

    @JsonKeyConstant("FURNISHED")
    public String furnished;

    @JsonKeyConstant("AREA")
    public String area;

    @JsonKeyConstant("SQUARE FEET")
    public String sqft;

    @JsonKeyConstant("TOTAL ROOMS")
    public String totalrooms;

    @JsonKeyConstant("KMS DRIVEN")
    public String kms;

    /**
     * Only some labelled fields have accessors (model, year, fuel, area, sqft, brand, kms).
     * fromsalary, tosalary, positiontype, furnished and totalrooms are reached directly as public
     * fields.
     */
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSqft() {
        return sqft;
    }

    public void setSqft(String sqft) {
        this.sqft = sqft;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdSubcategory() {
        return adSubcategory;
    }

    public void setAdSubcategory(String adSubcategory) {
        this.adSubcategory = adSubcategory;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getAdPrice() {
        return adPrice;
    }

    public void setAdPrice(String adPrice) {
        this.adPrice = adPrice;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getAdUniqueid() {
        return adUniqueid;
    }

    public void setAdUniqueid(String adUniqueid) {
        this.adUniqueid = adUniqueid;
    }

    public String getAdDate() {
        return adDate;
    }

    public void setAdDate(String adDate) {
        this.adDate = adDate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public String getUsercity() {
        return usercity;
    }

    public void setUsercity(String usercity) {
        this.usercity = usercity;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * Replaces the list reference; passing null makes getImages return null.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Returns the live map, so changes made by callers alter this object.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public String getKms() {
        return kms;
    }

    public void setKms(String kms) {
        this.kms = kms;
    }

}
