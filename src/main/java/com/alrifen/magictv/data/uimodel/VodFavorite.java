package com.alrifen.magictv.data.uimodel;

/**
 * A favourite film, stored under the film's id so the mark outlives a reload.
 */
public class VodFavorite {

    private long id;
    private String vodName;

    public VodFavorite() {
    }

    public VodFavorite(long id, String vodName) {
        this.id = id;
        this.vodName = vodName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVodName() {
        return vodName;
    }
}
