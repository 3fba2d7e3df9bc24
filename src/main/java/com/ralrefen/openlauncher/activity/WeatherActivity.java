/*
 * Shows weather pages for the saved locations in a swipeable pager, after first trying to get a
 * device location when permission allows. On creation it either shows a loading header and polls
 * on a background thread for an ad, or hides the header straight away. Both routes end in
 * checkLocationPermissions, which asks for permission or calls requestLocation. requestLocation
 * writes fetched coordinates into the location record with id "1" in the app database and then
 * calls loadPages, which builds the pager from all stored locations or, when none are stored,
 * shows the location-settings dialog. Results from the settings, location-list and system settings
 * screens come back through onActivityResult, which reloads pages, retries the location or
 * recreates the activity.
 */
package com.ralrefen.openlauncher.activity;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.util.Logger;
import app.util.FontPrefs;
import app.util.Logger;

import base.BaseActivity;

import app.adapter.WeatherPagerAdapter;
import app.analytics.WeatherLoader;
import app.device.AppSettings;
import app.ui.binding.WeatherPagerBinding;

import ads.AdManager;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.settings.SettingsWeather;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class WeatherActivity extends BaseActivity {

    public WeatherPagerBinding binding;
    /**
     * Null until loadPages finds at least one stored location; updateBackground reads it and is
     * only reached from the page listener registered after it is set.
     */
    private WeatherPagerAdapter pagerAdapter;
    /**
     * Set once the location-settings dialog is shown and cleared by each of its buttons, so a
     * repeated loadPages call with an empty database does not stack a second dialog.
     */
    private boolean dialogShowing = false;
    // drawable shown until the page background has loaded
    public int placeholderRes = 2131232241;
    /**
     * Page selected when the pager is rebuilt; starts at 0 and is replaced by the position
     * returned from the location list under request 1237.
     */
    private int currentPosition = 0;

    /**
     * Touches views, so it must run on the main thread, which is why callers reach it through
     * hideLoadingOnUiThread.
     */
    private void hideLoadingAndCheckPermissions() {
        binding.header.setVisibility(View.GONE);
        checkLocationPermissions();
    }

    /**
     * Runs via post from updateBackground, after the new load has already taken the old
     * placeholder.
     */
    private void updatePlaceholder(int position) {
        placeholderRes = pagerAdapter.getBackgroundImage(position);
    }

    /**
     * Both coarse and fine permission must be granted before a location is fetched; otherwise a
     * dialog offers to request them, and either of its buttons finishes this activity, so pages
     * are only built here when permission already holds.
     */
    private void checkLocationPermissions() {

        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(getString(2131952888));
            builder.setMessage(getString(2131952889));
            builder.setNegativeButton(2131951919, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setPositiveButton(2131951658, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // When a Home.instance exists the request is made on it, so the permission
                        // result is delivered to that activity rather than to this one, which
                        // finishes right after.
                        Home home = Home.instance;
                        if (home != null) {
                            androidx.core.app.ActivityCompat.requestPermissions(home, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1257);
                        } else {
                            androidx.core.app.ActivityCompat.requestPermissions(WeatherActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1257);
                        }
                    } catch (Exception ex) {
                        Logger.error("weatherActivity", ex);
                    }
                    finish();
                }
            });
            // Not cancelable, so back or an outside tap cannot dismiss it without choosing one of
            // the two buttons.
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * With no stored locations this only shows the settings dialog and leaves the pager empty.
     */
    private void loadPages()
    {
        Logger.debug("loadData weather detail new size location " + Application.getInstance().getDatabase().getAllLocationWeathers().size());
        if(Application.getInstance().getDatabase().getAllLocationWeathers().size() == 0)
        {
            showLocationSettingsDialog();
        }
        else {
            pagerAdapter = new WeatherPagerAdapter(getSupportFragmentManager(), this);
            // The offscreen limit equals the location count, so every page stays alive once
            // created; with 3 locations all 3 fragments are kept.
            binding.pager.setOffscreenPageLimit(pagerAdapter.getLocations().size());
            binding.pager.setAdapter(pagerAdapter);
            binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    updateBackground(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            binding.weatherIndicator.setViewPager(binding.pager);
            // The indicator appears only for two or more pages; a single location hides it.
            if (pagerAdapter.getLocations().size() > 1) {
                binding.weatherIndicator.setVisibility(View.VISIBLE);
            } else {
                binding.weatherIndicator.setVisibility(View.GONE);
            }
            binding.pager.setCurrentItem(currentPosition);
            // Cleared here because the pager now reflects the database contents.
            AppSettings.get().setWeatherChanged(false);
        }
    }
    /**
     * Starts two independent requests: the cached last location, and a live high-accuracy update
     * if the location settings check passes. Each writes latitude and longitude as strings into
     * record "1", saves it and calls loadPages, so pages can be built from the cached fix and
     * again from the fresh one.
     */
    private void requestLocation() {
        FusedLocationProviderClient streamClient = LocationServices.getFusedLocationProviderClient(this);

        streamClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // A null last location (no cached fix) skips the write but still builds the pages
                // from whatever is stored.
                if (location != null) {
                    LocationWeather weather = Application.getInstance().getDatabase().getLocationWeather("1");
                    weather.setLatitude("" + location.getLatitude());
                    weather.setLongitude("" + location.getLongitude());
                    Application.getInstance().getDatabase().addLocationWeather(weather);
                    Logger.info("last location: " + location.getLatitude() + " " + location.getLongitude());
                }
                loadPages();
            }
        });

        SettingsClient streamClient2 = LocationServices.getSettingsClient(this);
        // Updates every 10 s, accepted as often as every 5 s; the same request is first checked
        // against the device settings and then used for the update itself.
        LocationRequest request = new LocationRequest();
        request.setInterval(10000);
        request.setFastestInterval(5000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(request);
        streamClient2.checkLocationSettings(builder.build())
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse response) {

                        final FusedLocationProviderClient streamClient3 = LocationServices.getFusedLocationProviderClient(WeatherActivity.this);
                        // one-shot update: stops listening after the first result
                        streamClient3.requestLocationUpdates(request, new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);
                                // The coordinates are converted to strings with "" + double, e.g.
                                // 48.8566 becomes "48.8566".
                                Location lastLocation = locationResult.getLastLocation();
                                LocationWeather weather = Application.getInstance().getDatabase().getLocationWeather("1");
                                weather.setLatitude("" + lastLocation.getLatitude());
                                weather.setLongitude("" + lastLocation.getLongitude());
                                Application.getInstance().getDatabase().addLocationWeather(weather);
                                Logger.info("update location: " + lastLocation.getLatitude() + " " + lastLocation.getLongitude());
                                loadPages();
                                streamClient3.removeLocationUpdates(this).addOnCompleteListener(WeatherActivity.this, new OnCompleteListener() {
                                    @Override
                                    public void onComplete(Task task) {

                                    }
                                });
                            }
                        }, Looper.myLooper());
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failed settings check still builds pages from the stored coordinates,
                        // without a live fix.
                        Logger.error("onFailure get location " + e.getMessage());
                        loadPages();
                    }
                });

    }

    /**
     * Shows the loading header, starts an ad preload and allows up to 100 polls of 100 ms each,
     * about 10 s, before the permission check runs.
     */
    private void showLoadingAndStartDelay() {
        binding.header.setVisibility(View.VISIBLE);
        AdManager.preload(WeatherActivity.this);
        pollMainReady(100);
    }

    /**
     * The polling thread is not the main thread, so the view change is posted to the UI thread.
     */
    private void hideLoadingOnUiThread() {
        runOnUiThread(() -> hideLoadingAndCheckPermissions());
    }

    // checks every 100 ms whether an ad can be shown, giving up after the given number of attempts
    private void pollMainReady(final int attempts) {
        new Thread() {
            @Override
            public void run() {
                // i is declared outside the loop so the check after it can tell a timeout from a
                // break on a ready ad; with attempts = 100 and no ad, i ends at 100 and the header
                // is hidden directly, while after a break hiding waits for the ad's onComplete.
                int i = 0;
                for ( ; i < attempts; i++) {
                    try {
                        // Sleeping before the first check gives the preload at least 100 ms; an
                        // interrupt is ignored and the attempt still counts.
                        Thread.sleep(100);
                    } catch (Exception ignored) {
                    }
                    if (AdManager.isReady()) {
                        AdManager.showAd(WeatherActivity.this, new AdManager.AdCallback() {
                            @Override
                            public void onComplete() {
                                hideLoadingOnUiThread();
                            }
                        });
                        break;
                    }
                }
                if (i >= attempts) {
                    Logger.debug("nextMainActivity    i >= 100");
                    try {
                        hideLoadingOnUiThread();
                    } catch (Exception ignored) {
                    }
                }
            }
        }.start();
    }

    /**
     * Offers the location or wireless settings screens when no locations are stored; their results
     * return through onActivityResult, where 1235 retries the location and 1236 reloads the pages.
     */
    public void showLocationSettingsDialog() {
        if (dialogShowing) return;
        // When both current and forecast data for record "1" can be read from file, the prompt is
        // skipped entirely.
        if (WeatherLoader.readCurrentDataFromFile(this, "1") != null && WeatherLoader.readForecastFromFile(this, "1") != null) return;
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(getString(2131953097));
            builder.setMessage(getString(2131953095));
            builder.setNeutralButton(
                    getString(2131951796),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Leaves without weather; the flag reset matters little since the
                            // activity is finishing.
                            finish();
                            dialogShowing = false;
                        }
                    }
            );
            builder.setPositiveButton(getString(2131953094), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialogShowing = false;
                    Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(viewIntent, 1235);
                }
            });
            builder.setNegativeButton(getString(2131953096), (dialog, id) -> {
                dialogShowing = false;
                Intent viewIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivityForResult(viewIntent, 1236);
            });
            builder.setCancelable(false);
            builder.create().show();
            // Set only after show() returns; if building or showing throws, the flag stays false
            // and a later call can try again.
            dialogShowing = true;
        } catch (Exception e) {
            Logger.error("dialog error", e);
        }
    }

    /**
     * Loads the page's background into binding.leftButton with a crossfade from placeholderRes;
     * negative positions and a destroyed activity are ignored, the latter so no Glide load starts
     * for a dead activity.
     */
    public void updateBackground(int position) {
        if (position < 0) return;
        try {
            if (isDestroyed()) return;
            com.bumptech.glide.Glide.with(this).load(pagerAdapter.getBackgroundImage(position)).transition(DrawableTransitionOptions.withCrossFade()).placeholder(placeholderRes).into(binding.leftButton);
            // The placeholder is updated after the load started, so this load keeps the previous
            // background as placeholder and the next page switch fades from this one.
            binding.leftButton.post(() -> updatePlaceholder(position));
        } catch (Exception e) {
            Logger.error("updateBg", e);
        }
    }

    /**
     * Dispatches on the codes used by the launchers here: 1234 weather settings, 1235 location
     * settings, 1236 wireless settings, 1237 location list; other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                // Recreates only when the settings screen returned RESULT_OK and both permissions
                // are held; otherwise the current pages stay.
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // a new unit: the pages are built anew (the pager keeps its fragments otherwise)
                    recreate();
                }
            }
        }
        else if(requestCode ==1235)
        {
            // Retries the fix regardless of the result code.
            requestLocation();
        }else if(requestCode ==1236)
        {
            // Rebuilds the pages from stored data without a new location request.
            loadPages();
        }
        else if(requestCode ==1237)
        {
            // The result code is not checked, so leaving the list by back arrives here with data
            // null and selects page 0.
            if(data!=null)
                currentPosition = data.getIntExtra("positionTmp",0);
            else
                currentPosition = 0;
            // Flags the location change in settings before rebuilding the pager from the edited
            // list.
            AppSettings.get().setWeatherLocationsChanged(true);
            loadPages();
        }
    }

    /**
     * Premium users, and users without both location permissions, skip the ad path and go straight
     * to hiding the header and the permission check; only a non-premium user holding both
     * permissions sees the loading header while an ad is awaited.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        Logger.debug("WeatherActivity onCreate");
        super.onCreate(bundle);
        binding = WeatherPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findViewById(R.id.btnSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(WeatherActivity.this, SettingsWeather.class),1234);
            }
        });
        findViewById(R.id.btnListLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(WeatherActivity.this, WeatherLocationActivity.class),1237);
            }
        });
        // Lays content out behind the status and navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (FontPrefs.getInstance().isPremium()) {
            hideLoadingOnUiThread();
        } else {
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                showLoadingAndStartDelay();
            } else {
                hideLoadingOnUiThread();
            }
        }
    }

    /**
     * Re-runs the permission check whatever the outcome, so a grant proceeds to requestLocation
     * and a denial shows the dialog again.
     */
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        checkLocationPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("onResume --------");
    }
}
