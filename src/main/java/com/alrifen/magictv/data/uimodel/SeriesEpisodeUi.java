/*
 * Holds one episode for the screens: its id, the id of its series, a list order, a name, the link
 * it plays from, a cover link and a lock flag. Each field is read through a getter, and every
 * field except order also has a setter.
 */
package com.alrifen.magictv.data.uimodel;

/**
 * An episode of a series (seriesId), with its stream link and cover image.
 */
public class SeriesEpisodeUi {

    private long id;
    /**
     * A primitive long, so an episode whose series was never set reads 0 here.
     */
    private long seriesId;
    private int order;
    private String name;
    private String link;
    private String coverLink;
    private boolean isLocked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public int getOrder() {
        return order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCoverLink() {
        return coverLink;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }
}
