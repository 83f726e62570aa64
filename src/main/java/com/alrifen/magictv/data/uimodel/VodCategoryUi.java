package com.alrifen.magictv.data.uimodel;

/**
 * A film category as the screens list it, with its place in the list and whether it is hidden.
 */
public class VodCategoryUi {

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
