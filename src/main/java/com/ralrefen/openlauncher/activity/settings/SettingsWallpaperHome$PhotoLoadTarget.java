/*
 * Receives the bitmap that Glide decodes from the photo chosen in the system picker and switches
 * the home screen to photo style. It highlights only the photo thumbnail and shows only its
 * indicator view, then stores the image as a JPEG in the wallpaper's folder under the app files
 * directory. Finally it reloads the thumbnail and redraws the preview.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import app.device.LauncherHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class SettingsWallpaperHome$PhotoLoadTarget extends SimpleTarget<Bitmap> {
    final SettingsWallpaperHome home;

    SettingsWallpaperHome$PhotoLoadTarget(@NonNull SettingsWallpaperHome home) {
        this.home = home;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
        home.binding.circleImage4.setBorderColor(Color.parseColor("#0783fe"));
        home.binding.circleImage3.setBorderColor(Color.TRANSPARENT);
        home.binding.circleImage1.setBorderColor(Color.TRANSPARENT);
        home.binding.circleImage2.setBorderColor(Color.TRANSPARENT);
        home.binding.imageView1.setVisibility(View.GONE);
        home.binding.imageView2.setVisibility(View.GONE);
        home.binding.imageView3.setVisibility(View.VISIBLE);
        // Photo style is set only here, once a bitmap has arrived, so a cancelled or failed pick
        // leaves the style unchanged.
        home.wallpaperItem.setHomeStyle(3);
        home.changed = true;
        // The folder is named by the item id, so each wallpaper item keeps its own home_photo.jpg.
        LauncherHelper.saveBitmapJpg(bitmap, home.getFilesDir().getPath() + "/wallpaperNew/" + home.wallpaperItem.getId() + "/", "home_photo.jpg");
        home.binding.circleImage4.setPadding(0, 0, 0, 0);
        // Both caches are skipped so that Glide reads the file just written at this path instead
        // of an earlier copy of it.
        Glide.with(home).load(home.wallpaperItem.getHomePhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(home.binding.circleImage4);
        home.updatePreviewImage();
    }
}
