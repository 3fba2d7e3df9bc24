/*
 * Shows wallpaper previews in a two-column grid, with an optional title button driven by the app
 * config's wallpaper referral link. Tapping the title launches the installed app for that link's
 * package, or opens MoreAppActivity with the link when no such app is found. Tapping the content
 * area goes back.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.ui.binding.BannerListBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

import app.adapter.WallpaperPreviewAdapter;

import app.device.LauncherHelper;
import app.device.AppManager;

import app.network.AppContext;

public class WallpaperActivity extends BaseActivity {

    private BannerListBinding binding;

    /**
     * Looks up the link's package among known apps. If it is found, the app is launched and
     * nothing else runs. Otherwise the link object is passed to MoreAppActivity under "more_app".
     */
    private void onWallpaperClicked(View view) {
        App findAppByPackage = AppManager.getInstance(this).findAppByPackage(AppContext.getInstance().getConfig().getReferer_link().getWallpaper().getPackagename());
        if (findAppByPackage != null) {
            LauncherHelper.launchApp(this, findAppByPackage);
            return;
        }
        Intent intent = new Intent(this, MoreAppActivity.class);
        intent.putExtra("more_app", AppContext.getInstance().getConfig().getReferer_link().getWallpaper());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = BannerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.list.setHasFixedSize(true);
        binding.list.setLayoutManager(new WrapContentGridLayoutManager(this, 2));
        WallpaperPreviewAdapter wallpaperPreviewAdapter = new WallpaperPreviewAdapter(this);
        binding.list.setAdapter(wallpaperPreviewAdapter);

        binding.content.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        boolean hasLink = AppContext.getInstance().getConfig().getReferer_link().getWallpaper() != null;
        if (hasLink) {
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText(AppContext.getInstance().getConfig().getReferer_link().getWallpaper().getButton_name());
            binding.title.setOnClickListener((view) -> onWallpaperClicked(view));
        } else {
            binding.title.setVisibility(View.GONE);
        }

    }

    @Override
    public void applyTheme() {
        super.applyTheme();
    }
}
