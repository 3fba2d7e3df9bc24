/*
 * Fetches air-pollution, current-weather and forecast data for stored locations over HTTP, caches
 * each result as a per-location text file under the app's files directory, and reads those files
 * back with Gson. Public load methods check the location's coordinates, then hand a private fetch
 * method to TaskRunner; each fetch builds its URL, parses the JSON reply, saves it, refreshes
 * widgets and reports through a WeatherCallback. updateWeather throttles refreshes through
 * AppSettings, reloads every stored location, then takes one device fix, writes it into location
 * "1" and reloads that. City search follows the same background pattern with a SearchCallback.
 */
package app.analytics;

import app.util.Logger;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.SearchLocation;
import com.ralrefen.openlauncher.model.WeatherData.Air;
import com.ralrefen.openlauncher.model.WeatherData.CurrentData;
import com.ralrefen.openlauncher.model.WeatherData.Daily;
import com.ralrefen.openlauncher.model.WeatherData.Forecast;
import com.ralrefen.openlauncher.model.WeatherData.Hourly;
import com.ralrefen.openlauncher.receiver.BroadcastReceiverAlarm;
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

import java.io.File;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;

import app.device.AppSettings;
import app.network.AppContext;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

import app.util.TaskRunner;
import app.util.ViewUtils;

/**
 * WeatherLoader handles downloading and parsing weather data from open
 * weather map
 */
public abstract class WeatherLoader {

    /**
     * Starts an air-pollution download for the location; the result is saved to the air_ file and
     * passed to callback.onAirLoaded. The callback may be null, in which case the data is only
     * cached.
     */
    public static void loadAirData(final Context context, LocationWeather location, final WeatherCallback callback) {
        // A null location or a blank latitude or longitude can't be put into the URL, so it is
        // reported right away on the calling thread and no task is started.
        if (location == null || TextUtils.isEmpty(location.getLatitude()) || TextUtils.isEmpty(location.getLongitude())) {
            if (callback != null) {
                callback.onError("location null", null);
            }
            return;
        }
        // The fetch and every callback it makes run inside the TaskRunner task, not on the
        // caller's thread.
        TaskRunner.execute(() -> fetchAirPollution(location, context, callback));
    }

    /**
     * download weather data of location, then call callback
     */
    public static void loadCurrentWeather(final Context context, LocationWeather location, final WeatherCallback callback) {
        if (location == null || TextUtils.isEmpty(location.getLatitude()) || TextUtils.isEmpty(location.getLongitude())) {
            if (callback != null) {
                callback.onError("location null", null);
            }
            return;
        }
        TaskRunner.execute(() -> fetchCurrentWeather(location, context, callback));
    }

    /**
     * Same checks as loadCurrentWeather, but runs both forecast requests (hourly and daily) in one
     * task.
     */
    public static void loadForecast(final Context context, LocationWeather location, final WeatherCallback callback) {
        if (location == null || TextUtils.isEmpty(location.getLatitude()) || TextUtils.isEmpty(location.getLongitude())) {
            if (callback != null) {
                callback.onError("location null", null);
            }
            return;
        }
        TaskRunner.execute(() -> fetchForecast(location, callback, context));
    }

