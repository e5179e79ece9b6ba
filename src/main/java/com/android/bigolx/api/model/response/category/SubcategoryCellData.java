package com.android.bigolx.api.model.response.category;

import java.io.Serializable;

public class SubcategoryCellData implements Serializable {

    private String id;
    private String catId;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
