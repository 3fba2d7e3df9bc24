package com.ralrefen.openlauncher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsControlCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.controlcenter.ControlCenterView;
import app.device.Torch;
import app.ui.binding.ThemeTutorialBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlCenterTest {

    private Application app;
    private ActivityController<Home> home;
    private OverlayService service;

    @Before
    public void startHome() {
        app = RuntimeEnvironment.getApplication();
        // the host's part: "draw over other apps" and "modify system settings" granted, a camera with a flash,
        // and the system settings app
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ComponentName settingsApp = DeviceApps.install("com.android.settings", "Settings");
        IntentFilter bluetoothSettings = new IntentFilter(Settings.ACTION_BLUETOOTH_SETTINGS);
        bluetoothSettings.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settingsApp, bluetoothSettings);
        DeviceApps.install("com.example.mail", "Mail");

        home = DeviceApps.startHomeController();
        // the system starts the OverlayService that Home asked for
        service = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();
        DeviceApps.settle(20);
    }

    @After
    public void endProcess() {
        if (service != null) {
            service.onDestroy();
        }
        ReflectionHelpers.setStaticField(Torch.class, "cameraManager", null);
        DeviceApps.endProcess();
    }

    @Test
    public void controlCenterOpensAndItsTogglesAct() {
        // the user leaves Home for another app and pulls the control center down from the top edge
        home.pause().stop();
        View topEdge = ReflectionHelpers.getField(service, "centerExt");
        assertEquals(View.VISIBLE, topEdge.getVisibility());
        drag(topEdge, 0, 600);
        ControlCenterView cc = service.controlCenter;
        assertNotNull(cc);
        assertEquals(View.VISIBLE, cc.getVisibility());
        assertEquals(1f, cc.getAlpha(), 0.01f);
        ThemeTutorialBinding panel = ReflectionHelpers.getField(cc, "binding");
        // the image-only toggles and tiles say what they are
        for (String word : new String[]{"Airplane", "Cellular", "Wi-Fi", "Bluetooth", "Silent", "Rotation", "Flashlight"}) {
            assertNotNull(word, DeviceApps.findText(panel.getRoot(), word));
        }

        // wifi
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiBefore = wifi.isWifiEnabled();
        panel.imageTheme4.performClick();
        DeviceApps.settle(3);
        assertEquals(!wifiBefore, wifi.isWifiEnabled());

        // bluetooth: from Android 13 an app may not switch it, the tile opens the Bluetooth settings
        shadowOf(app).clearNextStartedActivities();
        panel.imageTheme2.performClick();
        DeviceApps.settle(3);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, opened.getAction());

        // torch (the first tile of the default set)
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        View torch = ReflectionHelpers.getField(cc, "hotspotItem");
        torch.performClick();
        DeviceApps.settle(5);
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        torch.performClick();
        DeviceApps.settle(5);
        assertEquals(false, shadowOf(cameras).getTorchMode("0"));

        // rotation lock
        int rotation = Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        panel.ccItem2.performClick();
        DeviceApps.settle(2);
        assertEquals(rotation == 0 ? 1 : 0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));

        // brightness: the auto-brightness tile switches the system's brightness mode
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        View autoBrightness = ReflectionHelpers.getField(cc, "autoBrightnessItem");
        autoBrightness.performClick();
        DeviceApps.settle(2);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        autoBrightness.performClick();
        DeviceApps.settle(2);
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
    }

    @Test
    public void aTileRemovedInTheSettingsIsNotShown() {
        assertNotNull(ReflectionHelpers.getField(service.controlCenter, "hotspotItem"));
        int shownBefore = shownTiles(service.controlCenter);

        SettingsControlCenter settings = Robolectric.buildActivity(SettingsControlCenter.class).setup().get();
        Object screen = ReflectionHelpers.getField(settings, "binding");
        RecyclerView active = ReflectionHelpers.getField(screen, "secondaryList");
        settings.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        settings.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // the first active tile is the torch ("Hotspot" in the list); its minus button takes it out
        Object firstRow = ReflectionHelpers.getField(active.findViewHolderForAdapterPosition(0), "binding");
        assertEquals("Hotspot", ((android.widget.TextView) ReflectionHelpers.getField(firstRow, "titleText")).getText().toString());
        ((View) ReflectionHelpers.getField(firstRow, "firstImage")).performClick();
        settings.onBackPressed();
        androidx.appcompat.app.AlertDialog save = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        deliverServiceIntents();
        DeviceApps.settle(20);

        ControlCenterView cc = service.controlCenter;
        assertNotNull(cc);
        assertNull(ReflectionHelpers.getField(cc, "hotspotItem"));
        assertEquals(shownBefore - 1, shownTiles(cc));
    }

    /** Hands the intents the app sent to OverlayService over to it, as the system does. */
    private void deliverServiceIntents() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null && OverlayService.class.getName().equals(intent.getComponent().getClassName())) {
                service.onStartCommand(intent, 0, 2);
            }
        }
    }

    private static int shownTiles(ControlCenterView cc) {
        ThemeTutorialBinding panel = ReflectionHelpers.getField(cc, "binding");
        View[] slots = {panel.ccItem3, panel.ccItem4, panel.ccItem5, panel.ccItem6, panel.ccItem7, panel.ccItem8,
                panel.ccItem9, panel.ccItem10, panel.ccItem11, panel.ccItem12, panel.ccItem13, panel.ccItem14};
        int shown = 0;
        for (View slot : slots) {
            if (slot.getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    /** A finger moving down from y0 to y1 on the view. */
    private static void drag(View view, float y0, float y1) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 10; i++) {
            float y = y0 + (y1 - y0) * i / 10f;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
