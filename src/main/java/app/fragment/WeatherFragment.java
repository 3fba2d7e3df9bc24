/*
 * Shows weather for one location: current conditions, air quality, and hourly and daily forecasts.
 * On the first view creation, bindWeather paints whatever WeatherLoader has cached on disk for the
 * location, then calls loadWeather. loadWeather reloads from WeatherLoader when the cache is stale
 * or the settings report a change. Network callbacks move to the UI thread with runOnUiThread and
 * paint through showCurrentWeather, showForecast and showAirQuality. currentWeather is shared
 * state: it is written by the cached path and the current-weather callback, and read by the
 * forecast display and by the listener.
 */
package app.fragment;

import app.util.Logger;

import app.ui.binding.AdListBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.WeatherData;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import app.adapter.DailyWeatherAdapter;
import app.adapter.HourlyWeatherAdapter;

import app.analytics.WeatherLoader;

import app.device.AppSettings;

import ads.AdManager;
import ads.NativeAds;

public class WeatherFragment extends Fragment {
    private AdListBinding binding;
    private FrameLayout container;
    /**
     * Last current conditions read or loaded; it may be written on a callback thread before the UI
     * update is posted.
     */
    public WeatherData.CurrentData currentWeather;
    private LocationWeather location;
    /**
     * Notified with currentWeather each time current conditions are shown, from both the cached
     * and the loaded path.
     */
    private WeatherListener listener;

    private void bindWeather() {
        // A null result means no cache for this location; the current-weather fields then stay as
        // inflated.
        this.currentWeather = WeatherLoader.readCurrentDataFromFile(getContext(), location.getId());
        if (this.currentWeather != null) {
            this.binding.textFifth.setText(this.currentWeather.getName());
            // Upper-cases only the first letter of the first weather description, for example
            // "light rain" becomes "Light rain".
            this.binding.textNinth.setText(this.currentWeather.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + this.currentWeather.getWeather().get(0).getDescription().substring(1));
            this.binding.textTwelfth.setText(this.currentWeather.getMain().getTemp() + "°");
            this.binding.textSixth.setText("H:" + this.currentWeather.getMain().getTemp_max() + "°  L:" + this.currentWeather.getMain().getTemp_min() + "°");
            this.binding.textThird.setText(this.currentWeather.getMain().getFeels_like() + "°");
            this.binding.textFourteenth.setText(this.currentWeather.getWind().getSpeed() + " km/h");
            this.binding.textFourth.setText(this.currentWeather.getMain().getHumidity() + "%");
            this.binding.textSeventh.setText(this.currentWeather.getMain().getPressure() + " hPa");
            // Below 1000 the value is shown in metres, for example 800 gives "800 m"; from 1000 up
            // it is divided by 1000 and shown in kilometres.
            if (this.currentWeather.getVisibility() < 1000) {
                this.binding.textThirteenth.setText(this.currentWeather.getVisibility() + " m");
            } else {
                this.binding.textThirteenth.setText((this.currentWeather.getVisibility() / 1000) + " km");
            }
            this.binding.textEighth.setText(this.currentWeather.getRainFall() + " mm");
            // The listener is told before sunrise and sunset are set; those two fields are set
            // only here, from the cached data.
            if (listener != null) listener.onWeatherUpdated(currentWeather);
            this.binding.textTenth.setText(this.currentWeather.getSys().getSunrise());
            this.binding.textEleventh.setText(getString(R.string.sunset) + ": " + this.currentWeather.getSys().getSunset());
        }
        WeatherData.Air currentAir = WeatherLoader.readAirFromFile(getContext(), location.getId());
        if (currentAir != null) {
            // Concatenating with "" makes a String, because setText with an int would treat the
            // number as a resource id.
            this.binding.textFirst.setText("" + currentAir.getMain().getAqi());
            // Only index values 1 to 5 have a label; any other value leaves the label text
            // unchanged.
            switch (currentAir.getMain().getAqi()) {
                case 1:
                    this.binding.textSecond.setText(R.string.air_quality_good);
                    break;
                case 2:
                    this.binding.textSecond.setText(R.string.air_quality_fair);
                    break;
                case 3:
                    this.binding.textSecond.setText(R.string.air_quality_moderate);
                    break;
                case 4:
                    this.binding.textSecond.setText(R.string.air_quality_poor);
                    break;
                case 5:
                    this.binding.textSecond.setText(R.string.air_quality_very_poor);
                    break;
            }
        } else {
            // With no cached air data both air fields are cleared.
            this.binding.textFirst.setText("");
            this.binding.textSecond.setText("");
        }
        // Layout managers are set here, before any adapter: listSecond scrolls horizontally for
        // the hourly entries and listFirst vertically for the daily ones; showForecast later
        // relies on them.
        this.binding.listSecond.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        this.binding.listSecond.setHasFixedSize(true);
        this.binding.listFirst.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        this.binding.listFirst.setHasFixedSize(true);
        WeatherData.Forecast forecast = WeatherLoader.readForecastFromFile(getContext(), location.getId());
        if (forecast != null) {
            // init() runs before the hourly and daily lists are read from the cached forecast.
            forecast.init();
            HourlyWeatherAdapter hourlyWeatherAdapter = new HourlyWeatherAdapter(getContext(), forecast.getHourly(), forecast.getTimeZone());
            // Current conditions are added as the first hourly entry, with time 0L, when they were
            // cached.
            if (currentWeather != null) hourlyWeatherAdapter.hourlyList.add(0, new WeatherData.Hourly(0L, currentWeather.getMain(), currentWeather.getWeather()));
            this.binding.listSecond.setAdapter(hourlyWeatherAdapter);
            DailyWeatherAdapter dailyWeatherAdapter = new DailyWeatherAdapter(getContext(), forecast.getDaily(), forecast.getTimeZone());
            this.binding.listFirst.setAdapter(dailyWeatherAdapter);
        }
        // Runs after the cache is painted, so stored values show at once while loadWeather decides
        // whether to refresh.
        loadWeather();
    }

