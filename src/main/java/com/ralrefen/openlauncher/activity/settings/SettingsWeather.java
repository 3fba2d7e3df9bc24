/*
 * Settings screen for two weather preferences kept in AppSettings: the refresh interval and the
 * temperature unit. updateLabels shows the stored values when the screen opens. Each row opens a
 * single-choice dialog whose choice is stored at once and shown in the row's label. Only a real
 * change of temperature unit sets RESULT_OK and the weather-changed flag, so an interval change
 * alone returns no result.
 */
package com.ralrefen.openlauncher.activity.settings;

import app.device.AppSettings;
import app.device.LauncherHelper;
import app.ui.binding.ScrollCardBinding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import base.BaseActivity;

import com.ralrefen.openlauncher.R;

public class SettingsWeather extends BaseActivity {

    private ScrollCardBinding binding;

    /**
     * The first row leaves the screen; the second and third rows open choice dialogs.
     */
    private void setupClickListeners() {
        binding.layoutFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.layoutSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builderSingle = LauncherHelper.createDialogBuilder(SettingsWeather.this);
                builderSingle.setTitle(getString(2131952853));

                // Six entries from 30 to 180 in steps of 30, each followed by the same unit
                // string.
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(SettingsWeather.this, 2131558783);
                String minus = getString(2131952203);
                arrayAdapter.add("30 " + minus);
                arrayAdapter.add("60 " + minus);
                arrayAdapter.add("90 " + minus);
                arrayAdapter.add("120 " + minus);
                arrayAdapter.add("150 " + minus);
                arrayAdapter.add("180 " + minus);

                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list position maps to the stored interval as (which + 1) * 30. For
                        // example, position 0 gives 30 and position 5 gives 180. The label is then
                        // rebuilt from the stored value.
                        AppSettings.get().setWeatherRefreshInterval((which + 1) * 30);
                        binding.textFirst.setText(AppSettings.get().getWeatherRefreshInterval() + " " + getString(2131952203));
                    }
                });
                builderSingle.setCancelable(true);
                builderSingle.create().show();

            }
        });
        binding.layoutThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builderSingle = LauncherHelper.createDialogBuilder(SettingsWeather.this);
                builderSingle.setTitle(getString(2131952854));

                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(SettingsWeather.this, 2131558783);
                // The entry order defines the stored unit code: position 0, 1 or 2 is saved as it
                // is and read back by the label switches.
                arrayAdapter.add(getString(2131952855));
                arrayAdapter.add(getString(2131952856));
                arrayAdapter.add(getString(2131952857));

                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking the unit already set does nothing, so no result or flag is
                        // raised when nothing changed.
                        if (AppSettings.get().getTemperatureUnit() != which) {
                            setResult(RESULT_OK);
                            AppSettings.get().setWeatherChanged(true);
                            AppSettings.get().setTemperatureUnit(which);
                            // Reads the value back from AppSettings. Any code other than 0 or 1
                            // shows the third entry.
                            switch (AppSettings.get().getTemperatureUnit()) {
                                case 0:
                                    binding.textThird.setText(getString(2131952855));
                                    break;
                                case 1:
                                    binding.textThird.setText(getString(2131952856));
                                    break;
                                case 2:
                                default:
                                    binding.textThird.setText(getString(2131952857));
                                    break;
                            }

                        }
                    }
                });
                builderSingle.setCancelable(true);
                builderSingle.create().show();

            }
        });
    }

    /**
     * Fills both labels from AppSettings. The unit mapping follows the dialog's entry order, with
     * the default case showing the third label.
     */
    private void updateLabels() {
        binding.textFirst.setText(AppSettings.get().getWeatherRefreshInterval() + " " + getString(2131952203));
        switch (AppSettings.get().getTemperatureUnit()) {
            case 0:
                binding.textThird.setText(getString(2131952855));
                break;
            case 1:
                binding.textThird.setText(getString(2131952856));
                break;
            case 2:
            default:
                binding.textThird.setText(getString(2131952857));
                break;
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // In dark mode both cards use the theme color as their background.
        if (AppSettings.get().isDarkMode()) {
            ((CardView) findViewById(R.id.cardViewSecond)).setCardBackgroundColor(getThemeColor());
            ((CardView) findViewById(R.id.cardViewThird)).setCardBackgroundColor(getThemeColor());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScrollCardBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        updateLabels();
        setupClickListeners();
    }
}
