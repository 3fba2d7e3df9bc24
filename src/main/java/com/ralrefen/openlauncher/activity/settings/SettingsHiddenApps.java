package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

import java.util.ArrayList;

import app.adapter.AppSearchAdapter3;
import app.adapter.AppSearchListener;
import app.adapter.HiddenAppAdapter;
import app.device.AppManager;
import app.device.AppSettings;
import app.device.DataManager;
import app.device.DefaultApps;
import app.util.Logger;

/**
 * Hidden apps: the apps hidden from the desktop and the App Library, and an "add hidden app" entry
 * that lists every app to hide or show again. Back from that list saves the choice.
 */
public class SettingsHiddenApps extends BaseActivity {
    private static final int COLUMNS = 4;

    private RecyclerView recyclerView;
    private ArrayList<HideAppItem> choices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, COLUMNS));
        setContentView(recyclerView);
        showHiddenApps();
    }

    private void showHiddenApps() {
        choices = null;
        ArrayList<App> hidden = new ArrayList<>();
        for (Object object : AppManager.getInstance(this).getApps()) {
            App app = (App) object;
            if (DataManager.getInstance().getItemVisibility(Item.toIntent(app)) == DefaultApps.ItemVisibility.Gone.ordinal()) {
                hidden.add(app);
            }
        }
        recyclerView.setAdapter(new AppSearchAdapter3(this, hidden, new AppSearchListener() {
            @Override
            public void onAddClicked() {
                showChoices();
            }

            @Override
            public void onAppSelected(App item) {
                // the list only shows what is hidden; changes are made in the full list
            }
        }));
    }

    // every app but the launcher's own entries, each with its current state
    private void showChoices() {
        choices = new ArrayList<>();
        for (Object object : AppManager.getInstance(this).getApps()) {
            App app = (App) object;
            if (getPackageName().equals(app.getPackageName())) {
                continue;
            }
            int state = DataManager.getInstance().getItemVisibility(Item.toIntent(app));
            choices.add(new HideAppItem(Item.newAppItem(app), state));
        }
        recyclerView.setAdapter(new HiddenAppAdapter(this, choices));
    }

    private void saveChoices() {
        boolean changed = false;
        for (HideAppItem choice : choices) {
            if (choice.getCurrentState() != choice.getDefaultState()) {
                DataManager.getInstance().setItemVisibility(choice.getItem(), choice.getCurrentState());
                changed = true;
            }
        }
        if (!changed) {
            return;
        }
        AppManager.getInstance(this).clearShowApps();
        AppSettings.get().setNeedsReload(true);
        try {
            if (Home.instance != null) {
                Home.instance.refreshLayout();
            }
        } catch (Exception e) {
            Logger.error("SettingsHiddenApps refresh home", e);
        }
    }

    @Override
    public void onBackPressed() {
        if (choices != null) {
            saveChoices();
            showHiddenApps();
            return;
        }
        super.onBackPressed();
    }
}
