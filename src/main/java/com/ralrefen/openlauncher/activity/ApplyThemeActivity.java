/*
 * Lets the user pick which parts of a theme package to apply (font, wallpaper, layout, back) and
 * then applies them in the background. Flags start from the intent extras. A stored per-package
 * config from IconPackManager overrides them, and the checkboxes mirror the result. On apply, the
 * checkbox states are copied back into the fields and applyThemePackage runs through TaskRunner.
 * It updates the settings and reinitialises IconPackManager, then hops to the UI thread to start
 * the overlay actions, show a toast, go home and finish. The static applying flag is shared by
 * every instance, so a recreated screen shows progress while a run is under way.
 */
package com.ralrefen.openlauncher.activity;

import app.util.TaskRunner;
import app.util.ViewUtils;

import base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeSettings;

import app.device.AppSettings;
import app.device.LauncherHelper;

import app.ui.binding.CardCheckBoxBinding;

public class ApplyThemeActivity extends BaseActivity {
    private CardCheckBoxBinding binding;
    /**
     * Set and cleared on the worker thread in applyThemePackage; while true, updateUi shows the
     * progress bar instead of the card.
     */
    private static boolean applying = false;

    private String packageName = "";
    private boolean useFont = false;
    private boolean useWallpaper = false;
    private boolean useLayout = false;
    private boolean useBack = false;

    private void readIntentExtras() {
        packageName = getIntent().getStringExtra("packageName");
        useFont = getIntent().getBooleanExtra("usingFont", false);
        useWallpaper = getIntent().getBooleanExtra("usingWallpaper", false);
        useLayout = getIntent().getBooleanExtra("usingLayout", false);
        useBack = getIntent().getBooleanExtra("usingBack", false);

        // When a stored config exists it replaces the extras, read by index as font, wallpaper,
        // layout, back.
        boolean[] configApply = IconPackManager.getConfigApply(packageName);
        if (configApply != null) {
            useFont = configApply[0];
            useWallpaper = configApply[1];
            useLayout = configApply[2];
            useBack = configApply[3];
        }
    }

    private void updateUi() {
        // The literal placeholder xxxxxx in the template is replaced with a second string
        // resource.
        binding.secondText.setText(getString(R.string.only_apply_some_config_of_theme).replaceAll("xxxxxx", getString(2131951759)));

        // The checkbox mapping is second to font, fourth to wallpaper, third to layout and first
        // to back; onApplyClick must read them back with the same mapping.
        binding.secondCheckBox.setChecked(useFont);
        binding.fourthCheckBox.setChecked(useWallpaper);
        binding.thirdCheckBox.setChecked(useLayout);
        binding.firstCheckBox.setChecked(useBack);
        if (applying) {
            binding.cardView.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.cardView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CardCheckBoxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentExtras();
        // isEmpty also covers a missing extra, since getStringExtra then yields null; the screen
        // closes before any listener is attached.
        if (TextUtils.isEmpty(packageName) || !ViewUtils.isAppInstalled(this, packageName)) {
            finish();
            return;
        }

        binding.firstText.setOnClickListener(this::onCloseClick);
        binding.contentFrame.setOnClickListener(this::onDismissClick);
        // Giving leftLayout its own listener makes it consume taps, so they don't reach the
        // contentFrame dismiss handler.
        binding.leftLayout.setOnClickListener(ApplyThemeActivity::onNoopClick);
        binding.thirdText.setOnClickListener(this::onApplyClick);

        updateUi();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, readIntentExtras would keep reading the intent the activity was
        // created with.
        setIntent(intent);
        readIntentExtras();
        if (TextUtils.isEmpty(packageName) || !ViewUtils.isAppInstalled(this, packageName)) {
            finish();
            return;
        }

        updateUi();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onDismissClick(View view) {
        finish();
    }

    private static void onNoopClick(View view) {

    }

    private void onThemeApplied() {
        OverlayService.startServiceExt(this, "ACTION_DRAW_TOUCH");
        OverlayService.startServiceExt(this, "ACTION_DRAW_CENTER");

        Toast.makeText(ApplyThemeActivity.this, getResources().getString(R.string.theme_applied), Toast.LENGTH_LONG).show();
        LauncherHelper.goHome(ApplyThemeActivity.this);
        finish();
    }

    /**
     * Runs on the TaskRunner thread, which is why view work and the toast go through runOnUiThread
     * at the end.
     */
    private void applyThemePackage() {
        applying = true;
        AppSettings.get().setNeedsReload(true);
        AppSettings.get().setIconPack(packageName);
        IconPackManager.release(true);
        ThemeSettings.get().usingBack(useBack);
        IconPackManager.init(useFont, useWallpaper, useLayout);
        try {
            // A fixed one-second pause before finishing; an interrupt is swallowed and the flow
            // still continues.
            Thread.sleep(1000);
        } catch (Exception ignored) {
        }
        applying = false;
        runOnUiThread(this::onThemeApplied);
    }

    private void onApplyClick(View view) {
        // Shown directly here because applying is only set later, on the worker thread.
        binding.cardView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);

        // Copied on the UI thread because the worker reads these fields, never the views.
        useFont = binding.secondCheckBox.isChecked();
        useWallpaper = binding.fourthCheckBox.isChecked();
        useLayout = binding.thirdCheckBox.isChecked();
        useBack = binding.firstCheckBox.isChecked();
        TaskRunner.execute(this::applyThemePackage);
    }
}
