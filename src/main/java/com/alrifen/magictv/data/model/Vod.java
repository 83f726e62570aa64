/*
 * Holds one film parsed by Gson from the panel's JSON, with read-only getters. The annotated
 * fields map snake_case keys, while num and name use their own names as keys. The number fields
 * are boxed, so an absent key reads back as null rather than 0.
 */
package com.alrifen.magictv.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A film as the panel lists it; the container extension completes its stream url.
 */
public class Vod {

    private Integer num;

    private String name;

    @SerializedName("stream_type")
    private String streamType;

    @SerializedName("stream_id")
    private Integer streamId;

    @SerializedName("stream_icon")
    private String streamIcon;

    @SerializedName("category_id")
    private String categoryId;

    @SerializedName("container_extension")
    private String containerExtension;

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

    public String getCategoryId() {
        return categoryId;
    }

    public String getContainerExtension() {
        return containerExtension;
    }
}
