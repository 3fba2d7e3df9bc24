package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import base.BaseActivity;

import com.alnolor.base.activity.UpgradePremiumActivity;
import com.ralrefen.openlauncher.R;

import java.util.ArrayList;

import app.device.AppSettings;
import app.device.StatusUtils;
import app.util.Logger;

/**
 * The launcher's own "Settings" app (its LAUNCHER activity): one row per settings screen that
 * nothing else opens, plus the row that asks to become the default home app.
 */
public class SettingsActivity extends BaseActivity {
    private static final int REQUEST_PREMIUM = 1001;

    // one row: its label and what a tap does
    private static class Row {
        final int label;
        final Class<?> target;

        Row(int label, Class<?> target) {
            this.label = label;
            this.target = target;
        }
    }

    private final ArrayList<Row> rows = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Home reloads what the settings screens changed when it comes back
        AppSettings.get().settingsOpened = true;

        rows.add(new Row(R.string.choose_a_wallpaper, SettingsWallpaper.class));
        rows.add(new Row(R.string.browse_the_gallery, WallpaperActivity.class));
        rows.add(new Row(R.string.string_7f130532, SettingsLockScreen.class));
        rows.add(new Row(R.string.hub_system_lock_screen, SettingsHelpDisableLS.class));
        rows.add(new Row(R.string.string_7f13053a, SettingsNotificationCenter.class));
        rows.add(new Row(R.string.string_7f130530, SettingsControlCenter.class));
        rows.add(new Row(R.string.hub_home_screen, SettingsDesktop.class));
        rows.add(new Row(R.string.hub_dock, SettingsDock.class));
        rows.add(new Row(R.string.app_library, SettingsAL.class));
        rows.add(new Row(R.string.hub_default_apps, SettingsAppDefault.class));
        rows.add(new Row(R.string.hub_app_lock, SettingsAppLock.class));
        rows.add(new Row(R.string.hub_dark_mode, SettingsDarkMode.class));
        rows.add(new Row(R.string.hub_fonts, SettingsFonts.class));
        rows.add(new Row(R.string.hub_language, SettingsLanguage.class));
        rows.add(new Row(R.string.hub_other_settings, SettingsOthers.class));
        rows.add(new Row(R.string.weather_anonymous, SettingsWeather.class));
        rows.add(new Row(R.string.hub_hidden_apps, SettingsHiddenApps.class));
        rows.add(new Row(R.string.hub_touch_actions, SettingsTouchActions.class));
        rows.add(new Row(R.string.hub_transition, SettingsTransition.class));
        rows.add(new Row(R.string.hub_premium, UpgradePremiumActivity.class));
        rows.add(new Row(R.string.hub_default_launcher, null));

        ArrayList<String> labels = new ArrayList<>();
        for (Row row : rows) {
            labels.add(getString(row.label));
        }
        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openRow(rows.get(position));
            }
        });
        setContentView(listView);
    }

    private void openRow(Row row) {
        try {
            if (row.target == null) {
                askDefaultLauncher();
            } else if (row.target == UpgradePremiumActivity.class) {
                startActivityForResult(new Intent(this, row.target), REQUEST_PREMIUM);
            } else {
                startActivity(new Intent(this, row.target));
            }
        } catch (Exception e) {
            Logger.error("SettingsActivity open " + row.target, e);
        }
    }

    // 1 = no default home app: the chooser; 2 = another launcher: the system's home settings
    private void askDefaultLauncher() {
        StatusUtils.checkDefaultLauncherAsync(this, new StatusUtils.DefaultLauncherCallback() {
            @Override
            public void onResult(int result) {
                if (result == 1) {
                    StatusUtils.requestDefaultLauncherAsync(SettingsActivity.this, true);
                } else if (result == 2) {
                    StatusUtils.requestDefaultLauncherAsync(SettingsActivity.this, false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PREMIUM && resultCode == RESULT_OK) {
            // premium: the banners go away once Home redraws
            AppSettings.get().setNeedsRefresh(true);
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (listView != null && AppSettings.get().isDarkMode()) {
            listView.setBackgroundColor(getThemeColor());
        }
    }
}
