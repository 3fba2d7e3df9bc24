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
        home.binding.avatarFour.setBorderColor(Color.parseColor("#0783fe"));
        home.binding.avatarThree.setBorderColor(Color.TRANSPARENT);
        home.binding.avatarOne.setBorderColor(Color.TRANSPARENT);
        home.binding.avatarTwo.setBorderColor(Color.TRANSPARENT);
        home.binding.imageLeft.setVisibility(View.GONE);
        home.binding.imageTop.setVisibility(View.GONE);
        home.binding.imageExtra.setVisibility(View.VISIBLE);
        home.wallpaperItem.setHomeStyle(3);
        home.changed = true;
        LauncherHelper.saveBitmapJpg(bitmap, home.getFilesDir().getPath() + "/wallpaperNew/" + home.wallpaperItem.getId() + "/", "home_photo.jpg");
        home.binding.avatarFour.setPadding(0, 0, 0, 0);
        Glide.with(home).load(home.wallpaperItem.getHomePhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(home.binding.avatarFour);
        home.updatePreviewImage();
    }
}
