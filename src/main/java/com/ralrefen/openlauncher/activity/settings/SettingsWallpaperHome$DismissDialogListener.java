/*
 * Negative-button handler for the color picker dialog; it only dismisses the dialog and leaves the
 * wallpaper item and the changed flag as they were.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.DialogInterface;

class SettingsWallpaperHome$DismissDialogListener implements DialogInterface.OnClickListener {
    final SettingsWallpaperHome home;

    SettingsWallpaperHome$DismissDialogListener(SettingsWallpaperHome home) {
        this.home = home;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
