/*
 * Shows a detail screen for a widget entry: a vertical list of images and a control that opens the
 * store listing. onCreate lays out under transparent system bars, reads a required "link" extra
 * and finishes at once if it is missing or empty. It then loads image URLs from numbered "bg"
 * extras into a StringImageAdapter. Back closes the screen with a fade transition.
 */
package com.ralrefen.openlauncher.activity;

import app.ui.binding.BannerRecyclerBinding3;

import base.BaseActivity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import app.adapter.StringImageAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;

public class WidgetDetailActivity extends BaseActivity {
    private BannerRecyclerBinding3 binding;
    private String link;

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onPlayStoreClick(View v) {
        // Removes the store details-page prefix from link, so only the package id part is passed
        // to openPlayStore.
        ViewUtils.openPlayStore(this, link.replace("https://play.google.com/store/apps/details?id=", ""));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit animation with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out_quick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lays content out under the status and navigation bars. From O the light flag is set for
        // both bars; on M up to N only for the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        binding = BannerRecyclerBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // Missing extras throw here and are ignored, leaving link null, so the empty check
            // below finishes the activity.
            link = getIntent().getExtras().getString("link");
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(link)) {
            finish();
            return;
        }

        try {
            List<String> urls = new ArrayList<>();
            // Reads "bg0", "bg1" and so on up to "bg99", stopping at the first missing or empty
            // key. Example: bg0 and bg1 set, bg2 absent gives two URLs. If reading throws, no
            // adapter is attached.
            for (int i = 0; i < 100; i++) {
                String bg = getIntent().getExtras().getString("bg" + i, "");
                if (TextUtils.isEmpty(bg))
                    break;
                urls.add(bg);
            }
            StringImageAdapter stringImageAdapter = new StringImageAdapter();
            stringImageAdapter.urls.clear();
            stringImageAdapter.urls.addAll(urls);
            binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
            binding.recyclerView.setAdapter(stringImageAdapter);
        } catch (Exception ignored) {

        }

        binding.imageView.setOnClickListener(this::onBackClick);
        binding.container.setOnClickListener(this::onPlayStoreClick);
    }

}
