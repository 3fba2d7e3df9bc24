/*
 * Represents one launchable activity, built either from explicit label, package and class strings
 * or from a LauncherActivityInfo plus a user handle. Package name, class name, label, search label
 * and first letter are worked out on first read and then kept in fields; getLabel feeds
 * getFirstChar and get_labelSearch, and resetEdit clears those derived values. getIconApp returns
 * a cached icon when one exists; otherwise it returns getIconDefault while a background task
 * writes that default to the icon cache. loadIconApp runs this off the calling thread, and equals
 * and hashCode both key on package plus class name.
 */
package com.ralrefen.openlauncher.model;

import app.network.AppContext;

import app.util.ViewUtils;
import app.util.Logger;
import app.util.TaskRunner;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.WidgetsThemeActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.theme.IconPackManager;

import java.io.File;

import androidx.core.content.res.ResourcesCompat;

import app.device.AppSettings;
import app.device.DataManager;
import app.device.DefaultApps;
import app.device.LauncherHelper;

import app.icon.DrawableIcon;
import icon.IconCallback;

public class App {
    /**
     * An empty string here means "not resolved yet": the getters fill these from
     * launcherActivityInfo or other sources on first call. labelSearch starts null, which
     * TextUtils.isEmpty treats the same as empty.
     */
    private String packageName = "", className = "", label = "", labelSearch;
    private String firstChar;
    /**
     * Both constructors set this to -1; a real category is assigned only through setCategoryId.
     */
    private int categoryId;
    private LauncherActivityInfo launcherActivityInfo;
    private UserHandle _userHandle;

    /**
     * launcherActivityInfo stays null for an App built this way, so getIconDefault uses the
     * internal-activity branch for it.
     */
    public App(String label, String packageName, String className) {
        categoryId = -1;
        this.label = label;
        this.packageName = packageName;
        this.className = className;
    }

    /**
     * Package, class and label are left empty here and resolved lazily from launcherActivityInfo
     * by their getters.
     */
    public App(LauncherActivityInfo launcherActivityInfo, UserHandle userHandle) {
        categoryId = -1;
        this.launcherActivityInfo = launcherActivityInfo;
        this._userHandle = userHandle;
    }