    /**
     * read air data for locationId from file of location
     */
    public static Air readAirFromFile(Context context, String locationId) {
        // Any failure, such as a missing file or JSON that doesn't fit Air, is logged and turned
        // into a null return, so callers must handle null.
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The path must match the one saveAirData writes: filesDir + "/txt/air_" + locationId
            // + ".txt".
            File file = new File(context.getFilesDir().getPath() + "/txt/air_" + locationId + ".txt");
            return gson.fromJson(ViewUtils.readFile(file), Air.class);
        } catch (Exception e) {
            Logger.error("getCurrentData", e);
        }
        return null;
    }

    /**
     * Reads the cache written by saveCurrentData; returns null on any read or parse error.
     */
    public static CurrentData readCurrentDataFromFile(Context context, String locationId) {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            File file = new File(context.getFilesDir().getPath() + "/txt/currentData_" + locationId + ".txt");
            return gson.fromJson(ViewUtils.readFile(file), CurrentData.class);
        } catch (Exception e) {
            Logger.error("getCurrentData", e);
        }
        return null;
    }

    /**
     * Reads the cache written by saveForecast. The file holds the forecast as saved before init()
     * was called on it.
     */
    public static Forecast readForecastFromFile(Context context, String locationId) {
        Forecast forecast;
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            forecast = gson.fromJson(ViewUtils.readFile(new File(context.getFilesDir().getPath() + "/txt/forecast_" + locationId + ".txt")), Forecast.class);
            return forecast;
        } catch (Exception e) {
            Logger.error("get forecast", e);
        }
        return null;
    }

    /**
     * Requests today's air-pollution history and reports success only when the reply's list has at
     * least one entry that parses to an Air.
     */
    private static void fetchAirPollution(LocationWeather location, Context context, final WeatherCallback callback) {
        try {
            // Builds local midnight of today by formatting now as a date and appending "
            // 00:00:00"; Timestamp.valueOf reads that text in the default time zone.
            Timestamp today00h = Timestamp.valueOf(ViewUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd") + " 00:00:00");
            // Adds 86,400,000 ms (one day) to now before formatting, so the range ends at the next
            // midnight, normally 86,400 seconds after the start.
            Timestamp tomorrow00h = Timestamp.valueOf(ViewUtils.formatTime(System.currentTimeMillis() + 1000 * 60 * 60 * 24, "yyyy-MM-dd") + " 00:00:00");
            String urlAir = AppContext.getInstance().getConfig().getOpenWeatherHost() + "/data/2.5/air_pollution/history?lat=xxxxxx&lon=yyyyyy&start=aaaaaa&end=bbbbbb&appid=YOUR_OPENWEATHERMAP_APP_ID";
            // The API takes start and end in epoch seconds, hence getTime() / 1000.
            urlAir = urlAir.replace("xxxxxx", location.getLatitude()).replace("yyyyyy", location.getLongitude())
                    .replace("aaaaaa", today00h.getTime() / 1000 + "").replace("bbbbbb", tomorrow00h.getTime() / 1000 + "");
            // The appid value is masked before logging so the key is not written to the log.
            Logger.verbose("url weather urlAir: " + urlAir.replaceAll("appid=[^&]*", "appid=***"));
            Request httpRequest = new Request.Builder().url(urlAir).build();
            Response httpResponse = AppContext.getInstance().getHttpClient().newCall(httpRequest).execute();
            if (httpResponse.isSuccessful()) {
                String s = httpResponse.body().string();
                JSONArray jsonArrayList = new JSONObject(s).getJSONArray("list");
                // An empty list, a failed HTTP status or a null parse all fall through to the
                // onError("air") call below.
                if (jsonArrayList.length() > 0) {
                    // only the first entry of the list is used
                    Air air = new com.google.gson.Gson().fromJson(jsonArrayList.getString(0), Air.class);
                    if (air != null) {
                        saveAirData(context, air, location.getId());
                        if (callback != null) {
                            callback.onAirLoaded(air);
                        }
                        return;
                    }
                }
            }
            // Reached only when no Air was delivered; the success path returns early.
            if (callback != null) {
                callback.onError("air", new Exception("null"));
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError("air", e);
            }
        }
    }

    /**
     * Downloads the current conditions, adjusts name and timestamp, caches them and reports
     * through the callback; each failure path ends in onError with its own message.
     */
    private static void fetchCurrentWeather(LocationWeather location, Context context, final WeatherCallback callback) {
        try {
            String urlCurrent = AppContext.getInstance().getConfig().getOpenWeatherHost() + "/data/2.5/weather?lat=xxxxxx&lon=yyyyyy&appid=YOUR_OPENWEATHERMAP_APP_ID&lang=";
            // The device language code is appended as the lang value, so descriptions come back in
            // the user's language.
            urlCurrent = urlCurrent.replace("xxxxxx", location.getLatitude()).replace("yyyyyy", location.getLongitude())
                    + Locale.getDefault().getLanguage();
            int unit = AppSettings.get().getTemperatureUnit();
            // Unit setting 0 selects metric and 1 imperial; any other value adds no units
            // parameter, so the server's default units apply.
            switch (unit) {
                case 0:
                    urlCurrent += "&units=metric";
                    break;
                case 1:
                    urlCurrent += "&units=imperial";
                    break;
            }

            Logger.verbose("url weather current: " + urlCurrent.replaceAll("appid=[^&]*", "appid=***"));
            Request httpRequest = new Request.Builder().url(urlCurrent).build();
            Response httpResponse = AppContext.getInstance().getHttpClient().newCall(httpRequest).execute();
            if (httpResponse.isSuccessful()) {
                String s = httpResponse.body().string();
                JSONObject jsonObject = new JSONObject(s);
                // The body can carry its own status in "cod" even when HTTP succeeds; only 200 is
                // accepted, otherwise the server's "message" goes to onError.
                int cod = jsonObject.getInt("cod");
                if (cod == 200) {
                    CurrentData currentData = new com.google.gson.Gson().fromJson(s, CurrentData.class);
                    if (currentData != null) {
                        // Location "1" is the one updateWeather fills with device coordinates, so
                        // its name and address are taken from the server reply and written back to
                        // the database.
                        if (location.getId().equals("1")) {
                            location.setName(currentData.getName());
                            location.setAddress(currentData.getName() + " " + currentData.getSys().getCountry());
                            Application.getInstance().getDatabase().addLocationWeather(location);
                        } else {
                            // Other locations keep the name the user stored instead of the
                            // server's name.
                            currentData.setName(location.getName());
                        }
                        // dt is overwritten with the fetch time in epoch seconds, so the cached
                        // value records when the data was loaded.
                        currentData.setDt(System.currentTimeMillis() / 1000);
                        saveCurrentData(context, currentData, location.getId());
                        // The alarm receiver is told only about location "1", after the file is
                        // saved.
                        if (location.getId().equals("1")) {
                            BroadcastReceiverAlarm.onCurrentWeatherUpdated(context, currentData);
                        }
                        if (callback != null) {
                            callback.onCurrentLoaded(currentData);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError("current data null", new Exception("null"));
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError("current api: " + jsonObject.getString("message"), new Exception("null"));
                    }
                }
            } else {
                if (callback != null) {
                    callback.onError("current khong isSuccessful", new Exception("null"));
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError("current", e);
            }
        }
    }

    /**
     * Runs the hourly and daily requests one after the other into one Forecast; either may fail on
     * its own, and an error is reported only when both lists end up empty.
     */
    private static void fetchForecast(LocationWeather location, final WeatherCallback callback, Context context) {
        try {
            Forecast forecast = new Forecast();

            String urlForecast;
            Request httpRequest;
            Response httpResponse;
            String s;
            JSONObject jsonObject;
            JSONArray jsonArrayList;

            // Hourly data comes from the pro host, while the daily request below uses the regular
            // weather host.
            urlForecast = AppContext.getInstance().getConfig().getOpenWeatherProHost() + "/data/2.5/forecast/hourly?lat=xxxxxx&lon=yyyyyy&appid=YOUR_OPENWEATHERMAP_APP_ID&lang=";
            urlForecast = urlForecast.replace("xxxxxx", location.getLatitude()).replace("yyyyyy", location.getLongitude())
                    + Locale.getDefault().getLanguage();
            int unit = AppSettings.get().getTemperatureUnit();
            switch (unit) {
                case 0:
                    urlForecast += "&units=metric";
                    break;
                case 1:
                    urlForecast += "&units=imperial";
                    break;
            }
            Logger.verbose("url weather forecast hourly: " + urlForecast.replaceAll("appid=[^&]*", "appid=***"));
            httpRequest = new Request.Builder().url(urlForecast).build();
            httpResponse = AppContext.getInstance().getHttpClient().newCall(httpRequest).execute();
            if (httpResponse.isSuccessful()) {
                s = httpResponse.body().string();
                jsonObject = new JSONObject(s);
                int cod = jsonObject.getInt("cod");
                if (cod == 200) {
                    // The city's time zone is stored from whichever request succeeds; if both do,
                    // the daily reply's value replaces this one.
                    forecast.setTimeZone(jsonObject.getJSONObject("city").getInt("timezone"));
                    jsonArrayList = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArrayList.length(); i++) {
                        Hourly hourly = new com.google.gson.Gson().fromJson(jsonArrayList.getString(i),
                                Hourly.class);
                        forecast.getHourlies().add(hourly);
                    }
                }
            }

            // cnt=8 limits the daily list to eight days.
            urlForecast = AppContext.getInstance().getConfig().getOpenWeatherHost() + "/data/2.5/forecast/daily?lat=xxxxxx&lon=yyyyyy&appid=YOUR_OPENWEATHERMAP_APP_ID&cnt=8&lang=";
            urlForecast = urlForecast.replace("xxxxxx", location.getLatitude()).replace("yyyyyy", location.getLongitude())
                    + Locale.getDefault().getLanguage();
            unit = AppSettings.get().getTemperatureUnit();
            switch (unit) {
                case 0:
                    urlForecast += "&units=metric";
                    break;
                case 1:
                    urlForecast += "&units=imperial";
                    break;
            }
            Logger.verbose("url weather forecast daily: " + urlForecast.replaceAll("appid=[^&]*", "appid=***"));
            httpRequest = new Request.Builder().url(urlForecast).build();
            httpResponse = AppContext.getInstance().getHttpClient().newCall(httpRequest).execute();
            if (httpResponse.isSuccessful()) {
                s = httpResponse.body().string();
                jsonObject = new JSONObject(s);
                int cod = jsonObject.getInt("cod");
                if (cod == 200) {
                    forecast.setTimeZone(jsonObject.getJSONObject("city").getInt("timezone"));
                    jsonArrayList = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArrayList.length(); i++) {
                        Daily daily = new com.google.gson.Gson().fromJson(jsonArrayList.getString(i),
                                Daily.class);
                        forecast.getDailies().add(daily);
                    }
                }
            }


            // A failed HTTP status or a cod other than 200 leaves a list empty rather than
            // throwing, so this check is what catches two failed requests. An exception in either
            // request skips straight to the catch.
            if (forecast.getDailies().size() == 0 && forecast.getHourlies().size() == 0) {
                if (callback != null) {
                    callback.onError("forecast không có dữ liệu", new Exception("null"));
                }
            } else {
                // The forecast is saved before init() runs, so the cache holds the parsed lists
                // without whatever init() adds; readers get that raw form.
                saveForecast(context, forecast, location.getId());
                forecast.init();
                if (callback != null) {
                    callback.onForecastLoaded(forecast);
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError("forecast", e);
            }
        }
    }

    /**
     * Queries the app's city-search endpoint and passes every parsed entry to the callback; an
     * empty array gives an empty list, not a failure.
     */
    private static void searchLocations(String searchStr, SearchCallback callback) {
        ArrayList<SearchLocation> locations = new ArrayList<>();
        try {
            String url = AppContext.getInstance().getConfig().getWeatherHost() + "/android/apps/search_city.php?city="
                    + URLEncoder.encode(String.valueOf(searchStr), "UTF-8");
            Logger.verbose("url search location: " + url);
            Request httpRequest = new Request.Builder().url(url).build();
            Response httpResponse = AppContext.getInstance().getHttpClient().newCall(httpRequest).execute();
            if (httpResponse.isSuccessful()) {
                String s = httpResponse.body().string();
                // The reply must be a top-level JSON array; anything else throws and is reported
                // through onFailure.
                JSONArray jsonArray = new JSONArray(s);
                for (int i = 0; i < jsonArray.length(); i++) {
                    SearchLocation location = new com.google.gson.Gson().fromJson(jsonArray.getString(i), SearchLocation.class);
                    locations.add(location);
                }
                if (callback != null) {
                    callback.onSearchResult(locations);
                }
            } else {
                if (callback != null) {
                    callback.onFailure("search khong isSuccessful");
                }
            }
        } catch (Exception e) {
            Logger.error("search location " + e.getMessage());
            if (callback != null) {
                callback.onFailure("current: " + e.getMessage());
            }
        }
    }

    /**
     * The readers parse this file with Gson into Air, so the round trip depends on the text
     * air.toString() writes.
     */
    private static void saveAirData(Context context, Air air, String locationId) {
        if (air != null) {
            ViewUtils.writeFile(new File(context.getFilesDir().getPath() + "/txt/air_" + locationId + ".txt"), air.toString());
            // Widgets are refreshed after each write so they can show the new cache.
            Application.getInstance().updateWeatherWidgets();
        }
    }

    private static void saveCurrentData(Context context, CurrentData currentData, String locationId) {
        if (currentData != null) {
            ViewUtils.writeFile(new File(context.getFilesDir().getPath() + "/txt/currentData_" + locationId + ".txt"), currentData.toString());
            Application.getInstance().updateWeatherWidgets();
        }
    }

    private static void saveForecast(Context context, Forecast forecast, String locationId) {
        if (forecast != null) {
            ViewUtils.writeFile(new File(context.getFilesDir().getPath() + "/txt/forecast_" + locationId + ".txt"), forecast.toString());
            Application.getInstance().updateWeatherWidgets();
        }
    }

    /**
     * Public entry that runs the search off the caller's thread through TaskRunner.
     */
    public static void searchLocation(String location, SearchCallback callback) {
        TaskRunner.execute(() -> searchLocations(location, callback));
    }

    /**
     * update weather automatic
     */
    public static void updateWeather(Home activity) {
        // The force flag skips the time check. Otherwise the refresh interval is read as minutes:
        // with 30, anything within 1,800,000 ms of the last update returns early.
        if (AppSettings.get().isForceUpdateWeather()) {
            Logger.debug("force update weather");
        } else if (System.currentTimeMillis() - AppSettings.get().getLastUpdateWeather() <= AppSettings.get().getWeatherRefreshInterval() * 60000L) {
            Logger.debug("chưa đủ thời gian update weather");
            return;
        }

        Logger.debug("update weather auto ---------");
        // The flag is cleared and the timestamp set before any request, so a failed refresh still
        // counts and waits out the full interval.
        AppSettings.get().setForceUpdateWeather(false);
        AppSettings.get().setLastUpdateWeather(System.currentTimeMillis());

        // Each stored location is reloaded with no callback; results only reach the cache files
        // and widgets. Location "1" is fetched here with its old coordinates and again after a new
        // fix.
        ArrayList<LocationWeather> locationList = Application.getInstance().getDatabase().getAllLocationWeathers();
        for (LocationWeather location : locationList) {
            WeatherLoader.loadCurrentWeather(Application.getInstance(), location, null);
            WeatherLoader.loadForecast(Application.getInstance(), location, null);
        }
        // Checks that location settings meet a high-accuracy request before asking for a fix.
        // Activity-scoped listeners are dropped when the activity stops.
        SettingsClient mSettingsClient = LocationServices.getSettingsClient(activity);
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder1 = new LocationSettingsRequest.Builder();
        builder1.addLocationRequest(locationRequest);
        LocationSettingsRequest locationSettingsRequest = builder1.build();
        mSettingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                        // Without either fine or coarse permission it returns silently; no
                        // permission request is made here.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        // Results go to the looper of the thread running onSuccess. Updates are
                        // removed after the first result, so the 10 s and 5 s intervals only
                        // matter until that fix.
                        mFusedLocationClient.requestLocationUpdates(locationRequest, new LocationCallback() {
                            @Override
                            public void onLocationResult(LocationResult locationResult) {
                                super.onLocationResult(locationResult);
                                Location location = locationResult.getLastLocation();
                                // The stored location "1" takes the new coordinates as decimal
                                // strings and is saved before the reloads, so loadCurrentWeather
                                // sees them and its server name and address go into the same
                                // record.
                                LocationWeather locationWeather = Application.getInstance().getDatabase()
                                        .getLocationWeather("1");
                                locationWeather.setLatitude(location.getLatitude() + "");
                                locationWeather.setLongitude(location.getLongitude() + "");
                                Application.getInstance().getDatabase().addLocationWeather(locationWeather);
                                Logger.info("update location: " + location.getLatitude() + " " + location.getLongitude());
                                WeatherLoader.loadCurrentWeather(Application.getInstance(), locationWeather, null);
                                WeatherLoader.loadForecast(Application.getInstance(), locationWeather, null);
                                // Removing this callback makes the request one-shot; the
                                // completion listener does nothing.
                                mFusedLocationClient.removeLocationUpdates(this).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                    }
                                });
                            }
                        }, Looper.myLooper());
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Logger.error("onFailure get location " + e.getMessage());
                    }
                });
    }

    /**
     * Every method has an empty default body, so callers override only the results they need. Each
     * load reports success through its on...Loaded method or failure through onError, invoked from
     * the background task.
     */
    public abstract static class WeatherCallback {

        public void onAirLoaded(Air weather) {
        }

        public void onCurrentLoaded(CurrentData weather) {
        }

        public void onForecastLoaded(Forecast weather) {
        }

        public void onError(String error, Exception e) {
        }

    }

    /**
     * Search results come back as a list in server order; onFailure gets a text message instead of
     * an exception.
     */
    public interface SearchCallback {
        void onSearchResult(ArrayList<SearchLocation> search);

        void onFailure(String error);
    }

}
