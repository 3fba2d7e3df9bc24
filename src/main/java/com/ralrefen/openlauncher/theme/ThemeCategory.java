/*
 * Serializable models for theme listings. ThemeCategory is a named list of ThemeItem summaries,
 * and each ThemeItem builds its search key from its name on first use. ThemeDetail holds one
 * theme's description, images and download fields, with the JSON key "package" mapped through
 * Gson's SerializedName. ThemeDetail is a non-static inner class, so each instance is tied to an
 * enclosing ThemeCategory.
 */
package com.ralrefen.openlauncher.theme;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import app.util.ViewUtils;
import com.google.gson.annotations.SerializedName;

public class ThemeCategory implements Serializable {
    private String name = "";
    private ArrayList<ThemeItem> list_themes = new ArrayList<>();

    /**
     * Only the name is set here. The list starts empty and is filled through getList_themes().
     */
    public ThemeCategory(String name) {
        this.name = name;
    }

    public ArrayList<ThemeItem> getList_themes() {
        return list_themes;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ThemeCategory{" +
                "name='" + name + '\'' +
                '}';
    }

    public static class ThemeItem implements Serializable{
        private int id;
        private String name;
        private String searchName;
        private String thumb;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSearchName() {
            // The key is built once from the name and cached in the field. With an empty or null
            // name, searchName is returned unchanged, so it may be null.
            if (TextUtils.isEmpty(searchName) && !TextUtils.isEmpty(getName()))
                searchName = ViewUtils.normalize(getName(), true, true);
            return searchName;
        }

        public String getThumb() {
            return thumb;
        }

        public boolean isNull() {
            // Returns true only when every field still has its default: three nulls and id 0.
            return name==null && searchName == null && thumb ==null && id ==0;
        }
    }

    /**
     * Being an inner class, each instance holds a reference to its enclosing ThemeCategory.
     */
    public class ThemeDetail implements Serializable {
        private String name;
        private int id;
        private String link_download;
        /**
         * "package" is a Java keyword, so the JSON field is stored under another name.
         */
        @SerializedName("package")
        private String packageName;
        private String desc;
        private ArrayList<String> list_thumb = new ArrayList<>();
        private String icon;
        private String banner;

        public String getBanner() {
            return banner;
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

        public String getLink_download() {
            return link_download;
        }

        public ArrayList<String> getList_thumb() {
            return list_thumb;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        @Override
        public String toString() {
            // list_thumb is left out of this text.
            return "ThemeDetail{" +
                    "name='" + name + '\'' +
                    ", id=" + id +
                    ", link_download='" + link_download + '\'' +
                    ", packageName='" + packageName + '\'' +
                    ", desc='" + desc + '\'' +
                    ", icon='" + icon + '\'' +
                    ", banner='" + banner + '\'' +
                    '}';
        }
    }
}
