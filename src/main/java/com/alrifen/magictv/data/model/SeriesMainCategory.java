/*
 * Holds one series category parsed by Gson from the category_id and category_name keys, with the
 * id kept as the string the panel sends.
 */
package com.alrifen.magictv.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A series category as the panel lists it.
 */
public class SeriesMainCategory {

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("category_name")
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
