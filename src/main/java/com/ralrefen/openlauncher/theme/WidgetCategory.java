/*
 * Serializable holder for a named category and its list of widget items. Each item carries a name,
 * code, background, download link and theme id, and its constructor passes an ad flag to its base
 * class.
 */
package com.ralrefen.openlauncher.theme;

import ads.AdManager;

import java.io.Serializable;
import java.util.ArrayList;

public class WidgetCategory implements Serializable {
    private String name = "";
    /**
     * The same mutable list is handed to callers, who fill it directly.
     */
    private ArrayList<WidgetItem> list_widgets = new ArrayList<>();

    public WidgetCategory(String name) {
        this.name = name;
    }

    public ArrayList<WidgetItem> getList_widgets() {
        return list_widgets;
    }

    public String getName() {
        return name;
    }

    public static class WidgetItem extends AdManager.BaseItem {
        private String name, code, bg, link_dl;
        private int id_theme;

        public WidgetItem(boolean isAds) {
            super(isAds);
        }

        public String getBg() {
            return bg;
        }

        public String getCode() {
            return code;
        }

        public int getId_theme() {
            return id_theme;
        }

        public String getLink_dl() {
            return link_dl;
        }

        public String getName() {
            return name;
        }

        /**
         * True only when both name and code are unset. The other fields are not checked.
         */
        public boolean isNull() {
            return name == null && code == null;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setId_theme(int id_theme) {
            this.id_theme = id_theme;
        }

        public void setLink_dl(String link_dl) {
            this.link_dl = link_dl;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
