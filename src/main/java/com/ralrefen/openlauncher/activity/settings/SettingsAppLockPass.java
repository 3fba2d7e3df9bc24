/*
 * Collects a new lock secret in one of two modes, a PIN typed on keyboardPin or a pattern drawn on
 * patternLock, and makes the user enter it twice before it can be stored. The first complete entry
 * is kept in pendingSecret and the second is compared against it. A match enables buttonOne, which
 * writes the secret, the lock type and, for PINs, the digit length to AppSettings before leaving.
 * buttonTwo, the hint toggle and every mode switch clear pendingSecret, so the flow restarts from
 * the first entry. onCreate wires the listeners first and only then lets initExtras switch into
 * pattern mode when the stored lock type is 1.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.device.AppSettings;
import app.overlay.TextCallback;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import base.BaseActivity;
import app.ui.binding.PinLockScreenBinding;
import app.util.Logger;
import app.util.ViewUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.R;

import java.util.List;

public class SettingsAppLockPass extends BaseActivity {

    /**
     * Empty means no first entry has been accepted yet; once set, it holds that first PIN or
     * pattern string until one of the restart paths clears it. The save listener only checks that
     * it is non-empty, so buttonOne must stay disabled until a matching second entry arrives.
     */
    private String pendingSecret = "";
    private PinLockScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PinLockScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootFrame());

        // On landscape configurations the pattern grid gets the same dimension for both width and
        // height, which keeps it square.
        if(getResources().getBoolean(R.bool.custom_landscape)){
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)binding.patternLock.getLayoutParams();
            params.width = getResources().getDimensionPixelSize(R.dimen.land_pattern_lock_size);
            params.height = getResources().getDimensionPixelSize(R.dimen.land_pattern_lock_size);
            binding.patternLock.setLayoutParams(params);
        }

        initListeners();
        initExtras();

        // Lets the content extend under the system bars and keeps the screen in sticky immersive
        // mode.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * false means PIN entry and true means pattern entry. Only toggleLockMode flips it, and the
     * button listeners read it to decide which input to reset and which lock type to save.
     */
    private boolean usePattern = false;

    /**
     * Switches between PIN and pattern entry. pendingSecret is cleared first, so a first entry
     * made in one mode can never be confirmed in the other.
     */
    private void toggleLockMode() {
        pendingSecret = "";
        usePattern = !usePattern;

        if (usePattern) {
            binding.titleText.setText(getString(R.string.pref_level_kb));
            binding.deleteIcon.setImageResource(R.drawable.ic_sdk);
            binding.keyboardPin.setVisibility(View.GONE);

            // In pattern mode titleText is hidden, so deleteIcon is the only control left that
            // switches back to PIN entry.
            binding.titleText.setVisibility(View.GONE);
            binding.patternLock.setVisibility(View.VISIBLE);

            binding.errorText.setText(getString(R.string.pattern_step1));
            binding.hintText.setVisibility(View.GONE);
        }
        else {
            binding.titleText.setText(getString(R.string.pref_lock_password_kb));
            binding.deleteIcon.setImageResource(R.drawable.ic_backspace);
            binding.keyboardPin.setVisibility(View.VISIBLE);

            binding.titleText.setVisibility(View.VISIBLE);
            binding.patternLock.setVisibility(View.GONE);

            binding.keyboardPin.setMsg(getString(R.string.pin_step1));
            binding.errorText.setText("");
            binding.hintText.setVisibility(View.VISIBLE);
        }

        // Both action buttons are disabled and dimmed with white20; the entry listeners re-enable
        // them with white70 as the flow advances.
        binding.buttonTwo.setEnabled(false);
        binding.buttonOne.setEnabled(false);
        binding.buttonTwo.setTextColor(ContextCompat.getColor(this, R.color.white20));
        binding.buttonOne.setTextColor(ContextCompat.getColor(this, R.color.white20));
    }

    private void initExtras() {
        // Lock type 1 is what buttonOne stores for a pattern, so a saved pattern lock reopens this
        // screen in pattern mode; any other value leaves the starting PIN mode.
        if (AppSettings.get().getLockType() == 1)
            toggleLockMode();
    }

    private void initListeners() {
        findViewById(R.id.backIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLockMode();
            }
        });

        binding.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLockMode();
            }
        });

        //init hint
        if (AppSettings.get().isPin4Digit())
            binding.hintText.setText(R.string.gen_4digit);
        else
            binding.hintText.setText(R.string.gen_6digit);

        //init kb type
        binding.keyboardPin.set4Digit(AppSettings.get().isPin4Digit());

        // Flips the PIN length between 4 and 6 digits and restarts PIN entry, because a first
        // entry of the old length could never match one of the new length.
        binding.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.keyboardPin.set4Digit(!binding.keyboardPin.is4Digit());
                if (binding.keyboardPin.is4Digit()) {
                    binding.hintText.setText(R.string.gen_4digit);
                } else {
                    binding.hintText.setText(R.string.gen_6digit);
                }
                pendingSecret = "";
                binding.keyboardPin.resetPin(false);
                binding.keyboardPin.setMsg(getString(R.string.pin_step1));
                binding.errorText.setText("");
                binding.buttonTwo.setEnabled(false);
                binding.buttonOne.setEnabled(false);
                binding.buttonTwo.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.white20));
                binding.buttonOne.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.white20));
            }
        });

        // Restarts the current mode from its first entry, discarding pendingSecret and clearing
        // whichever input is visible.
        binding.buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (usePattern) {
                    pendingSecret = "";
                    binding.patternLock.clearPattern();
                    binding.errorText.setText(getString(R.string.pattern_step1));
                }
                else {
                    pendingSecret = "";
                    binding.keyboardPin.resetPin(false);
                    binding.keyboardPin.setMsg(getString(R.string.pin_step1));
                    binding.errorText.setText("");
                }
                binding.buttonTwo.setEnabled(false);
                binding.buttonOne.setEnabled(false);
                binding.buttonTwo.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.white20));
                binding.buttonOne.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.white20));
            }
        });

        binding.buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves only when a first entry exists. The lock type written is 1 for a pattern
                // and 0 for a PIN, and only the PIN path also stores the current 4-digit setting.
                if (!TextUtils.isEmpty(pendingSecret)) {
                    AppSettings.get().setLockPassword(pendingSecret);
                    if (usePattern)
                        AppSettings.get().setLockType(1);
                    else {
                        AppSettings.get().setLockType(0);
                        AppSettings.get().setPin4Digit(binding.keyboardPin.is4Digit());
                    }
                    onBackPressed();
                }
            }
        });

        // Only onComplete reacts; starting, progress and clearing of a drawing are ignored.
        binding.patternLock.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List patternPoints) {

            }

            @Override
            public void onCleared() {

            }

            @Override
            public void onComplete(List points) {
                String pass = PatternLockUtils.patternToString(binding.patternLock, points);
                // Strings of length 0 or 1, such as one from a single touched dot, are rejected by
                // clearing the grid without changing pendingSecret.
                if (pass.length() <= 1) {
                    binding.patternLock.clearPattern();
                }
                else {
                    if (pendingSecret.equals("")) {
                        ViewUtils.vibrate(SettingsAppLockPass.this, 100);

                        // Yields the same string as pass. The grid is then cleared so the
                        // confirming draw starts on an empty grid.
                        pendingSecret = PatternLockUtils.patternToString(binding.patternLock, points);
                        binding.errorText.setText(getString(R.string.pattern_step2));
                        binding.buttonTwo.setEnabled(true);
                        binding.buttonTwo.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.white70));
                        binding.patternLock.clearPattern();
                    }
                    else {
                        // On a mismatch pendingSecret is kept, so the user can redraw only the
                        // confirmation. buttonOne is disabled again in case an earlier
                        // confirmation had matched.
                        if (pass.equals(pendingSecret)) {
                            ViewUtils.vibrate(SettingsAppLockPass.this, 100);

                            binding.patternLock.setViewMode(0);
                            binding.errorText.setText(getString(R.string.pattern_step3));
                            binding.buttonOne.setEnabled(true);
                            binding.buttonOne.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.white70));
                        }
                        else {
                            ViewUtils.vibrate(SettingsAppLockPass.this, 400);

                            binding.patternLock.setViewMode(2);
                            binding.errorText.setText(getString(R.string.pattern_step4));
                            binding.buttonOne.setEnabled(false);
                            binding.buttonOne.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.white20));
                        }
                    }
                }
            }
        });

        // Receives each complete PIN from the keypad and runs the same two-step flow as the
        // pattern listener. The first value becomes pendingSecret, a later equal value enables
        // buttonOne, and an unequal one disables it.
        binding.keyboardPin.setKeyBoardPINListener(new TextCallback() {
            @Override
            public void onValue(String password) {
                Logger.debug("pin onDone");

                if (pendingSecret.isEmpty()) {
                    ViewUtils.vibrate(SettingsAppLockPass.this, 100);
                    
                    pendingSecret = password;
                    binding.keyboardPin.setMsg(getString(R.string.pin_step2));
                    binding.errorText.setText("");
                    binding.buttonTwo.setEnabled(true);
                    binding.buttonTwo.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.white70));
                    // Clears the keypad so the confirming PIN can be typed.
                    binding.keyboardPin.resetPin(false);
                }
                else {
                    if (pendingSecret.equals(password)) {
                        ViewUtils.vibrate(SettingsAppLockPass.this, 100);

                        binding.keyboardPin.setMsg(getString(R.string.pin_step3) + " " + pendingSecret);
                        binding.errorText.setText("");
                        binding.buttonOne.setEnabled(true);
                        binding.buttonOne.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.white70));
                        binding.keyboardPin.resetPin(false);
                    }
                    else {
                        ViewUtils.vibrate(SettingsAppLockPass.this, 400);

                        binding.keyboardPin.setMsg(getString(R.string.pin_step4));
                        binding.errorText.setText("");
                        binding.buttonOne.setEnabled(false);
                        binding.buttonOne.setTextColor(ContextCompat.getColor(SettingsAppLockPass.this, R.color.white20));
                        // A mismatch resets with true, unlike the other resets, and keeps
                        // pendingSecret, so only the confirmation has to be retyped.
                        binding.keyboardPin.resetPin(true);
                    }
                }
            }
        });
    }

}
