package com.android.bigolx.api.model.response.brand;

public class BrandModelCellData {

    private String brand_id;
    private String brand_name;
    private String category_name;
    private String subcategory_id;
    private String subcategory_name;

    public String getBrandId() {
        return brand_id;
    }

    public String getBrandName() {
        return brand_name;
    }

    public String getCategoryName() {
        return category_name;
    }

    public String getSubCategoryId() {
        return subcategory_id;
    }

    public String getSubCategoryName() {
        return subcategory_name;
    }
}
