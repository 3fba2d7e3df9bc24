package com.ralrefen.openlauncher.activity;

import android.content.Intent;

import app.adapter.WidgetCategoryPagerAdapter;

import com.ralrefen.openlauncher.theme.WidgetCategory;

// The widget store: a tab per widget category (WidgetCategoryFragment); a tap on a widget pack shows it in WidgetDetailActivity.
public class WidgetsThemeActivity extends ThemeActivity {
    private WidgetCategoryPagerAdapter widgetAdapter;

    @Override
    protected void setUpPager() {
        widgetAdapter = new WidgetCategoryPagerAdapter(getSupportFragmentManager());
        widgetAdapter.setListener(this::openWidget);
        binding.contentPager.setAdapter(widgetAdapter);
        addTabs(widgetAdapter);
        fetchCatalogue("launcher_widgets.php", WidgetCategory[].class, widgetAdapter.categories, widgetAdapter);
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
