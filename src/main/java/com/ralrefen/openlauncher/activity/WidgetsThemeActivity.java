package com.ralrefen.openlauncher.activity;

import android.content.Intent;

import app.adapter.WidgetCategoryPagerAdapter;
import app.network.AppContext;
import app.util.Logger;
import app.util.TaskRunner;

import com.google.gson.Gson;
import com.ralrefen.openlauncher.theme.WidgetCategory;

import java.util.Arrays;

import okhttp3.Request;
import okhttp3.Response;

// The widget store: a tab per widget category (WidgetCategoryFragment); a tap on a widget pack shows it in WidgetDetailActivity.
public class WidgetsThemeActivity extends ThemeActivity {
    private WidgetCategoryPagerAdapter widgetAdapter;

    @Override
    protected void setUpPager() {
        widgetAdapter = new WidgetCategoryPagerAdapter(getSupportFragmentManager());
        widgetAdapter.setListener(this::openWidget);
        binding.contentPager.setAdapter(widgetAdapter);
        addTabs(widgetAdapter);
        TaskRunner.execute(this::fetchWidgets);
    }

    // the widget catalogue from the same host as the theme catalogue (ThemeActivity)
    private void fetchWidgets() {
        try {
            Request request = new Request.Builder()
                    .url(AppContext.getInstance().getConfig().getWallpaperHost() + "/android/apps/launcher_widgets.php?package=" + getPackageName())
                    .build();
            Response response = AppContext.getInstance().getHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                WidgetCategory[] categories = new Gson().fromJson(response.body().string(), WidgetCategory[].class);
                runOnUiThread(() -> {
                    widgetAdapter.categories.addAll(Arrays.asList(categories));
                    widgetAdapter.notifyDataSetChanged();
                    addTabs(widgetAdapter);
                });
            }
        } catch (Exception e) {
            Logger.warn("widget api " + e.getMessage());
        }
    }

    // id: WidgetItem.getId_theme() of the tapped pack
    private void openWidget(int id) {
        for (Object category : widgetAdapter.categories) {
            for (WidgetCategory.WidgetItem item : ((WidgetCategory) category).getList_widgets()) {
                if (!item.isAds && item.getId_theme() == id) {
                    Intent intent = new Intent(this, WidgetDetailActivity.class);
                    intent.putExtra("link", item.getLink_dl());
                    intent.putExtra("bg0", item.getBg());
                    startActivity(intent);
                    return;
                }
            }
        }
    }
}
