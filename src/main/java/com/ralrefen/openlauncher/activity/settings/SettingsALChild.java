/*
 * Shows the apps in one category as a four-column grid. Removing an app moves it to category id 9
 * straight away in the database, and the add tile opens SettingsALChildSelect. The grid is
 * reloaded on a background task each time the screen resumes, so changes made on the select screen
 * show up on return. Every edit is written at once, so leaving the screen only refreshes the Home
 * library when the changed flag is set.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.Logger;
import app.util.TaskRunner;

import app.ui.binding.BannerProgressBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

import app.adapter.AppSearchAdapter;
import app.adapter.AppSearchListener;

import model.AppCategory;

import app.database.AppDatabase;

import app.device.AppManager;
import app.device.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class SettingsALChild extends BaseActivity {
    private AppCategory category;
    private BannerProgressBinding binding;
    private AppSearchAdapter adapter;
    private boolean changed = false;
    /**
     * A separate database instance owned by this screen, which onAppSelected uses to store each
     * category move.
     */
    private AppDatabase database;

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BannerProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing or -1 id closes the screen before the database and the grid are set up, so the
        // other methods can rely on category not being null.
        int categoryId = getIntent().getExtras().getInt("categoryId", -1);
        if (categoryId == -1) {
            finish();
            return;
        } else {
            category = new AppCategory(categoryId);
            binding.titleText.setText(category.getName() + " " + getString(R.string.app_library));
        }
        database = new AppDatabase(this);
        // A failure to create or open the database is only logged, and the screen carries on.
        try {
            database.create();
            database.open();
        } catch (Exception e) {
            Logger.error("creat, open db", e);
        }
        setupRecyclerView();
        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 4));
        adapter = new AppSearchAdapter(
                this,
                category.getApps(),
                new AppSearchListener() {

                    @Override
                    public void onAddClicked() {
                        Intent intent = new Intent(SettingsALChild.this, SettingsALChildSelect.class);
                        intent.putExtra("categoryId", category.getId());
                        startActivity(intent);
                    }

                    @Override
                    public void onAppSelected(App app) {
                        // The app leaves this grid at once, and its category id becomes 9 in the
                        // database before the flag is set.
                        category.getApps().remove(app);
                        adapter.notifyDataSetChanged();
                        app.setCategoryId(9);
                        database.updateApp(app);
                        changed = true;
                    }
                }
        );
        binding.recyclerView.setAdapter(adapter);
    }

    private void showApps(ArrayList apps) {
        binding.progressBar.setVisibility(View.GONE);
        // The list is cleared and refilled rather than replaced, so the adapter's reference stays
        // valid. It runs on the UI thread via runOnUiThread.
        category.getApps().clear();
        category.getApps().addAll(apps);
        adapter.notifyDataSetChanged();
    }

    private void loadApps() {
        // If getShowApps throws, the error is logged and an empty list is still posted, so the
        // progress bar is always hidden.
        ArrayList categoryApps = new ArrayList();
        try {
            List<App> apps = AppManager.getInstance(this).getShowApps();
            for (App app : apps) {
                // Only apps whose category id equals this category's id are kept. An app with id 4
                // is dropped when the screen shows category 7.
                if (app.getCategoryId() == category.getId()) categoryApps.add(app);
            }
        } catch (Exception e) {
            Logger.error("get list category", e);
        }

        runOnUiThread(() -> {
            showApps(categoryApps);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null means onCreate closed the screen early, so there is nothing to load.
        if (category == null) return;
        if (binding!=null) binding.progressBar.setVisibility(View.VISIBLE);
        // The app query runs off the main thread, and loadApps posts the result back.
        TaskRunner.execute(() -> {
            loadApps();
        });
    }

    @Override
    public void onBackPressed() {
        try {
            // No database write happens here, because each removal was already saved in
            // onAppSelected.
            if (changed) {
                Home context = Home.instance;
                if (context !=null&&  context.binding!=null) {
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
        AppSettings.get().isBackgroundColorEnabled();
    }
}
