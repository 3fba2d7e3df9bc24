/*
 * Shows the list of app languages and saves the user's choice, in one of two modes set by the
 * "splash" extra. In first-run setup it has a next button leading to PermissionActivity and shows
 * a native ad only when ads are enabled. From settings it has a back header and always loads the
 * ad. Picking a different locale stores it, stops the overlay service and recreates the activity
 * so the new language takes effect; outside setup it also flags that a restart is needed. The
 * theme and the system bar flags are chosen before super.onCreate.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.util.LocaleHelper;
import app.util.Logger;
import app.util.FontPrefs;

import app.ui.binding.NativeAdListBinding;

import base.BaseActivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import ads.AdManager;
import ads.NativeAds;

import app.analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;

import com.ralrefen.openlauncher.activity.start.PermissionActivity;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import app.adapter.LocaleAdapter;

import java.util.Locale;

import app.device.AppSettings;
import app.device.LabeledCount;
import device.PermissionManager;

public class SettingsLanguage extends BaseActivity {
    private NativeAdListBinding binding;
    private LocaleAdapter adapter;
    /**
     * True when launched with the "splash" extra during setup. It decides the theming, the buttons
     * shown, the ad handling and whether a locale change flags a restart.
     */
    private boolean isSplash = false;

    private void setupListeners() {
        binding.headerRow.setOnClickListener(this::onBackClicked);
        binding.statusText.setOnClickListener(this::onNextClicked);
    }

    private void setupLanguageList() {
        adapter = new LocaleAdapter();
        adapter.setLocaleSelectListener(new LocaleAdapter.LocaleSelectListener() {
            @Override
            public void onLocaleSelected(Locale locale) {
                // Choosing the current locale again does nothing. A new locale is saved, announced
                // on the EventBus and applied by recreate, which rebuilds this screen in the new
                // language.
                if (!locale.equals(FontPrefs.getInstance().getLocale())) {
                    FontPrefs.getInstance().setLocale(locale);
                    if (!SettingsLanguage.this.isSplash) {
                        AppSettings.get().setNeedsRestart(true);
                    }
                    EventBus.getDefault().post(new LabeledCount("action_change_language"));
                    AnalyticsTracker.track();
                    OverlayService.startServiceExt(SettingsLanguage.this, "ACTION_STOP");
                    SettingsLanguage.this.recreate();
                }
            }
        });
        binding.recyclerList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.recyclerList.setHasFixedSize(true);
        binding.recyclerList.setAdapter(this.adapter);
        // Adds one entry per language code from LocaleHelper, then scrolls to the saved locale so
        // the current choice is visible. If no entry matches, the list stays at the top.
        for (String tag : LocaleHelper.getLanguageCodes()) {
            adapter.getList().add(new Locale(tag));
        }
        adapter.notifyDataSetChanged();
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (adapter.getList().get(i).equals(FontPrefs.getInstance().getLocale())) {
                binding.recyclerList.getLayoutManager().scrollToPosition(i);
                break;
            }
        }
    }

    private void onBackClicked(View v) {
        this.onBackPressed();
    }

    private void onNextClicked(View v) {
        if (isSplash) {
            openPermissionScreen();
        } else {
            onBackPressed();
        }
    }

    /**
     * Marks the permission screen as shown so that a later setup launch can skip straight to it.
     * This screen finishes even if starting the activity fails.
     */
    private void openPermissionScreen() {
        try {
            PermissionManager.getInstance().markShown();
            startActivity(new Intent(this, PermissionActivity.class));
        } catch (Exception e) {
            Logger.error("startPermission", e);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // An intent without the extra reads as false, which selects the settings mode.
            isSplash = getIntent().getBooleanExtra("splash", false);
        } catch (Exception ignored) {

        }
        if (isSplash) {
            // Light status bar icons need API 23 and light navigation bar icons need API 26, hence
            // the nested version checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        } else {
            // setTheme must run before super.onCreate and before any view is inflated to take
            // effect.
            if (AppSettings.get().isDarkMode()) {
                setTheme(2132017565);
            } else {
                setTheme(2132017564);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int flags = getWindow().getDecorView().getSystemUiVisibility();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    getWindow().getDecorView().setSystemUiVisibility(flags);
                }
            }
        }
        super.onCreate(savedInstanceState);
        binding = NativeAdListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (isSplash) {
            // On a repeat setup run where the permission screen was already shown but permissions
            // are still missing, the language choice is skipped and nothing below runs.
            if (PermissionManager.getInstance().isShown() && !PermissionManager.getInstance().hasPermissions()) {
                openPermissionScreen();
                return;
            }
        } else {
            // In settings mode the back header and the divider are shown and the next button is
            // hidden.
            binding.emptyStateLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, 2131099655));
            binding.dividerView.setVisibility(View.VISIBLE);
            binding.headerRow.setVisibility(View.VISIBLE);
            binding.statusText.setText(2131952594);
            binding.statusText.setVisibility(View.GONE);
        }
        setupLanguageList();
        setupListeners();
        if (isSplash) {
            if (AdManager.isAdsEnabled()) {
                NativeAds.loadNativeAd(this, binding.nativeAdView, "1", true);
            } else {
                binding.nativeAdView.setVisibility(View.GONE);
            }
        } else {
            NativeAds.loadNativeAd(this, binding.nativeAdView, "1", true);
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // Only the settings mode in dark mode is recolored. The splash mode keeps its layout
        // colors.
        if (!isSplash && AppSettings.get().isDarkMode()) {
            binding.emptyStateLayout.setBackgroundColor(getThemeTextColor());
            binding.recyclerList.setBackgroundResource(2131231912);
        }
    }

    /**
     * Returns one of two colors depending on dark mode. applyTheme uses it as a background color.
     */
    public int getThemeTextColor() {
        if (AppSettings.get().isDarkMode()) {
            return androidx.core.content.ContextCompat.getColor(this, 2131099649);
        } else {
            return androidx.core.content.ContextCompat.getColor(this, 2131099655);
        }
    }

}
