package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ralrefen.openlauncher.R;

import java.util.List;

import app.device.AppSettings;
import app.ui.binding.PinLockScreenBinding;
import app.util.ViewUtils;

/**
 * Sets the lock-screen pattern: draw it, draw it again, confirm. The pattern counterpart of
 * SettingsPINActivity; saving makes pattern the lock-screen style (1) and keeps the pattern in
 * its own setting, which the lock screen checks.
 */
public class SettingsPatternActivity extends BaseActivity {
    private PinLockScreenBinding binding;
    private String firstPattern = "";
    private String confirmedPattern = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PinLockScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootFrame());

        // the screen is the pattern half of the lock-screen passcode layout
        binding.keyboardPin.setVisibility(View.GONE);
        binding.deleteIcon.setVisibility(View.GONE);
        findViewById(R.id.deleteText).setVisibility(View.GONE);
        binding.hintText.setVisibility(View.GONE);
        binding.patternLock.setVisibility(View.VISIBLE);
        binding.titleText.setText(R.string.lock_pattern);
        binding.errorText.setText(R.string.pattern_step1);
        binding.buttonOne.setText(R.string.save);
        binding.buttonTwo.setText(R.string.pattern_reset);
        setButtonsEnabled(false, false);

        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restart();
            }
        });
        binding.buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!confirmedPattern.isEmpty()) {
                    AppSettings.get().setPatternCode(confirmedPattern);
                    AppSettings.get().setPinFailCount(0);
                    AppSettings.get().setLockScreenStyle(1);
                    onBackPressed();
                }
            }
        });
        binding.patternLock.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                onPatternDrawn(PatternLockUtils.patternToString(binding.patternLock, pattern));
            }

            @Override
            public void onCleared() {
            }
        });
    }

    private void onPatternDrawn(String pattern) {
        if (pattern.length() <= 1) {
            binding.patternLock.clearPattern();
            return;
        }
        if (firstPattern.isEmpty()) {
            ViewUtils.vibrate(this, 100);
            firstPattern = pattern;
            binding.errorText.setText(R.string.pattern_step2);
            binding.patternLock.clearPattern();
            setButtonsEnabled(false, true);
        } else if (firstPattern.equals(pattern)) {
            ViewUtils.vibrate(this, 100);
            confirmedPattern = pattern;
            binding.patternLock.setViewMode(PatternLockView.PatternViewMode.CORRECT);
            binding.errorText.setText(R.string.pattern_step3);
            setButtonsEnabled(true, true);
        } else {
            ViewUtils.vibrate(this, 400);
            confirmedPattern = "";
            binding.patternLock.setViewMode(PatternLockView.PatternViewMode.WRONG);
            binding.errorText.setText(R.string.pattern_step4);
            setButtonsEnabled(false, true);
        }
    }

    private void restart() {
        firstPattern = "";
        confirmedPattern = "";
        binding.patternLock.clearPattern();
        binding.errorText.setText(R.string.pattern_step1);
        setButtonsEnabled(false, false);
    }

    private void setButtonsEnabled(boolean confirm, boolean reset) {
        binding.buttonOne.setEnabled(confirm);
        binding.buttonTwo.setEnabled(reset);
        binding.buttonOne.setTextColor(ContextCompat.getColor(this, confirm ? R.color.white70 : R.color.white20));
        binding.buttonTwo.setTextColor(ContextCompat.getColor(this, reset ? R.color.white70 : R.color.white20));
    }
}
