/*
 * Lock-screen settings: two switches saved in AppSettings, entries that open the PIN and pattern
 * setup screens, and links to the layout and wallpaper screens. Tapping a row toggles its switch,
 * and the switch's change listener writes the value, so both paths share one save. onResume
 * reloads the switches and the PIN and pattern checkboxes from AppSettings, which is how a lock
 * style chosen in another screen shows up on return. With the "tutorial" extra, a hint pointing at
 * the first switch appears one second after the screen is created.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.ui.binding.SettingsPanelBinding;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import androidx.cardview.widget.CardView;

import base.BaseActivity;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;
import com.alnolor.base.dao.BaseTypeface;

import app.device.AppSettings;

import app.util.ViewUtils;

public class SettingsLockScreen extends BaseActivity {
    private SettingsPanelBinding binding;

    private boolean isTutorial = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            // Missing extras throw here and leave tutorial mode off.
            isTutorial = getIntent().getExtras().getBoolean("tutorial", false);
        } catch (Exception ignored) {
        }
        applyFonts();
        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.linearContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.rowThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the switch, rather than writing the setting directly, sends the change
                // through the listener below.
                binding.switchFirst.setChecked(!binding.switchFirst.isChecked());
            }
        });
        binding.switchFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the lock screen off also unlocks the running overlay service, when one
                // exists.
                AppSettings.get().setLockScreenEnabled(isChecked);
                if (!isChecked && OverlayService.overlayService != null) {
                    OverlayService.overlayService.unLockScreen();
                }
            }
        });

        binding.rowSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.switchSecond.setChecked(!binding.switchSecond.isChecked());
            }
        });
        binding.switchSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setSecondaryEnabled(isChecked);
            }
        });

        binding.rowFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPINActivity.class));
            }
        });

        // The checkboxes open the setup screens instead of toggling a setting. Their checked state
        // is set from the stored lock style in refreshSwitches.
        binding.checkboxFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPINActivity.class));
            }
        });

        binding.rowFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPatternActivity.class));
            }
        });
        binding.checkboxSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsLockScreen.this, SettingsPatternActivity.class));
            }
        });

        binding.textTwo.setOnClickListener(this::openLayoutSettings);
        binding.textOne.setOnClickListener(this::openWallpaperSettings);
    }

    private void applyFonts() {
        binding.checkboxFirst.setTypeface(BaseTypeface.getRegular());
        binding.checkboxSecond.setTypeface(BaseTypeface.getRegular());
    }

    private void openLayoutSettings(View view) {
        Intent intent = new Intent(this, SettingsLSLayout.class);
        // Style 0 is the value passed to SettingsLSLayout when it is opened from this screen.
        intent.putExtra("style", 0);
        startActivity(intent);
    }

    private void openWallpaperSettings(View view) {
        startActivity(new Intent(this, SettingsLSWallpaper.class));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isTutorial) {
            // The one-second delay lets the layout settle, so getLocationOnScreen in
            // showTutorialHint reads the switch's final position.
            new Handler().postDelayed(this::showTutorialHint, 1000);
        }
    }

    private void showTutorialHint() {
        int[] buttonLocation = new int[2];
        binding.switchFirst.getLocationOnScreen(buttonLocation);

        // Places the hint 13 dp right and 16 dp up from the switch's top-left corner. The icon is
        // drawn at 26 by 26 dp.
        buttonLocation[0] += ViewUtils.dpToPx(this, 13);
        buttonLocation[1] -= ViewUtils.dpToPx(this, 16);
        Drawable drawable = getResources().getDrawable(2131231278);
        int[] size = new int[]{ViewUtils.dpToPx(this, 26), ViewUtils.dpToPx(this, 26)};
        binding.tutorialOverlay.show(drawable, getString(2131951908), "settings_ls", size, buttonLocation, new SettingsLockScreenCallback(this));
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        if (AppSettings.get().isDarkMode()) {
            CardView layout = findViewById(R.id.innerLayout);
            layout.setCardBackgroundColor(getThemeColor());
            binding.checkboxSecond.setTextColor(getTextColor());
            binding.checkboxFirst.setTextColor(getTextColor());
        }
    }

    /**
     * Called from onResume. setChecked fires the switch listeners above only when the state
     * changes, and they write the same stored value back.
     */
    private void refreshSwitches() {
        binding.switchFirst.setChecked(AppSettings.get().isLockScreenEnabled());
        binding.switchSecond.setChecked(AppSettings.get().isSecondaryEnabled());

        // Style 0 checks the PIN entry, 1 the pattern entry and -1 neither. Any other value leaves
        // both checkboxes as they were.
        switch (AppSettings.get().getLockScreenStyle()) {
            case 0: {
                binding.checkboxFirst.setChecked(true);
                binding.checkboxSecond.setChecked(false);
                break;
            }
            case 1: {
                binding.checkboxFirst.setChecked(false);
                binding.checkboxSecond.setChecked(true);
                break;
            }
            case -1: {
                binding.checkboxFirst.setChecked(false);
                binding.checkboxSecond.setChecked(false);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSwitches();
    }
}
