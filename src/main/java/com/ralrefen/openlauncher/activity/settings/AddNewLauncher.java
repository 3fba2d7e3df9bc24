/*
 * Ad callback that, once the ad flow completes, opens SettingsWallpaperAddNew from the given
 * SettingsWallpaper with request code 120, which that activity's onActivityResult handles as an
 * add result.
 */
package com.ralrefen.openlauncher.activity.settings;

import ads.AdManager;

import android.content.Intent;

class AddNewLauncher implements AdManager.AdCallback {
    final SettingsWallpaper wallpaper;

    AddNewLauncher(SettingsWallpaper mainActivity) {
        wallpaper = mainActivity;
    }

    @Override
    public void onComplete() {
        Intent addNewS = new Intent(wallpaper, SettingsWallpaperAddNew.class);
        wallpaper.startActivityForResult(addNewS, 120);
    }
}
