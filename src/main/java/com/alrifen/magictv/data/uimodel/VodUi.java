/*
 * Holds one film's display data as plain fields with getters and setters, and nothing is computed
 * or checked. The category key, stream id and all four strings may be null, while id and
 * inFavorite fall back to 0 and false until they are set.
 */
package com.alrifen.magictv.data.uimodel;

/**
 * A film as the screens show it; the id is the film number.
 */
public class VodUi {

    /**
     * A primitive, unlike the boxed fields below, so an id that was never set reads as 0 rather
     * than null.
     */
    private long id;
    /**
     * Boxed, so a film with no category keeps null instead of 0.
     */
    private Integer categoryKey;
    private String name;
    private String imageUrl;
    /**
     * Boxed like the category key: an unset stream id stays null.
     */
    private Integer streamId;
    private String streamType;
    private String containerExtension;
    private boolean inFavorite;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Integer getCategoryKey() {
        return categoryKey;
    }

    public void setCategoryKey(Integer categoryKey) {
        this.categoryKey = categoryKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getStreamId() {
        return streamId;
    }

    public void setStreamId(Integer streamId) {
        this.streamId = streamId;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public boolean isInFavorite() {
        return inFavorite;
    }

    public void setInFavorite(boolean inFavorite) {
        this.inFavorite = inFavorite;
    }
}
