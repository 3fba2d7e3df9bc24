/*
 * Shows every image of one wallpaper category, received in the "data" extra, as a two-column grid
 * under the category name. Tapping an image first runs AdManager's ad flow. On completion it opens
 * SettingsLSLayout for a result, passing the image's large and small URLs. When that screen
 * returns RESULT_OK with data, the same result is passed back to this screen's caller and this
 * screen closes.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.Logger;

import ads.AdManager;

import app.adapter.WallpaperSmallImageAdapter;
import app.device.AppSettings;
import app.ui.binding.BannerListBinding2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

public class SettingsWallpaperSeeAll extends BaseActivity {

    private WallpaperApiItem apiItem;
    private WallpaperSmallImageAdapter imageAdapter;
    private BannerListBinding2 binding;
    /**
     * The request code checked in onActivityResult to recognise the SettingsLSLayout result.
     */
    private final int requestCode = 122;

    private void setupBackButton() {
        // The content layout acts as the back control.
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupGrid() {
        binding.title.setText(apiItem.getName());
        imageAdapter = new WallpaperSmallImageAdapter(this, new WallpaperSmallImageAdapter.ImageSelectListener() {
            @Override
            public void onImageClick(final WallpaperApiItem.ListImages image) {

                // The editor is opened only from onComplete, so it appears after the ad flow
                // reports completion.
                AdManager.showAd(SettingsWallpaperSeeAll.this, new AdManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent mIntent = new Intent(SettingsWallpaperSeeAll.this, SettingsLSLayout.class);
                        mIntent.putExtra("url", image.getLarge());
                        mIntent.putExtra("urlSmall", image.getSmall());
                        mIntent.putExtra("style", 1);
                        startActivityForResult(mIntent, requestCode);
                    }
                });

            }
        });
        binding.list.setAdapter(imageAdapter);
        binding.list.setLayoutManager(new WrapContentGridLayoutManager(this, 2));
        binding.list.setHasFixedSize(true);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (AppSettings.get().isDarkMode()) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BannerListBinding2.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        try {
            apiItem = (WallpaperApiItem) getIntent().getExtras().get("data");
        } catch (Exception e) {
        }
        // setupGrid must run first, because it creates imageAdapter. The following lines replace
        // the adapter's list with the category's images.
        setupGrid();
        setupBackButton();
        imageAdapter.getList().clear();
        imageAdapter.getList().addAll(apiItem.getList_images());
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("onActivityResult   " + requestCode + "   " + resultCode);
        // Only an OK result with data for this request code is forwarded. Anything else leaves
        // this screen open for another pick.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.onResume(this);
    }
}
