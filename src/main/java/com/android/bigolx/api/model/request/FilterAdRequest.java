/*
 * Filter criteria for the showadds listing. Every field is a String, so ranges and page numbers
 * travel as text. Gson uses the field names, including Funrnished and car_fuel, as the JSON keys
 * exactly as written.
 */
package com.android.bigolx.api.model.request;

import java.io.Serializable;

public class FilterAdRequest implements Serializable{

    public String sortby;
    public String city;
    public String category;
    public String subcategory;
    public String fromkms;
    public String position;
    public String brand;
    public String model;
    public String tokms;
    public String car_fuel;
    public String fromarea;
    public String toarea;
    public String fromyear;
    public String toyear;
    public String fromsalary;
    public String tosalary;
    public String salaryperiod;
    public String page;
    public String search;
    public String fromprice;
    public String toprice;
    public String Funrnished;
    public String rooms;

}
