/*
 * Describes a wallpaper category from either remote strings or local resources, plus a list of its
 * image entries with small and large addresses.
 */
package com.ralrefen.openlauncher.model;

import app.network.AppContext;

import java.io.Serializable;
import java.util.ArrayList;

import ads.AdManager;

public class WallpaperApiItem implements Serializable {
    private String name;
    private String icon;
    private ArrayList<ListImages> list_images = new ArrayList<>();//ảnh trên api

    /**
     * Remote form: name and icon text given directly; iconResource stays 0.
     */
    public WallpaperApiItem(String name, String icon) {
        this.name = name;
        this.icon = icon;
    }

    /**
     * Local form: the name string resource is resolved at construction, and icon stays null.
     */
    public WallpaperApiItem(int nameRes, int iconResource) {
        this.name = AppContext.getInstance().getString(nameRes);
        this.iconResource = iconResource;
    }

    private int iconResource;

    public String getIcon() {
        return icon;
    }

    public int getIconResource() {
        return iconResource;
    }

    public ArrayList<ListImages> getList_images() {
        return list_images;
    }

    public String getName() {
        return name;
    }

    public static class ListImages extends AdManager.BaseItem {
        private String small;
        private String large;

        public ListImages(boolean isSecond) {
            super(isSecond);
        }

        public String getLarge() {
            return large;
        }

        public String getSmall() {
            return small;
        }
    }

}
