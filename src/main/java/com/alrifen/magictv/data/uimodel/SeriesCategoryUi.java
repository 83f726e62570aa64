/*
 * Holds one series for the screens: its id, the main category it belongs to, its place in the
 * list, a name and a lock flag, each with a getter and a setter.
 */
package com.alrifen.magictv.data.uimodel;

/**
 * A series within a main series category; the id is the series id.
 */
public class SeriesCategoryUi {

    private long id;
    /**
     * Points to a SeriesMainCategoryUi by that category's long id. Being primitive, it reads 0
     * until it is set.
     */
    private long mainCategoryId;
    private int order;
    private String name;
    private boolean isLocked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMainCategoryId() {
        return mainCategoryId;
    }

    public void setMainCategoryId(long mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }
}
