/*
 * Builds the launcher's view of the configured icon pack: it resolves that package's Resources, or
 * the launcher's own when the pack is this app, then reads its appfilter XML into a
 * component-to-drawable map, the back, mask and upon bitmaps and a scale factor, and reads its raw
 * "theme" JSON into themeConfig. When built with installTheme it also applies the theme once:
 * colours, dark mode, dock cleanup, fonts, widgets and wallpapers. One shared instance comes from
 * get(), init() or release(). getIcon(App) and getShortcutIcon then either return a pack drawable
 * directly or composite a system icon over a back picked by getBack.
 */
package com.ralrefen.openlauncher.theme;

import app.network.AppContext;

import app.util.FontPrefs;
import app.util.ViewUtils;
import app.util.Logger;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.WidgetsThemeActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.CellContainerLayout;
import com.ralrefen.openlauncher.widgets.receiver.Photo11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo22Provider;
import com.google.gson.Gson;
import com.alnolor.base.dao.BaseTypeface;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.device.LauncherHelper;
import app.device.AppManager;
import app.device.AppSettings;
import app.device.DataManager;
import app.device.DefaultApps;

import app.icon.DrawableIcon;
import app.icon.LayeredDrawable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class IconPackManager {
    /**
     * Shared instance: get() creates it lazily without applying anything, init() replaces it with
     * one that applies the theme, and release() nulls it.
     */
    private static IconPackManager instance;
    /**
     * Keys are the first attribute and values the second attribute of each appfilter item tag.
     * getIcon(App) looks keys up by ComponentName.toString() or by fixed category names such as
     * "PHONE". A repeated key keeps the value parsed last.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Stays null when the pack's resources cannot be resolved, because the constructor returns
     * before any parsing.
     */
    public Resources iconPackResources = null;
    /**
     * Every decode in this class uses these options: ARGB_8888, no density scaling and no
     * dithering, so bitmaps keep the pixel size stored in the pack.
     */
    public BitmapFactory.Options uniformOptions = null;
    /**
     * Comes from the scale tag's factor attribute and stays 1.0 when that tag is absent. getIcon
     * shrinks or grows the app icon by this factor before masking.
     */
    private float scale = 1.0f;
    /**
     * back through back3 are the candidate backgrounds; getBack picks one per item, skipping the
     * null ones.
     */
    public Bitmap back = null;
    public Bitmap back1 = null;
    public Bitmap back2 = null;
    public Bitmap back3 = null;

    /**
     * Drawn with DST_OUT in getIcon, so wherever the mask is opaque it erases the icon beneath.
     */
    private Bitmap mask = null;
    /**
     * Drawn last in getIcon, on top of the back and the masked icon.
     */
    private Bitmap upon = null;

    /**
     * Keeps this default object when the pack has no raw "theme" resource or its JSON fails to
     * parse.
     */
    public ThemeConfig themeConfig = new ThemeConfig();

    /**
     * installTheme alone decides whether settings are written; the three allow flags are read only
     * inside the installTheme branch.
     */
    public IconPackManager(boolean installTheme, boolean allowSetFont, boolean allowSetWallpaper, boolean allowSetWidget) {
        if (installTheme) {
            Logger.debug("init IconPackManager " + allowSetFont + " " + allowSetWallpaper + " " + allowSetWidget);
        }

        try {
            // The launcher's own package is handled through its own Resources, because
            // PackageManager lookup is only used for other packages.
            if (AppContext.getInstance().getPackageName().equals(AppSettings.get().getIconPack())) {
                iconPackResources = AppContext.getInstance().getResources();
            } else {
                PackageManager manager = AppContext.getInstance().getPackageManager();
                iconPackResources = manager.getResourcesForApplication(AppSettings.get().getIconPack());
            }
        } catch (Exception e) {
            // Returning here leaves the map empty, uniformOptions null and every bitmap null.
            Logger.error(e.getMessage());
            return;
        }

        uniformOptions = new BitmapFactory.Options();
        uniformOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        uniformOptions.inScaled = false;
        uniformOptions.inDither = false;

        try {
            XmlPullParser parser = null;
            // The compiled xml appfilter is tried first, then a raw file. The raw file needs its
            // own pull parser reading UTF-8. With neither present the parser stays null and no
            // icons are mapped.
            int appFilterId = iconPackResources.getIdentifier("appfilter", "xml", AppSettings.get().getIconPack());
            if (appFilterId != 0) {
                parser = iconPackResources.getXml(appFilterId);
            } else {
                appFilterId = iconPackResources.getIdentifier("appfilter", "raw", AppSettings.get().getIconPack());

                if (appFilterId != 0) {
                    InputStream appFilterStream = iconPackResources.openRawResource(appFilterId);
                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    parser = factory.newPullParser();
                    parser.setInput(appFilterStream, "UTF-8");
                }
            }

            if (parser != null) {
                // parser.next() at the bottom of the loop advances one event per pass; only
                // START_TAG events are inspected.
                while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        String tag = parser.getName();

                        // Each tag gets its own try, so a bad tag is logged and the rest of the
                        // file is still parsed, for example an item with fewer than two attributes
                        // or a non-numeric factor.
                        try {
                            if (tag.equals("iconback")) {
                                // Attribute 0 holds the drawable name, which is resolved in the
                                // pack's package.
                                int backId = iconPackResources.getIdentifier(parser.getAttributeValue(0), "drawable", AppSettings.get().getIconPack());
                                back = BitmapFactory.decodeResource(iconPackResources, backId, uniformOptions);
                            } else if (tag.equals("iconback1")) {
                                int backId = iconPackResources.getIdentifier(parser.getAttributeValue(0), "drawable", AppSettings.get().getIconPack());
                                back1 = BitmapFactory.decodeResource(iconPackResources, backId, uniformOptions);
                            } else if (tag.equals("iconback2")) {
                                int backId = iconPackResources.getIdentifier(parser.getAttributeValue(0), "drawable", AppSettings.get().getIconPack());
                                back2 = BitmapFactory.decodeResource(iconPackResources, backId, uniformOptions);
                            } else if (tag.equals("iconback3")) {
                                int backId = iconPackResources.getIdentifier(parser.getAttributeValue(0), "drawable", AppSettings.get().getIconPack());
                                back3 = BitmapFactory.decodeResource(iconPackResources, backId, uniformOptions);
                            } else if (tag.equals("iconmask")) {
                                int maskId = iconPackResources.getIdentifier(parser.getAttributeValue(0), "drawable", AppSettings.get().getIconPack());
                                mask = BitmapFactory.decodeResource(iconPackResources, maskId, uniformOptions);
                            } else if (tag.equals("iconupon")) {
                                int uponId = iconPackResources.getIdentifier(parser.getAttributeValue(0), "drawable", AppSettings.get().getIconPack());
                                upon = BitmapFactory.decodeResource(iconPackResources, uponId, uniformOptions);
                            } else if (tag.equals("scale")) {
                                // The factor is only taken when it is the tag's first attribute;
                                // otherwise scale stays 1.0.
                                if (parser.getAttributeCount() > 0) {
                                    if (parser.getAttributeName(0).equals("factor")) {
                                        scale = Float.parseFloat(parser.getAttributeValue(0));
                                    }
                                }
                            } else if (tag.equals("item")) {
                                // Attribute positions matter: the first becomes the key and the
                                // second the drawable name.
                                hashMap.put(parser.getAttributeValue(0), parser.getAttributeValue(1));
                            }
                        } catch (Exception ex) {
                            Logger.error("xrp parse", ex);
                        }
                    }

                    parser.next();
                }
            }
        } catch (Exception e) {
            Logger.error("parse xml theme", e);
        }

        try {
            // The theme JSON is deserialised by Gson straight into ThemeConfig. A failure is
            // logged and leaves the default config in place.
            int configId = iconPackResources.getIdentifier("theme", "raw", AppSettings.get().getIconPack());
            if (configId != 0) {
                InputStream inputStream = iconPackResources.openRawResource(configId);
                Gson gson = new Gson();
                themeConfig = gson.fromJson(new InputStreamReader(inputStream, "UTF-8"), ThemeConfig.class);
            }
        } catch (Exception e) {
            Logger.error("parse json theme", e);
        }

        if (installTheme) {
            // Label and notification colours are copied even when the JSON is absent, in which
            // case the default ThemeConfig values are used.
            AppSettings.get().setLabelColor(themeConfig.getLabel_color());
            AppSettings.get().setNotificationTitleColor(themeConfig.notification.getItem_title_color());
            AppSettings.get().setNotificationTimeColor(themeConfig.notification.getItem_time_color());
            AppSettings.get().setNotificationTextColor(themeConfig.notification.getItem_des_color());

            // The dark mode type is only overwritten when the theme asks for it; otherwise the
            // user's current choice stays.
            if (themeConfig.darkLight.dark_mode) {
                AppSettings.get().setDarkModeType(themeConfig.darkLight.dark_mode_value);
            }

            // remove the items whose column lies inside the theme's dock child range
            if (themeConfig.dock.dockChild != null) {
                ArrayList<ArrayList<Item>> items = DataManager.getInstance().getPageItems(false);
                for (int i = 0; i < items.size(); i++) {
                    for (int j = 0; j < items.get(i).size(); j++) {
                        Item item = items.get(i).get(j);
                        // The range is inclusive of both ends. For dockChild.x = 0 and spanX = 2,
                        // items with x of 0 or 1 are deleted on every page.
                        if (item.x >= themeConfig.dock.dockChild.x && item.x <= themeConfig.dock.dockChild.x + themeConfig.dock.dockChild.spanX - 1) {
                            DataManager.getInstance().deleteItem(item, true);
                        }
                    }
                }
            }

            if (allowSetFont) {
                // When the theme carries no font, the launcher falls back to Roboto; each of the
                // five font files is copied in its own try so one failure does not stop the
                // others.
                if (themeConfig.fontChange) {
                    try {
                        int fontId = iconPackResources.getIdentifier("font_regular", "raw", AppSettings.get().getIconPack());

                        if (fontId != 0) {
                            // The fonts directory is created only here; the medium, thin, bold and
                            // italic copies below write into the same directory.
                            new File(AppContext.getInstance().getFilesDir().getPath() + "/fonts/").mkdirs();
                            ViewUtils.copyStreamToFile(iconPackResources.openRawResource(fontId), AppContext.getInstance().getFilesDir().getPath() + "/fonts/regular.tff");
                            // The font switch happens only when a regular font exists; the other
                            // weights are copied without changing the current font.
                            FontPrefs.getInstance().setCurrentFont(BaseTypeface.STYLE.Custom.name());
                        }
                    } catch (Exception e) {
                        Logger.error("copy font: " + e.getMessage());
                    }

                    try {
                        int fontId = iconPackResources.getIdentifier("font_medium", "raw", AppSettings.get().getIconPack());

                        if (fontId != 0) {
                            ViewUtils.copyStreamToFile(iconPackResources.openRawResource(fontId), AppContext.getInstance().getFilesDir().getPath() + "/fonts/medium.tff");
                        }
                    } catch (Exception e) {
                        Logger.error("copy font medium: " + e.getMessage());
                    }

                    try {
                        int fontId = iconPackResources.getIdentifier("font_thin", "raw", AppSettings.get().getIconPack());

                        if (fontId != 0) {
                            ViewUtils.copyStreamToFile(iconPackResources.openRawResource(fontId), AppContext.getInstance().getFilesDir().getPath() + "/fonts/thin.tff");
                        }
                    } catch (Exception e) {
                        Logger.error("copy font thin: " + e.getMessage());
                    }

                    try {
                        int fontId = iconPackResources.getIdentifier("font_bold", "raw", AppSettings.get().getIconPack());

                        if (fontId != 0) {
                            ViewUtils.copyStreamToFile(iconPackResources.openRawResource(fontId), AppContext.getInstance().getFilesDir().getPath() + "/fonts/bold.tff");
                        }
                    } catch (Exception e) {
                        Logger.error("copy font bold: " + e.getMessage());
                    }

                    try {
                        int fontId = iconPackResources.getIdentifier("font_italic", "raw", AppSettings.get().getIconPack());

                        if (fontId != 0) {
                            ViewUtils.copyStreamToFile(iconPackResources.openRawResource(fontId), AppContext.getInstance().getFilesDir().getPath() + "/fonts/italic.tff");
                        }
                    } catch (Exception e) {
                        Logger.error("copy font italic: " + e.getMessage());
                    }
                } else {
                    FontPrefs.getInstance().setCurrentFont(BaseTypeface.STYLE.Roboto.name());
                }
            }

            // Widget placement needs the live Home activity, and it runs as a posted UI-thread
            // task rather than on the calling thread.
            if (allowSetWidget && Home.instance != null) {
                if (themeConfig.widget != null && themeConfig.widget.size() > 0) {
                    Home.instance.runOnUiThread(() -> {
                        try {
                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(Application.getInstance().getApplicationContext());
                            List<AppWidgetProviderInfo> list = appWidgetManager.getInstalledProviders();
                            // Every installed provider is compared against every theme widget
                            // entry. Both package and class must match, and a failure for one
                            // entry is logged without stopping the others.
                            for (AppWidgetProviderInfo info : list) {
                                if (info.provider != null) {
                                    for (ThemeConfig.Widget widget : themeConfig.widget) {
                                        try {
                                            if (info.provider.getPackageName().equals(widget.packageName)
                                                    && info.provider.getClassName().equals(widget.className)) {
                                                int appWidgetId = Home.appWidgetHost.allocateAppWidgetId();
                                                // When the system will not bind without asking the
                                                // user, that widget entry is skipped.
                                                if (!appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, info.provider)) {
                                                    Logger.debug("cần bind widget - bỏ qua");
                                                    continue;
                                                }

                                                // A provider with a configure activity is only
                                                // accepted when it is one of the three photo
                                                // providers. Its photo path is stored with a
                                                // "theme_data:" prefix when data is non-empty, and
                                                // any other configurable provider is skipped.
                                                if (info.configure != null) {
                                                    if (info.provider.getClassName().equals(Photo11Provider.class.getName())
                                                            || info.provider.getClassName().equals(Photo21Provider.class.getName())
                                                            || info.provider.getClassName().equals(Photo22Provider.class.getName())) {
                                                        if (!TextUtils.isEmpty(widget.data)) {
                                                            AppSettings.get().setWidgetPhotoPath(appWidgetId, "theme_data:" + widget.data);
                                                        }
                                                    } else {
                                                        Logger.debug("cần configure widget - bỏ qua");
                                                        continue;
                                                    }
                                                }

                                                // The widget is placed only when the theme's page
                                                // index exists on the desktop.
                                                if (Home.instance.binding.desktop.getPages().size() > widget.page) {
                                                    CellContainerLayout page = Home.instance.binding.desktop.getPages().get(widget.page);
                                                    ArrayList<Item> listGroupDestroy = new ArrayList<>();

                                                    //xóa các item trong khung định vị khi add widget vào
                                                    for (int i = widget.x; i < widget.x + widget.spanX; i++) {
                                                        for (int j = widget.y; j < widget.y + widget.spanY; j++) {
                                                            // Cells are scanned over the half-open span. For x =
                                                            // 1, spanX = 2, y = 0 and spanY = 1, the cells (1,0)
                                                            // and (2,0) are checked and any view found there is
                                                            // removed.
                                                            View view = page.coordinateToChildView(new Point(i, j));
                                                            if (view != null) {
                                                                page.removeView(view);
                                                                if (view.getTag() instanceof Item) {
                                                                    Item itemRemove = (Item) view.getTag();
                                                                    if (itemRemove.getType() == Item.Type.WIDGET) {
                                                                        if (Home.appWidgetHost != null) {
                                                                            // A removed widget's host id is released before its
                                                                            // item is deleted, so the host does not keep a dead
                                                                            // binding.
                                                                            Home.appWidgetHost.deleteAppWidgetId(itemRemove.intValue);
                                                                        }
                                                                    }
                                                                    DataManager.getInstance().deleteItem(itemRemove, false);
                                                                    // Groups are only collected here and taken off the
                                                                    // desktop after the new widget has been added.
                                                                    if (itemRemove.getType() == Item.Type.GROUP) {
                                                                        listGroupDestroy.add(itemRemove);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    Home.instance.addWidgetToPage(appWidgetId, widget.spanX, widget.spanY, widget.page);

                                                    for (Item itemGroupDestroy : listGroupDestroy) {
                                                        Home.instance.binding.desktop.removeItem(itemGroupDestroy, itemGroupDestroy.getPage());
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            Logger.error("theme custom add widget default", e);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    });
                    //chờ để add widget
                    try {
                        // The constructor's thread blocks for a fixed second to give the posted UI
                        // task time to run. It does not wait for the task to finish.
                        Thread.sleep(1000);
                    } catch (Exception e) {

                    }
                }
            }

            // Home and lock wallpapers are handled in separate tries, so a failure on one does not
            // stop the other.
            if (allowSetWallpaper && themeConfig.wallpaper != null) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(AppContext.getInstance());
                try {
                    Logger.debug("set wallpaper home");
                    if (!TextUtils.isEmpty(themeConfig.wallpaper.getHome())) {
                        int wallpaperId = iconPackResources.getIdentifier(themeConfig.wallpaper.getHome(), "drawable", AppSettings.get().getIconPack());
                        if (wallpaperId != 0) {
                            Bitmap myWall = BitmapFactory.decodeResource(iconPackResources, wallpaperId, uniformOptions);
                            // From API 24 only the home screen wallpaper is targeted through
                            // FLAG_SYSTEM; older versions use the one-argument setBitmap.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                wallpaperManager.setBitmap(myWall, null, true, WallpaperManager.FLAG_SYSTEM);
                            } else {
                                wallpaperManager.setBitmap(myWall);
                            }
                            //khi dùng theme thì cập nhật hình nền launch cho Shuffle Wallpaper
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                try {
                                    // From API 33 the home image is also saved through
                                    // LauncherHelper, and a failure there is only logged.
                                    LauncherHelper.saveHomeWallpaper(AppContext.getInstance(), myWall);
                                } catch (Exception ignore) {
                                    Logger.error("save file wallpaper shuffle " + ignore.getMessage());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error("set wallpaper", e);
                }

                try {
                    Logger.debug("set wallpaper ls");
                    if (!TextUtils.isEmpty(themeConfig.wallpaper.lockScreen)) {
                        int wallLockscreenId = iconPackResources.getIdentifier(themeConfig.wallpaper.lockScreen, "drawable", AppSettings.get().getIconPack());
                        if (wallLockscreenId != 0) {
                            Bitmap bmpLockscreen = BitmapFactory.decodeResource(iconPackResources, wallLockscreenId, uniformOptions);
                            // Below API 24 no lock screen wallpaper is set, and the API 33 save
                            // below is then also skipped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                wallpaperManager.setBitmap(bmpLockscreen, null, true, WallpaperManager.FLAG_LOCK);
                            }

                            //khi dùng theme thì cập nhật hình nền launch cho Shuffle Wallpaper
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                try {
                                    LauncherHelper.saveLsWallpaper(AppContext.getInstance(), bmpLockscreen);
                                } catch (Exception ignore) {
                                    Logger.error("save file wallpaper shuffle " + ignore.getMessage());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.error("set wallpaper ls", e);
                }
            }
        }
    }

    /**
     * Lazily builds an instance that only parses the pack and writes no settings; synchronized so
     * concurrent callers share one instance.
     */
    public static synchronized IconPackManager get() {
        if (instance == null)
            instance = new IconPackManager(false, false, false, false);
        return instance;
    }

    /**
     * Reads a package's theme JSON without building an instance. It returns null for the
     * launcher's own package. Otherwise it returns four flags in the order font, wallpaper, layout
     * and back, all false when there is no theme resource, no configApply section or any error.
     */
    public static boolean[] getConfigApply(String packagePath) {
        boolean[] configApply = new boolean[4];
        Arrays.fill(configApply, false);

        try {
            if (AppContext.getInstance().getPackageName().equals(packagePath)) {
                return null;
            } else {
                PackageManager manager = AppContext.getInstance().getPackageManager();
                Resources iconPackResources = manager.getResourcesForApplication(packagePath);
                int configId = iconPackResources.getIdentifier("theme", "raw", packagePath);
                if (configId != 0) {
                    InputStream inputStream = iconPackResources.openRawResource(configId);
                    Gson gson = new Gson();
                    ThemeConfig themeConfig = gson.fromJson(new InputStreamReader(inputStream, "UTF-8"), ThemeConfig.class);

                    if (themeConfig.configApply != null) {
                        configApply[0] = themeConfig.configApply.usingFont;
                        configApply[1] = themeConfig.configApply.usingWallpaper;
                        configApply[2] = themeConfig.configApply.usingLayout;
                        configApply[3] = themeConfig.configApply.usingBack;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("parse json theme", e);
        }
        return configApply;
    }

    /**
     * Takes height before width and scales each axis on its own, so the aspect ratio can change; a
     * 96x96 bitmap targeted at 192x192 gets a scale of 2 on both axes.
     */
    private static Bitmap getResizedBitmap(Bitmap bitmap, int targetHeight, int targetWidth) {
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();

        float scaleX = targetWidth / (float) sourceWidth;
        float scaleY = targetHeight / (float) sourceHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);

        return Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
    }

    /**
     * Same scaling as getResizedBitmap, but it returns only the matrix, so getIcon can draw the
     * source straight onto a canvas without an intermediate bitmap.
     */
    private static Matrix getResizedMatrix(Bitmap bitmap, int targetHeight, int targetWidth) {
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();

        float scaleX = targetWidth / (float) sourceWidth;
        float scaleY = targetHeight / (float) sourceHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);

        return matrix;
    }

    /**
     * Replaces the instance with one that applies everything, including font, widgets and
     * wallpapers.
     */
    public static synchronized void init() {
        instance = new IconPackManager(true, true, true, true);
    }

    /**
     * Replaces the instance with one that applies colours and dock cleanup, plus whichever of
     * font, wallpaper and widgets the flags allow.
     */
    public static synchronized void init(boolean allowSetFont, boolean allowSetWallpaper, boolean allowSetWidget) {
        Logger.info("IconPackManager init "
                + allowSetFont + "  " + allowSetWallpaper + "  " + allowSetWidget + "  " + ThemeSettings.get().usingBack()
        );
        instance = new IconPackManager(true, allowSetFont, allowSetWallpaper, allowSetWidget);
    }

    /**
     * Drops the cached map and bitmaps. With clearTheme it also resets the label colour to -1 and
     * clears stored theme settings. The next get() then builds a fresh instance from the current
     * settings.
     */
    public static void release(boolean clearTheme) {
        if (instance == null) {
            return;
        }

        instance.hashMap.clear();
        instance.iconPackResources = null;
        instance.uniformOptions = null;
        instance.back = null;
        instance.back1 = null;
        instance.back2 = null;
        instance.back3 = null;
        instance.mask = null;
        instance.upon = null;

        if (clearTheme) {
            AppSettings.get().setLabelColor(-1);
            AppSettings.get().clearTheme();
            ThemeSettings.get().clear();
        }

        instance = null;
    }

    public boolean customIconPack() {
        // True only when the configured pack is another package and that package is installed.
        return !AppContext.getInstance().getPackageName().equals(AppSettings.get().getIconPack())
                && ViewUtils.isAppInstalled(AppContext.getInstance(), AppSettings.get().getIconPack());
    }

    /**
     * Items with a negative column or row always get the plain back. Others get a back index
     * stored per package_class key, so the choice stays fixed once made. The candidate list skips
     * null backs: with only back1 and back2 set, index 0 means back1.
     */
    public Bitmap getBack(Item item) {
        //cột
        int x = item.x;
        //dòng
        int y = item.y;

        String key = item.getPackageName() + "_" + item.getClassName();
        if (x < 0 || y < 0) {
            return back;
        } else {
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            if (back != null) {
                bitmaps.add(back);
            }
            if (back1 != null) {
                bitmaps.add(back1);
            }
            if (back2 != null) {
                bitmaps.add(back2);
            }
            if (back3 != null) {
                bitmaps.add(back3);
            }
            int position = ThemeSettings.get().positionBack(key);
            // A stored index that no longer fits the current list is ignored and recomputed, for
            // example after switching to a pack with fewer backs.
            if (position > -1 && position < bitmaps.size()) {
                return bitmaps.get(position);
            } else {
                if (bitmaps.size() < 1) {
                    // With no candidates this returns back, which is then null.
                    return back;
                } else {
                    //logic chọn random nhưng không random
                    position = (x % bitmaps.size() + y % bitmaps.size()) % bitmaps.size();
                    ThemeSettings.get().positionBack(key, position);
                    return bitmaps.get(position);
                }
            }
        }
    }

    /**
     * Decodes at the pack's stored pixel size; null when the name is not a drawable in the pack.
     */
    public Bitmap getBitmap(String name) {
        int iconId = iconPackResources.getIdentifier(name, "drawable", AppSettings.get().getIconPack());
        if (iconId != 0) {
            return BitmapFactory.decodeResource(iconPackResources, iconId, uniformOptions);
        }
        return null;
    }

    public Bitmap getBitmap(String name, int width, int height) {
        int iconId = iconPackResources.getIdentifier(name, "drawable", AppSettings.get().getIconPack());
        if (iconId != 0) {
            // Arguments are passed as height then width to match getResizedBitmap's parameter
            // order.
            return getResizedBitmap(BitmapFactory.decodeResource(iconPackResources, iconId, uniformOptions), height, width);
        }
        return null;
    }

    /**
     * Returns null for an empty name, an unknown name or any load error. The drawable itself is
     * loaded through the shared instance's resources.
     */
    public Drawable getDrawable(String name) {
        if (!TextUtils.isEmpty(name)) {
            try {
                int iconId = iconPackResources.getIdentifier(name, "drawable", AppSettings.get().getIconPack());
                if (iconId != 0) {
                    return ResourcesCompat.getDrawable(IconPackManager.get().iconPackResources, iconId, null);
                }
            } catch (Exception ignore) {

            }
        }
        return null;
    }

    /**
     * The component string must match an appfilter item key exactly; null when it is unmapped.
     */
    public Drawable getDrawableFromComponent(String component) {
        String packName = hashMap.get(component);

        if (packName != null) {
            return getDrawable(packName);
        }
        return null;
    }

    // draws the drawable onto the icon pack's back, cut by the mask and covered by the upon bitmap
    public Drawable getIcon(Drawable defaultIcon, Bitmap back) {
        // With backs turned off in theme settings, the icon is only wrapped and no compositing
        // happens.
        if (!ThemeSettings.get().usingBack()) {
            return new DrawableIcon(defaultIcon);
        }

        // An intrinsic width of -1 means the drawable has no size, so the default icon size is
        // used. The result is capped at 192, for example 288 becomes 192.
        int iconSizePx = defaultIcon.getIntrinsicWidth() == -1 ? AppSettings.get().getDefaultIconSize() : defaultIcon.getIntrinsicWidth();

        iconSizePx = Math.min(iconSizePx, 192);

        DrawableIcon drawableIcon = new DrawableIcon(defaultIcon, false);
        drawableIcon.setBounds(0, 0, iconSizePx, iconSizePx);

        try {
            Bitmap iconBitmap;

            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAntiAlias(true);
            Paint paint1 = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint1.setAntiAlias(true);
            Paint paint2 = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint2.setAntiAlias(true);
            // DST_OUT keeps the destination only where the drawn source is transparent, which is
            // how the mask cuts the icon.
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            try {
                iconBitmap = Bitmap.createBitmap(iconSizePx, iconSizePx, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                // If the bitmap cannot be allocated, the unmasked wrapper is returned.
                return drawableIcon;
            }

            drawableIcon.setBounds(0, 0, iconSizePx, iconSizePx);
            drawableIcon.draw(new Canvas(iconBitmap));

            Bitmap physicalIcon, backAndMask;
            physicalIcon = Bitmap.createBitmap(iconSizePx, iconSizePx, Bitmap.Config.ARGB_8888);
            backAndMask = Bitmap.createBitmap(iconSizePx, iconSizePx, Bitmap.Config.ARGB_8888);
            Canvas backAndMaskCanvas = new Canvas(backAndMask);

            if (back != null) {
                // Back, mask and upon are all stretched to the square icon size whatever their own
                // dimensions.
                Matrix m = getResizedMatrix(back, iconSizePx, iconSizePx);
                backAndMaskCanvas.drawBitmap(back, m, paint);
            }
            Canvas iconCanvas = new Canvas(physicalIcon);
            // resize theo scale của icon pack
            iconBitmap = getResizedBitmap(iconBitmap, (int) (iconSizePx * scale), (int) (iconSizePx * scale));

            // width va height bang nhau
            final int multiply = iconBitmap.getWidth() / 2;
            // The offset is width minus half the scaled width minus half the canvas width, used
            // for both axes since both are square. For 192 and 153 this gives 192 - 76 - 96 = 20,
            // which centres the icon.
            iconCanvas.drawBitmap(
                    iconBitmap,
                    physicalIcon.getWidth() - multiply - physicalIcon.getWidth() / 2,
                    physicalIcon.getWidth() - multiply - physicalIcon.getWidth() / 2,
                    paint1
            );

            if (mask != null) {
                Matrix m = getResizedMatrix(mask, iconSizePx, iconSizePx);
                // The mask is applied to the icon layer only, before it is placed on the back, so
                // the back itself is never cut.
                iconCanvas.drawBitmap(mask, m, paint2);
            }

            // The target size equals the source size, so this yields a same-size copy of the
            // masked icon.
            Bitmap resultBitmap = getResizedBitmap(physicalIcon, iconSizePx, iconSizePx);
            backAndMaskCanvas.drawBitmap(resultBitmap, 0, 0, paint);
            if (upon != null) {
                Matrix m = getResizedMatrix(upon, iconSizePx, iconSizePx);
                backAndMaskCanvas.drawBitmap(upon, m, paint);
            }

            // The result layers the back at the bottom, then the masked icon, then upon on top.
            return new BitmapDrawable(AppContext.getInstance().getResources(), backAndMask);
        } catch (Exception e) {
            Logger.error("iconPackManager getIcon " + e.getMessage());
        }
        // Reached only after an exception during compositing; the icon is shown unmasked.
        return drawableIcon;
    }

    public Drawable getIcon(App app) {
        if (app == null) {
            return null;
        }
        // The exact component match is the default. For packages found in DefaultApps.packageNames
        // it is replaced by a category key, even when that key is missing, in which case the pack
        // icon is not used. Indexes with no case keep the component match.
        String pack = hashMap.get(app.getComponentName().toString());

        int index = DefaultApps.packageNames.indexOf(app.getPackageName());
        switch (index) {
            case 0:
                // Index 0 covers the launcher's own activities, which map to fixed keys by class;
                // other classes there keep the component match.
                if (app.getClassName().equals(SettingsActivity.class.getName())) {
                    pack = hashMap.get("LAUNCHER3");
                } else if (app.getClassName().equals(ThemeActivity.class.getName())) {
                    pack = hashMap.get("THEME");
                } else if (app.getClassName().equals(WeatherActivity.class.getName())) {
                    pack = hashMap.get("WEATHER");
                }
                break;

            case 1:
                pack = hashMap.get("PHONE");
                break;
            case 2:
                pack = hashMap.get("SMS");
                break;
            case 3:
                pack = hashMap.get("BROWSER");
                break;
            case 4:
                pack = hashMap.get("SETTINGS");
                break;
            case 5:
                pack = hashMap.get("CONTACTS");
                break;
            case 6:
                pack = hashMap.get("CALENDAR");
                break;
            case 7:
                pack = hashMap.get("CAMERA");
                break;
            case 8:
                pack = hashMap.get("CLOCK");
                break;
            case 11:
                pack = hashMap.get("CALCULATOR");
                break;
            case 12:
                pack = hashMap.get("GALLERY");
                break;
            case 13:
                pack = hashMap.get("FILEMANAGER");
                break;
            case 14:
                pack = hashMap.get("MUSIC");
                break;
            case 15:
                pack = hashMap.get("RECORAUDIO");
                break;
            case 17:
                pack = hashMap.get("EMAIL");
                break;
        }

        // A pack drawable is returned as is, without back, mask or upon.
        if (pack != null) {
            int iconId = iconPackResources.getIdentifier(pack, "drawable", AppSettings.get().getIconPack());

            if (iconId != 0) {
                try {
                    return ResourcesCompat.getDrawable(get().iconPackResources, iconId, null);
                } catch (Exception ignore) {
                }
            }
        }

        Drawable icon = null;
        // Without launcher activity info, only the three built-in activities get bundled icons;
        // any other class yields null.
        if (app.getLauncherActivityInfo() == null) {
            if (app.getClassName().equals(WeatherActivity.class.getName())) {
                icon = ResourcesCompat.getDrawable(AppContext.getInstance().getResources(), R.drawable.ic_weather_app, null);
            } else if (app.getClassName().equals(ThemeActivity.class.getName())) {
                icon = ResourcesCompat.getDrawable(AppContext.getInstance().getResources(), R.drawable.ic_theme_app, null);
            } else if (app.getClassName().equals(WidgetsThemeActivity.class.getName())) {
                icon = ResourcesCompat.getDrawable(AppContext.getInstance().getResources(), R.drawable.ic_widget_theme_app, null);
            }
        } else {
            try {
                // The icon is requested at the device's density; any failure falls back to the
                // launcher's own mipmap.
                icon = app.getLauncherActivityInfo() != null ? app.getLauncherActivityInfo().getIcon(AppContext.getInstance().getResources().getConfiguration().densityDpi) : null;
            } catch (Exception ignore) {
                icon = ResourcesCompat.getDrawable(AppContext.getInstance().getResources(), R.mipmap.ic_launcher, null);
            }
        }

        if (icon == null) {
            return null;
        }

        // System icons are composited over the back that getBack picks for an item built from the
        // app.
        return getIcon(icon, getBack(Item.newAppItem(app)));
    }

    /**
     * The cached icon for this item id is composited over its own back. The owning app's icon,
     * skipped for one fixed package, is layered with it. Without a cached icon the app icon is
     * used for both layers, and null is returned when both are missing.
     */
    public Drawable getShortcutIcon(Item item) {
        Drawable dr = LauncherHelper.loadCachedIcon(AppContext.getInstance(), Integer.toString(item.getId()));
        Drawable icDefault = null;
        if (!item.getPackageName().equals("com.themelist.iconpack.wallpaper")) {
            // findAppByPackage may yield no app, and getIcon(App) then returns null, leaving
            // icDefault null.
            icDefault = getIcon(AppManager.getInstance(AppContext.getInstance()).findAppByPackage(item.getPackageName()));
        }

        if (dr != null) {
            return new LayeredDrawable(getIcon(dr, getBack(item)), icDefault);
        }
        if (dr == null && icDefault != null) {
            return new LayeredDrawable(icDefault, icDefault);
        }
        return null;
    }

}
