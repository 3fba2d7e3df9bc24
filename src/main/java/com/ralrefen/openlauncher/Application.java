/*
 * Keeps the process-wide application object for a launcher: screen and cell metrics, live battery,
 * signal, call and headset state, and a lazily opened database. onCreate publishes the singleton,
 * sets up image loading, the event bus, the app manager and a package-change receiver.
 * registerReceivers, guarded to run once, wires screen, clock, headset, battery and telephony
 * callbacks. Most of these callbacks hand work to TaskRunner, update shared public fields, and
 * then push fresh values to the Home activity's status bar, the OverlayService panels and the
 * battery, photo and weather home-screen widgets. Widget updates build RemoteViews per widget id
 * and, when asked, rebuild the matching desktop views on the UI thread.
 */
package com.ralrefen.openlauncher;

import app.network.AppContext;

import app.util.ViewUtils;
import app.util.Logger;
import app.util.TaskRunner;

import android.Manifest;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.model.WeatherData.CurrentData;
import com.ralrefen.openlauncher.model.WeatherData.Daily;
import com.ralrefen.openlauncher.model.WeatherData.Forecast;
import com.ralrefen.openlauncher.model.WeatherData.Hourly;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.widget.WidgetContainer;
import com.ralrefen.openlauncher.widget.CellContainerLayout;
import com.ralrefen.openlauncher.widgets.receiver.Battery11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery22Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo22Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather22Provider;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.alnolor.base.dao.BaseTypeface;

import app.analytics.WeatherLoader;

import app.database.DatabaseHelper;

import org.greenrobot.eventbus.EventBus;

import androidx.multidex.MultiDex;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;

import app.device.EventBusIndex;
import app.device.LauncherHelper;
import app.device.StatusUtils;
import app.device.AppSettings;
import app.device.DefaultApps;
import app.device.RateDialog;
import device.OverlayHelper;
import device.PackageChangeReceiver;
import app.device.LabeledCount;
import app.device.AppManager;

/**
 * Singleton application context that other code reaches through getInstance(); most widget
 * builders in this class also read their metrics and package name back through that static
 * accessor rather than through this.
 */
public class Application extends AppContext {
    /**
     * Assigned in onCreate right after super.onCreate(), so getInstance() returns null before that
     * point and every static lookup in the widget builders depends on onCreate having finished
     * that step.
     */
    static Application instance;

    public Bitmap defaultIcon;
    /**
     * Size in pixels of one launcher cell; updatePhotoWidgets multiplies it by a widget's span to
     * size the image request, and it stays 0 until other code assigns it.
     */
    public int cellHeight;
    public int cellWidth;
    /**
     * Cell margins in pixels, subtracted from span-based sizes in updatePhotoWidgets; like the
     * cell size they default to 0.
     */
    public int marginTop, marginLeft, marginRight, marginBottom;

    /**
     * Created on first call to getDatabase and then reused for the life of the process.
     */
    private DatabaseHelper database;

    public static Application getInstance() {
        return instance;
    }

    /**
     * Run once on a TaskRunner thread from onCreate; every style getter is called only for its
     * effect, and the returned typefaces are discarded.
     */
    private static void preloadTypefaces() {
        BaseTypeface.getBold();
        BaseTypeface.getItalic();
        BaseTypeface.getMedium();
        BaseTypeface.getRegular();
        BaseTypeface.getThin();
    }

    /**
     * Returns a fixed factor that does not depend on screen size or settings.
     */
    public float getScaleFactor() {
        return 0.03f;
    }

