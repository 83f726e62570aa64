/*
 * Holds one main series category: an id, a list order, a name and a lock flag, each with a getter
 * and a setter. SeriesMainCategoryUiCursor writes the order, the name and the lock flag, then sets
 * the id the store returns.
 */
package com.alrifen.magictv.data.uimodel;

/**
 * A main series category as the TV choose screen lists it.
 */
public class SeriesMainCategoryUi {

    private long id;
    private int order;
    private String name;
    private boolean isLocked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