    private Drawable getDrawable(int id) {
        return ResourcesCompat.getDrawable(AppContext.getInstance().getResources(), id, null);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is the resolved package and class pair; label and category are ignored. This
        // matches hashCode, so Apps work as keys in hash-based collections.
        return obj instanceof App && getPackageName().equals(((App) obj).getPackageName()) && getClassName().equals(((App) obj).getClassName());
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getClassName() {
        // An empty class name is resolved once: the launcher's own package maps to
        // SettingsActivity, otherwise the activity name from launcherActivityInfo is used. If
        // neither applies, it stays empty and the lookup is retried on the next call.
        if (className.equals("")) {
            if (getPackageName().equals(AppContext.getInstance().getPackageName())) {
                className = SettingsActivity.class.getName();
            } else if (launcherActivityInfo != null) {
                className = launcherActivityInfo.getName();
            }
        }
        return className;
    }

    public ComponentName getComponentName() {
        // Calling the getters rather than the fields forces lazy resolution of both names before
        // the component is built.
        return new ComponentName(getPackageName(), getClassName());
    }

    public String getFirstChar() {
        // Computed from the upper-cased first character of the label and run through
        // ViewUtils.normalize. resetEdit sets this to empty so the next call recomputes it from
        // the new label.
        if (TextUtils.isEmpty(firstChar)) {
            firstChar = ViewUtils.normalize(String.valueOf(getLabel().charAt(0)).toUpperCase(), false, false);
        }
        return firstChar;
    }

    public synchronized Drawable getIconApp() {
        // The cache key is package and class joined by an underscore; the same key is used when
        // the background task saves the icon.
        Drawable drawable = LauncherHelper.loadCachedIcon(AppContext.getInstance(), getPackageName() + "_" + getClassName());
        if (drawable != null) {
            // With a custom icon pack, the cached bitmap is passed through the pack together with
            // the pack's background for this app's Item. Otherwise it is only wrapped in a
            // DrawableIcon.
            return IconPackManager.get().customIconPack() ? IconPackManager.get().getIcon(drawable, IconPackManager.get().getBack(Item.newAppItem(App.this))) : new DrawableIcon(drawable);
        }
        // Cache the default icon in the background for later calls
        TaskRunner.execute(() -> {
            try {
                File file = new File(AppContext.getInstance().getFilesDir() + "/iconCache/" + getPackageName() + "_" + getClassName() + ".png");
                // The task does nothing if a png for this key already exists, so repeated cache
                // misses do not overwrite each other.
                if (!file.exists()) {
                    Drawable iconDefault = getIconDefault();
                    // Bounds are set to the configured icon size on both axes before the drawable
                    // is turned into a bitmap for saving.
                    iconDefault.setBounds(0, 0, AppSettings.get().getIconSize(), AppSettings.get().getIconSize());
                    LauncherHelper.saveIconCache(AppContext.getInstance(), LauncherHelper.drawableToBitmap(iconDefault), getPackageName() + "_" + getClassName());
                }
            } catch (Exception e) {
            }
        });
        // On a cache miss the default icon is built here on the calling thread, independently of
        // the background task; only later calls benefit from the saved file.
        return getIconDefault();
    }

    /**
     * Picks an icon without looking at the cache. An active custom icon pack wins. Otherwise,
     * internal activities get bundled drawables, known default apps matched by position in
     * DefaultApps.packageNames get bundled drawables, and anything else gets its system icon.
     */
    public synchronized Drawable getIconDefault() {
        if (IconPackManager.get().customIconPack()) {
            return IconPackManager.get().getIcon(App.this);
        }
        Context context = AppContext.getInstance();
        // This flag chooses between the themed variant and the plain variant of every bundled
        // drawable below.
        boolean isIconThemeActive = ((Application) context.getApplicationContext()).isIconPackOrDefault();
        // Only Apps built from strings reach this branch. Three internal activity classes have
        // icons; any other class returns null.
        if (launcherActivityInfo == null) {
            if (getClassName().equals(WeatherActivity.class.getName())) {
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_weather) : getDrawable(R.drawable.ic_def_app_weather);
            } else if (getClassName().equals(ThemeActivity.class.getName())) {
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_icon) : getDrawable(R.drawable.ic_def_app_theme);
            } else if (getClassName().equals(WidgetsThemeActivity.class.getName())) {
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_widgets) : getDrawable(R.drawable.ic_def_app_widget);
            }
            return null;
        }

        // The case number is the package's position in DefaultApps.packageNames, so reordering
        // that list changes which icon each app gets. A package not in the list gives -1 and falls
        // through to the system icon.
        switch (DefaultApps.packageNames.indexOf(getPackageName())) {
            case 0:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_dialer) : getDrawable(R.drawable.ic_def_app_dialer);
            case 1:
                // When positions 1 and 5 hold the same package, one app serves both contacts and
                // alarm, and the activity's position in DefaultApps.activityNames decides. Index 1
                // gives the alarm icon; any other index, including -1, gives contacts.
                try {
                    if (DefaultApps.packageNames.get(1).equals(DefaultApps.packageNames.get(5))) {
                        if (DefaultApps.activityNames.indexOf(getClassName()) != 1) {
                            return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_contacts) : getDrawable(R.drawable.ic_def_app_contacts);
                        } else {
                            return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_alarm) :
                                    getDrawable(R.drawable.ic_def_app_alarm);
                        }
                    }
                } catch (Exception e) {
                }
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_contacts) : getDrawable(R.drawable.ic_def_app_contacts);
            case 2:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_files) : getDrawable(R.drawable.ic_def_app_files);
            case 3:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_settings) : getDrawable(R.drawable.ic_def_app_settings);
            case 4:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_camera) : getDrawable(R.drawable.ic_def_app_camera);
            case 5:
                // This mirrors case 1 for a shared package: activity index 0 gives contacts and
                // anything else gives alarm. A list-lookup failure falls through to the alarm
                // icon.
                try {
                    if (DefaultApps.packageNames.get(1).equals(DefaultApps.packageNames.get(5))) {
                        if (DefaultApps.activityNames.indexOf(getClassName()) != 0) {
                            return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_alarm) : getDrawable(R.drawable.ic_def_app_alarm);

                        } else {
                            return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_contacts) : getDrawable(R.drawable.ic_def_app_contacts);
                        }
                    }
                } catch (Exception e) {
                }
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_alarm) : getDrawable(R.drawable.ic_def_app_alarm);
            case 6:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_flashlight) : getDrawable(R.drawable.ic_def_app_flashlight);
            case 7:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_messages) : getDrawable(R.drawable.ic_def_app_messages);
            case 8:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_calendar) : getDrawable(R.drawable.ic_def_app_calendar);
            case 9:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_clock) : getDrawable(R.drawable.ic_def_app_clock);
            case 10:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_email) : getDrawable(R.drawable.ic_def_app_email);
            case 11:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_browser) : getDrawable(R.drawable.ic_def_app_browser);
            case 12:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_pictures) : getDrawable(R.drawable.ic_def_app_pictures);
            case 13:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_music) : getDrawable(R.drawable.ic_def_app_music);
            case 14:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_play_store) : getDrawable(R.drawable.ic_def_app_play_store);
            case 15:
                return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_games) : getDrawable(R.drawable.ic_def_app_games);
            case 16:
                // Position 16 gets its bundled icon only for this exact package; any other package
                // at this position breaks out to the system icon.
                if (getPackageName().equals("com.google.android.gm")) {
                    return isIconThemeActive ? getDrawable(R.drawable.ic_def_app_theme_gmail) : getDrawable(R.drawable.ic_def_app_gmail);
                }
                break;
            default:
                break;

        }
        // Fallback is the activity's own icon at density 0, which LauncherActivityInfo treats as
        // the default density. Any Throwable while loading it yields null.
        try {
            if (launcherActivityInfo != null) {
                return new DrawableIcon(launcherActivityInfo.getIcon(0));
            }
        } catch (Throwable throwable) {
            return null;
        }
        return null;
    }

    /**
     * Each step runs only while the label is still empty. The order is: the label of a saved Item
     * that DataManager finds for this app's intent, then the sanitized system label, then the
     * generic app_label string. The result is kept, so a later rename takes effect only through
     * resetEdit.
     */
    public String getLabel() {
        if (TextUtils.isEmpty(label)) {
            Item item = DataManager.getInstance().findItem(Item.toIntent(App.this));
            if (item != null) {
                label = item.getLabel();
            }
        }

        if (TextUtils.isEmpty(label) && launcherActivityInfo != null) {
            label = ViewUtils.sanitize(launcherActivityInfo.getLabel().toString());
        }
        if (TextUtils.isEmpty(label)) {
            label = Application.getInstance().getString(R.string.app_label);
        }
        return label;
    }

    public LauncherActivityInfo getLauncherActivityInfo() {
        return launcherActivityInfo;
    }

    public String getPackageName() {
        try {
            // Fills an empty package name from launcherActivityInfo's component. A failure is
            // logged and the current, possibly empty, value is returned.
            if (TextUtils.isEmpty(packageName) && launcherActivityInfo != null) {
                packageName = launcherActivityInfo.getComponentName().getPackageName();
            }
        } catch (Exception e) {
            Logger.error("getPackageName", e);
        }
        return packageName;
    }

    public String get_labelSearch() {
        if (TextUtils.isEmpty(labelSearch)) {
            // Normalized form of the label with both flags set, computed once; resetEdit clears it
            // so it follows a renamed label.
            labelSearch = ViewUtils.normalize(getLabel(), true, true);
        }
        return labelSearch;
    }

    @Override
    public int hashCode() {
        // For example, package a.b with class a.b.Main hashes as the string "a.b/a.b.Main", so two
        // Apps that are equal by equals always share a hash.
        return (getPackageName() + "/" + getClassName()).hashCode();
    }

    public void loadIconApp(ImageView icon) {
        // The icon is produced on a TaskRunner thread, and setImageDrawable is posted back to the
        // view's thread because views must be changed on the UI thread.
        loadIconApp(ico -> {
            icon.post(() -> icon.setImageDrawable(ico));
        });
    }

    public void loadIconApp(IconCallback onLoad) {
        // The callback runs on the background thread, not the UI thread, so callers that touch
        // views must post the result themselves.
        TaskRunner.execute(() -> {
            onLoad.onLoaded(getIconApp());
        });
    }

    public void resetEdit(String label) {
        // Clearing labelSearch and firstChar makes them recompute from the new label. Any
        // exception from the desktop refresh is ignored, so the rename still holds.
        this.label = label;
        this.labelSearch = "";
        this.firstChar = "";
        try {
            Home.instance.binding.desktop.refresh();
        } catch (Exception ignored) {
        }
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String toString() {
        // Goes through the getters, so printing an App can trigger lazy resolution of its label
        // and names, including the DataManager lookup.
        return "App{" +
                "label='" + getLabel() + '\'' +
                ", packageName='" + getPackageName() + '\'' +
                ", className='" + getClassName() + '\'' +
                '}';
    }
}
