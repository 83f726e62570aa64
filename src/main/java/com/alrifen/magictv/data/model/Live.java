/*
 * Holds one live channel parsed by Gson from the panel's JSON, with read-only getters. The
 * annotated fields take their snake_case keys, while num and name match their keys as written. The
 * number fields are boxed, so a key missing from the JSON reads back as null rather than 0.
 */
package com.alrifen.magictv.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A live channel as the panel lists it.
 */
public class Live {

    private Integer num;

    private String name;

    @SerializedName("stream_type")
    private String streamType;

    @SerializedName("stream_id")
    private Integer streamId;

    @SerializedName("stream_icon")
    private String streamIcon;

    @SerializedName("epg_channel_id")
    private String epgChannelId;

    @SerializedName("category_id")
    private String categoryId;

    public Integer getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStreamType() {
        return streamType;
    }

    public Integer getStreamId() {
        return streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
