/*
 * A Serializable named group of ThemeChildItem entries, whose toString reports the list's size
 * instead of its contents. ThemeChildItem extends AdManager.BaseItem and passes its constructor's
 * isAd flag straight to that base class. Its other fields are plain data with getters and setters
 * that store values unchecked, and they stay null or 0 until set.
 */
package com.ralrefen.openlauncher.theme;

import ads.AdManager;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeCategoryItem implements Serializable {
    private String name = "";
    private ArrayList<ThemeChildItem> list_themes = new ArrayList<>();

    public ArrayList<ThemeChildItem> getList_themes() {
        return list_themes;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Prints only the item count, not the items themselves.
        return "ThemeCategoryItem{" +
                "name='" + name + '\'' +
                ", list_themes=" + list_themes.size() +
                '}';
    }

    /**
     * The only constructor requires the isAd flag, which is handed to AdManager.BaseItem
     * unchanged.
     */
    public static class ThemeChildItem extends AdManager.BaseItem {
        public ThemeChildItem(boolean isAd) {
            super(isAd);
        }

        private String code;
        private String thumb_v2;
        private String wallpaper_1;
        private String wallpaper_2;
        /**
         * This id is a separate field from anything held by the base class, and it defaults to 0
         * until setId is called.
         */
        private int id;
        private String link_dl;
        private String name;
        private String icon;
        private String desc;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getLink_dl() {
            return link_dl;
        }

        public String getName() {
            return name;
        }

        public String getThumb_v2() {
            return thumb_v2;
        }

        public String getWallpaper_1() {
            return wallpaper_1;
        }

        public String getWallpaper_2() {
            return wallpaper_2;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLink_dl(String link_dl) {
            this.link_dl = link_dl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThumb_v2(String thumb_v2) {
            this.thumb_v2 = thumb_v2;
        }

        public void setWallpaper_1(String wallpaper_1) {
            this.wallpaper_1 = wallpaper_1;
        }

        public void setWallpaper_2(String wallpaper_2) {
            this.wallpaper_2 = wallpaper_2;
        }
    }
}
