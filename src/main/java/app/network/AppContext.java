package app.network;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alnolor.base.dao.BaseConfig;

import java.util.concurrent.TimeUnit;

import app.util.LocaleHelper;
import app.util.Logger;
import okhttp3.OkHttpClient;

// Base class of the app's Application: the app-wide context, screen size, configuration, HTTP client and event log.
public class AppContext extends Application {

    private static AppContext instance;

    // when the app process started (set by the subclass at the top of onCreate)
    protected long startTime = System.currentTimeMillis();

    private final BaseConfig config = new BaseConfig();
    private OkHttpClient httpClient;
    private int screenWidth;
    private int screenHeight;

    public AppContext() {
        instance = this;
    }

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerReceivers();
    }

    // Registers the app's broadcast receivers; subclasses add theirs.
    public void registerReceivers() {
    }

    // Called when ads should be shown or hidden; subclasses pass it on to their screens.
    public void setAdsVisible(boolean visible) {
    }

    // Screen width in pixels, portrait (the shorter side).
    public int getScreenWidth() {
        if (screenWidth == 0) {
            measureScreen();
        }
        return screenWidth;
    }

    // Screen height in pixels, portrait (the longer side), system bars included.
    public int getScreenHeight() {
        if (screenHeight == 0) {
            measureScreen();
        }
        return screenHeight;
    }

    private void measureScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } catch (Exception e) {
            metrics = getResources().getDisplayMetrics();
        }
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    public BaseConfig getConfig() {
        return config;
    }

    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    // remote-configuration switch "rating_popup"
    public boolean isRatingPopupEnabled() {
        return true;
    }

    // A context whose resources use the language chosen in the app.
    public Context getLocalizedContext() {
        return LocaleHelper.wrap(this);
    }

    public void logEvent(String event) {
        Logger.debug("event " + event);
    }

    // ad revenue of one impression (adValue and responseInfo are the ad SDK's objects)
    public void logPaidEvent(Object adValue, Object responseInfo, String adFormat) {
        Logger.debug("paid event " + adFormat + " " + adValue);
    }

    // a start-up step and the time since the process started
    public void logStep(String step) {
        Logger.debug(step + " after " + (System.currentTimeMillis() - startTime) + " ms");
    }
}
