/*
 * Holds two load flags, one for categories and one for lives, and three error flags. Each setter
 * overwrites a single flag and changes no other, so a caller that ends a load must clear its
 * running flag and set any error flag itself.
 */
package com.alrifen.magictv.data.model;

/**
 * Progress and errors of a load, published by the DataViewModel. Both loads start as running and
 * no error is set.
 */
public class LoadingState {

    private boolean categoryLoading = true;
    private boolean livesLoading = true;
    /**
     * networkError is separate from the two per-load error flags, and nothing here derives one
     * from another.
     */
    private boolean networkError = false;
    private boolean categoryLoadingError = false;
    private boolean livesLoadingError = false;

    public boolean isCategoryLoading() {
        return categoryLoading;
    }

    public void setCategoryLoading(boolean categoryLoading) {
        this.categoryLoading = categoryLoading;
    }

    public boolean isLivesLoading() {
        return livesLoading;
    }

    public void setLivesLoading(boolean livesLoading) {
        this.livesLoading = livesLoading;
    }

    public boolean isNetworkError() {
        return networkError;
    }

    public void setNetworkError(boolean networkError) {
        this.networkError = networkError;
    }

    public boolean isCategoryLoadingError() {
        return categoryLoadingError;
    }

    public void setCategoryLoadingError(boolean categoryLoadingError) {
        this.categoryLoadingError = categoryLoadingError;
    }

    public boolean isLivesLoadingError() {
        return livesLoadingError;
    }

    public void setLivesLoadingError(boolean livesLoadingError) {
        this.livesLoadingError = livesLoadingError;
    }

    /**
     * Prints all five flags in field order on one line, which suits logging a state change.
     */
    @Override
    public String toString() {
        return "LoadingState{categoryLoading=" + categoryLoading
                + ", livesLoading=" + livesLoading
                + ", networkError=" + networkError
                + ", categoryLoadingError=" + categoryLoadingError
                + ", livesLoadingError=" + livesLoadingError + "}";
    }
}
