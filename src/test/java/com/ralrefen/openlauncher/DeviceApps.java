package com.ralrefen.openlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.ListView;
import android.view.ViewGroup;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.al.AppLibrary;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;

import app.network.AppContext;
import server.WeatherServer;

/** The device's part, under Robolectric: installs launchable apps the way the system lists them to a launcher. */
public final class DeviceApps {

    private DeviceApps() {
    }

    /** Installs an app with one MAIN/LAUNCHER activity `packageName.MainActivity`; returns that component. */
    public static ComponentName install(String packageName, String label) {
        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".MainActivity");

        ApplicationInfo application = new ApplicationInfo();
        application.packageName = packageName;
        application.nonLocalizedLabel = label;
        application.flags = ApplicationInfo.FLAG_INSTALLED;
        application.enabled = true;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = application;
        packageInfo.firstInstallTime = System.currentTimeMillis();
        packageManager.installPackage(packageInfo);

        ActivityInfo activity = packageManager.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = application;
        activity.exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(component, filter);
        listLauncherActivity(activity);
        return component;
    }

    /** Lists the activity to a launcher through LauncherApps, as the system lists a LAUNCHER activity. */
    public static void listLauncherActivity(ActivityInfo activity) {
        Context context = RuntimeEnvironment.getApplication();
        LauncherActivityInfoInternal internal = new LauncherActivityInfoInternal(
                activity, new IncrementalStatesInfo(false, 1f, 0), Process.myUserHandle());
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, internal));
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        shadowOf(launcherApps).addActivity(Process.myUserHandle(), info);
    }

    /** Tells the launcher, as the system does, that a package was installed or fully removed. */
    public static void broadcast(String action, String packageName) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        settle(10);
    }

    /** Presses HOME: starts Home through its HOME intent and lets the app loading finish. */
    public static Home startHome() {
        return startHomeController().get();
    }

    /** Starts Home as startHome does; its controller moves it through its life cycle (pause, stop, resume). */
    public static ActivityController<Home> startHomeController() {
        // on a device the apps are there before the launcher's process starts; here Application.onCreate began
        // loading them before the test installed its apps, so the list is loaded again once that load is done
        app.device.AppManager apps = app.device.AppManager.getInstance(RuntimeEnvironment.getApplication());
        awaitLoaded(apps);
        apps.init();
        awaitLoaded(apps);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ActivityController<Home> activity = Robolectric.buildActivity(Home.class, home).setup();
        settle(30);
        return activity;
    }

    private static void awaitLoaded(app.device.AppManager apps) {
        for (int i = 0; i < 100 && !(Boolean) ReflectionHelpers.getField(apps, "appsLoaded"); i++) {
            settle(1);
        }
    }

    /** Lets background work (TaskRunner threads) finish and runs what it posted to the main thread. */
    public static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** Ends the launcher's process between tests, as the device would: its singletons start anew. */
    public static void endProcess() {
        for (Class<?> type : new Class<?>[]{app.util.FontPrefs.class, app.network.AppContext.class,
                app.device.DataManager.class, app.device.AppManager.class, app.device.AppSettings.class,
                app.analytics.AnalyticsManager.class, Home.class, com.ralrefen.openlauncher.theme.IconPackManager.class,
                com.ralrefen.openlauncher.theme.ThemeSettings.class, Application.class, device.PermissionManager.class,
                ads.ConsentManager.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        // the ad SDKs are set up once a process
        ReflectionHelpers.setStaticField(ads.IronSourceAds.class, "isInitialized", false);
        ReflectionHelpers.setStaticField(ads.IronSourceAds.class, "prefs", null);
        // and so do the activities subscribed to the default EventBus
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    /** The app icon with this label under the view, or null. */
    public static app.overlay.AppIconView findIcon(android.view.View view, String label) {
        if (view instanceof app.overlay.AppIconView && label.equals(((app.overlay.AppIconView) view).getLabel())) {
            return (app.overlay.AppIconView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                app.overlay.AppIconView found = findIcon(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The app icon with this label on Home: on the desktop, else in the dock (apps after the launcher's own icons go there). */
    public static app.overlay.AppIconView homeIcon(Home home, String label) {
        app.overlay.AppIconView icon = findIcon(home.binding.desktop, label);
        return icon != null ? icon : findIcon(home.binding.dock, label);
    }

    /** The labels of the app icons under the view, in layout order. */
    public static java.util.List<String> iconLabels(android.view.View view) {
        java.util.List<String> labels = new java.util.ArrayList<>();
        if (view instanceof app.overlay.AppIconView) {
            labels.add(((app.overlay.AppIconView) view).getLabel());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                labels.addAll(iconLabels(group.getChildAt(i)));
            }
        }
        return labels;
    }

    /** Taps the settings hub's row with that label; returns what it starts. */
    public static Intent tapRow(SettingsActivity hub, int label) {
        ListView list = (ListView) ((ViewGroup) hub.findViewById(android.R.id.content)).getChildAt(0);
        String text = hub.getString(label);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                View row = list.getAdapter().getView(i, null, list);
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                Intent started = shadowOf(hub).getNextStartedActivity();
                org.junit.Assert.assertNotNull(text, started);
                return started;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The first TextView under view that shows that text. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens Home's App Library the way the code does: a drag to the left on the last home page. */
    public static AppLibrary openLibrary(Home home) {
        ViewPager desktop = home.binding.desktop;
        desktop.setCurrentItem(desktop.getAdapter().getCount() - 1, false);
        settle(2);
        float y = desktop.getHeight() / 2f;
        float x = desktop.getWidth() * 0.8f;
        long down = SystemClock.uptimeMillis();
        desktop.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x -= desktop.getWidth() * 0.05f;
            desktop.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        desktop.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y, 0));
        settle(5);
        AppLibrary library = home.binding.appLibrary;
        org.junit.Assert.assertEquals(View.VISIBLE, library.getVisibility());
        return library;
    }

    /** Starts the weather stand-in on a free port and points the code's weather hosts at it. */
    public static HttpServer startWeatherServer() throws IOException {
        HttpServer server = WeatherServer.start(0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        AppContext.getInstance().getConfig().setWeatherHost(host);
        AppContext.getInstance().getConfig().setOpenWeatherHost(host);
        AppContext.getInstance().getConfig().setOpenWeatherProHost(host);
        return server;
    }
}
