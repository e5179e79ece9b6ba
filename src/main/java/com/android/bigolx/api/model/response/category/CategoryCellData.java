package com.android.bigolx.api.model.response.category;

public class CategoryCellData {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
