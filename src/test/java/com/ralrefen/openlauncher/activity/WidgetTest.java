package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IPinItemRequest;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.widget.CellContainerLayout;
import com.ralrefen.openlauncher.widget.WidgetContainer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetHost;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.analytics.WeatherLoader;
import app.device.PopupMenuHelper;
import com.ralrefen.openlauncher.model.WeatherData.CurrentData;
import app.ui.binding.ButtonGroupBinding;
import app.ui.binding.FrameImageTextBinding;
import app.ui.binding.IconPickerBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {

    @Before
    public void installApps() throws Exception {
        DeviceApps.install("com.example.mail", "Mail");
        DeviceApps.install("com.example.maps", "Maps");
        installOwnWidgetProviders();
    }

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void batteryWidgetChosenInEditModeShowsTheBatteryLevel() {
        Home home = DeviceApps.startHome();
        WidgetContainer widget = addOwnWidget(home, "layoutBattery");
        assertNotNull(widget);
        int widgetId = ((Item) widget.getTag()).intValue;
        assertEquals("com.ralrefen.openlauncher.widgets.receiver.Battery11Provider",
                AppWidgetManager.getInstance(home).getAppWidgetInfo(widgetId).provider.getClassName());

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 57);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        DeviceApps.settle(3);
        View shown = widgetContent(widgetId);
        TextView percent = shown.findViewById(R.id.battery_percent);
        assertEquals("57%", percent.getText().toString());
    }

    @Test
    public void photoWidgetShowsTheGalleryPhoto() throws Exception {
        // ConfigureWidgetPhoto has no picker: the widget shows the newest photo of the gallery
        addGalleryPhoto(Color.rgb(200, 30, 40));
        Home home = DeviceApps.startHome();
        // the host builds the widget anew from each update, as it does from the last one after a restart
        shadowOf(AppWidgetManager.getInstance(home)).setAlwaysRecreateViewsDuringUpdate(true);
        WidgetContainer widget = addOwnWidget(home, "layoutPhoto");
        assertNotNull(widget);
        int widgetId = ((Item) widget.getTag()).intValue;
        assertEquals("com.ralrefen.openlauncher.widgets.receiver.Photo11Provider",
                AppWidgetManager.getInstance(home).getAppWidgetInfo(widgetId).provider.getClassName());
        DeviceApps.settle(30);

        ImageView image = widgetContent(widgetId).findViewById(R.id.widget_image);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(Color.rgb(200, 30, 40), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // a tap on the loaded photo opens it
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        widgetContent(widgetId).findViewById(R.id.relLayout).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
    }

    @Test
    @Config(shadows = SystemWidgetHost.class)
    public void todayViewHoldsThePhotoWidgetBesideBatteryAndWeather() {
        Home home = DeviceApps.startHome();
        configureAsTheSystemDoes(home);
        List<String> providers = new ArrayList<>();
        for (View widget : widgets(home.binding.slideMenu.getSmChild())) {
            int widgetId = ((Item) widget.getTag()).intValue;
            providers.add(AppWidgetManager.getInstance(home).getAppWidgetInfo(widgetId).provider.getShortClassName());
        }
        assertTrue(providers.toString(), providers.contains(".widgets.receiver.Photo11Provider"));
        assertTrue(providers.toString(), providers.contains(".widgets.receiver.Battery11Provider"));
        assertTrue(providers.toString(), providers.contains(".widgets.receiver.Weather22Provider"));
    }

    @Test
    public void removingAWidgetFromItsPopupFreesItsCells() {
        Home home = DeviceApps.startHome();
        WidgetContainer widget = addOwnWidget(home, "layoutBattery");
        assertNotNull(widget);
        Item item = (Item) widget.getTag();
        CellContainerLayout page = home.binding.desktop.getPages().get(item.getPage());
        Point cell = new Point(item.getX(), item.getY());
        assertTrue(page.isOccupied(cell, item.getSpanX(), item.getSpanY()));
        home.onBackPressed();
        DeviceApps.settle(3);
        assertFalse(home.editMode);

        assertTrue(widgets(page).get(0).performLongClick());
        DeviceApps.settle(5);
        assertTrue(PopupMenuHelper.popupWindow.isShowing());
        View remove = findTextStarting(PopupMenuHelper.popupWindow.getContentView(), home.getString(R.string.string_7f1301a8));
        assertNotNull(remove);
        ((View) remove.getParent()).performClick();
        DeviceApps.settle(5);
        assertEquals("Widget deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(widgets(home.binding.desktop).isEmpty());
        assertFalse(page.isOccupied(cell, item.getSpanX(), item.getSpanY()));
    }

    @Test
    public void weatherWidgetShowsNoDataThenTheSavedLocationsWeather() throws Exception {
        HttpServer server = DeviceApps.startWeatherServer();
        try {
            Home home = DeviceApps.startHome();
            WidgetContainer widget = addOwnWidget(home, "layoutWeather");
            assertNotNull(widget);
            int widgetId = ((Item) widget.getTag()).intValue;
            View shown = widgetContent(widgetId);
            assertEquals(View.VISIBLE, shown.findViewById(R.id.linearLayoutNoData).getVisibility());
            assertEquals(home.getString(R.string.status_no_data),
                    ((TextView) shown.findViewById(R.id.temp)).getText().toString());

            // the phone's location, as the weather screen saves its last fix; tapping the widget opens that screen
            Application.getInstance().getDatabase().addLocationWeather(
                    new LocationWeather("1", "", "21.0245", "105.8412", ""));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            shown.findViewById(R.id.weatherLayout).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WeatherActivity.class.getName(), opened.getComponent().getClassName());
            Robolectric.buildActivity(WeatherActivity.class, opened).setup();
            // the screen waits ~10 s for an interstitial ad (none loads) before it loads its pages
            DeviceApps.settle(130);

            shown = widgetContent(widgetId);
            assertEquals(View.GONE, shown.findViewById(R.id.linearLayoutNoData).getVisibility());
            assertEquals("Hanoi", ((TextView) shown.findViewById(R.id.cityAndCountry)).getText().toString());
            CurrentData current = WeatherLoader.readCurrentDataFromFile(home, "1");
            assertEquals(current.getMain().getTemp() + "°", ((TextView) shown.findViewById(R.id.temp)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void shortcutPinnedByAnotherAppLandsOnTheDesktop() throws Exception {
        Home home = DeviceApps.startHome();
        Context mail = RuntimeEnvironment.getApplication().createPackageContext("com.example.mail", 0);
        ShortcutInfo shortcut = new ShortcutInfo.Builder(mail, "compose")
                .setShortLabel("Compose")
                .setActivity(new ComponentName("com.example.mail", "com.example.mail.MainActivity"))
                .setIntent(new Intent(Intent.ACTION_SEND).setPackage("com.example.mail"))
                .build();
        boolean[] accepted = {false};
        IPinItemRequest request = new IPinItemRequest.Stub() {
            @Override
            public boolean isValid() {
                return true;
            }

            @Override
            public boolean accept(Bundle options) {
                accepted[0] = true;
                return true;
            }

            @Override
            public ShortcutInfo getShortcutInfo() {
                return shortcut;
            }

            @Override
            public AppWidgetProviderInfo getAppWidgetProviderInfo() {
                return null;
            }

            @Override
            public Bundle getExtras() {
                return null;
            }
        };
        LauncherApps.PinItemRequest pin = ReflectionHelpers.callConstructor(LauncherApps.PinItemRequest.class,
                ClassParameter.from(IPinItemRequest.class, request),
                ClassParameter.from(int.class, LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT));
        Intent intent = new Intent(LauncherApps.ACTION_CONFIRM_PIN_SHORTCUT)
                .setPackage(home.getPackageName())
                .putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, pin);
        ConfirmPinActivity confirm = Robolectric.buildActivity(ConfirmPinActivity.class, intent).setup().get();
        FrameImageTextBinding screen = ReflectionHelpers.getField(confirm, "binding");
        assertEquals("Compose", screen.detailText.getText().toString());
        screen.titleText.performClick();
        DeviceApps.settle(5);
        assertTrue(confirm.isFinishing());
        assertTrue(accepted[0]);
        assertNotNull(DeviceApps.iconLabels(home.binding.desktop).toString(), DeviceApps.findIcon(home.binding.desktop, "Compose"));
    }

    // ------------------------------------------------------------------ the user's steps

    // Home's edit mode "+", then in WidgetChoose the family row (a view of the button row) and "add"
    private static WidgetContainer addOwnWidget(Home home, String familyRow) {
        List<View> before = widgets(home.binding.desktop);
        home.enterEditMode();
        DeviceApps.settle(2);
        assertEquals(View.VISIBLE, home.binding.desktopTopIcon.getVisibility());
        home.binding.desktopTopIcon.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WidgetChoose.class.getName(), opened.getComponent().getClassName());
        WidgetChoose choose = Robolectric.buildActivity(WidgetChoose.class, opened).setup().get();
        DeviceApps.settle(20);
        IconPickerBinding picker = ReflectionHelpers.getField(choose, "binding");
        RecyclerView list = picker.recyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        ButtonGroupBinding families = ReflectionHelpers.getField(list.findContainingViewHolder(row), "binding");
        ((View) ReflectionHelpers.getField(families, familyRow)).performClick();
        DeviceApps.settle(10);
        picker.container.performClick();
        DeviceApps.settle(5);
        assertTrue(choose.isFinishing());
        configureAsTheSystemDoes(home);
        List<View> after = widgets(home.binding.desktop);
        after.removeAll(before);
        if (after.isEmpty()) {
            return null;
        }
        assertEquals(1, after.size());
        // as the system does after a bind, the provider gets APPWIDGET_UPDATE for the new widget
        int widgetId = ((Item) after.get(0).getTag()).intValue;
        // (delivered to that receiver alone: Robolectric hands a broadcast to every receiver of the action)
        ComponentName provider = AppWidgetManager.getInstance(home).getAppWidgetInfo(widgetId).provider;
        AppWidgetProvider receiver = (AppWidgetProvider) ReflectionHelpers.callConstructor(
                ReflectionHelpers.loadClass(WidgetTest.class.getClassLoader(), provider.getClassName()));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId}));
        DeviceApps.settle(3);
        return (WidgetContainer) after.get(0);
    }

    // a widget with a configure activity: the system opens it for Home (Robolectric's widget host cannot) and hands
    // Home its result
    private static void configureAsTheSystemDoes(Home home) {
        AppWidgetManager manager = AppWidgetManager.getInstance(home);
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (info.configure == null) {
                continue;
            }
            for (int widgetId : manager.getAppWidgetIds(info.provider)) {
                Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                ConfigureWidgetPhoto screen = Robolectric.buildActivity(ConfigureWidgetPhoto.class, configure).setup().get();
                assertTrue(screen.isFinishing());
                int requestCode = ReflectionHelpers.getStaticField(Home.class, "REQUEST_CONFIGURE_WIDGET");
                shadowOf(home).callOnActivityResult(requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                DeviceApps.settle(3);
            }
        }
    }

    // ------------------------------------------------------------------ the device's part

    // the system's widget host: a new id for each widget (Robolectric's hands out one id), and a provider's configure
    // activity started for the launcher's result
    @Implements(AppWidgetHost.class)
    public static class SystemWidgetHost extends ShadowAppWidgetHost {
        private static int nextId = 1;

        @Implementation
        protected int allocateAppWidgetId() {
            return nextId++;
        }

        @Implementation
        protected void startAppWidgetConfigureActivityForResult(Activity activity, int appWidgetId, int intentFlags,
                                                                int requestCode, Bundle options) {
            AppWidgetProviderInfo info = AppWidgetManager.getInstance(activity).getAppWidgetInfo(appWidgetId);
            activity.startActivityForResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(info.configure)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId), requestCode);
        }
    }

    // the system lists the launcher's own providers from its manifest, and a launcher may bind them
    private static void installOwnWidgetProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(context));
        manager.setAllowedToBindAppWidgets(true);
        String[] names = {"Battery11", "Battery21", "Battery22", "Photo11", "Photo21", "Photo22",
                "Weather11", "Weather21", "Weather22"};
        int[] xml = {R.xml.widget_battery_11, R.xml.widget_battery_21, R.xml.widget_battery_22,
                R.xml.widget_photo_11, R.xml.widget_photo_21, R.xml.widget_photo_22,
                R.xml.widget_weather_11, R.xml.widget_weather_21, R.xml.widget_weather_22};
        for (int i = 0; i < names.length; i++) {
            ComponentName component = new ComponentName(context,
                    "com.ralrefen.openlauncher.widgets.receiver." + names[i] + "Provider");
            ActivityInfo receiver = context.getPackageManager().getReceiverInfo(component, PackageManager.GET_META_DATA);
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = component;
            info.providerInfo = receiver;
            XmlResourceParser parser = context.getResources().getXml(xml[i]);
            while (parser.next() != XmlResourceParser.START_TAG) {
                // up to <appwidget-provider>
            }
            String android = "http://schemas.android.com/apk/res/android";
            info.minWidth = dp(context, parser.getAttributeValue(android, "minWidth"));
            info.minHeight = dp(context, parser.getAttributeValue(android, "minHeight"));
            info.initialLayout = parser.getAttributeResourceValue(android, "initialLayout", 0);
            String configure = parser.getAttributeValue(android, "configure");
            if (configure != null) {
                info.configure = new ComponentName(context.getPackageName(), configure);
            }
            manager.addInstalledProvider(info);
        }
    }

    // a photo in the phone's gallery (MediaStore): one picture of one colour
    private static void addGalleryPhoto(int color) {
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
    }

    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_ADDED});
            cursor.addRow(new Object[]{7L, "beach.png", 1000L, 1700000000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static int dp(Context context, String value) {
        float dp = Float.parseFloat(value.replaceAll("[^0-9.]", ""));
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // what the widget's RemoteViews draw, as the system's widget host renders them
    private static View widgetContent(int widgetId) {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
    }

    private static View findTextStarting(View view, String text) {
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findTextStarting(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<View> widgets(View view) {
        List<View> found = new ArrayList<>();
        if (view instanceof WidgetContainer) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(widgets(group.getChildAt(i)));
            }
        }
        return found;
    }
}
