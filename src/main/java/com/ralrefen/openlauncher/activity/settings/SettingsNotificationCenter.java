/*
 * Settings screen for the notification center overlay, with an enable switch, three color
 * swatches, a notification-access checkbox and an accessibility-based option. Listeners are bound
 * once in onCreate. refreshState runs on each resume and after each color pick, copies AppSettings
 * into the views and rebuilds the swatches. Changes are written to AppSettings and then pushed to
 * the running overlay or accessibility service through their static instances, each checked for
 * null first.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import app.ui.binding.PrefsScreenBinding;

import com.skydoves.colorpickerview.ColorEnvelope;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;

import app.device.AppSettings;
import app.device.LauncherHelper;
import app.device.NotificationUtil;

import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import app.util.Logger;
import app.util.ViewUtils;

public class SettingsNotificationCenter extends BaseActivity {
    private PrefsScreenBinding binding;

    private void setupDefaults() {
    }

    /**
     * Each color row opens the same picker and differs only in the setting it writes. After
     * saving, the swatches are redrawn. When OverlayService is running, the notification center is
     * redrawn with drawNC(null) and then unLockScreen is called.
     */
    private void bindListeners() {
        binding.contentLayout.setOnClickListener(v -> onBackPressed());
        // Every change, including one made by setChecked in refreshState, restarts OverlayService
        // with the draw-center action so the overlay follows the new value.
        binding.toggleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSettings.get().setNotificationCenterEnabled(isChecked);
            OverlayService.startServiceExt(SettingsNotificationCenter.this, "ACTION_DRAW_CENTER");
        });
        // seventhRow sets the info bar color, shown by the thirdDivider swatch.
        binding.seventhRow.setOnClickListener(v -> {
            LauncherHelper.createColorPicker(SettingsNotificationCenter.this)
                    .setTitle(getString(R.string.prefscr_bg_in_bar_color_info))
                    .setPositiveButton(getString(R.string.reset), new ColorEnvelopeListener() {
                        @Override
                        public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                            Logger.debug("onColorSelected " + envelope.getColor());
                            AppSettings.get().setNcInfoBarColor(envelope.getColor());
                            refreshState();
                            OverlayService os = OverlayService.overlayService;
                            if (os != null){
                                os.drawNC(null);
                                OverlayService.overlayService.unLockScreen();
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.action_cancel), (dialog, which) -> dialog.dismiss())
                    .attachAlphaSlideBar(true)
                    .attachBrightnessSlideBar(true)
                    .setBottomSpace(12)
                    .show();
        });
        // sixthRow sets the bar color, shown by the secondDivider swatch.
        binding.sixthRow.setOnClickListener(v -> {
            LauncherHelper.createColorPicker(SettingsNotificationCenter.this)
                    .setTitle(getString(R.string.prefscr_bg_in_bar_color))
                    .setPositiveButton(getString(R.string.reset), new ColorEnvelopeListener() {
                        @Override
                        public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                            Logger.debug("onColorSelected " + envelope.getColor());
                            AppSettings.get().setNcBarColor(envelope.getColor());
                            refreshState();
                            OverlayService os = OverlayService.overlayService;
                            if (os != null){
                                os.drawNC(null);
                                OverlayService.overlayService.unLockScreen();
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.action_cancel), (dialog, which) -> dialog.dismiss())
                    .attachAlphaSlideBar(true)
                    .attachBrightnessSlideBar(true)
                    .setBottomSpace(12)
                    .show();
        });
        // fifthRow sets the background color, shown by the firstDivider swatch.
        binding.fifthRow.setOnClickListener(v -> {
            LauncherHelper.createColorPicker(SettingsNotificationCenter.this)
                    .setTitle(getString(R.string.prefscr_bg_color))
                    .setPositiveButton(getString(R.string.reset), new ColorEnvelopeListener() {
                        @Override
                        public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                            AppSettings.get().setNcBackgroundColor(envelope.getColor());
                            refreshState();
                            OverlayService os = OverlayService.overlayService;
                            if (os != null){
                                os.drawNC(null);
                                OverlayService.overlayService.unLockScreen();
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.action_cancel), (dialog, which) -> dialog.dismiss())
                    .attachAlphaSlideBar(true)
                    .attachBrightnessSlideBar(true)
                    .setBottomSpace(12)
                    .show();
        });
        // Clicking the row flips the checkbox, which runs the checkbox listener below, so the
        // setting is saved in one place.
        binding.fourthRow.setOnClickListener(v -> {
            binding.secondCheckBox.setChecked(!binding.secondCheckBox.isChecked());
        });

        // Saves the option and has the accessibility service redraw its center view, but only when
        // that service's instance exists.
        binding.secondCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSettings.get().setCenterAccEnabled(isChecked);
            AccessibilityServiceExt instanceExt = AccessibilityServiceExt.instance;
            if (instanceExt != null) {
                instanceExt.drawCenterExtAcc();
            }

        });
    }

    /**
     * Passes the title and message as two key-value pairs; the count 2 matches the number of
     * pairs.
     */
    private void showDialogOverlay(View v) {
        String title = getString(R.string.dia_title_overlay);
        String msg = getString(R.string.dia_msg_overlay);
        OverlayService.startServiceExt(this, "ACION_DRAW_DIALOG", 2, new String[][]{{"title", title}, {"msg", msg}});
    }

    /**
     * Reads every value back from AppSettings, so it can run any number of times. The listeners
     * from bindListeners are already attached, so a setChecked here that changes a box's state
     * also runs that box's listener.
     */
    private void refreshState() {
        binding.toggleSwitch.setChecked(AppSettings.get().isNotificationCenterEnabled());
        binding.secondCheckBox.setChecked(AppSettings.get().isCenterAccEnabled());
        // An empty listener replaces the main checkbox listener before the setChecked calls below.
        // Syncing the box therefore never saves the setting or opens the notification access
        // screen. The real listener is attached afterwards.
        binding.mainCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

        });
        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(AppSettings.get().getNcInfoBarColor());
        shape2.setShape(GradientDrawable.OVAL);

        GradientDrawable shape3 = new GradientDrawable();
        shape3.setColor(AppSettings.get().getNcBarColor());
        shape3.setShape(GradientDrawable.OVAL);

        GradientDrawable shape4 = new GradientDrawable();
        shape4.setColor(AppSettings.get().getNcBackgroundColor());
        shape4.setShape(GradientDrawable.OVAL);

        // A 1dp outline, white in dark mode and black otherwise, keeps a swatch visible when its
        // color is close to the card behind it.
        if (AppSettings.get().isDarkMode()) {
            shape2.setStroke(ViewUtils.dpToPx(this, 1), Color.WHITE);
            shape3.setStroke(ViewUtils.dpToPx(this, 1), Color.WHITE);
            shape4.setStroke(ViewUtils.dpToPx(this, 1), Color.WHITE);
        } else {
            shape2.setStroke(ViewUtils.dpToPx(this, 1), Color.BLACK);
            shape3.setStroke(ViewUtils.dpToPx(this, 1), Color.BLACK);
            shape4.setStroke(ViewUtils.dpToPx(this, 1), Color.BLACK);
        }
        binding.thirdDivider.setBackground(shape2);
        binding.secondDivider.setBackground(shape3);
        binding.firstDivider.setBackground(shape4);
        // The box shows checked only when all three hold: notifications are on in settings,
        // notification listener access is granted, and the listener service instance is present.
        // For example, with the setting on and access granted but myService null, the box shows
        // unchecked.
        if (AppSettings.get().isNotificationsEnabled() && NotificationUtil.isNotificationListenerEnabled(this) && NotificationServiceCustom.myService != null) {
            binding.mainCheckBox.setChecked(true);
            binding.mainCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Checking saves the flag first, then opens the system notification settings if
                // access or the service is still missing. Unchecking only clears the flag.
                if (isChecked) {
                    AppSettings.get().setNotificationsEnabled(true);
                    if (!NotificationUtil.isNotificationListenerEnabled(this) || NotificationServiceCustom.myService == null) {
                        NotificationUtil.openNotificationSettings(this);
                    }

                } else {
                    AppSettings.get().setNotificationsEnabled(false);
                }
            });
        } else {
            binding.mainCheckBox.setChecked(false);
            binding.mainCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    AppSettings.get().setNotificationsEnabled(true);
                    if (!NotificationUtil.isNotificationListenerEnabled(this) || NotificationServiceCustom.myService == null) {
                        NotificationUtil.openNotificationSettings(this);
                    }
                } else {
                    AppSettings.get().setNotificationsEnabled(false);
                }
            });
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrefsScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupDefaults();

        bindListeners();
    }

    /**
     * refreshState runs on every resume, so values changed in the system notification settings
     * show when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshState();
        try {
            // Without the accessibility service, the first row is shown and tapping the title asks
            // OverlayService for an explanatory dialog. With the service, the first row is hidden
            // and the accessibility option row is shown.
            if (AccessibilityServiceExt.instance == null) {
                binding.firstRow.setVisibility(View.VISIBLE);
                binding.titleText.setOnClickListener(this::showDialogOverlay);
            } else {
                binding.firstRow.setVisibility(View.GONE);
                binding.fourthRow.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

    }
    /**
     * In dark mode the two cards take the theme color; in light mode they keep their layout color.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        if (AppSettings.get().isDarkMode()) {
            ((androidx.cardview.widget.CardView) findViewById(R.id.cvMain)).setCardBackgroundColor(getThemeColor());
            ((androidx.cardview.widget.CardView) findViewById(R.id.cv002)).setCardBackgroundColor(getThemeColor());
        }
    }
}
