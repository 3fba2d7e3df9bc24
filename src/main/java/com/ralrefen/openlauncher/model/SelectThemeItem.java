/*
 * Holds one theme choice: an id, label, previews for normal and selected states in small and
 * full-screen sizes, and a typeface. Getters fall back when optional parts are null, so callers of
 * those getters get a value from a more basic preview or from a default font.
 */
package com.ralrefen.openlauncher.model;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.alnolor.base.dao.BaseTypeface;

public class SelectThemeItem {
    private String id;
    private String label;
    private Drawable preview;
    private Drawable previewFullScreen;
    private Drawable previewSelected;
    private Drawable previewSelectedFullScreen;
    private Typeface typeface;

    public SelectThemeItem(String id, String label, Drawable preview, Drawable previewFullScreen) {
        this.id = id;
        this.label = label;
        this.preview = preview;
        this.previewFullScreen = previewFullScreen;
    }

    public SelectThemeItem(String id, String label, Drawable preview, Drawable previewFullScreen, Drawable previewSelected, Drawable previewSelectedFullScreen, Typeface typeface) {
        this.id = id;
        this.label = label;
        this.preview = preview;
        this.previewFullScreen = previewFullScreen;
        this.previewSelected = previewSelected;
        this.previewSelectedFullScreen = previewSelectedFullScreen;
        this.typeface = typeface;
    }

    public String getId() {
        return id;
    }

    /**
     * Gives -1 when the id is null or not a decimal integer.
     */
    public int getIdInt() {
        try {
            return Integer.parseInt(getId());
        } catch (Exception e) {
        }

        return -1;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getPreview() {
        return preview;
    }

    public Drawable getPreviewFullScreen() {
        if (previewFullScreen != null) {
            return previewFullScreen;
        }

        return preview;
    }

    public Drawable getPreviewSelected() {
        if (previewSelected != null) {
            return previewSelected;
        }

        return preview;
    }

    /**
     * Falls back to the selected preview, which itself falls back to the plain preview.
     */
    public Drawable getPreviewSelectedFullScreen() {
        if (previewSelectedFullScreen != null) {
            return previewSelectedFullScreen;
        }

        return getPreviewSelected();
    }

    public Typeface getTypeface() {
        if (typeface != null) {
            return typeface;
        }

        // With no typeface supplied the Roboto regular style is used.
        return BaseTypeface.STYLE.Roboto.getRegular();
    }
}
