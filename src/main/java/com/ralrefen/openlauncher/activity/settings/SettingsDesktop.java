/*
 * Lets the user edit the home-screen grid and appearance settings. Every control writes straight
 * into the shared AppSettings singleton and raises its needs-refresh flag. refreshUi rebuilds
 * every label, checkbox and colour swatch from those settings. onCreate inflates the binding, runs
 * refreshUi through initState and only then attaches the listeners. Column and row changes also
 * raise the layout-changed flag, while the checkboxes and colour pickers raise only needs-refresh.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.ralrefen.openlauncher.R;

import app.device.AppSettings;
import app.device.LauncherHelper;
import app.device.OnValueSelectedListener;

import app.ui.binding.ExtendedFormBinding;

import app.util.ViewUtils;

public class SettingsDesktop extends BaseActivity {
    private ExtendedFormBinding binding;

    /**
     * Each row click only flips its checkbox, so every checkbox change is saved by that checkbox's
     * own listener, whether it came from a tap on the box or on its row.
     */
    private void bindListeners() {
        binding.blockFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.blockSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is bounded to 2 and 8 and opens on the stored column count; a chosen
                // value is saved, then refreshUi updates the summary text next to the row.
                LauncherHelper.showNumberPickerDialog(SettingsDesktop.this, getString(R.string.desktop_columncount), 2, 8, AppSettings.get().getDesktopColumns(), new OnValueSelectedListener() {
                    @Override
                    public void onValueSelected(int number) {
                        AppSettings.get().setDesktopColumns(number);
                        // Only grid-size changes set the layout-changed flag; the checkbox options
                        // below set needs-refresh alone.
                        AppSettings.get().setLayoutChanged(true);
                        AppSettings.get().setNeedsRefresh(true);
                        refreshUi();
                    }
                });
            }
        });
        binding.blockThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the column picker, with the same 2 to 8 range, applied to the row
                // count.
                LauncherHelper.showNumberPickerDialog(SettingsDesktop.this, getString(R.string.desktop_rowcount), 2, 8, AppSettings.get().getDesktopRows(), new OnValueSelectedListener() {
                    @Override
                    public void onValueSelected(int number) {
                        AppSettings.get().setDesktopRows(number);
                        AppSettings.get().setLayoutChanged(true);
                        AppSettings.get().setNeedsRefresh(true);
                        refreshUi();
                    }
                });
            }
        });
        binding.rowEighth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkFifth.setChecked(!binding.checkFifth.isChecked());
            }
        });
        // The checkbox-to-setting mapping is not in name order: checkFifth saves option one,
        // checkFirst option two, checkSecond option three, checkThird option four and checkFourth
        // the contacts flag. refreshUi must read back with the same pairing.
        binding.checkFifth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDesktopOptionOne(isChecked);
                AppSettings.get().setNeedsRefresh(true);
            }
        });
        binding.rowFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkFirst.setChecked(!binding.checkFirst.isChecked());
            }
        });
        binding.checkFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDesktopOptionTwo(isChecked);
                AppSettings.get().setNeedsRefresh(true);
            }
        });
        binding.rowFifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkSecond.setChecked(!binding.checkSecond.isChecked());
            }
        });
        binding.checkSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDesktopOptionThree(isChecked);
                AppSettings.get().setNeedsRefresh(true);
            }
        });
        binding.rowSixth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkThird.setChecked(!binding.checkThird.isChecked());
            }
        });
        binding.checkThird.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setDesktopOptionFour(isChecked);
                AppSettings.get().setNeedsRefresh(true);
            }
        });
        binding.rowSeventh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.checkFourth.setChecked(!binding.checkFourth.isChecked());
            }
        });
        binding.checkFourth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved before any permission check, so it stays on whichever dialog
                // button the user picks.
                AppSettings.get().setContactsEnabled(isChecked);
                // prompt to enable contacts permission, if needed
                if (isChecked && ContextCompat.checkSelfPermission(SettingsDesktop.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder dialog = LauncherHelper.createDialogBuilder(SettingsDesktop.this);
                    dialog.setTitle(getString(R.string.desktop_contacts_access));
                    dialog.setMessage(getString(R.string.desktop_contacts_access_ask));
                    // The negative button has an empty handler, so it just closes the dialog and
                    // leaves the saved flag as it is.
                    dialog.setNegativeButton(2131951919, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialog.setPositiveButton(2131951658, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Runtime permission requests exist only from API 23 on, so on older
                            // versions the positive button only closes the dialog. 1256 is the
                            // request code passed with the request.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1256);
                        }
                    });
                    // Being non-cancelable, the dialog ignores back presses and outside taps, so
                    // it can only be left through one of its two buttons.
                    dialog.setCancelable(false);
                    dialog.create().show();
                }
            }
        });
        // A method reference is used here, so this row opens the background-colour picker in
        // showResetDialog.
        binding.rowNinth.setOnClickListener(this::showResetDialog);
        binding.rowSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker shows alpha and brightness bars. The colour int from the chosen
                // envelope becomes the accent colour, and refreshUi then redraws the screen.
                LauncherHelper.createColorPicker(SettingsDesktop.this).setTitle(getString(R.string.desktop_accent_color)).setPositiveButton(getString(R.string.ok), new com.skydoves.colorpickerview.listeners.ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(com.skydoves.colorpickerview.ColorEnvelope colorPicker, boolean first) {
                        AppSettings.get().setAccentColor(colorPicker.getColor());
                        AppSettings.get().setNeedsRefresh(true);
                        refreshUi();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).attachAlphaSlideBar(true).attachBrightnessSlideBar(true).setBottomSpace(12).show();
            }
        });
    }

    private void initState() {
        refreshUi();
    }

    /**
     * Despite its name, this method picks the desktop background colour. It follows the same steps
     * as the accent picker, and only the positive button stores a value.
     */
    private void showResetDialog(View view) {
        LauncherHelper.createColorPicker(this).setTitle(getString(R.string.desktop_background)).setPositiveButton(getString(R.string.ok), new com.skydoves.colorpickerview.listeners.ColorEnvelopeListener() {
            @Override
            public void onColorSelected(com.skydoves.colorpickerview.ColorEnvelope colorPicker, boolean first) {
                AppSettings.get().setBackgroundColor(colorPicker.getColor());
                AppSettings.get().setNeedsRefresh(true);
                refreshUi();
            }
        })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).attachAlphaSlideBar(true).attachBrightnessSlideBar(true).setBottomSpace(12).show();
    }

    /**
     * Pushes every stored value back into the views. It runs once from onCreate before the
     * listeners exist, and again after each picker choice.
     */
    final void refreshUi() {
        // Each summary line is a string resource followed by a space and the current count, for
        // example the resource text then " 5" for five columns.
        binding.valueSecond.setText(getString(2131952705) + " " + AppSettings.get().getDesktopColumns());
        binding.valueTenth.setText(getString(2131952707) + " " + AppSettings.get().getDesktopRows());
        // The literal token xxxxxx in the search-view string is replaced by the desktop gesture
        // label.
        binding.valueTwelfth.setText(getString(R.string.desktop_searchview).replace("xxxxxx", getString(R.string.gesture_desktop)));
        // A CompoundButton fires its change listener only when the state actually changes, so
        // writing back the stored values after the listeners are bound triggers no saves.
        binding.checkFifth.setChecked(AppSettings.get().isDesktopOptionOne());
        binding.checkFirst.setChecked(AppSettings.get().isDesktopOptionTwo());
        binding.checkSecond.setChecked(AppSettings.get().isDesktopOptionThree());
        binding.checkThird.setChecked(AppSettings.get().isDesktopOptionFour());
        // The two ovals are colour swatches for the primary and secondary colours.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(AppSettings.get().getPrimaryColor());
        gradientDrawable.setShape(GradientDrawable.OVAL);
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(AppSettings.get().getSecondaryColor());
        gradientDrawable1.setShape(GradientDrawable.OVAL);
        // Both ovals get a 1 dp outline, white in dark mode and black otherwise.
        if (AppSettings.get().isDarkMode()) {
            gradientDrawable.setStroke(ViewUtils.dpToPx(this, 1), Color.WHITE);
            gradientDrawable1.setStroke(ViewUtils.dpToPx(this, 1), Color.WHITE);
        } else {
            gradientDrawable.setStroke(ViewUtils.dpToPx(this, 1), Color.BLACK);
            gradientDrawable1.setStroke(ViewUtils.dpToPx(this, 1), Color.BLACK);
        }
        binding.dividerFirst.setBackground(gradientDrawable);
        binding.dividerSecond.setBackground(gradientDrawable1);
        // This is the one setChecked whose listener can open the contacts dialog, but that happens
        // only if the stored flag differs from the box's current state and is true.
        binding.checkFourth.setChecked(AppSettings.get().isContactsEnabled());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initState or bindListeners run, because both dereference
        // it.
        binding = ExtendedFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Loading the state before binding the listeners keeps the initial setChecked calls from
        // writing settings back or showing the contacts dialog.
        initState();
        bindListeners();
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // In dark mode, three cards looked up by id get the theme colour. Each of those ids must
        // be a CardView, or the cast throws.
        if (AppSettings.get().isDarkMode()) {
            ((CardView) findViewById(R.id.layout_second)).setCardBackgroundColor(getThemeColor());
            ((CardView) findViewById(R.id.holder_second)).setCardBackgroundColor(getThemeColor());
            ((CardView) findViewById(R.id.holder_third)).setCardBackgroundColor(getThemeColor());
        }
    }
}
