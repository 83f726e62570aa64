package com.alrifen.magictv.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A series as the panel lists it, under its series category.
 */
public class SeriesCategory {

    @SerializedName("series_id")
    private Integer seriesId;

    private String name;

    @SerializedName("category_id")
    private String categoryId;

    public Integer getSeriesId() {
        return seriesId;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
