/*
 * Lets the user pick which shown apps belong to one category, using a four-column grid. Apps whose
 * default category is this one are listed first. Tapping a tile moves its app into or out of the
 * category, saves it at once with this screen's own database, and redraws that tile. The back,
 * done and description views all lead to onBackPressed, which refreshes the Home library if
 * anything changed.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.Logger;
import app.util.TaskRunner;

import app.ui.binding.BannerListBinding3;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.AlSelectItem;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

import app.adapter.AppSearchAdapter2;
import app.adapter.AppSearchClickListener;

import app.database.AppDatabase;

import app.device.AppManager;
import app.device.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class SettingsALChildSelect extends BaseActivity {
    private BannerListBinding3 binding;
    private AppSearchAdapter2 adapter;
    /**
     * Holds AlSelectItem objects. The adapter reads this same list, and the click listener indexes
     * it by the tapped position.
     */
    private ArrayList items = new ArrayList();
    private AppDatabase database;
    private int categoryId = -1;
    private boolean changed = false;

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BannerListBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        categoryId = getIntent().getExtras().getInt("categoryId", -1);
        if (categoryId == -1) {
            finish();
            return;
        } else {
            String categoryName = Application.getInstance().getDatabase().getCategoryName(categoryId);
            binding.textView3.setText(categoryName);
            // The "xxxxxx" placeholder in the description string is replaced with the category
            // name.
            binding.textView2.setText(getString(R.string.app_category_apps_description).replace("xxxxxx", categoryName));
        }
        database = new AppDatabase(this);
        try {
            database.create();
            database.open();
        } catch (Exception e) {
            Logger.error("creat, open db", e);
        }
        setupRecyclerView();
        setupClickListeners();
        // Items are built on a background task only after the adapter exists, since showItems
        // calls notifyDataSetChanged on it.
        TaskRunner.execute(() -> {
            loadItems();
        });
    }

    private void setupClickListeners() {
        // Tapping the description text also goes back, through the same path as the done button.
        findViewById(R.id.textView2).setOnClickListener(this::onBackClicked);
        binding.textView1.setOnClickListener(this::onDoneClicked);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 4));
        adapter = new AppSearchAdapter2(items, categoryId);
        adapter.setListener(new AppSearchClickListener() {
            @Override
            public void onClick(int pos) {
                AlSelectItem item = (AlSelectItem) items.get(pos);
                App app = item.getApp();
                // This works as a toggle. With categoryId 5, an app now in 5 whose default is 5
                // moves to 9, and an app in 5 whose default is 3 returns to 3. An app in any other
                // category moves to 5.
                if (app.getCategoryId() == categoryId) {
                    if (app.getCategoryId() == item.getDefaultCategoryId()) {
                        app.setCategoryId(9);
                    } else {
                        app.setCategoryId(item.getDefaultCategoryId());
                    }
                } else {
                    app.setCategoryId(categoryId);
                }
                database.updateApp(app);
                // Only the tapped tile is redrawn, because the list's order and size stay the
                // same.
                adapter.notifyItemChanged(pos);
                changed = true;
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onDoneClicked(View v) {
        onBackPressed();
    }

    private void showItems(ArrayList items) {
        binding.progressBar.setVisibility(View.GONE);
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    private void loadItems() {
        ArrayList categoryItems = new ArrayList();
        ArrayList categoryItems2 = new ArrayList();
        // Every shown app gets one item here, whatever category it is currently in.
        List<App> l = AppManager.getInstance(this).getShowApps();
        // Apps whose default category is this one come first
        for (App app : l) {
            AlSelectItem item = new AlSelectItem(app);
            if (item.getDefaultCategoryId() == categoryId) {
                categoryItems.add(item);
            } else {
                categoryItems2.add(item);
            }
        }
        // The matching items come first, followed by the rest in the order getShowApps returned
        // them.
        categoryItems.addAll(categoryItems2);

        runOnUiThread(() -> {
            showItems(categoryItems);
        });

    }


    @Override
    public void onBackPressed() {
        try {
            // No write happens on leaving, because each tap already stored its change in onClick.
            if (changed) {
                Home context = Home.instance;
                if (context!=null&&context.binding!=null) {
                    context.binding.appLibrary.refresh();
                }
            }
        } catch (Exception e) {
            Logger.error("save al", e);
        }
        super.onBackPressed();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (AppSettings.get().isBackgroundColorEnabled()) {
            binding.recyclerView.setBackgroundColor(getThemeColor());
        }
    }
}
