package com.alrifen.magictv.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * An episode of a series, with its cover and the link it plays from.
 */
public class SeriesEpisode {

    private Integer id;

    @SerializedName("series_id")
    private Integer seriesId;

    private String title;

    private String cover;

    private String link;

    public Integer getId() {
        return id;
    }

    public Integer getSeriesId() {
        return seriesId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }
}
