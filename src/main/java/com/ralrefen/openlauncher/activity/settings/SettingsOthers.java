package com.ralrefen.openlauncher.activity.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import app.ui.binding.SettingsBinding2;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.ItemIconPack;
import com.alnolor.base.view.TextViewExt;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.device.AppManager;
import app.device.AppSettings;
import app.device.LauncherHelper;

import java.util.ArrayList;

public class SettingsOthers extends BaseActivity {
    SettingsBinding2 binding;

    private void bindListeners() {
        binding.containerThree.setOnClickListener(this::showIconPackPicker);
        binding.containerTwo.setOnClickListener(v -> onBackPressed());
        binding.containerFour.setOnClickListener(v -> {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(SettingsOthers.this);
            View v2 = getLayoutInflater().inflate(R.layout.layout_seekbar_vol, null);
            builder1.setView(v2);
            final TextViewExt tvVol = v2.findViewById(R.id.text_name);
            IndicatorSeekBar indicatorSeekBar = v2.findViewById(R.id.indicate);
            tvVol.setText(getString(R.string.alpha_taiTho) + ": " + AppSettings.get().getNotchAlpha() + "%");
            indicatorSeekBar.setProgress(AppSettings.get().getNotchAlpha());
            indicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {

                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
                    AppSettings.get().setNotchAlpha(indicatorSeekBar.getProgress());
                    tvVol.setText(getString(R.string.alpha_taiTho) + ": " + AppSettings.get().getNotchAlpha() + "%");
                    AppSettings.get().setNeedsReload(true);
                }
            });
            Dialog seekBarDialog = builder1.create();
            seekBarDialog.show();
            seekBarDialog.setOnDismissListener(dialog -> refreshState());
        });
        findViewById(R.id.rowFive).setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception ignored) {
            }
        });

        binding.rowSix.setOnClickListener(v -> {
            binding.checkFour.setChecked(!binding.checkFour.isChecked());
        });
        binding.checkFour.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSettings.get().setGeneralOptionEnabled(isChecked);
        });

        binding.rowSeven.setOnClickListener(v -> {
            binding.checkFive.setChecked(!binding.checkFive.isChecked());
        });
        binding.checkFive.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSettings.get().setAltHeaderText(isChecked);
            runOnUiThread(() -> {
                OverlayService os = OverlayService.overlayService;
                if (os != null) {
                    String currentTitle = AppSettings.get().getPrimaryHeaderText();
                    String currentMsg = AppSettings.get().getSecondaryHeaderText();
                    if (os.notificationCenter != null) {
                        os.notificationCenter.header.updateTexts(currentTitle, currentMsg);
                    }
                    if (os.lockScreen != null) {
                        os.lockScreen.header.updateTexts(currentTitle, currentMsg);
                    }
                }
            });
        });
        binding.rowFour.setOnClickListener(v -> {
            binding.checkThree.setChecked(!binding.checkThree.isChecked());
        });
        binding.checkThree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSettings.get().setShowSignal(isChecked);
            OverlayService os = OverlayService.overlayService;
            if (os != null && os.controlCenter != null) {
                os.controlCenter.updateSignalVisibility();
            }
        });
        binding.rowThree.setOnClickListener(v -> {
            binding.checkTwo.setChecked(!binding.checkTwo.isChecked());
        });
        binding.checkTwo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSettings.get().setExtraOptionEnabled(isChecked);
        });
        binding.rowTwo.setOnClickListener(v -> {
            binding.checkOne.setChecked(!binding.checkOne.isChecked());
        });
        binding.checkOne.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AppSettings.get().setNotchEnabled(isChecked);
            OverlayService.startServiceExt(this, "ACTION_DRAW_TAI_THO");
        });
    }

    private void initState() {
        refreshState();
    }

    private void showIconPackPicker(View v) {
        AlertDialog.Builder builder = LauncherHelper.createDialogBuilder(SettingsOthers.this);
        builder.setTitle(R.string.set_icon_pack);

        ArrayList<ItemIconPack> list = new ArrayList<>();
        list.add(new ItemIconPack(getString(R.string.default_icon_pack), getPackageName()));


        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory("com.anddoes.launcher.THEME");
        LauncherHelper.collectIconPackApps(SettingsOthers.this, list, i);

        i = new Intent("com.launcher.ios11.iphonex.THEME");
        LauncherHelper.collectIconPackApps(SettingsOthers.this, list, i);

        i = new Intent("com.dlto.atom.launcher.THEME");
        LauncherHelper.collectIconPackApps(SettingsOthers.this, list, i);

        i = new Intent("org.adw.launcher.THEMES");
        LauncherHelper.collectIconPackApps(SettingsOthers.this, list, i);

        ArrayAdapter<String> iconPackAdapter = new ArrayAdapter<>(this, R.layout.item_iconpack_single_choice);
        for (ItemIconPack pack : list) {
            iconPackAdapter.add(pack.getName());
        }

        builder.setAdapter(iconPackAdapter, new IconPackPickListener(SettingsOthers.this, list));

        builder.setCancelable(true);
        builder.create().show();
    }

    private void refreshState() {
        binding.labelLeft.setText(AppSettings.get().getNotchAlpha() + "%");
        binding.checkFour.setChecked(AppSettings.get().isGeneralOptionEnabled());
        binding.checkFive.setChecked(AppSettings.get().isAltHeaderText());
        binding.checkThree.setChecked(AppSettings.get().isShowSignal());
        binding.checkTwo.setChecked(AppSettings.get().isExtraOptionEnabled());
        binding.checkOne.setChecked(AppSettings.get().isNotchEnabled());
        if (getPackageName().equals(AppSettings.get().getIconPack())) {
            binding.labelMore.setText(R.string.default_icon_pack);
        } else {
            try {
                binding.labelMore.setText(AppManager.getInstance(this).findAppByPackage(AppSettings.get().getIconPack()).getLabel());
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initState();
        bindListeners();
    }
    @Override
    public void applyTheme() {
        super.applyTheme();
        if (AppSettings.get().isDarkMode()) {
            ((androidx.cardview.widget.CardView) findViewById(R.id.cv001)).setCardBackgroundColor(getThemeColor());
            binding.cardSeven.setCardBackgroundColor(getThemeColor());
            ((androidx.cardview.widget.CardView) findViewById(R.id.rowFive)).setCardBackgroundColor(getThemeColor());
            ((androidx.cardview.widget.CardView) findViewById(R.id.cv002)).setCardBackgroundColor(getThemeColor());
            ((androidx.cardview.widget.CardView) findViewById(R.id.cv003)).setCardBackgroundColor(getThemeColor());
            ((androidx.cardview.widget.CardView) findViewById(R.id.cv004)).setCardBackgroundColor(getThemeColor());
            ((androidx.cardview.widget.CardView) findViewById(R.id.cv005)).setCardBackgroundColor(getThemeColor());
            ((androidx.cardview.widget.CardView) findViewById(R.id.cv006)).setCardBackgroundColor(getThemeColor());
        }
    }
}
