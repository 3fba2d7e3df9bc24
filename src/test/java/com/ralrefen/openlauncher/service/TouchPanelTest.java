package com.ralrefen.openlauncher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralrefen.openlauncher.DeviceApps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.controlcenter.TouchPanel;
import app.device.AppSettings;
import app.ui.binding.PanelGridBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchPanelTest {

    private Application app;
    private OverlayService service;
    private AccessibilityServiceExt accessibility;

    @Before
    public void startHome() {
        app = RuntimeEnvironment.getApplication();
        // the host's part: "draw over other apps" granted and the launcher's accessibility service switched on
        ShadowSettings.setCanDrawOverlays(true);
        DeviceApps.install("com.example.mail", "Mail");
        DeviceApps.startHome();
        // the system starts the OverlayService that Home asked for and connects the accessibility service
        service = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();
        accessibility = Robolectric.buildService(AccessibilityServiceExt.class).create().get();
        accessibility.onServiceConnected();
        DeviceApps.settle(20);
    }

    @After
    public void endProcess() {
        if (service != null) {
            service.onDestroy();
        }
        if (accessibility != null) {
            accessibility.onDestroy();
        }
        DeviceApps.endProcess();
    }

    @Test
    public void touchButtonOpensThePanelWhoseActionsRun() {
        // the user has set a tap on the touch button to open the panel and a double tap to go back
        AppSettings.get().setActionForGesture(0, 1);
        AppSettings.get().setActionForGesture(1, 3);
        assertNotNull(service.touchButton);
        assertEquals(View.VISIBLE, service.touchButton.getVisibility());

        tap(service.touchButton);
        DeviceApps.settle(5);
        TouchPanel panel = service.touchPanel;
        assertNotNull(panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(panel.isAttachedToWindow());
        PanelGridBinding grid = ReflectionHelpers.getField(panel, "binding");

        // each cell shows its action's label (the one TouchPanelChild gives its id): recent apps here
        assertNotNull(DeviceApps.findText(grid.panel6, app.getString(2131952955)));
        // the device and favourite panels' back buttons say "Back"
        assertNotNull(DeviceApps.findText(grid.background2, "Back"));
        assertNotNull(DeviceApps.findText(grid.background3, "Back"));

        // recent apps goes through the accessibility service and closes the panel
        grid.panel6.performClick();
        DeviceApps.settle(2);
        assertTrue(shadowOf(accessibility).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_RECENTS));
        assertEquals(View.GONE, panel.getVisibility());

        // lock screen too
        DeviceApps.settle(15);
        tap(service.touchButton);
        DeviceApps.settle(5);
        panel = service.touchPanel;
        grid = ReflectionHelpers.getField(panel, "binding");
        grid.panel7.performClick();
        DeviceApps.settle(2);
        assertTrue(shadowOf(accessibility).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN));

        // home: the panel closes and Home comes to the front
        DeviceApps.settle(15);
        tap(service.touchButton);
        DeviceApps.settle(5);
        panel = service.touchPanel;
        grid = ReflectionHelpers.getField(panel, "binding");
        shadowOf(app).clearNextStartedActivities();
        grid.panel4.performClick();
        DeviceApps.settle(5);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        // back, by a double tap on the touch button
        DeviceApps.settle(15);
        doubleTap(service.touchButton);
        DeviceApps.settle(2);
        assertTrue(shadowOf(accessibility).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_BACK));
    }

    private static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void doubleTap(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down + 120, down + 120, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down + 120, down + 160, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
