package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

import app.network.AppContext;

// Settings of the base library: font, language, purchases, system-bar sizes, rate-dialog time.
// Kept in the default shared preferences, which the ad code (IronSourceAds) reads too.
public class FontPrefs {

    private static final String KEY_PURCHASED = "purchased_";
    private static final String PREMIUM_PRODUCT = "premium_version";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_CURRENT_FONT = "current_font";
    private static final String KEY_FONT_SELECTED = "font_selected_";
    private static final String KEY_STORED_STATUS_BAR_HEIGHT = "stored_status_bar_height";
    private static final String KEY_BOTTOM_INSET = "bottom_inset";
    private static final String KEY_TOUCH_ENABLED = "touch_enabled";
    private static final String KEY_LAST_RATE_SHOW_TIME = "last_rate_show_time";
    private static final String DEFAULT_FONT = "Roboto";

    private static FontPrefs instance;
    private final Context context;
    private final SharedPreferences prefs;

    private FontPrefs(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized FontPrefs getInstance() {
        if (instance == null) {
            instance = new FontPrefs(AppContext.getInstance());
        }
        return instance;
    }

    // True only once the Play purchase of "premium_version" has been recorded.
    public boolean isPremium() {
        return prefs.getBoolean(KEY_PURCHASED + PREMIUM_PRODUCT, false);
    }

    public void setPurchased(String productId, boolean purchased) {
        prefs.edit().putBoolean(KEY_PURCHASED + productId, purchased).apply();
    }

    // The chosen app language; the device language while none was chosen.
    public Locale getLocale() {
        String value = prefs.getString(KEY_LOCALE, null);
        if (value == null || value.isEmpty()) {
            return Locale.getDefault();
        }
        String[] parts = value.split("_", -1);
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }

    boolean hasLocale() {
        return prefs.contains(KEY_LOCALE);
    }

    public void setLocale(Locale locale) {
        prefs.edit().putString(KEY_LOCALE, locale.getLanguage() + "_" + locale.getCountry() + "_" + locale.getVariant()).apply();
    }

    // name of the BaseTypeface.STYLE in use
    public String getCurrentFont() {
        return prefs.getString(KEY_CURRENT_FONT, DEFAULT_FONT);
    }

    public void setCurrentFont(String styleName) {
        prefs.edit().putString(KEY_CURRENT_FONT, styleName).apply();
    }

    // a font the user added to "my fonts"
    public boolean isSelected(String styleName) {
        return prefs.getBoolean(KEY_FONT_SELECTED + styleName, false);
    }

    public void setSelected(String styleName, boolean selected) {
        prefs.edit().putBoolean(KEY_FONT_SELECTED + styleName, selected).apply();
    }

    public int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    // the largest top inset the status bar has seen (stable, window or display cut-out)
    public int getStoredStatusBarHeight() {
        return prefs.getInt(KEY_STORED_STATUS_BAR_HEIGHT, 0);
    }

    public void setStoredStatusBarHeight(int height) {
        prefs.edit().putInt(KEY_STORED_STATUS_BAR_HEIGHT, height).apply();
    }

    public int getNavBarHeight() {
        return getSystemDimension("navigation_bar_height");
    }

    public int getBottomInset() {
        return prefs.getInt(KEY_BOTTOM_INSET, 0);
    }

    public void setBottomInset(int inset) {
        prefs.edit().putInt(KEY_BOTTOM_INSET, inset).apply();
    }

    // whether the assistive-touch button is drawn
    public boolean isTouchEnabled() {
        return prefs.getBoolean(KEY_TOUCH_ENABLED, true);
    }

    public long getLastRateShowTime() {
        return prefs.getLong(KEY_LAST_RATE_SHOW_TIME, 0L);
    }

    public void setLastRateShowTime(long time) {
        prefs.edit().putLong(KEY_LAST_RATE_SHOW_TIME, time).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    private int getSystemDimension(String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
