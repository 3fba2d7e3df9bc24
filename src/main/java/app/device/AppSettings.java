package app.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.TypedValue;

import app.network.AppContext;

import java.util.Date;

/**
 * The launcher's own settings, kept in the shared preferences file "launcher_settings".
 * Keys are the snake_case of the getter's name without its get/is prefix; a setter writes the
 * key its getter reads. Flags that only live while the program runs are plain fields.
 */
public class AppSettings {

    private static final String PREFS_NAME = "launcher_settings";

    static AppSettings instance;

    private final Context context;
    private SharedPreferences prefs;

    /** Set when the settings screen is opened from the launcher. */
    public boolean settingsOpened = false;

    private boolean needsRefresh = false;
    private boolean needsReload = false;
    private boolean needsRestart = false;
    private boolean layoutChanged = false;
    private boolean weatherChanged = false;
    private boolean weatherLocationsChanged = false;
    private boolean defaultAppsChanged = false;
    private boolean applyingTheme = false;
    private boolean initialized = false;
    private boolean orientationChanging = false;
    private boolean rotationLocked = false;
    private boolean keyguardLocked = false;

    private AppSettings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppSettings get() {
        if (instance == null) {
            instance = new AppSettings(AppContext.getInstance());
        }
        return instance;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    /** Re-reads the preferences file handle (holders call it when they are built). */
    public void refresh() {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Writes pending changes to disk now. */
    public void save() {
        prefs.edit().commit();
    }

    // ----- dark mode: type 0 = light, 1 = dark, 2 = follow the system

    public boolean isDarkMode() {
        int type = getDarkModeType();
        if (type == 2) {
            int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES;
        }
        return type == 1;
    }

    // ----- lock-screen header typeface

    public void setLsHeaderTypeface(int position, int typefaceInt) {
        prefs.edit().putInt("ls_header_typeface_position", position).putInt("ls_header_typeface_int", typefaceInt).apply();
    }

    public Typeface getHeaderTypeface() {
        return Typeface.create(Typeface.SANS_SERIF, getLsHeaderTypefaceInt());
    }

    // ----- sizes

    public int getDefaultIconSize() {
        return prefs.getInt("default_icon_size", dp(60));
    }

    public float getItemMargin() {
        return prefs.getFloat("item_margin", dp(8));
    }

    public float getLabelTextSize() {
        return prefs.getFloat("label_text_size", TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
    }

    public boolean ignoreBottomInset() {
        return prefs.getBoolean("ignore_bottom_inset", false);
    }

    // ----- default apps, slots 1..10; "" = not chosen

    public String getDefaultAppPackage(int slot) {
        return prefs.getString("default_app_package_" + slot, "");
    }

    public void setDefaultAppPackage(int slot, String packageName) {
        prefs.edit().putString("default_app_package_" + slot, packageName).apply();
    }

    // ----- gestures and touch panel

    public int getActionForGesture(int type) {
        return prefs.getInt("action_for_gesture_" + type, 0);
    }

    public void setActionForGesture(int type, int action) {
        prefs.edit().putInt("action_for_gesture_" + type, action).apply();
    }

    public String getTouchPanelApp(int position) {
        return prefs.getString("touch_panel_app_" + position, "");
    }

    public void setTouchPanelApp(int position, String value) {
        prefs.edit().putString("touch_panel_app_" + position, value).apply();
    }

    // ----- tutorials and one-time hints

    public boolean shouldShowTutorial(String tutorialId) {
        return !prefs.getBoolean("tutorial_shown_" + tutorialId, false);
    }

    public void setTutorialShown(String tutorialId) {
        prefs.edit().putBoolean("tutorial_shown_" + tutorialId, true).apply();
    }

    public boolean showVolumeTip() {
        return !prefs.getBoolean("volume_tip_shown", false);
    }

    public void setVolumeTipShown() {
        prefs.edit().putBoolean("volume_tip_shown", true).apply();
    }

    public boolean isCastEnabled() {
        return prefs.getBoolean("cast_enabled", true);
    }

    public void disableCastDialog() {
        prefs.edit().putBoolean("cast_enabled", false).apply();
    }

    public boolean isWidgetSwipeHintEnabled() {
        return prefs.getBoolean("widget_swipe_hint_enabled", true);
    }

    public void disableWidgetSwipeHint() {
        prefs.edit().putBoolean("widget_swipe_hint_enabled", false).apply();
    }

    /** The step of the first-run default widgets; {@code advance} moves to the next step. */
    public int defaultWidgetStep(boolean advance) {
        int step = prefs.getInt("default_widget_step", 0);
        if (advance) {
            step++;
            prefs.edit().putInt("default_widget_step", step).apply();
        }
        return step;
    }

    public boolean hasPendingHomeBarHide() {
        return prefs.getBoolean("home_bar_pending", false);
    }

    public void setHomeBarPending(boolean value) {
        prefs.edit().putBoolean("home_bar_pending", value).apply();
    }

    // ----- rate dialog: 0 = after 1 h, 1 = after 12 h, 2 = after 24 h, other = never again

    public void postponeRate() {
        setRateTimeType(Math.min(getRateTimeType() + 1, 2));
    }

    // ----- folders

    public int getNextFolderNumber() {
        return prefs.getInt("next_folder_number", 1);
    }

    public void incrementFolderNumber() {
        prefs.edit().putInt("next_folder_number", getNextFolderNumber() + 1).apply();
    }

    // ----- weather

    public long getLastUpdateWeather() {
        return prefs.getLong("last_update_weather", 0L);
    }

    public void setLastUpdateWeather(long millis) {
        prefs.edit().putLong("last_update_weather", millis).apply();
    }

    // ----- wallpapers and widgets

    /** Id of the current WallpaperNewItem, -1 = none. */
    public long getWallpaperId() {
        return prefs.getLong("wallpaper_id", -1L);
    }

    public void setWallpaperId(long id) {
        prefs.edit().putLong("wallpaper_id", id).apply();
    }

    /** MediaStore image id shown by a photo widget, -1 = none. */
    public long getWidgetPhotoId(int widgetId) {
        return prefs.getLong("widget_photo_id_" + widgetId, -1L);
    }

    /** Image uri (or "theme_data:" + theme image) shown by a photo widget. */
    public String getWidgetPhotoPath(int widgetId) {
        return prefs.getString("widget_photo_path_" + widgetId, "");
    }

    public void setWidgetPhotoPath(int widgetId, String data) {
        prefs.edit().putString("widget_photo_path_" + widgetId, data).apply();
    }

    public void clearTheme() {
        prefs.edit().remove("theme_package").apply();
    }

    // ----- status text

    public boolean is24HourFormat() {
        return prefs.getBoolean("24_hour_format", DateFormat.is24HourFormat(context));
    }

    public String getCurrentTime() {
        return DateFormat.format(is24HourFormat() ? "HH:mm" : "h:mm", new Date()).toString();
    }

    public String getCarrierName() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null && telephonyManager.getNetworkOperatorName() != null) {
                return telephonyManager.getNetworkOperatorName();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public boolean showBatteryPercent() {
        return prefs.getBoolean("battery_percent", true);
    }

    public boolean useDarkIcons() {
        return prefs.getBoolean("dark_icons", false);
    }

    public boolean useDefaultNotificationStyle() {
        return prefs.getBoolean("default_notification_style", true);
    }

    public boolean useWhiteText() {
        return prefs.getBoolean("white_text", true);
    }

    // ----- flags that live while the program runs

    public boolean needsRefresh() {
        return needsRefresh;
    }

    public void setNeedsRefresh(boolean value) {
        needsRefresh = value;
    }

    public boolean needsReload() {
        return needsReload;
    }

    public void setNeedsReload(boolean value) {
        needsReload = value;
    }

    public boolean needsRestart() {
        return needsRestart;
    }

    public void setNeedsRestart(boolean value) {
        needsRestart = value;
    }

    public boolean isLayoutChanged() {
        return layoutChanged;
    }

    public void setLayoutChanged(boolean value) {
        layoutChanged = value;
    }

    // the temperature unit changed: the cached weather is in the old unit
    public boolean isWeatherChanged() {
        return weatherChanged;
    }

    public void setWeatherChanged(boolean value) {
        weatherChanged = value;
    }

    public void setWeatherLocationsChanged(boolean value) {
        weatherLocationsChanged = value;
    }

    public boolean isDefaultAppsChanged() {
        return defaultAppsChanged;
    }

    public void setDefaultAppsChanged(boolean value) {
        defaultAppsChanged = value;
    }

    public void setApplyingTheme(boolean value) {
        applyingTheme = value;
    }

    public void setInitialized(boolean value) {
        initialized = value;
    }

    public void setOrientationChanging(boolean value) {
        orientationChanging = value;
    }

    public boolean isRotationLocked() {
        return rotationLocked;
    }

    public void setRotationLocked(boolean value) {
        rotationLocked = value;
    }

    public void setKeyguardLocked(boolean value) {
        keyguardLocked = value;
    }

    // ----- stored settings

    public boolean isAltHeaderText() {
        return prefs.getBoolean("alt_header_text", false);
    }

    public void setAltHeaderText(boolean value) {
        prefs.edit().putBoolean("alt_header_text", value).apply();
    }

    public boolean isAltIconStyle() {
        return prefs.getBoolean("alt_icon_style", false);
    }

    public boolean isAppDrawerExpanded() {
        return prefs.getBoolean("app_drawer_expanded", false);
    }

    public boolean isAutoAddDockEnabled() {
        return prefs.getBoolean("auto_add_dock_enabled", true);
    }

    public void setAutoAddDockEnabled(boolean value) {
        prefs.edit().putBoolean("auto_add_dock_enabled", value).apply();
    }

    public boolean isAutoRotateEnabled() {
        return prefs.getBoolean("auto_rotate_enabled", false);
    }

    public boolean isBackgroundColorEnabled() {
        return prefs.getBoolean("background_color_enabled", false);
    }

    public boolean isBannerHidden() {
        return prefs.getBoolean("banner_hidden", false);
    }

    public void setBannerHidden(boolean value) {
        prefs.edit().putBoolean("banner_hidden", value).apply();
    }

    public boolean isCcAlwaysVisible() {
        return prefs.getBoolean("cc_always_visible", false);
    }

    public boolean isCenterAccEnabled() {
        return prefs.getBoolean("center_acc_enabled", false);
    }

    public void setCenterAccEnabled(boolean value) {
        prefs.edit().putBoolean("center_acc_enabled", value).apply();
    }

    public boolean isContactsEnabled() {
        return prefs.getBoolean("contacts_enabled", false);
    }

    public void setContactsEnabled(boolean value) {
        prefs.edit().putBoolean("contacts_enabled", value).apply();
    }

    public boolean isControlCenterAccessibility() {
        return prefs.getBoolean("control_center_accessibility", false);
    }

    public void setControlCenterAccessibility(boolean value) {
        prefs.edit().putBoolean("control_center_accessibility", value).apply();
    }

    public boolean isControlCenterAlertTop() {
        return prefs.getBoolean("control_center_alert_top", false);
    }

    public void setControlCenterAlertTop(boolean value) {
        prefs.edit().putBoolean("control_center_alert_top", value).apply();
    }

    public boolean isControlCenterEnabled() {
        return prefs.getBoolean("control_center_enabled", true);
    }

    public void setControlCenterEnabled(boolean value) {
        prefs.edit().putBoolean("control_center_enabled", value).apply();
    }

    public boolean isControlCenterExtEnabled() {
        return prefs.getBoolean("control_center_ext_enabled", false);
    }

    public boolean isControlCenterInitialHandle() {
        return prefs.getBoolean("control_center_initial_handle", false);
    }

    public void setControlCenterInitialHandle(boolean value) {
        prefs.edit().putBoolean("control_center_initial_handle", value).apply();
    }

    public boolean isDesktopOptionOne() {
        return prefs.getBoolean("desktop_option_one", false);
    }

    public void setDesktopOptionOne(boolean value) {
        prefs.edit().putBoolean("desktop_option_one", value).apply();
    }

    public boolean isDesktopOptionTwo() {
        return prefs.getBoolean("desktop_option_two", false);
    }

    public void setDesktopOptionTwo(boolean value) {
        prefs.edit().putBoolean("desktop_option_two", value).apply();
    }

    public boolean isDesktopOptionThree() {
        return prefs.getBoolean("desktop_option_three", false);
    }

    public void setDesktopOptionThree(boolean value) {
        prefs.edit().putBoolean("desktop_option_three", value).apply();
    }

    public boolean isDesktopOptionFour() {
        return prefs.getBoolean("desktop_option_four", false);
    }

    public void setDesktopOptionFour(boolean value) {
        prefs.edit().putBoolean("desktop_option_four", value).apply();
    }

    public boolean isDockBottomMarginLarge() {
        return prefs.getBoolean("dock_bottom_margin_large", false);
    }

    public boolean isDockOption() {
        return prefs.getBoolean("dock_option", false);
    }

    public void setDockOption(boolean value) {
        prefs.edit().putBoolean("dock_option", value).apply();
    }

    public boolean isDockPaged() {
        return prefs.getBoolean("dock_paged", false);
    }

    public boolean isExtraOptionEnabled() {
        return prefs.getBoolean("extra_option_enabled", false);
    }

    public void setExtraOptionEnabled(boolean value) {
        prefs.edit().putBoolean("extra_option_enabled", value).apply();
    }

    public boolean isForceUpdateWeather() {
        return prefs.getBoolean("force_update_weather", false);
    }

    public void setForceUpdateWeather(boolean value) {
        prefs.edit().putBoolean("force_update_weather", value).apply();
    }

    public boolean isFullScreen() {
        return prefs.getBoolean("full_screen", false);
    }

    public boolean isFullscreenHelpEnabled() {
        return prefs.getBoolean("fullscreen_help_enabled", false);
    }

    public boolean isGeneralOptionEnabled() {
        return prefs.getBoolean("general_option_enabled", false);
    }

    public void setGeneralOptionEnabled(boolean value) {
        prefs.edit().putBoolean("general_option_enabled", value).apply();
    }

    public boolean isHelpPending() {
        return prefs.getBoolean("help_pending", false);
    }

    public boolean isHelpShown() {
        return prefs.getBoolean("help_shown", false);
    }

    public boolean isHideStatusBar() {
        return prefs.getBoolean("hide_status_bar", false);
    }

    public boolean isHomeBarEnabled() {
        return prefs.getBoolean("home_bar_enabled", true);
    }

    public boolean isLockScreenEnabled() {
        return prefs.getBoolean("lock_screen_enabled", false);
    }

    public void setLockScreenEnabled(boolean value) {
        prefs.edit().putBoolean("lock_screen_enabled", value).apply();
    }

    public boolean isLockScreenNotificationsEnabled() {
        return prefs.getBoolean("lock_screen_notifications_enabled", true);
    }

    public boolean isLongPressHintEnabled() {
        return prefs.getBoolean("long_press_hint_enabled", true);
    }

    public boolean isReleaseHintEnabled() {
        return prefs.getBoolean("release_hint_enabled", true);
    }

    public boolean isNotchEnabled() {
        return prefs.getBoolean("notch_enabled", false);
    }

    public void setNotchEnabled(boolean value) {
        prefs.edit().putBoolean("notch_enabled", value).apply();
    }

    public boolean isNotificationCenterEnabled() {
        return prefs.getBoolean("notification_center_enabled", true);
    }

    public void setNotificationCenterEnabled(boolean value) {
        prefs.edit().putBoolean("notification_center_enabled", value).apply();
    }

    public boolean isNotificationsEnabled() {
        return prefs.getBoolean("notifications_enabled", true);
    }

    public void setNotificationsEnabled(boolean value) {
        prefs.edit().putBoolean("notifications_enabled", value).apply();
    }

    public boolean isPermissionPromptDismissed() {
        return prefs.getBoolean("permission_prompt_dismissed", false);
    }

    public void setPermissionPromptDismissed(boolean value) {
        prefs.edit().putBoolean("permission_prompt_dismissed", value).apply();
    }

    public boolean isPin4Digit() {
        return prefs.getBoolean("pin_4_digit", true);
    }

    public void setPin4Digit(boolean value) {
        prefs.edit().putBoolean("pin_4_digit", value).apply();
    }

    public boolean isRecordAudio() {
        return prefs.getBoolean("record_audio", false);
    }

    public void setRecordAudio(boolean value) {
        prefs.edit().putBoolean("record_audio", value).apply();
    }

    public boolean isSecondaryEnabled() {
        return prefs.getBoolean("secondary_enabled", false);
    }

    public void setSecondaryEnabled(boolean value) {
        prefs.edit().putBoolean("secondary_enabled", value).apply();
    }

    public boolean isShowMoreApps() {
        return prefs.getBoolean("show_more_apps", true);
    }

    public void setShowMoreApps(boolean value) {
        prefs.edit().putBoolean("show_more_apps", value).apply();
    }

    public boolean isShowSignal() {
        return prefs.getBoolean("show_signal", true);
    }

    public void setShowSignal(boolean value) {
        prefs.edit().putBoolean("show_signal", value).apply();
    }

    public boolean isStatusBarVisible() {
        return prefs.getBoolean("status_bar_visible", true);
    }

    public boolean isThemeBackground() {
        return prefs.getBoolean("theme_background", false);
    }

    public boolean isThemeColorEnabled() {
        return prefs.getBoolean("theme_color_enabled", false);
    }

    public boolean isTouchPanelAnimationEnabled() {
        return prefs.getBoolean("touch_panel_animation_enabled", true);
    }

    public boolean isWidgetDarkMode() {
        return prefs.getBoolean("widget_dark_mode", false);
    }

    public int getBaseMargin() {
        return prefs.getInt("base_margin", dp(16));
    }

    public int getDesktopColumns() {
        return prefs.getInt("desktop_columns", 4);
    }

    public void setDesktopColumns(int value) {
        prefs.edit().putInt("desktop_columns", value).apply();
    }

    public int getDesktopRows() {
        return prefs.getInt("desktop_rows", 6);
    }

    public void setDesktopRows(int value) {
        prefs.edit().putInt("desktop_rows", value).apply();
    }

    public int getDesktopPadding() {
        return prefs.getInt("desktop_padding", dp(16));
    }

    public int getDockHeight() {
        return prefs.getInt("dock_height", dp(96));
    }

    public int getDockIconSize() {
        return prefs.getInt("dock_icon_size", dp(60));
    }

    public int getDockIconWidth() {
        return prefs.getInt("dock_icon_width", dp(60));
    }

    public int getDockSideMargin() {
        return prefs.getInt("dock_side_margin", dp(12));
    }

    public int getDockSize() {
        return prefs.getInt("dock_size", 4);
    }

    public void setDockSize(int value) {
        prefs.edit().putInt("dock_size", value).apply();
    }

    public int getDockTransition() {
        return prefs.getInt("dock_transition", 0);
    }

    public int getFingerprintMode() {
        return prefs.getInt("fingerprint_mode", 0);
    }

    public int getHomeBarHideMode() {
        return prefs.getInt("home_bar_hide_mode", 0);
    }

    public int getHomeOrientation() {
        return prefs.getInt("home_orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setHomeOrientation(int value) {
        prefs.edit().putInt("home_orientation", value).apply();
    }

    public int getIconSize() {
        return prefs.getInt("icon_size", dp(60));
    }

    public int getIconStyle() {
        return prefs.getInt("icon_style", 0);
    }

    public int getItemLabelMode() {
        return prefs.getInt("item_label_mode", dp(60));
    }

    public int getLabelOffset() {
        return prefs.getInt("label_offset", dp(4));
    }

    public int getLeftMargin() {
        return prefs.getInt("left_margin", 0);
    }

    public void setLeftMargin(int value) {
        prefs.edit().putInt("left_margin", value).apply();
    }

    public int getRightMargin() {
        return prefs.getInt("right_margin", 0);
    }

    public void setRightMargin(int value) {
        prefs.edit().putInt("right_margin", value).apply();
    }

    public int getLockScreenStyle() {
        return prefs.getInt("lock_screen_style", 0);
    }

    public void setLockScreenStyle(int value) {
        prefs.edit().putInt("lock_screen_style", value).apply();
    }

    public int getLockType() {
        return prefs.getInt("lock_type", -1);
    }

    public void setLockType(int value) {
        prefs.edit().putInt("lock_type", value).apply();
    }

    public int getLsHeaderTypefaceInt() {
        return prefs.getInt("ls_header_typeface_int", 0);
    }

    public int getLsHeaderTypefacePosition() {
        return prefs.getInt("ls_header_typeface_position", 2);
    }

    public int getNotchAlpha() {
        return prefs.getInt("notch_alpha", 100);
    }

    public void setNotchAlpha(int value) {
        prefs.edit().putInt("notch_alpha", value).apply();
    }

    public int getPagePadding() {
        return prefs.getInt("page_padding", dp(16));
    }

    public int getPopupPadding() {
        return prefs.getInt("popup_padding", dp(8));
    }

    public int getRateTimeType() {
        return prefs.getInt("rate_time_type", 0);
    }

    public void setRateTimeType(int value) {
        prefs.edit().putInt("rate_time_type", value).apply();
    }

    public int getSelectedColor() {
        return prefs.getInt("selected_color", Color.WHITE);
    }

    public int getTemperatureUnit() {
        return prefs.getInt("temperature_unit", 0);
    }

    public void setTemperatureUnit(int value) {
        prefs.edit().putInt("temperature_unit", value).apply();
    }

    public int getTouchButtonSize() {
        return prefs.getInt("touch_button_size", dp(56));
    }

    public int getTouchButtonX() {
        return prefs.getInt("touch_button_x", 0);
    }

    public int getTouchButtonY() {
        return prefs.getInt("touch_button_y", dp(200));
    }

    public int getTouchMode() {
        return prefs.getInt("touch_mode", 0);
    }

    public int getTouchPanelAlpha() {
        return prefs.getInt("touch_panel_alpha", 100);
    }

    public int getTransitionEffectIndex() {
        return prefs.getInt("transition_effect_index", 0);
    }

    public void setTransitionEffectIndex(int value) {
        prefs.edit().putInt("transition_effect_index", value).apply();
    }

    public int getWeatherRefreshInterval() {
        return prefs.getInt("weather_refresh_interval", 60);
    }

    public void setWeatherRefreshInterval(int value) {
        prefs.edit().putInt("weather_refresh_interval", value).apply();
    }

    public int getDarkModeType() {
        return prefs.getInt("dark_mode_type", 0);
    }

    public void setDarkModeType(int value) {
        prefs.edit().putInt("dark_mode_type", value).apply();
    }

    public void setPinFailCount(int value) {
        prefs.edit().putInt("pin_fail_count", value).apply();
    }

    public void setCategoryPinFailCount(int value) {
        prefs.edit().putInt("category_pin_fail_count", value).apply();
    }

    public int getDefaultOverlayColor() {
        return prefs.getInt("default_overlay_color", 0x99FFFFFF);
    }

    public int getHeaderTextColor() {
        return prefs.getInt("header_text_color", Color.WHITE);
    }

    public int getLabelColor() {
        return prefs.getInt("label_color", Color.WHITE);
    }

    public void setLabelColor(int value) {
        prefs.edit().putInt("label_color", value).apply();
    }

    public int getLsHeaderColor() {
        return prefs.getInt("ls_header_color", Color.WHITE);
    }

    public void setLsHeaderColor(int value) {
        prefs.edit().putInt("ls_header_color", value).apply();
    }

    public int getNcBackgroundColor() {
        return prefs.getInt("nc_background_color", 0xCC1C1C1E);
    }

    public void setNcBackgroundColor(int value) {
        prefs.edit().putInt("nc_background_color", value).apply();
    }

    public int getNcBarColor() {
        return prefs.getInt("nc_bar_color", 0xCC2C2C2E);
    }

    public void setNcBarColor(int value) {
        prefs.edit().putInt("nc_bar_color", value).apply();
    }

    public int getNcInfoBarColor() {
        return prefs.getInt("nc_info_bar_color", 0xCC2C2C2E);
    }

    public void setNcInfoBarColor(int value) {
        prefs.edit().putInt("nc_info_bar_color", value).apply();
    }

    public int getNotificationTextColor() {
        return prefs.getInt("notification_text_color", Color.BLACK);
    }

    public void setNotificationTextColor(int value) {
        prefs.edit().putInt("notification_text_color", value).apply();
    }

    public int getNotificationTimeColor() {
        return prefs.getInt("notification_time_color", Color.GRAY);
    }

    public void setNotificationTimeColor(int value) {
        prefs.edit().putInt("notification_time_color", value).apply();
    }

    public int getNotificationTitleColor() {
        return prefs.getInt("notification_title_color", Color.BLACK);
    }

    public void setNotificationTitleColor(int value) {
        prefs.edit().putInt("notification_title_color", value).apply();
    }

    public int getPrimaryColor() {
        return prefs.getInt("primary_color", Color.WHITE);
    }

    public int getSecondaryColor() {
        return prefs.getInt("secondary_color", Color.BLACK);
    }

    public int getSubtitleTextColor() {
        return prefs.getInt("subtitle_text_color", Color.LTGRAY);
    }

    public int getTextColor() {
        return prefs.getInt("text_color", Color.WHITE);
    }

    public int getTitleTextColor() {
        return prefs.getInt("title_text_color", Color.WHITE);
    }

    public void setAccentColor(int value) {
        prefs.edit().putInt("accent_color", value).apply();
    }

    public void setBackgroundColor(int value) {
        prefs.edit().putInt("background_color", value).apply();
    }

    public String getHeaderBottomText() {
        return getCarrierName();
    }

    public String getHeaderSubtitle() {
        return prefs.getString("header_subtitle", "");
    }

    public String getHeaderTitle() {
        return prefs.getString("header_title", "");
    }

    public String getHeaderTopText() {
        return getCurrentTime();
    }

    public String getIconPack() {
        return prefs.getString("icon_pack", "");
    }

    public void setIconPack(String value) {
        prefs.edit().putString("icon_pack", value).apply();
    }

    public String getLockPassword() {
        return prefs.getString("lock_password", "");
    }

    public void setLockPassword(String value) {
        prefs.edit().putString("lock_password", value).apply();
    }

    public String getLsPrimaryText() {
        return prefs.getString("ls_primary_text", "");
    }

    public String getLsSecondaryText() {
        return prefs.getString("ls_secondary_text", "");
    }

    public String getPrimaryHeaderText() {
        return prefs.getString("primary_header_text", "");
    }

    public String getSecondaryHeaderText() {
        return prefs.getString("secondary_header_text", "");
    }

    public void setThemePackage(String value) {
        prefs.edit().putString("theme_package", value).apply();
    }

    public void setPinEnabled(boolean value) {
        prefs.edit().putBoolean("pin_enabled", value).apply();
    }

    public String getPinCode() {
        return prefs.getString("pin_code", "");
    }

    public void setPinCode(String value) {
        prefs.edit().putString("pin_code", value).apply();
    }

    public String getPatternCode() {
        return prefs.getString("pattern_code", "");
    }

    public void setPatternCode(String value) {
        prefs.edit().putString("pattern_code", value).apply();
    }

    public void setCategoryPinCode(String value) {
        prefs.edit().putString("category_pin_code", value).apply();
    }
}
