/*
 * Shows one typeface, received as the intent extra "style", with sample texts in its thin,
 * regular, medium, italic and bold faces, and lets the user make it the current font. Applying it
 * saves the name in FontPrefs, marks the button as done and offers a restart of the home screen
 * through a non-cancelable dialog. Without a readable style extra, the activity finishes before
 * any view is filled.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.ui.binding.TextViewsBinding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import base.BaseActivity;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.alnolor.base.dao.BaseTypeface.STYLE;

import app.device.AppSettings;
import app.device.LauncherHelper;

import app.util.FontPrefs;
import app.util.ViewUtils;

public class SettingsFontsDetail extends BaseActivity {
    private STYLE style;
    private TextViewsBinding binding;

    private void bindListeners() {
        binding.layoutFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.layoutSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed web address through ViewUtils.openUrl.
                ViewUtils.openUrl(SettingsFontsDetail.this, "https://fonts.google.com/");
            }
        });
        binding.textEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies only when this style is not already the current font, so later taps
                // after applying do nothing.
                if (!FontPrefs.getInstance().getCurrentFont().equals(style.name())) {
                    FontPrefs.getInstance().setCurrentFont(style.name());
                    AppSettings.get().setNeedsRefresh(true);
                    // Gives the button the same done look that showFontInfo shows for the current
                    // font.
                    binding.textEleven.setBackgroundResource(R.drawable.ripple_choose_font_done);
                    binding.textEleven.setText(getString(R.string.restart_required));

                    AlertDialog.Builder builder = LauncherHelper.createDialogBuilder(SettingsFontsDetail.this);
                    builder.setMessage(R.string.restart_to_apply_changes_ask);
                    // The cancel button has an empty handler; the font stays saved and only the
                    // restart is skipped.
                    builder.setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    });
                    builder.setPositiveButton(R.string.restart, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The refresh flag is raised again right before restarting, on top of
                            // the one set when the font was saved.
                            AppSettings.get().setNeedsRefresh(true);
                            Intent restart;
                            try {
                                // If building the home intent throws, an explicit intent for Home
                                // with the no-animation and new-task flags is used instead.
                                restart = LauncherHelper.createHomeIntent(SettingsFontsDetail.this);
                            } catch (Exception e) {
                                restart = new Intent(SettingsFontsDetail.this, Home.class);
                                restart.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            startActivity(restart);
                            // Finishing after the start removes this detail screen from the back
                            // stack.
                            finish();
                        }
                    });
                    // Being non-cancelable, the dialog can only be closed through the cancel or
                    // restart button.
                    builder.setCancelable(false);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
    }

    private void showFontInfo() {
        binding.textTen.setText(getString(R.string.install_this_font) + " " + style.getRealName());
        binding.textTen.setTypeface(style.getRegular());
        binding.textEleven.setTypeface(style.getMedium());
        // The button reflects whether this style is already the current font, matching the state
        // set by the apply click.
        if (FontPrefs.getInstance().getCurrentFont().equals(style.name())) {
            binding.textEleven.setBackgroundResource(R.drawable.ripple_choose_font_done);
            binding.textEleven.setText(getString(R.string.restart_required));
        } else {
            binding.textEleven.setBackgroundResource(R.drawable.ripple_choose_font);
            binding.textEleven.setText(getString(R.string.apply_now));
        }
        binding.textEight.setTypeface(style.getRegular());
        binding.textNine.setTypeface(style.getMedium());
        binding.textOne.setText(style.getRealName());
        binding.textOne.setTypeface(style.getMedium());
        binding.textTwo.setTypeface(style.getMedium());
        binding.textThree.setTypeface(style.getThin());
        binding.textFour.setTypeface(style.getRegular());
        binding.textFive.setTypeface(style.getItalic());
        binding.textSix.setTypeface(style.getMedium());
        binding.textSeven.setTypeface(style.getBold());
        afterBind();
    }

    private void afterBind() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TextViewsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            // A missing extras bundle throws here and is swallowed, and a value of another type
            // fails the cast the same way, so style stays null in both cases.
            style = (STYLE) getIntent().getExtras().get("style");
        } catch (Exception e) {
        }
        // Finishing and returning here keeps showFontInfo and the listeners from dereferencing a
        // null style.
        if (style == null) {
            finish();
            return;
        }
        showFontInfo();
        bindListeners();
    }
}
