/*
 * Chooses between light, dark and automatic appearance, stored as dark mode type 0, 1 or 2. The
 * light and dark rows and checkboxes go through setDarkMode, which also turns automatic off, while
 * the toggle goes through onAutoChanged. Both paths post an action_change_darkmode LabeledCount on
 * EventBus when the effective mode changes. updateSwitches syncs the views from AppSettings on
 * create and on every applyTheme, and the checkboxes are disabled while type 2 is active.
 */
package com.ralrefen.openlauncher.activity.settings;

import base.BaseActivity;
import app.device.AppSettings;
import app.device.LabeledCount;
import app.ui.binding.SettingsBinding5;

import org.greenrobot.eventbus.EventBus;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.R;

public class SettingsDarkMode extends BaseActivity {

    private SettingsBinding5 binding;

    private void setupListeners() {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.row4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDarkMode(false);
            }
        });

        binding.secondCheckBox.setOnClickListener(v -> onLightClick(v));

        binding.row3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDarkMode(true);
            }
        });

        binding.firstCheckBox.setOnClickListener(v -> onDarkClick(v));

        binding.toggle.setOnClickListener(v -> onAutoChanged(v));
    }

    private void initSwitches() {
        updateSwitches();
    }

    private void onLightClick(View v) {
        setDarkMode(false);
    }

    private void onDarkClick(View v) {
        setDarkMode(true);
    }

    /**
     * Turning automatic on stores type 2. If the mode that results differs from the shown dark
     * box, the event is posted, the boxes are synced and the activity is recreated. Turning
     * automatic off keeps what the dark box shows; for example, with dark checked it stores type
     * 1.
     */
    private void onAutoChanged(View v) {
        if (binding.toggle.isChecked()) {
            AppSettings.get().setDarkModeType(2);

            //check state;
            boolean nightmode = AppSettings.get().isDarkMode();
            if (nightmode != binding.firstCheckBox.isChecked()) {
                EventBus.getDefault().post(new LabeledCount("action_change_darkmode"));

                binding.secondCheckBox.setChecked(!nightmode);
                binding.firstCheckBox.setChecked(nightmode);

                recreate();
            }
        }
        else
            AppSettings.get().setDarkModeType(binding.firstCheckBox.isChecked() ? 1 : 0);

        binding.firstCheckBox.setEnabled(AppSettings.get().getDarkModeType() != 2);
        binding.secondCheckBox.setEnabled(AppSettings.get().getDarkModeType() != 2);
    }

    /**
     * The boxes are updated before the early return, so the tapped choice is always shown as
     * checked. When the requested mode is already in effect, nothing is stored and automatic stays
     * on.
     */
    private void setDarkMode(boolean darkmode) {
        binding.secondCheckBox.setChecked(!darkmode);
        binding.firstCheckBox.setChecked(darkmode);

        if (darkmode == AppSettings.get().isDarkMode())
            return;

        // The toggle has only a click listener, so unchecking it here does not run onAutoChanged.
        binding.toggle.setChecked(false);

        AppSettings.get().setDarkModeType(darkmode ? 1 : 0);

        EventBus.getDefault().post(new LabeledCount("action_change_darkmode"));
    }

    private void updateSwitches() {
        boolean nightmode = AppSettings.get().isDarkMode();

        binding.secondCheckBox.setChecked(!nightmode);
        binding.firstCheckBox.setChecked(nightmode);
        binding.toggle.setChecked(AppSettings.get().getDarkModeType() == 2);

        binding.firstCheckBox.setEnabled(AppSettings.get().getDarkModeType() != 2);
        binding.secondCheckBox.setEnabled(AppSettings.get().getDarkModeType() != 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsBinding5.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        initSwitches();
        setupListeners();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();

        if (AppSettings.get().isDarkMode()) {
            binding.row2.setBackgroundResource(R.drawable.btn_transparent);
            binding.divider.setBackgroundColor(ContextCompat.getColor(this, R.color.white60));
        }

        updateSwitches();
    }
}
