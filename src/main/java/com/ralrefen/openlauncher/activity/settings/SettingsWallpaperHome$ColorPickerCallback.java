/*
 * Handles the positive button of the custom color picker dialog. The chosen color becomes the
 * activity's selected color and is written into the item: the solid home color for style 1, or the
 * gradient color for any other style. The preview, the active thumbnail and the seek bar colors
 * are then refreshed.
 */
package com.ralrefen.openlauncher.activity.settings;

import com.ralrefen.openlauncher.model.SettingsColorItem;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

class SettingsWallpaperHome$ColorPickerCallback implements ColorEnvelopeListener {
    final SettingsWallpaperHome home;

    SettingsWallpaperHome$ColorPickerCallback(SettingsWallpaperHome home) {
        this.home = home;
    }

    @Override
    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
        home.selectedColor = new SettingsColorItem(envelope.getColor());
        if (home.wallpaperItem.getHomeStyle() == 1) {
            home.wallpaperItem.setHomeColor(home.selectedColor.getCurrentColor());
        } else {
            home.wallpaperItem.setHomeGradientColor(home.selectedColor.getCurrentColor());
        }
        home.changed = true;
        home.updatePreviewImage();

        home.updateSeekBarColors();
        home.updatePreviewColor();

        // A color from the picker is not one of the grid entries, so the grid highlight is cleared
        // with -1.
        home.colorAdapter.selectedIndex = -1;
        home.colorAdapter.notifyDataSetChanged();
    }
}