    /**
     * Tears down and relaunches the launcher: it clears the initialized flag, resets typefaces and
     * the overlay service, schedules the home intent 100 ms ahead through AlarmManager, then kills
     * the process so the alarm brings the app back in a fresh process.
     */
    public void restartApp() {
        AppSettings.get().setInitialized(false);
        BaseTypeface.reset();
        OverlayService.resetService();
        Intent intent = null;
        try {
            // The helper's home intent is preferred; if building it throws, a direct launch of
            // Home in a new task without animation is used instead.
            intent = LauncherHelper.createHomeIntent(this);
        } catch (Exception e) {
            intent = new Intent(this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        PendingIntent mPendingIntent;
        // FLAG_IMMUTABLE only exists from API 23, so older devices get the same PendingIntent
        // without it; the fixed request code plus FLAG_UPDATE_CURRENT means a second restart
        // replaces the first pending launch rather than adding another.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            mPendingIntent = PendingIntent.getActivity(this, 123456, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            mPendingIntent = PendingIntent.getActivity(this, 123456, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager mngr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC is wall-clock time that does not wake the device; the launch fires about 100 ms
        // after this call, by which point the process below has exited.
        mngr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        // Ends the process at once, so nothing after this line runs; only the alarm set above
        // survives to relaunch the app.
        System.exit(0);
    }

    /**
     * Redraws battery widgets from the current isCharging and batteryLevel fields. A null id array
     * means every instance of the three battery providers; otherwise only the given ids. For
     * example two 1x1 widgets and one 2x2 widget give a list of three ids, each drawn by
     * updateBatteryWidget. With refresh set, the matching desktop views are also rebuilt through
     * refreshWidgets.
     */
    public void updateBatteryWidgets(int[] needUpdateWidgetIds, boolean refresh) {
        // Get all ids
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(Application.getInstance().getApplicationContext());
        // Boxed list so the same ids can be handed to refreshWidgets, which searches it with
        // contains().
        ArrayList<Integer> widgetIdsNeedUpdate = new ArrayList<>();
        try {
            // Ids of all three provider classes are merged into one list; each id is later drawn
            // with the layout chosen by its own provider class.
            if (needUpdateWidgetIds == null) {
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, Battery11Provider.class));
                for (int it : appWidgetIds) {
                    widgetIdsNeedUpdate.add(it);
                }

                appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, Battery21Provider.class));
                for (int it : appWidgetIds) {
                    widgetIdsNeedUpdate.add(it);
                }

                appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, Battery22Provider.class));
                for (int it : appWidgetIds) {
                    widgetIdsNeedUpdate.add(it);
                }
            } else {
                for (int it : needUpdateWidgetIds) {
                    widgetIdsNeedUpdate.add(it);
                }
            }
        } catch (Exception e) {
            // If a lookup throws part way, ids gathered before the failure are still updated
            // below.
            Logger.error("updateWidgetBatteries widgetIdsNeedUpdate", e);
        }

        // Update one by one
        for (int widgetId : widgetIdsNeedUpdate) {
            updateBatteryWidget(appWidgetManager, widgetId);
        }

        // Refresh widgets
        if (refresh) {
            refreshWidgets(widgetIdsNeedUpdate);
        }
    }

    /**
     * Moves the whole photo update, which queries MediaStore and starts image loads, off the
     * caller's thread; callers get no result or completion signal.
     */
    public void updatePhotoWidgetsAsync(int[] needUpdateWidgetIds, boolean refresh) {
        TaskRunner.execute(() ->
                updatePhotoWidgets(needUpdateWidgetIds, refresh)
        );
    }

    /**
     * Builds every requested photo widget in four steps: map placed widget ids to their launcher
     * Items, collect the ids to update, find the newest image in MediaStore as a default, then for
     * each id compute a pixel size, pick an image source, push a layout with a click intent and
     * start a Glide load whose target pushes the image when it arrives.
     */
    private void updatePhotoWidgets(int[] needUpdateWidgetIds, boolean refresh) {


        // Keyed by item.intValue, which this class compares against app widget ids both here and
        // in removeWidgets, so an Item found here supplies that widget's real spans and saved
        // photo.
        HashMap<Integer, Item> widgetItems = new HashMap<>();
        try {
            // Only views that exist when Home is alive are scanned; without Home the map stays
            // empty and every widget falls back to provider-based spans.
            if (Home.instance != null) {
                List<CellContainerLayout> pages = Home.instance.binding.desktop.getPages();
                for (CellContainerLayout page : pages) {
                    List<View> children = page.getAllCells();
                    for (View child : children) {
                        if (child instanceof WidgetContainer) {
                            WidgetContainer widgetContainer = (WidgetContainer) child;
                            if (widgetContainer.getTag() != null && widgetContainer.getTag() instanceof Item) {
                                Item item = (Item) widgetContainer.getTag();
                                widgetItems.put(item.intValue, item);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("updateWidgetPhotos 0", e);
        }

        // Slide menu widgets go into the same map; an id present on both desktop and slide menu
        // ends up with the slide menu Item because it is put last.
        try {
            if (Home.instance != null && Home.instance.binding.slideMenu.getSmChild() != null) {
                List<View> children = Home.instance.binding.slideMenu.getSmChild().getAllCells();
                for (View child : children) {
                    if (child instanceof WidgetContainer) {
                        WidgetContainer widgetContainer = (WidgetContainer) child;
                        if (widgetContainer.getTag() != null && widgetContainer.getTag() instanceof Item) {
                            Item item = (Item) widgetContainer.getTag();
                            widgetItems.put(item.intValue, item);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("updateWidgetPhotos 1", e);
        }

        // Get all ids
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        ArrayList<Integer> widgetIdsNeedUpdate = new ArrayList<>();
        try {
            // Same merging rule as the battery path: null means all instances of the three photo
            // providers.
            if (needUpdateWidgetIds == null) {
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, Photo11Provider.class));
                for (int it : appWidgetIds) {
                    widgetIdsNeedUpdate.add(it);
                }
                appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, Photo21Provider.class));
                for (int it : appWidgetIds) {
                    widgetIdsNeedUpdate.add(it);
                }
                appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, Photo22Provider.class));
                for (int it : appWidgetIds) {
                    widgetIdsNeedUpdate.add(it);
                }
            } else {
                for (int it : needUpdateWidgetIds) {
                    widgetIdsNeedUpdate.add(it);
                }
            }
        } catch (Exception e) {
            Logger.error("updateWidgetPhotos widgetIdsNeedUpdate", e);
        }

        // Get photo
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_ADDED
        };
        // Stays null when there is no image or the query throws, and both cases are silently
        // ignored; later steps then fall back to the bundled default drawable.
        Uri imageUri = null;
        try {
            // Sorted newest first by DATE_ADDED so the first row, and only that row, becomes the
            // default image shown by widgets with no chosen photo.
            Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    "",
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC"
            );
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    imageUri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                }
                // The cursor is closed only on the non-throwing path; an exception inside the
                // block skips this call.
                cursor.close();
            }
        } catch (Exception ignored) {
        }

        try {
            for (int widgetId : widgetIdsNeedUpdate) {
                AppWidgetProviderInfo providerInfo = appWidgetManager.getAppWidgetInfo(widgetId);
                // Ids that no longer have provider info, such as removed widgets, are skipped
                // without drawing anything.
                if (providerInfo == null)
                    continue;
                int w, h;
                try {
                    // W H
                    int spanX, spanY;
                    // Default spans by provider class, 2x2 for the 1x1 provider, 4x2 for the 2x1
                    // provider and 4x4 for anything else; a placed Item's own spans replace these
                    // below.
                    if (providerInfo.provider.getClassName().equals(Photo11Provider.class.getName())) {
                        spanX = 2;
                        spanY = 2;
                    } else if (providerInfo.provider.getClassName().equals(Photo21Provider.class.getName())) {
                        spanX = 4;
                        spanY = 2;
                    } else {
                        spanX = 4;
                        spanY = 4;
                    }
                    Item widgetItem = widgetItems.get(widgetId);
                    if (widgetItem != null) {
                        spanX = widgetItem.spanX;
                        spanY = widgetItem.spanY;
                    }

                    // Width is span times cell width minus horizontal margins once, so spanX 2
                    // with cellWidth 200 and margins 10 and 10 gives 2*200-10-10 = 380 px.
                    w = spanX * getInstance().cellWidth - getInstance().marginLeft - getInstance().marginRight;
                    // Slide menu cells lose a quarter of each vertical margin per cell, then half
                    // of each margin once, all with integer division. With spanY 4, cellHeight 200
                    // and margins 20 and 20 this gives 4*(200-5-5)-10-10 = 740 px, against
                    // 4*200-20-20 = 760 px on the desktop.
                    if (widgetItem != null && widgetItem.getItemPosition() == DefaultApps.ScreenType.SlideMenu) {
                        h = spanY * (getInstance().cellHeight - getInstance().marginTop / 4 - getInstance().marginBottom / 4) - getInstance().marginTop / 2 - getInstance().marginBottom / 2;
                    } else {
                        h = spanY * getInstance().cellHeight - getInstance().marginTop - getInstance().marginBottom;
                    }

                } catch (Exception e) {
                    // If anything above throws, the provider's declared minimum size minus the
                    // margins is used instead.
                    Logger.error("widget gen w h", e);
                    w = providerInfo.minWidth - getInstance().marginLeft - getInstance().marginRight;
                    h = providerInfo.minHeight - getInstance().marginTop - getInstance().marginBottom;
                }
                Item widgetItem = widgetItems.get(widgetId);
                Uri imageWidgetUri = null;
                if (widgetItem != null) {
                    // A saved MediaStore id for this widget takes first place; -1 means none was
                    // saved, which leaves the path-based fallback further down.
                    long imageInfo = AppSettings.get().getWidgetPhotoId(widgetItem.intValue);
                    if (imageInfo != -1) {
                        imageWidgetUri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageInfo);
                    }
                }

                String mPackage = getInstance().getPackageName();
                RemoteViews rv = new RemoteViews(mPackage, R.layout.custom_widget_photos_base);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Tapping opens the widget's own photo when one is chosen, else the newest image;
                // when both are null the intent carries only the image type.
                intent.setDataAndType(imageWidgetUri == null ? imageUri : imageWidgetUri, "image/*");
                PendingIntent mPendingIntent;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // Every photo widget uses request code 0, but the intent's data takes part in
                    // PendingIntent matching, so widgets that open different image URIs still get
                    // separate PendingIntents.
                    mPendingIntent = PendingIntent.getActivity(getInstance(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    mPendingIntent = PendingIntent.getActivity(getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                if (mPendingIntent != null)
                    rv.setOnClickPendingIntent(R.id.relLayout, mPendingIntent);
                // First push shows the layout and click handler right away; the same RemoteViews
                // object is handed to the image target, which adds the picture and pushes again
                // once loading ends.
                appWidgetManager.updateAppWidget(widgetId, rv);

                Bitmap bitmap = null;
                // Only a placed widget without a saved MediaStore id reads its stored path: a
                // theme_data: prefix loads a bitmap from the icon pack by the remaining name, and
                // any other non-empty string is parsed as a URI.
                if (widgetItem != null && imageWidgetUri == null) {
                    String data = AppSettings.get().getWidgetPhotoPath(widgetItem.intValue);
                    if (data.contains("theme_data:")) {
                        data = data.replace("theme_data:", "");
                        bitmap = IconPackManager.get().getBitmap(data);
                    } else {
                        if (!TextUtils.isEmpty(data)) {
                            imageWidgetUri = Uri.parse(data);
                        }
                    }
                }
                RequestBuilder requestBuilder;
                // Source priority is the theme bitmap, then the bundled default when no URI exists
                // at all, then the widget's own URI over the newest image; only the theme bitmap
                // branch skips center crop and rounded corners.
                if (bitmap != null) {
                    requestBuilder = Glide.with(getInstance())
                            .asDrawable()
                            .load(bitmap)
                            .override(w, h);
                } else if (imageWidgetUri == null && imageUri == null) {
                    requestBuilder = Glide.with(getInstance())
                            .asDrawable()
                            .load(R.drawable.widget_default)
                            .override(w, h)
                            .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ViewUtils.dpToPx(this, 20))));
                } else {
                    requestBuilder = Glide.with(getInstance())
                            .asDrawable()
                            .load(imageWidgetUri == null ? imageUri : imageWidgetUri)
                            .override(w, h)
                            .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ViewUtils.dpToPx(this, 20))));
                }
                // The target keeps weak references to this object and the widget manager and
                // writes the finished image into the same RemoteViews for this widget id.
                requestBuilder.into(
                        new PhotoWidgetTarget(this, appWidgetManager, widgetId, rv)
                );
            }
        } catch (Exception ignored) {
        }

        // Refresh widgets
        if (refresh) {
            // Runs right after the loads are started, not after they finish, so the rebuilt
            // desktop views may still show the earlier image.
            refreshWidgets(widgetIdsNeedUpdate);
        }
    }

    /**
     * Redraws all instances of the three weather providers from cached data, each size with its
     * own builder and without rebuilding desktop views.
     */
    public void updateWeatherWidgets() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, Weather11Provider.class));
        updateWeatherWidgets11(appWidgetIds, false);
        appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, Weather21Provider.class));
        updateWeatherWidgets21(appWidgetIds, false);
        appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, Weather22Provider.class));
        updateWeatherWidgets22(appWidgetIds, false);
    }

    /**
     * Reads the cached current weather for key "1" once and draws every given id with it. A null
     * result shows the no-data panel instead of the content. Each id is added to the refresh list
     * before its own try block, so a widget that fails to draw is still refreshed and does not
     * stop the others.
     */
    public void updateWeatherWidgets11(int[] needUpdateWidgetIds, boolean refresh) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        CurrentData currentData = WeatherLoader.readCurrentDataFromFile(Application.getInstance(), "1");

        ArrayList<Integer> widgetIdsNeedUpdate = new ArrayList<>();
        for (int widgetId : needUpdateWidgetIds) {
            widgetIdsNeedUpdate.add(widgetId);
            try {
                String mPackage = Application.getInstance().getPackageName();
                RemoteViews rv = new RemoteViews(mPackage, R.layout.custom_widget_weatherbase);
                if (currentData == null) {
                    rv.setViewVisibility(R.id.linearLayoutNoData, View.VISIBLE);
                    rv.setTextViewText(R.id.temp, getLocalizedContext().getString(R.string.status_no_data));
                    rv.setViewVisibility(R.id.content, View.GONE);
                } else {
                    rv.setViewVisibility(R.id.linearLayoutNoData, View.GONE);
                    rv.setViewVisibility(R.id.content, View.VISIBLE);
                    rv.setTextViewText(R.id.cityAndCountry, currentData.getName());
                    rv.setTextViewText(R.id.temp, currentData.getMain().getTemp() + "°");
                    rv.setImageViewResource(R.id.icWeather, currentData.getWeather().get(0).getIcon());
                    rv.setInt(R.id.weatherLayout, "setBackgroundResource", currentData.getWeather().get(0).getBG());

                    try {
                        // Upper-cases only the first character, so "light rain" becomes "Light
                        // rain"; an empty description throws in substring, is logged, and leaves
                        // this field as set by the layout.
                        rv.setTextViewText(R.id.weather, currentData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + currentData.getWeather().get(0).getDescription().substring(1));
                    } catch (Exception e0) {
                        Logger.error("updateWidgetWeathers11 0", e0);
                    }
                    // Built by concatenation, so a max of 31 and min of 24 show as "H:31° L:24°"
                    // with no rounding done here.
                    rv.setTextViewText(R.id.tempMaxMin, "H:" + currentData.getMain().getTemp_max() + "° L:" + currentData.getMain().getTemp_min() + "°");
                }

                Intent intent = new Intent(this, WeatherActivity.class);
                // Every weather widget builds the same intent with request code 0, so all of them
                // share one PendingIntent that opens WeatherActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent mPendingIntent;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                if (mPendingIntent != null)
                    rv.setOnClickPendingIntent(R.id.weatherLayout, mPendingIntent);

                appWidgetManager.updateAppWidget(widgetId, rv);
            } catch (Exception err) {
                Logger.error("updateWidgetWeathers11", err);
            }
        }

        // Refresh widgets
        if (refresh) {
            refreshWidgets(widgetIdsNeedUpdate);
        }

    }

    /**
     * Same as the 1x1 builder but needs both current data and the forecast for key "1"; if either
     * is missing the no-data panel is shown. The forecast's init() is called before its hourly
     * list is read, and the first six hourly entries fill six fixed slots.
     */
    public void updateWeatherWidgets21(int[] needUpdateWidgetIds, boolean refresh) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        CurrentData currentData = WeatherLoader.readCurrentDataFromFile(Application.getInstance(), "1");
        Forecast forecastData = WeatherLoader.readForecastFromFile(Application.getInstance(), "1");

        ArrayList<Integer> widgetIdsNeedUpdate = new ArrayList<>();
        for (int widgetId : needUpdateWidgetIds) {
            widgetIdsNeedUpdate.add(widgetId);
            try {
                String mPackage = Application.getInstance().getPackageName();
                RemoteViews rv = new RemoteViews(mPackage, R.layout.custom_widget_weatherbase_2_1);
                if (currentData == null || forecastData == null) {
                    rv.setViewVisibility(R.id.linearLayoutNoData, View.VISIBLE);
                    rv.setTextViewText(R.id.temp, getLocalizedContext().getString(R.string.status_no_data));
                    rv.setViewVisibility(R.id.content, View.GONE);
                } else {
                    rv.setViewVisibility(R.id.linearLayoutNoData, View.GONE);
                    rv.setViewVisibility(R.id.content, View.VISIBLE);
                    rv.setTextViewText(R.id.cityAndCountry, currentData.getName());
                    rv.setTextViewText(R.id.temp, currentData.getMain().getTemp() + "°");
                    rv.setImageViewResource(R.id.icWeather, currentData.getWeather().get(0).getIcon());
                    rv.setInt(R.id.weatherLayout, "setBackgroundResource", currentData.getWeather().get(0).getBG());

                    try {
                        rv.setTextViewText(R.id.weather, currentData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + currentData.getWeather().get(0).getDescription().substring(1));
                    } catch (Exception e0) {
                        Logger.error("updateWidgetWeathers21 0", e0);
                    }
                    rv.setTextViewText(R.id.tempMaxMin, "H:" + currentData.getMain().getTemp_max() + "° L:" + currentData.getMain().getTemp_min() + "°");

                    // Called once per widget id on the same forecast object, since the object is
                    // read once before the loop.
                    forecastData.init();

                    ArrayList<Hourly> hourlies = forecastData.getHourlies();
                    if (hourlies.size() > 0) {
                        Hourly hourly = hourlies.get(0);
                        // The forecast offset in seconds times 1000 gives the raw zone offset in
                        // ms, and the entry time in seconds becomes ms as a long. The "kk" pattern
                        // prints hour of day from 01 to 24, so dt 0 with offset 0 shows "24" and
                        // an offset of 7200 with dt 3600 shows "03".
                        rv.setTextViewText(R.id.dtHour1, ViewUtils.formatTime(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "kk"));
                        rv.setImageViewResource(R.id.icHour1, hourly.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempHour1, hourly.getMain().getTemp() + "°");
                    } else {
                        // Slots with no matching entry get empty text and the id -1 instead of an
                        // icon resource, so fewer than six entries leave trailing slots blank
                        // rather than stale.
                        rv.setTextViewText(R.id.dtHour1, "");
                        rv.setImageViewResource(R.id.icHour1, -1);
                        rv.setTextViewText(R.id.tempHour1, "");
                    }

                    if (hourlies.size() > 1) {
                        Hourly hourly = hourlies.get(1);
                        rv.setTextViewText(R.id.dtHour2, ViewUtils.formatTime(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "kk"));
                        rv.setImageViewResource(R.id.icHour2, hourly.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempHour2, hourly.getMain().getTemp() + "°");
                    } else {
                        rv.setTextViewText(R.id.dtHour2, "");
                        rv.setImageViewResource(R.id.icHour2, -1);
                        rv.setTextViewText(R.id.tempHour2, "");
                    }

                    if (hourlies.size() > 2) {
                        Hourly hourly = hourlies.get(2);
                        rv.setTextViewText(R.id.dtHour3, ViewUtils.formatTime(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "kk"));
                        rv.setImageViewResource(R.id.icHour3, hourly.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempHour3, hourly.getMain().getTemp() + "°");
                    } else {
                        rv.setTextViewText(R.id.dtHour3, "");
                        rv.setImageViewResource(R.id.icHour3, -1);
                        rv.setTextViewText(R.id.tempHour3, "");
                    }

                    if (hourlies.size() > 3) {
                        Hourly hourly = hourlies.get(3);
                        rv.setTextViewText(R.id.dtHour4, ViewUtils.formatTime(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "kk"));
                        rv.setImageViewResource(R.id.icHour4, hourly.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempHour4, hourly.getMain().getTemp() + "°");
                    } else {
                        rv.setTextViewText(R.id.dtHour4, "");
                        rv.setImageViewResource(R.id.icHour4, -1);
                        rv.setTextViewText(R.id.tempHour4, "");
                    }

                    if (hourlies.size() > 4) {
                        Hourly hourly = hourlies.get(4);
                        rv.setTextViewText(R.id.dtHour5, ViewUtils.formatTime(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "kk"));
                        rv.setImageViewResource(R.id.icHour5, hourly.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempHour5, hourly.getMain().getTemp() + "°");
                    } else {
                        rv.setTextViewText(R.id.dtHour5, "");
                        rv.setImageViewResource(R.id.icHour5, -1);
                        rv.setTextViewText(R.id.tempHour5, "");
                    }

                    if (hourlies.size() > 5) {
                        Hourly hourly = hourlies.get(5);
                        rv.setTextViewText(R.id.dtHour6, ViewUtils.formatTime(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "kk"));
                        rv.setImageViewResource(R.id.icHour6, hourly.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempHour6, hourly.getMain().getTemp() + "°");
                    } else {
                        rv.setTextViewText(R.id.dtHour6, "");
                        rv.setImageViewResource(R.id.icHour6, -1);
                        rv.setTextViewText(R.id.tempHour6, "");
                    }
                }

                Intent intent = new Intent(this, WeatherActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent mPendingIntent;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                if (mPendingIntent != null)
                    rv.setOnClickPendingIntent(R.id.weatherLayout, mPendingIntent);

                appWidgetManager.updateAppWidget(widgetId, rv);
            } catch (Exception err) {
                Logger.error("updateWidgetWeathers21", err);
            }
        }

        // Refresh widgets
        if (refresh) {
            refreshWidgets(widgetIdsNeedUpdate);
        }

    }

    /**
     * Builds the 2x2 weather layout: current conditions and six hourly slots exactly as the 2x1
     * builder, plus up to five daily rows. Rows beyond the forecast's daily count are hidden with
     * GONE instead of blanked.
     */
    public void updateWeatherWidgets22(int[] needUpdateWidgetIds, boolean refresh) {
        Logger.debug("updateWidgetWeathers22");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        CurrentData currentData = WeatherLoader.readCurrentDataFromFile(Application.getInstance(), "1");
        Forecast forecastData = WeatherLoader.readForecastFromFile(Application.getInstance(), "1");

        ArrayList<Integer> widgetIdsNeedUpdate = new ArrayList<>();
        for (int widgetId : needUpdateWidgetIds) {
            widgetIdsNeedUpdate.add(widgetId);
            try {
                String mPackage = Application.getInstance().getPackageName();
                RemoteViews rv = new RemoteViews(mPackage, R.layout.custom_widget_weatherbase_2_2);
                if (currentData == null || forecastData == null) {
                    rv.setViewVisibility(R.id.linearLayoutNoData, View.VISIBLE);
                    rv.setTextViewText(R.id.temp, getLocalizedContext().getString(R.string.status_no_data));
                    rv.setViewVisibility(R.id.content, View.GONE);
                } else {
                    rv.setViewVisibility(R.id.linearLayoutNoData, View.GONE);
                    rv.setViewVisibility(R.id.content, View.VISIBLE);
                    rv.setTextViewText(R.id.cityAndCountry, currentData.getName());
                    rv.setTextViewText(R.id.temp, currentData.getMain().getTemp() + "°");
                    rv.setImageViewResource(R.id.icWeather, currentData.getWeather().get(0).getIcon());
                    rv.setInt(R.id.weatherLayout, "setBackgroundResource", currentData.getWeather().get(0).getBG());

                    try {
                        rv.setTextViewText(R.id.weather, currentData.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + currentData.getWeather().get(0).getDescription().substring(1));
                    } catch (Exception e0) {
                        Logger.error("updateWidgetWeathers22 0", e0);
                    }
                    rv.setTextViewText(R.id.tempMaxMin, "H:" + currentData.getMain().getTemp_max() + "° L:" + currentData.getMain().getTemp_min() + "°");

                    forecastData.init();

                    ArrayList<Hourly> hourlies = forecastData.getHourlies();
                    if (hourlies.size() > 0) {
                        Hourly hourly = hourlies.get(0);
                        rv.setTextViewText(R.id.dtHour1, ViewUtils.formatTime(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "kk"));
                        rv.setImageViewResource(R.id.icHour1, hourly.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempHour1, hourly.getMain().getTemp() + "°");
                    } else {
                        rv.setTextViewText(R.id.dtHour1, "");
                        rv.setImageViewResource(R.id.icHour1, -1);
                        rv.setTextViewText(R.id.tempHour1, "");
                    }

                    if (hourlies.size() > 1) {
                        Hourly hourly = hourlies.get(1);
                        rv.setTextViewText(R.id.dtHour2, ViewUtils.formatTime(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "kk"));
                        rv.setImageViewResource(R.id.icHour2, hourly.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempHour2, hourly.getMain().getTemp() + "°");
                    } else {
                        rv.setTextViewText(R.id.dtHour2, "");
                        rv.setImageViewResource(R.id.icHour2, -1);
                        rv.setTextViewText(R.id.tempHour2, "");
                    }

                    if (hourlies.size() > 2) {
                        Hourly hourly = hourlies.get(2);
                        rv.setTextViewText(R.id.dtHour3, ViewUtils.formatTime(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "kk"));
                        rv.setImageViewResource(R.id.icHour3, hourly.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempHour3, hourly.getMain().getTemp() + "°");
                    } else {
                        rv.setTextViewText(R.id.dtHour3, "");
                        rv.setImageViewResource(R.id.icHour3, -1);
                        rv.setTextViewText(R.id.tempHour3, "");
                    }

                    if (hourlies.size() > 3) {
                        Hourly hourly = hourlies.get(3);
                        rv.setTextViewText(R.id.dtHour4, ViewUtils.formatTime(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "kk"));
                        rv.setImageViewResource(R.id.icHour4, hourly.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempHour4, hourly.getMain().getTemp() + "°");
                    } else {
                        rv.setTextViewText(R.id.dtHour4, "");
                        rv.setImageViewResource(R.id.icHour4, -1);
                        rv.setTextViewText(R.id.tempHour4, "");
                    }

                    if (hourlies.size() > 4) {
                        Hourly hourly = hourlies.get(4);
                        rv.setTextViewText(R.id.dtHour5, ViewUtils.formatTime(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "kk"));
                        rv.setImageViewResource(R.id.icHour5, hourly.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempHour5, hourly.getMain().getTemp() + "°");
                    } else {
                        rv.setTextViewText(R.id.dtHour5, "");
                        rv.setImageViewResource(R.id.icHour5, -1);
                        rv.setTextViewText(R.id.tempHour5, "");
                    }

                    if (hourlies.size() > 5) {
                        Hourly hourly = hourlies.get(5);
                        rv.setTextViewText(R.id.dtHour6, ViewUtils.formatTime(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "kk"));
                        rv.setImageViewResource(R.id.icHour6, hourly.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempHour6, hourly.getMain().getTemp() + "°");
                    } else {
                        rv.setTextViewText(R.id.dtHour6, "");
                        rv.setImageViewResource(R.id.icHour6, -1);
                        rv.setTextViewText(R.id.tempHour6, "");
                    }

                    ArrayList<Daily> dailies = forecastData.getDailies();
                    // One Calendar in the forecast's zone is reused and reset by setTimeInMillis
                    // for each day, so no row depends on the one before it.
                    Calendar cal = Calendar.getInstance(new SimpleTimeZone(forecastData.getTimeZone() * 1000, "GMT"));
                    if (dailies.size() > 0) {
                        Daily daily = dailies.get(0);
                        rv.setViewVisibility(R.id.dayOfWeek1Ctn, View.VISIBLE);
                        cal.setTimeInMillis(daily.getDt() * 1000L);
                        // Full weekday name in the device's default locale, for example "Monday",
                        // taken from the day's dt converted from seconds to ms.
                        rv.setTextViewText(R.id.dayOfWeek1, cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                        rv.setImageViewResource(R.id.icDayOfWeek1, daily.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempMaxDayOfWeek1, daily.getTemp().getMax() + "°");
                        rv.setTextViewText(R.id.tempMinDayOfWeek1, daily.getTemp().getMin() + "°");
                    } else {
                        rv.setViewVisibility(R.id.dayOfWeek1Ctn, View.GONE);
                    }

                    if (dailies.size() > 1) {
                        Daily daily = dailies.get(1);
                        rv.setViewVisibility(R.id.dayOfWeek2Ctn, View.VISIBLE);
                        cal.setTimeInMillis(daily.getDt() * 1000L);
                        rv.setTextViewText(R.id.dayOfWeek2, cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                        rv.setImageViewResource(R.id.icDayOfWeek2, daily.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempMaxDayOfWeek2, daily.getTemp().getMax() + "°");
                        rv.setTextViewText(R.id.tempMinDayOfWeek2, daily.getTemp().getMin() + "°");
                    } else {
                        rv.setViewVisibility(R.id.dayOfWeek2Ctn, View.GONE);
                    }

                    if (dailies.size() > 2) {
                        Daily daily = dailies.get(2);
                        rv.setViewVisibility(R.id.dayOfWeek3Ctn, View.VISIBLE);
                        cal.setTimeInMillis(daily.getDt() * 1000L);
                        rv.setTextViewText(R.id.dayOfWeek3, cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                        rv.setImageViewResource(R.id.icDayOfWeek3, daily.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempMaxDayOfWeek3, daily.getTemp().getMax() + "°");
                        rv.setTextViewText(R.id.tempMinDayOfWeek3, daily.getTemp().getMin() + "°");
                    } else {
                        rv.setViewVisibility(R.id.dayOfWeek3Ctn, View.GONE);
                    }

                    if (dailies.size() > 3) {
                        Daily daily = dailies.get(3);
                        rv.setViewVisibility(R.id.dayOfWeek4Ctn, View.VISIBLE);
                        cal.setTimeInMillis(daily.getDt() * 1000L);
                        rv.setTextViewText(R.id.dayOfWeek4, cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                        rv.setImageViewResource(R.id.icDayOfWeek4, daily.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempMaxDayOfWeek4, daily.getTemp().getMax() + "°");
                        rv.setTextViewText(R.id.tempMinDayOfWeek4, daily.getTemp().getMin() + "°");
                    } else {
                        rv.setViewVisibility(R.id.dayOfWeek4Ctn, View.GONE);
                    }

                    if (dailies.size() > 4) {
                        Daily daily = dailies.get(4);
                        rv.setViewVisibility(R.id.dayOfWeek5Ctn, View.VISIBLE);
                        cal.setTimeInMillis(daily.getDt() * 1000L);
                        rv.setTextViewText(R.id.dayOfWeek5, cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));
                        rv.setImageViewResource(R.id.icDayOfWeek5, daily.getWeather().get(0).getIcon());
                        rv.setTextViewText(R.id.tempMaxDayOfWeek5, daily.getTemp().getMax() + "°");
                        rv.setTextViewText(R.id.tempMinDayOfWeek5, daily.getTemp().getMin() + "°");
                    } else {
                        rv.setViewVisibility(R.id.dayOfWeek5Ctn, View.GONE);
                    }

                }

                Intent intent = new Intent(this, WeatherActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PendingIntent mPendingIntent;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                if (mPendingIntent != null)
                    rv.setOnClickPendingIntent(R.id.weatherLayout, mPendingIntent);
                appWidgetManager.updateAppWidget(widgetId, rv);
            } catch (Exception err) {
                Logger.error("updateWidgetWeathers22", err);
            }
        }

        // Refresh widgets
        if (refresh) {
            refreshWidgets(widgetIdsNeedUpdate);
        }

    }

    /**
     * Creates the helper on first use and calls prepareDatabase once. If preparing throws, the
     * error is logged but the helper is still stored and returned, so later calls get the same
     * object without another prepare attempt.
     */
    public DatabaseHelper getDatabase() {
        if (database == null) {
            database = new DatabaseHelper(getApplicationContext());
            try {
                database.prepareDatabase();
            } catch (Exception e) {
                Logger.error("creat, open db", e);
            }
        }
        return database;
    }

    /**
     * Copies the battery extras into the shared fields, then notifies the lock screen,
     * notification center, control center and status bar and redraws battery widgets without
     * rebuilding desktop views. Called with the sticky intent from registerReceivers and with each
     * later broadcast from batteryReceiver. A null intent throws inside the try, keeps the old
     * values, and still sends every notification below.
     */
    private void onBatteryChanged(Intent intent) {
        try {
            // The level extra is stored as is, -1 when absent, and battery widgets later show it
            // followed by a percent sign.
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Both CHARGING and FULL count as charging, so a full battery on a charger still shows
            // the charging icon.
            isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        } catch (Exception e) {
            Logger.error("broadcastReceiver", e);
        }
        // Each overlay panel is null-checked on its own, since any of them may not exist while the
        // service runs.
        if (OverlayService.overlayService != null) {
            if (OverlayService.overlayService.lockScreen != null)
                OverlayService.overlayService.lockScreen.updateBattery();
            if (OverlayService.overlayService.notificationCenter != null)
                OverlayService.overlayService.notificationCenter.scheduleInfoRefresh();
            if (OverlayService.overlayService.controlCenter != null)
                OverlayService.overlayService.controlCenter.refreshBattery();
        }
        if (Home.instance != null && Home.instance.binding != null) {
            Home.instance.binding.statusBar.scheduleNetworkUpdate();
        }
        // Null ids means every battery widget instance is redrawn on each battery broadcast.
        updateBatteryWidgets(null, false);
    }

    /**
     * In landscape the screen width is returned as the home height, so callers get the dimensions
     * that match Home's current orientation.
     */
    public int getHomeHeight() {
        if (Home.instance != null && Home.instance.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return getScreenWidth();
        }
        return getScreenHeight();
    }

    /**
     * Mirror of getHomeHeight: landscape returns the screen height as the width.
     */
    public int getHomeWidth() {
        if (Home.instance != null && Home.instance.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return getScreenHeight();
        }
        return getScreenWidth();
    }

    /**
     * Any exception, including a null NetworkInfo on devices without that network type, leaves the
     * result false.
     */
    public boolean isMobileConnected() {
        boolean connected = false;
        try {
            connected = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
        } catch (Exception ignored) {
        }
        return connected;
    }

    /**
     * Same check for Wi-Fi; a failure in any step returns false instead of throwing.
     */
    public boolean isWifiConnected() {
        try {
            return ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    // True when a custom icon pack is applied or the icon style setting is the default one
    public boolean isIconPackOrDefault() {
        // A custom icon pack answers true at once, without reading the icon style setting.
        if (IconPackManager.get().customIconPack()) {
            return true;
        }
        return AppSettings.get().getIconStyle() == 0;
    }

    public int displayMode = 0;
    /**
     * Set before any registration work in registerReceivers, so a second call returns at once even
     * if the first call's registrations failed.
     */
    private boolean receiversRegistered = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before onCreate, so classes in
        // secondary dex files can be loaded on devices that need it.
        MultiDex.install(this);
    }

    /**
     * Signal bars from 0 to 4, written by the phone listener on a TaskRunner thread and read by
     * the status bar and overlay panels after they are told to refresh.
     */
    public int signalLevel = 0;

    /**
     * Posts a LabeledCount with the action key on the default EventBus; whatever subscribes to
     * that event type decides what to show or hide.
     */
    @Override
    public void setAdsVisible(boolean visible) {
        if (visible)
            EventBus.getDefault().post(new LabeledCount("action_show_ads"));
        else
            EventBus.getDefault().post(new LabeledCount("action_hide_ads"));
    }

    /**
     * Last "state" extra from a headset plug broadcast; -1 until the first one arrives.
     */
    public int headsetState = -1;

    /**
     * Registers the system receiver, the battery receiver and the telephony listener, in that
     * order, once per process. The battery registration also returns the current sticky battery
     * intent, which is processed at once on the calling thread so the battery fields are filled
     * before any later broadcast.
     */
    @Override
    public void registerReceivers() {
        if (receiversRegistered) return;
        receiversRegistered = true;
        super.registerReceivers();
        // Register system events
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(Intent.ACTION_TIME_TICK);
            // Screen on/off and the per-minute time tick are delivered only to receivers
            // registered at runtime, which is why they are registered here instead of being
            // declared elsewhere.
            registerReceiver(systemReceiver, filter);
        } catch (Exception e) {
            Logger.error("registerReceiver 0", e);
        }

        // Register battery change detect
        try {
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction(Intent.ACTION_BATTERY_CHANGED);
            // registerReceiver returns the last sticky battery broadcast, so onBatteryChanged can
            // seed the fields without waiting for a change.
            Intent batteryStatus = registerReceiver(batteryReceiver, filter2);
            onBatteryChanged(batteryStatus);
        } catch (Exception e) {
            Logger.error("registerReceiver battery", e);
        }

        // Register phone
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // From API 31 the call state listener needs READ_PHONE_STATE; without it nothing is
        // registered and signalLevel and inCall keep their defaults.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    /**
     * Handles screen, headset and time tick broadcasts; onReceive only validates the intent and
     * hands it to TaskRunner, so handleAction runs off the main thread.
     */
    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {

        private void handleAction(Intent intent, Context context) {
            switch (intent.getAction()) {
                case Intent.ACTION_TIME_TICK:
                    try {
                        // Once a minute, gathers network type (0 Wi-Fi, 1 mobile, -1 none), signal
                        // bars, network generation name, flight mode, Bluetooth and GPS state,
                        // then pushes them to the status bar, lock screen, notification center and
                        // control center.
                        String time = AppSettings.get().getCurrentTime();
                        int networkType = -1;
                        int signalState = 0;
                        String networkName = "";
                        if (isWifiConnected()) {
                            networkType = 0;
                            WifiManager wifiManager = (WifiManager) getApplicationContext().getApplicationContext().getSystemService(WIFI_SERVICE);
                            int level = wifiManager.getConnectionInfo().getRssi();
                            // The Wi-Fi RSSI is bucketed into four levels, 0 to 3, by the platform
                            // helper.
                            signalState = WifiManager.calculateSignalLevel(level, 4);
                        } else if (isMobileConnected()) {
                            networkType = 1;
                            networkName = StatusUtils.getNetworkGeneration(getApplicationContext());
                        }
                        // Read with a default of 1, so a missing airplane mode setting counts as
                        // on.
                        boolean flightMode = Settings.Global.getInt(getApplicationContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1) == 1;
                        boolean bluetoothEnable;
                        // A device without a Bluetooth adapter reports Bluetooth as off.
                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (bluetoothAdapter != null) {
                            bluetoothEnable = bluetoothAdapter.isEnabled();
                        } else {
                            bluetoothEnable = false;
                        }
                        if (Home.instance != null && Home.instance.binding != null) {
                            LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                            boolean gpsEnable = false;
                            try {
                                // A failure to query the GPS provider is ignored and reported as
                                // off.
                                gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                            } catch (Exception ignored) {
                            }
                            Home.instance.binding.statusBar.setStatus(time, networkType, networkName, signalState, gpsEnable, bluetoothEnable, flightMode);
                        }
                        String carrierName = AppSettings.get().getCarrierName();
                        if (OverlayService.overlayService != null) {
                            if (OverlayService.overlayService.lockScreen != null) {
                                // A visible lock screen gets the new status directly; otherwise
                                // the overlay is refreshed through OverlayHelper.
                                if (OverlayService.overlayService.lockScreen.getVisibility() == View.VISIBLE) {
                                    OverlayService.overlayService.lockScreen.updateStatus(time, carrierName, networkType, signalState, networkName, bluetoothEnable, flightMode);
                                } else {
                                    OverlayHelper.refresh(Application.this);
                                }
                            }
                            // Notification and control center updates only go out while the screen
                            // is on, and the control center only when it is visible.
                            if (OverlayService.isScreenOn(getApplicationContext())) {
                                if (OverlayService.overlayService.notificationCenter != null) {
                                    OverlayService.overlayService.notificationCenter.updateStatusLater(time, carrierName, networkType, signalState, networkName, bluetoothEnable, flightMode);
                                }
                                if (OverlayService.overlayService.controlCenter != null && OverlayService.overlayService.controlCenter.getVisibility() == View.VISIBLE) {
                                    OverlayService.overlayService.controlCenter.updateCellStatus(networkType, networkName, signalState, flightMode);
                                }
                            }

                        }
                    } catch (Exception e) {
                        Logger.error("tik tak overlay service", e);
                    }
                    break;
                case Intent.ACTION_HEADSET_PLUG:
                    try {
                        // The extra is stored before the status bar is told to redraw its
                        // headphone icon, which reads this field.
                        headsetState = intent.getIntExtra("state", -1);
                        Home home = Home.instance;
                        if (home != null) {
                            home.binding.statusBar.scheduleHeadphoneUpdate();
                        }
                    } catch (Exception e) {
                        Logger.error("ACTION_HEADSET_PLUG", e);
                    }
                    break;
                // These actions are not in this receiver's filter; package changes are routed to
                // PackageChangeReceiver by the separate filter registered in onCreate.
                case Intent.ACTION_PACKAGE_FULLY_REMOVED:
                case Intent.ACTION_PACKAGE_ADDED:
                    break;
                default:
                    Logger.debug("action on/off: " + intent.getAction());
                    // On screen off the lock screen is added unless a phone call or an app call
                    // flagged by the notification service is in progress; the keyguard lock state
                    // is then saved to settings.
                    if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

                        // inCall is set by the phone listener's call state callbacks; returning
                        // here leaves any current lock screen state untouched.
                        if (getInstance().inCall) {
                            Logger.debug("đang có cuộc gọi đến, không add LockScreen");
                            return;
                        } else if (NotificationServiceCustom.myService != null && NotificationServiceCustom.myService.coCuocGoiDenOTT) {
                            Logger.debug("đang có cuộc gọi đến OTT, không add LockScreen");
                            return;
                        }

                        if (OverlayService.overlayService != null)
                            if (AppSettings.get().isLockScreenEnabled()) {
                                OverlayService.overlayService.addLockScreen();
                                // Read after the lock screen is added, and stored so other code
                                // can check whether the system keyguard was locked when the screen
                                // went off.
                                KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                                boolean isLocked = km.isKeyguardLocked();
                                AppSettings.get().setKeyguardLocked(isLocked);
                            }
                    } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                        // On screen on, Home is asked to reapply its rotation and the lock screen
                        // is told the screen came on.
                        if (Home.instance != null && Home.instance.binding != null) {
                            Home.instance.binding.homeRotation.requestRotation();
                        }
                        if (OverlayService.overlayService != null) {
                            if (OverlayService.overlayService.lockScreen != null) {
                                OverlayService.overlayService.lockScreen.onScreenOn();
                            }
                        }
                    }
                    break;
            }

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // switch on a null action would throw, so such intents are dropped before being
            // queued.
            if (intent == null) return;
            if (intent.getAction() == null) return;
            TaskRunner.execute(() -> handleAction(intent, context));
        }
    };
    /**
     * Queues battery broadcasts onto TaskRunner; the action is checked again there before
     * onBatteryChanged updates the fields.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        private void handleBatteryChanged(Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                onBatteryChanged(intent);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (intent.getAction() == null) return;
            TaskRunner.execute(() -> handleBatteryChanged(intent));
        }
    };
    /**
     * Written by onBatteryChanged on whatever thread delivers the intent and read by the battery
     * widget builder.
     */
    public boolean isCharging;
    public int batteryLevel;
    /**
     * Public flag with no reads or writes in this class; other code sets and consumes it.
     */
    public boolean reloadOnResume = false;

    /**
     * True between a ringing or off-hook state and the next idle state, and only set when a lock
     * screen existed at that moment; it stops the screen-off handler from adding the lock screen.
     */
    public boolean inCall = false;

    // Phone signal
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // Derives signal bars from the platform level on API 23 and later. If signalLevel is 0
        // after that step, the GSM strength in ASU is mapped instead: 4-10 gives 1, 11-17 gives 2,
        // 18-24 gives 3, 25-31 gives 4, and anything else, including 99, gives 0. For example ASU
        // 15 gives 2.
        private void handleSignalStrength(SignalStrength signalStrength) {
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    try {
                        signalLevel = signalStrength.getLevel();
                    } catch (Exception e1) {
                    }
                }
                if (signalLevel == 0) {
                    int gsmSignalStrength = signalStrength.getGsmSignalStrength();
                    if (gsmSignalStrength >= 4 && gsmSignalStrength <= 31) {
                        // compute signal strength
                        if (gsmSignalStrength <= 10) {
                            signalLevel = 1;
                        } else if (gsmSignalStrength <= 17) {
                            signalLevel = 2;
                        } else if (gsmSignalStrength <= 24) {
                            signalLevel = 3;
                        } else {
                            signalLevel = 4;
                        }
                    } else if (gsmSignalStrength == 99) {
                        signalLevel = 0;
                    } else {
                        signalLevel = 0;
                    }
                }
                // After the value is set, the status bar and each existing overlay panel are told
                // to redraw their signal display from signalLevel.
                if (Home.instance != null && Home.instance.binding != null) {
                    Home.instance.binding.statusBar.scheduleSignalUpdate();
                }
                if (OverlayService.overlayService != null) {
                    if (OverlayService.overlayService.lockScreen != null) {
                        OverlayService.overlayService.lockScreen.updateSignal();
                    }
                    if (OverlayService.overlayService.controlCenter != null) {
                        OverlayService.overlayService.controlCenter.refreshSignal();
                    }
                    if (OverlayService.overlayService.notificationCenter != null) {
                        OverlayService.overlayService.notificationCenter.scheduleSignalUpdate();
                    }
                }
            } catch (Exception e) {
                Logger.error("onSignalStrengthsChanged", e);
            }
        }


        // Keeps the lock screen out of the way during calls: ringing or off-hook removes it and
        // sets inCall when a lock screen exists, and the next idle state re-adds it if a call was
        // flagged and the lock screen setting is on.
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Logger.debug("onCallStateChanged ------ " + state + "   " + incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (inCall) if (AppSettings.get().isLockScreenEnabled()) {
                        if (OverlayService.overlayService != null) OverlayService.overlayService.addLockScreen();
                    }
                    // Cleared on every idle state, whether or not a call was in progress.
                    inCall = false;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (OverlayService.overlayService != null)
                        if (OverlayService.overlayService.lockScreen != null) {
                            inCall = true;
                            OverlayService.overlayService.removeLS();
                        }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (OverlayService.overlayService != null)
                        if (OverlayService.overlayService.lockScreen != null) {
                            inCall = true;
                            OverlayService.overlayService.removeLS();
                        }
                    //Device is ringing
                    break;

            }
            super.onCallStateChanged(state, incomingNumber);
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            TaskRunner.execute("onSignalStrengthsChanged", () -> handleSignalStrength(signalStrength));
            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                    SubscriptionManager sm = (SubscriptionManager) getSystemService(TELEPHONY_SUBSCRIPTION_SERVICE);
                    if (sm.getActiveSubscriptionInfoList().size() > 1) {
                        SubscriptionInfo siml = sm.getActiveSubscriptionInfoForSimSlotIndex(1);
                        int subid = siml.getSubscriptionId();
                        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                        TelephonyManager telephonyManagersim2 = tm.createForSubscriptionId(subid);
                        if (OverlayService.overlayService != null)
                            if (OverlayService.overlayService.controlCenter != null) {
                                OverlayService.overlayService.controlCenter.refreshSimSignal(telephonyManagersim2);
                            }
                    }
                }
            } catch (Throwable lolipopException) {
            }
        }
    };

    @Override
    public void onCreate() {
        startTime = System.currentTimeMillis();

        super.onCreate();
        // Published right after the base class finishes and before any other setup, so code that
        // calls getInstance() during the steps below gets this object.
        instance = this;
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());

        try {
            // The default bus can be installed only once and only before anything calls
            // EventBus.getDefault(); a failure here is logged and the app continues with whatever
            // default bus exists.
            EventBus.builder()
                    .addIndex(new EventBusIndex())
                    .installDefaultEventBus();
        } catch (Exception exception) {
            Logger.error("installDefaultEventBus", exception);
        }

        // The listener is cleared before init, so init runs with no callback attached.
        AppManager.getInstance(this).setListener(null);
        AppManager.getInstance(this).init();

        try {
            // Register add app event
            IntentFilter filter = new IntentFilter();
            // Package broadcasts carry package: data URIs, so the filter must declare this scheme
            // or these actions would never match.
            filter.addDataScheme("package");
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
            registerReceiver(new PackageChangeReceiver(), filter);
        } catch (Exception e) {
            Logger.error("registerReceiver 1", e);
        }

        // Typeface loading runs in the background so onCreate returns without waiting for it.
        TaskRunner.execute(Application::preloadTypefaces);

        logStep("done Application");
    }

    /**
     * Glide target for one photo widget: it holds the app and widget manager weakly and the
     * RemoteViews strongly, and pushes the loaded image into that widget. Nothing is pushed if
     * either weak reference has been cleared.
     */
    private static class PhotoWidgetTarget extends CustomTarget<Drawable> {
        WeakReference<Application> app;
        WeakReference<AppWidgetManager> appWidgetManager;
        int widgetId;
        RemoteViews rv;
        public PhotoWidgetTarget(Application app, AppWidgetManager appWidgetManager, int widgetId, RemoteViews rv) {
            super();
            this.app = new WeakReference<>(app);
            this.appWidgetManager = new WeakReference<>(appWidgetManager);
            this.widgetId = widgetId;
            this.rv = rv;
        }

        /**
         * No action on clear, so the widget keeps whatever image was last pushed.
         */
        @Override
        public void onLoadCleared(Drawable drawable) {
        }

        @Override
        public void onLoadFailed(Drawable drawable) {
            // A failed load shows the bundled default drawable instead of leaving the image empty.
            if (app != null && app.get() != null&&appWidgetManager!=null&&appWidgetManager.get()!=null) {
                rv.setImageViewResource(R.id.widget_image, R.drawable.widget_default);
                appWidgetManager.get().updateAppWidget(widgetId, rv);
            }
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            if (app != null && app.get() != null&&appWidgetManager!=null&&appWidgetManager.get()!=null) {
                // Only a BitmapDrawable can be unwrapped into a bitmap for RemoteViews; any other
                // drawable type falls back to the default drawable.
                if (resource instanceof BitmapDrawable) {
                    Bitmap widgetBitmap = ((BitmapDrawable) resource).getBitmap();
                    rv.setImageViewBitmap(R.id.widget_image, widgetBitmap);
                    appWidgetManager.get().updateAppWidget(widgetId, rv);
                } else {
                    rv.setImageViewResource(R.id.widget_image, R.drawable.widget_default);
                    appWidgetManager.get().updateAppWidget(widgetId, rv);
                }
            }
        }
    }

    /**
     * Forces fresh host views for the given widget ids: each matching desktop view is removed and
     * its Item re-added on the same page index, and each matching slide menu view is removed and
     * re-added on page 0. Any exception, such as Home being gone, ends that section without trace.
     */
    private void removeWidgets(ArrayList<Integer> widgetIds) {
        try {
            List<CellContainerLayout> pages = Home.instance.binding.desktop.getPages();
            for (CellContainerLayout page : pages) {
                List<View> children = page.getAllCells();
                for (View child : children) {
                    if (child instanceof WidgetContainer) {
                        if (child.getTag() != null && child.getTag() instanceof Item) {
                            Item item = (Item) child.getTag();
                            if (widgetIds.contains(item.intValue)) {
                                page.removeView(child);
                                // The page index is looked up again from the desktop's page list,
                                // so the item goes back to the page it was removed from.
                                Home.instance.binding.desktop.addItemToPage(item, Home.instance.binding.desktop.getPages().indexOf(page));
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        try {
            List<View> children = Home.instance.binding.slideMenu.getSmChild().getAllCells();
            for (View child : children) {
                if (child instanceof WidgetContainer) {
                    if (child.getTag() != null && child.getTag() instanceof Item) {
                        Item item = (Item) child.getTag();
                        if (widgetIds.contains(item.intValue)) {
                            Home.instance.binding.slideMenu.getSmChild().removeView(child);
                            Home.instance.binding.slideMenu.getSmChild().addItemToPage(item, 0);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing for a null or empty list or when Home is not alive. Otherwise the rebuild is
     * posted to Home's UI thread, since callers often run on TaskRunner threads and views may only
     * change on the UI thread.
     */
    private void refreshWidgets(ArrayList<Integer> widgetIds) {
        if (widgetIds == null || widgetIds.size() <= 0) return;
        Home home = Home.instance;
        if (home == null) return;
        home.runOnUiThread(() -> {
            removeWidgets(widgetIds);
        });
    }

    /**
     * Draws one battery widget from the shared battery fields: the layout is picked by provider
     * class (1x1, 2x1, otherwise 2x2), then charge icon, percent text and level icon are set, and
     * dark mode colors are applied if enabled. Any exception, such as missing provider info, is
     * swallowed and the widget keeps its previous look.
     */
    private void updateBatteryWidget(AppWidgetManager appWidgetManager, int widgetId) {
        try {
            AppWidgetProviderInfo providerInfo = appWidgetManager.getAppWidgetInfo(widgetId);
            String widgetProviderClassName = providerInfo.provider.getClassName();

            int baseViewId;
            if (widgetProviderClassName.equals(Battery11Provider.class.getName())) {
                baseViewId = R.layout.custom_widget_battery_base;
            } else if (widgetProviderClassName.equals(Battery21Provider.class.getName())) {
                baseViewId = R.layout.custom_widget_battery_2_1_base;
            } else {
                baseViewId = R.layout.custom_widget_battery_2_2_base;
            }

            String mPackage = getInstance().getPackageName();
            RemoteViews rv = new RemoteViews(mPackage, baseViewId);

            // The charging icon is shown or removed on every draw, so it follows isCharging in
            // both directions.
            rv.setViewVisibility(R.id.charging_icon, isCharging ? View.VISIBLE : View.GONE);

            rv.setTextViewText(R.id.battery_percent, batteryLevel + "%");

            rv.setImageViewResource(R.id.battery_image, StatusUtils.getBatteryIconRes(batteryLevel, true));

            // Only the dark setting changes colors here; in the light case the layout's own
            // background and colors stay in place.
            if (AppSettings.get().isWidgetDarkMode()) {
                rv.setInt(R.id.widget_image, "setBackgroundResource", R.drawable.rounded_corner_widget_dark_background);
                rv.setTextColor(R.id.battery_percent, ContextCompat.getColor(this, R.color.textColorPrimary_dark));
                rv.setInt(R.id.battery_outline, "setColorFilter", ContextCompat.getColor(this, R.color.textColorPrimary_dark));
                rv.setInt(R.id.charging_icon, "setColorFilter", ContextCompat.getColor(this, R.color.textColorPrimary_dark));
            }

            Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = instance.getPackageManager();
            // The click handler is attached only when some activity can handle the power usage
            // summary, so on devices without one a tap does nothing.
            if (intent.resolveActivity(packageManager) != null) {
                PendingIntent mPendingIntent;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    mPendingIntent = PendingIntent.getActivity(instance, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    mPendingIntent = PendingIntent.getActivity(instance, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                if (mPendingIntent != null)
                    rv.setOnClickPendingIntent(R.id.widget_image, mPendingIntent);
            }
            appWidgetManager.updateAppWidget(widgetId, rv);
        } catch (Exception err) {
        }
    }

}
