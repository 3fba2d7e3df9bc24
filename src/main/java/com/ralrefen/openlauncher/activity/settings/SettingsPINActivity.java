/*
 * Lets the user create a PIN by typing it twice on a KeyBoardPIN widget and then saving it with
 * the confirm button. The keyboard's callback drives a two-step state held in firstPin: the first
 * entry is stored, and a later entry either matches it, which enables confirm, or is rejected. The
 * reset button and the digit-mode label both clear firstPin and return to the first step. On
 * confirm, the PIN is saved as the main PIN or, when the launching intent carries a non-zero
 * categoryId, as the category PIN.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.widget.KeyBoardPIN;
import com.alnolor.base.view.TextViewExt;

import app.device.AppSettings;

import app.overlay.TextCallback;

import base.BaseActivity;

import app.util.Logger;
import app.util.ViewUtils;

public class SettingsPINActivity extends BaseActivity {
    private KeyBoardPIN pinKeyboard;
    private AppCompatButton resetButton, confirmButton;
    private TextViewExt modeLabel;
    /**
     * Empty means no first entry has been captured yet; both the keyboard callback and the confirm
     * handler test for this.
     */
    private String firstPin = "";
    /**
     * Stays 0 when the intent has no extras, which selects the main PIN path on confirm.
     */
    private int categoryId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pin);

        pinKeyboard = findViewById(R.id.pinKeyboard);
        resetButton = findViewById(R.id.btnReset);
        confirmButton = findViewById(R.id.btnConfirm);
        modeLabel = findViewById(R.id.tvShowChoiceNumber);
        // The label names the mode a tap switches to, so 4-digit mode shows the 6-digit text and
        // the reverse.
        if (AppSettings.get().isPin4Digit()) {
            modeLabel.setText(R.string.input_6_digit_mode);
        } else {
            modeLabel.setText(R.string.input_4_digit_mode);
        }
        pinKeyboard.set4Digit(AppSettings.get().isPin4Digit());
        // Changing the length invalidates any captured first entry, so the flow restarts with both
        // buttons disabled and the keyboard cleared.
        modeLabel.setOnClickListener(v -> {
            pinKeyboard.set4Digit(!pinKeyboard.is4Digit());
            if (pinKeyboard.is4Digit()) {
                modeLabel.setText(R.string.input_6_digit_mode);
            } else {
                modeLabel.setText(R.string.input_4_digit_mode);
            }
            firstPin = "";
            resetButton.setEnabled(false);
            confirmButton.setEnabled(false);
            resetButton.setTextColor(ContextCompat.getColor(this, R.color.colorTextDisable));
            confirmButton.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.colorTextDisable));
            pinKeyboard.resetPin(false);
            pinKeyboard.setMsg(getString(R.string.enter_new_password));
        });
        // getExtras() returns null when the activity is started without extras; the resulting
        // exception is swallowed and categoryId keeps its default of 0.
        try {
            categoryId = getIntent().getExtras().getInt("categoryId");
        } catch (Exception ignored) {
        }
        resetButton.setOnClickListener(v -> {
            firstPin = "";
            resetButton.setEnabled(false);
            confirmButton.setEnabled(false);
            resetButton.setTextColor(ContextCompat.getColor(this, R.color.colorTextDisable));
            confirmButton.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.colorTextDisable));
            pinKeyboard.resetPin(false);
            pinKeyboard.setMsg(getString(R.string.enter_new_password));
        });

        // The button is only enabled after a matching second entry, and the chosen digit mode is
        // saved together with the PIN.
        confirmButton.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(firstPin)) {
                AppSettings.get().setPin4Digit(pinKeyboard.is4Digit());
                // Zero saves the main PIN, resets its fail count, turns PIN lock on and sets lock
                // screen style 0; any other id only stores the category PIN and resets its fail
                // count.
                if (categoryId == 0) {
                    AppSettings.get().setPinCode(firstPin);
                    AppSettings.get().setPinFailCount(0);
                    AppSettings.get().setPinEnabled(true);
                    AppSettings.get().setLockScreenStyle(0);
                } else {
                    AppSettings.get().setCategoryPinCode(firstPin);
                    AppSettings.get().setCategoryPinFailCount(0);
                }
                onBackPressed();
            }
        });

        pinKeyboard.setKeyBoardPINListener(new TextCallback() {
            @Override
            public void onValue(String pin) {
                Logger.debug("pin onDone: " + pin);
                // First completed entry: store it, prompt for a repeat, allow reset, and clear the
                // keyboard for the second entry.
                if (firstPin.equals("")) {
                    ViewUtils.vibrate(SettingsPINActivity.this, 100);
                    firstPin = pin;
                    pinKeyboard.setMsg(getString(R.string.enter_a_new_password_again));
                    resetButton.setEnabled(true);
                    resetButton.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.primary));
                    pinKeyboard.resetPin(false);
                } else {
                    // On a match, firstPin is kept so confirm can save it. On a mismatch, firstPin
                    // is also kept, so the user retries only the second entry, with a longer 400
                    // ms vibration instead of 100 ms.
                    if (firstPin.equals(pin)) {
                        ViewUtils.vibrate(SettingsPINActivity.this, 100);
                        pinKeyboard.setMsg(getString(R.string.password_create_completed) + " " + firstPin);
                        confirmButton.setEnabled(true);
                        confirmButton.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.primary));
                        pinKeyboard.resetPin(false);
                    } else {
                        ViewUtils.vibrate(SettingsPINActivity.this, 400);
                        pinKeyboard.setMsg(getString(R.string.try_again));
                        confirmButton.setEnabled(false);
                        confirmButton.setTextColor(ContextCompat.getColor(SettingsPINActivity.this, R.color.colorTextDisable));
                        pinKeyboard.resetPin(true);
                    }
                }
            }
        });
    }

}
