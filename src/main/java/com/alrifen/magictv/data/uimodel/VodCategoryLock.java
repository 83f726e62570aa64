package com.alrifen.magictv.data.uimodel;

/**
 * A hidden film category, stored under the category's id so the lock outlives a reload.
 */
public class VodCategoryLock {

    private long id;
    private String categoryName;

    public VodCategoryLock() {
    }

    public VodCategoryLock(long id, String categoryName) {
        this.id = id;
        this.categoryName = categoryName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
