package com.ralrefen.openlauncher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.activity.Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.controlcenter.ControlCenterView;
import app.controlcenter.HomeBarView;
import app.device.AppSettings;
import app.ui.binding.ThemeTutorialBinding;

/** The home bar and the control center's brightness slider, over another app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeBarTest {

    private Application app;
    private ActivityController<Home> home;
    private OverlayService service;

    @Before
    public void startHome() {
        app = RuntimeEnvironment.getApplication();
        // the host's part: "draw over other apps" and "modify system settings" granted
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        // a fresh install: no home bar setting written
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
        DeviceApps.endProcess();
    }

    @Test
    public void swipeUpOnTheHomeBarGoesHome() {
        // the user leaves Home for another app: the home bar shows at the bottom of the screen (on by default)
        home.pause().stop();
        DeviceApps.settle(5);
        HomeBarView bar = service.homeBar;
        assertNotNull(bar);
        assertTrue(bar.isAttachedToWindow());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) bar.getLayoutParams()).type);
        assertTrue(bar.getWidth() > 0 && bar.getHeight() > 0);

        // a swipe up from the bar brings Home
        shadowOf(app).clearNextStartedActivities();
        long down = SystemClock.uptimeMillis();
        float x = bar.getWidth() / 2f;
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y - 150, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(app.getPackageName(), started.getPackage());
    }

    @Test
    public void draggingTheBrightnessSliderSetsTheBrightness() {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
        ControlCenterView cc = pullControlCenterDown();
        assertNotNull(cc);
        assertEquals(1f, cc.getAlpha(), 0.01f);
        ThemeTutorialBinding panel = ReflectionHelpers.getField(cc, "binding");
        View slider = panel.themeBackground1;
        int height = slider.getHeight();
        assertTrue("the slider has a size", height > 0);

        // a finger drags the slider up from near its bottom to a quarter below its top
        long down = SystemClock.uptimeMillis();
        float x = slider.getWidth() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, height * 0.9f, 0));
        for (int i = 1; i <= 10; i++) {
            float y = height * 0.9f - (height * 0.65f) * i / 10f;
            slider.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, height * 0.25f, 0));
        DeviceApps.settle(5);
        int brightness = Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
        assertEquals(191, brightness, 3);
        assertEquals(height * 0.75f, panel.themeBackground2.getLayoutParams().height, 2);
    }

    @Test
    public void draggingTheVolumeSliderSetsTheVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        ControlCenterView cc = pullControlCenterDown();
        ThemeTutorialBinding panel = ReflectionHelpers.getField(cc, "binding");
        View slider = panel.themeBackground6;
        int height = slider.getHeight();
        assertTrue("the slider has a size", slider.getWidth() > 0 && height > 0);

        // a finger on the slider's place on screen drags it up from near its bottom to a quarter below its top
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        float x = at[0] + slider.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        cc.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, at[1] + height * 0.9f, 0));
        for (int i = 1; i <= 10; i++) {
            float y = at[1] + height * 0.9f - (height * 0.65f) * i / 10f;
            cc.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        cc.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, at[1] + height * 0.25f, 0));
        DeviceApps.settle(5);
        assertEquals((int) (max * 0.75f), audio.getStreamVolume(AudioManager.STREAM_MUSIC), 1);
        assertEquals(height * 0.75f, panel.themeBackground7.getLayoutParams().height, 2);
    }

    /** The user leaves Home for another app and pulls the control center down from the top edge (its first-time hint seen before). */
    private ControlCenterView pullControlCenterDown() {
        AppSettings.get().setTutorialShown("tutorial_id_ls_custom_cc");
        home.pause().stop();
        View topEdge = ReflectionHelpers.getField(service, "centerExt");
        long down = SystemClock.uptimeMillis();
        topEdge.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 0, 0));
        for (int i = 1; i <= 10; i++) {
            topEdge.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, 100, i * 60, 0));
        }
        topEdge.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, 600, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return service.controlCenter;
    }
}
