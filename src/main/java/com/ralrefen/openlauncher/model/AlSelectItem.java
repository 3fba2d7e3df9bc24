/*
 * Wraps an App and copies its category id at construction, so that value stays fixed when the
 * App's category later changes.
 */
package com.ralrefen.openlauncher.model;

public class AlSelectItem {
    private App app;
    private int defaultCategoryId;

    public AlSelectItem(App app) {
        this.app = app;
        this.defaultCategoryId = app.getCategoryId();
    }

    public App getApp() {
        return app;
    }

    public int getDefaultCategoryId() {
        return defaultCategoryId;
    }
}
