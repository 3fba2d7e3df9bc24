/*
 * Holds a color swatch for settings together with the currently chosen color and a border color
 * picked so the swatch stays visible.
 */
package com.ralrefen.openlauncher.model;

import app.network.AppContext;

import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.ralrefen.openlauncher.R;

public class SettingsColorItem {

    private int color;
    private int currentColor;

    public int borderColor;

    public SettingsColorItem(int color) {
        this.color = color;
        currentColor = color;

        // White and black get fixed theme colors as borders; any other color is darkened 30%
        // toward black, so opaque red 0xFFFF0000 gives about 0xFFB20000.
        if (color == Color.WHITE) {
            borderColor = ContextCompat.getColor(AppContext.getInstance(), R.color.divider_light);
        } else if (color == Color.BLACK) {
            borderColor = ContextCompat.getColor(AppContext.getInstance(), R.color.text_color_primary_black);
        } else {
            borderColor = ColorUtils.blendARGB(color, Color.BLACK, 0.3f);
        }
    }

    public int getColor() {
        return color;
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
    }
}
