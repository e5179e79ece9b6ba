package com.android.bigolx.api.model.response.city;

public class CityCellData {

    private String city_name;
    private String area;

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea() {
        return area;
    }
}