    private void loadWeather() {
        // Hidden again by showCurrentWeather, showForecast or the current and forecast error
        // handlers.
        binding.progress.setVisibility(View.VISIBLE);
        WeatherData.CurrentData data = WeatherLoader.readCurrentDataFromFile(getContext(), this.location.getId());
        WeatherData.Forecast forecast = WeatherLoader.readForecastFromFile(getContext(), location.getId());
        WeatherData.Air air = WeatherLoader.readAirFromFile(getContext(), location.getId());
        // Cached data older than the update interval is loaded again.
        if (data != null && (AppSettings.get().isWeatherChanged() || (System.currentTimeMillis() / 1000) - data.getDt() >= AppSettings.get().getWeatherRefreshInterval() * 60L)) {
            data = null;
            forecast = null;
            air = null;
        }
        // Fresh cache is painted straight away and no current-weather request is made.
        if (data != null) {
            this.currentWeather = data;
            showCurrentWeather();
        } else {
            WeatherLoader.loadCurrentWeather(getContext(), location, new WeatherLoader.WeatherCallback() {
                @Override
                public void onCurrentLoaded(WeatherData.CurrentData data) {
                    // Stored before the UI post, so a forecast that is shown after this point can
                    // put the entry first in its hourly list.
                    currentWeather = data;
                    // getActivity() is null once the fragment is detached; the result is then not
                    // shown, but currentWeather is still updated.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            showCurrentWeather();
                        });
                    }
                }

                @Override
                public void onError(String error, Exception e) {
                    if (e != null) Logger.error("onFailure current " + error + " " + e.getMessage());
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            binding.progress.setVisibility(View.GONE);
                            // Checked again because the activity may detach between posting and
                            // running; the host must be a WeatherActivity for this cast.
                            if (getActivity() != null) ((WeatherActivity) getActivity()).showLocationSettingsDialog();
                        });
                    }
                }
            });
        }
        if (forecast != null) {
            showForecast(forecast);
        } else {
            WeatherLoader.loadForecast(getContext(), location, new WeatherLoader.WeatherCallback() {
                @Override
                public void onForecastLoaded(WeatherData.Forecast data) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            // The current-conditions entry is added to the hourly list only if
                            // currentWeather is already set when this runs.
                            showForecast(data);
                        });
                    }
                }
                @Override
                public void onError(String error, Exception e) {
                    // A failed forecast load is handled like a failed current load: progress
                    // hidden and location settings dialog opened.
                    if (e != null) Logger.error("onFailure forecast " + error + " " + e.getMessage());
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            binding.progress.setVisibility(View.GONE);
                            if (getActivity() != null) ((WeatherActivity) getActivity()).showLocationSettingsDialog();
                        });
                    }
                }
            });
        }
        if (air != null) {
            showAirQuality(air);
        } else {
            // Air quality is fetched separately; unlike the other two loads, its failure neither
            // hides progress nor opens the dialog.
            WeatherLoader.loadAirData(getContext(), this.location, new WeatherLoader.WeatherCallback() {
                @Override
                public void onAirLoaded(WeatherData.Air data) {
                    super.onAirLoaded(data);
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            showAirQuality(data);
                        });
                    }
                }

                @Override
                public void onError(String error, Exception e) {
                    super.onError(error, e);
                }
            });
        }
    }

    public static WeatherFragment newInstance(LocationWeather locationWeather) {
        Bundle args = new Bundle();
        // Stored under the key "object", which onCreate reads back.
        args.putSerializable("object", locationWeather);
        WeatherFragment fragment = new WeatherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showAirQuality(WeatherData.Air air) {
        // Same text and index-to-label mapping as in bindWeather; values outside 1 to 5 leave the
        // label as it was.
        this.binding.textFirst.setText("" + air.getMain().getAqi());
        switch (air.getMain().getAqi()) {
            case 1:
                this.binding.textSecond.setText(R.string.air_quality_good);
                break;
            case 2:
                this.binding.textSecond.setText(R.string.air_quality_fair);
                break;
            case 3:
                this.binding.textSecond.setText(R.string.air_quality_moderate);
                break;
            case 4:
                this.binding.textSecond.setText(R.string.air_quality_poor);
                break;
            case 5:
                this.binding.textSecond.setText(R.string.air_quality_very_poor);
                break;
        }
    }

    private void showCurrentWeather() {
        // Called before painting and outside the try, so the listener is told even when painting
        // the fields fails.
        if (listener != null) listener.onWeatherUpdated(currentWeather);
        try {
            this.binding.progress.setVisibility(View.GONE);
            this.binding.textFifth.setText(currentWeather.getName());
            this.binding.textNinth.setText(currentWeather.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + currentWeather.getWeather().get(0).getDescription().substring(1));
            this.binding.textTwelfth.setText(currentWeather.getMain().getTemp() + "°");
            this.binding.textSixth.setText("H:" + currentWeather.getMain().getTemp_max() + "°  L:" + currentWeather.getMain().getTemp_min() + "°");
            this.binding.textThird.setText(currentWeather.getMain().getFeels_like() + "°");
            this.binding.textFourteenth.setText(currentWeather.getWind().getSpeed() + " km/h");
            this.binding.textFourth.setText(currentWeather.getMain().getHumidity() + "%");
            this.binding.textSeventh.setText(currentWeather.getMain().getPressure() + " hPa");
            if (currentWeather.getVisibility() < 1000) {
                this.binding.textThirteenth.setText(currentWeather.getVisibility() + " m");
            } else {
                this.binding.textThirteenth.setText((currentWeather.getVisibility() / 1000) + " km");
            }
            this.binding.textEighth.setText(currentWeather.getRainFall() + " mm");
        } catch (Exception e) {
            Logger.error("weather", e);
        }
    }

    private void showForecast(WeatherData.Forecast forecast) {
        this.binding.progress.setVisibility(View.GONE);
        if (this.binding != null) {
            HourlyWeatherAdapter hourlyWeatherAdapter = new HourlyWeatherAdapter(getContext(), forecast.getHourly(), forecast.getTimeZone());
            if (currentWeather != null) hourlyWeatherAdapter.hourlyList.add(0, new WeatherData.Hourly(0L, currentWeather.getMain(), currentWeather.getWeather()));
            this.binding.listSecond.setAdapter(hourlyWeatherAdapter);
        }
        if (this.binding != null) {
            // The daily list comes from getDailies() here, while bindWeather's cached path uses
            // getDaily().
            DailyWeatherAdapter dailyWeatherAdapter = new DailyWeatherAdapter(getContext(), forecast.getDailies(), forecast.getTimeZone());
            this.binding.listFirst.setAdapter(dailyWeatherAdapter);
        }
    }

    public void setListener(WeatherListener listener) {
        this.listener = listener;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance; without them this line fails.
        this.location = (LocationWeather) getArguments().get("object");
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug("onCreateView FragmentWeather " + this.binding);
        FrameLayout frameLayout = this.container;
        // The kept root is detached from its previous container, because a View can have only one
        // parent.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            this.container = null;
        }
        this.container = new FrameLayout(getActivity());
        if (this.binding == null) {
            this.binding = AdListBinding.inflate(inflater, container, false);

            // When ads are enabled a native ad fills adTemplate; otherwise that slot is hidden.
            if (AdManager.isAdsEnabled()) {
                NativeAds.loadNativeAd(getActivity(), binding.adTemplate, "-1", true);
            } else {
                binding.adTemplate.setVisibility(View.GONE);
            }
            // Only the first inflation paints and refreshes the weather; recreated views show the
            // binding as it was left.
            bindWeather();
        }
        this.container.addView(this.binding.getRoot());
        return this.container;
    }
}
