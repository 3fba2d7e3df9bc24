package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.adapter.ThemePagerAdapter;
import app.ui.binding.TabPagerBinding;
import app.util.Logger;
import app.util.ViewUtils;
import base.BaseActivity;

import com.ralrefen.openlauncher.theme.ThemeCategoryItem;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import app.network.AppContext;
import app.util.TaskRunner;

import okhttp3.Request;
import okhttp3.Response;

// The theme store: a tab per theme category, each page a grid of themes (ThemeCategoryFragment).
// A tap opens the theme's download page; an installed theme applies itself through ApplyThemeActivity.
public class ThemeActivity extends BaseActivity {
    protected TabPagerBinding binding;
    private ThemePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpPager();
    }

    // the pages of the store and their tabs
    protected void setUpPager() {
        adapter = new ThemePagerAdapter(getSupportFragmentManager());
        adapter.setListener(this::openTheme);
        binding.contentPager.setAdapter(adapter);
        addTabs(adapter);
        fetchCatalogue("launcher_themes.php", ThemeCategoryItem[].class, adapter.themeCategories, adapter);
    }

    // a catalogue from the same host as the wallpaper catalogue (SettingsWallpaperAddNew): its categories become the
    // pages of the store and their tabs
    protected <T> void fetchCatalogue(String page, Class<T[]> type, List<Object> pages, PagerAdapter pagerAdapter) {
        TaskRunner.execute(() -> {
            try {
                Request request = new Request.Builder()
                        .url(AppContext.getInstance().getConfig().getWallpaperHost() + "/android/apps/" + page + "?package=" + getPackageName())
                        .build();
                Response response = AppContext.getInstance().getHttpClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    T[] categories = new Gson().fromJson(response.body().string(), type);
                    runOnUiThread(() -> {
                        pages.addAll(Arrays.asList(categories));
                        pagerAdapter.notifyDataSetChanged();
                        addTabs(pagerAdapter);
                    });
                }
            } catch (Exception e) {
                Logger.warn(page + " " + e.getMessage());
            }
        });
    }

    // one label per page in the tab row; a tap on it shows its page
    protected void addTabs(PagerAdapter pagerAdapter) {
        binding.tabLayout.removeAllViews();
        int padding = ViewUtils.dpToPx(this, 12);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(this);
            tab.setText(pagerAdapter.getPageTitle(i));
            tab.setTextColor(getTextColor());
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(v -> binding.contentPager.setCurrentItem(page));
            binding.tabLayout.addView(tab);
        }
    }

    // id: ThemeChildItem.getId() of the tapped theme
    private void openTheme(int id) {
        for (Object category : adapter.themeCategories) {
            for (ThemeCategoryItem.ThemeChildItem item : ((ThemeCategoryItem) category).getList_themes()) {
                if (!item.isAds && item.getId() == id) {
                    openLink(item.getLink_dl());
                    return;
                }
            }
        }
    }

    // opens a download page (Play Store link) in the app that handles it
    protected void openLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.error("openLink", e);
        }
    }
}
