package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralrefen.openlauncher.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsAppLock;
import com.ralrefen.openlauncher.activity.settings.SettingsAppLockPass;
import com.ralrefen.openlauncher.activity.settings.SettingsLockScreen;
import com.andrognito.patternlockview.PatternLockView;
import com.ralrefen.openlauncher.activity.settings.SettingsPINActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsPatternActivity;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.widget.KeyBoardPIN;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.controlcenter.LockScreenPanel;
import app.device.AppSettings;
import app.device.DataManager;
import app.overlay.AppIconView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {

    // KeyBoardPIN's digit keys 0..9 (the ids its layout gives them)
    private static final int[] DIGIT_KEYS = {2131362764, 2131362765, 2131362767, 2131362768, 2131362769,
            2131362770, 2131362771, 2131362772, 2131362773, 2131362774};

    private OverlayService service;
    private Home home;

    @Before
    public void startHome() {
        // the host's part: the user granted "draw over other apps"
        ShadowSettings.setCanDrawOverlays(true);
        DeviceApps.install("com.example.mail", "Mail");
        home = DeviceApps.startHome();
        // the system starts the OverlayService that Home asked for
        service = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();
        DeviceApps.settle(5);
    }

    @After
    public void endProcess() {
        if (service != null) {
            service.removeLS();
        }
        DeviceApps.endProcess();
    }

    @Test
    public void pinSetInSettingsUnlocksTheLockScreen() {
        Activity settings = Robolectric.buildActivity(SettingsLockScreen.class).setup().get();
        Object panel = ReflectionHelpers.getField(settings, "binding");
        ((View) ReflectionHelpers.getField(panel, "rowThree")).performClick();
        assertTrue(AppSettings.get().isLockScreenEnabled());
        ((View) ReflectionHelpers.getField(panel, "rowFour")).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsPINActivity.class.getName(), next.getComponent().getClassName());
        Activity pinScreen = Robolectric.buildActivity(SettingsPINActivity.class, next).setup().get();
        KeyBoardPIN pad = find((ViewGroup) pinScreen.getWindow().getDecorView(), KeyBoardPIN.class);
        View confirm = pinScreen.findViewById(R.id.btnConfirm);

        type(pad, "1234");
        assertFalse(confirm.isEnabled());
        type(pad, "5678");
        assertFalse(confirm.isEnabled());
        assertFalse("1234".equals(AppSettings.get().getPinCode()));

        type(pad, "1234");
        type(pad, "1234");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals("1234", AppSettings.get().getPinCode());

        LockScreenPanel lock = screenOffAndOn();
        lock.unlock();
        DeviceApps.settle(2);
        KeyBoardPIN lockPad = find(lock, KeyBoardPIN.class);
        assertEquals(View.VISIBLE, lockPad.getVisibility());
        type(lockPad, "4321");
        DeviceApps.settle(3);
        assertNotNull(service.lockScreen);
        type(lockPad, "1234");
        DeviceApps.settle(3);
        assertNull(service.lockScreen);
    }

    @Test
    public void aPinLengthChosenButNotConfirmedIsNotKept() {
        Activity pinScreen = Robolectric.buildActivity(SettingsPINActivity.class).setup().get();
        KeyBoardPIN pad = find(pinScreen.getWindow().getDecorView(), KeyBoardPIN.class);
        type(pad, "1234");
        type(pad, "1234");
        pinScreen.findViewById(R.id.btnConfirm).performClick();

        // the user switches to six digits, types a new PIN twice, and leaves without confirming it
        Activity again = Robolectric.buildActivity(SettingsPINActivity.class).setup().get();
        pad = find(again.getWindow().getDecorView(), KeyBoardPIN.class);
        again.findViewById(R.id.tvShowChoiceNumber).performClick();
        type(pad, "123456");
        type(pad, "123456");
        again.onBackPressed();
        assertEquals("1234", AppSettings.get().getPinCode());
        assertTrue(AppSettings.get().isPin4Digit());
    }

    @Test
    public void patternSetInSettingsUnlocksTheLockScreen() {
        Activity patternScreen = openPatternScreen();
        PatternLockView grid = find((ViewGroup) patternScreen.getWindow().getDecorView(), PatternLockView.class);
        Object screen = ReflectionHelpers.getField(patternScreen, "binding");
        View save = ReflectionHelpers.getField(screen, "buttonOne");

        draw(grid, 0, 1, 2, 5);
        assertFalse(save.isEnabled());
        draw(grid, 0, 3, 6, 7);
        assertFalse(save.isEnabled());
        draw(grid, 0, 1, 2, 5);
        assertTrue(save.isEnabled());
        save.performClick();
        assertEquals(LockScreenPanel.STYLE_PATTERN, AppSettings.get().getLockScreenStyle());

        LockScreenPanel lock = screenOffAndOn();
        lock.unlock();
        DeviceApps.settle(2);
        PatternLockView lockGrid = find(lock, PatternLockView.class);
        assertEquals(View.VISIBLE, lockGrid.getVisibility());
        DeviceApps.settle(2);
        draw(lockGrid, 0, 3, 6, 7);
        DeviceApps.settle(3);
        assertNotNull(service.lockScreen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        draw(lockGrid, 0, 1, 2, 5);
        DeviceApps.settle(3);
        assertNull(service.lockScreen);
    }

    @Test
    public void aMinuteTickShowsTheTimeOnTheLockScreen() {
        // the user switches the lock screen on in its settings; the screen goes off and on
        Activity settings = Robolectric.buildActivity(SettingsLockScreen.class).setup().get();
        ((View) ReflectionHelpers.getField(ReflectionHelpers.getField(settings, "binding"), "rowThree")).performClick();
        LockScreenPanel lock = screenOffAndOn();

        // a minute passes: the system sends its time tick (the clock may turn over to the next minute meanwhile)
        String before = AppSettings.get().getCurrentTime();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        DeviceApps.settle(5);
        String time = AppSettings.get().getCurrentTime();
        View shown = DeviceApps.findText(lock, time);
        if (shown == null) {
            shown = DeviceApps.findText(lock, before);
        }
        assertNotNull("the lock screen shows " + time, shown);
        assertTrue(shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
    }

    @Test
    public void aLockedAppOpensOnlyWithItsPin() {
        // SettingsAppLock: the user ticks Mail, saves, and picks a PIN for locked apps
        DataManager.getInstance().setAppLocked("com.example.mail", "com.example.mail.MainActivity", 1);
        AppSettings.get().setLockType(0);
        Activity passScreen = Robolectric.buildActivity(SettingsAppLockPass.class).setup().get();
        Object screen = ReflectionHelpers.getField(passScreen, "binding");
        KeyBoardPIN pad = ReflectionHelpers.getField(screen, "keyboardPin");
        View save = ReflectionHelpers.getField(screen, "buttonOne");
        type(pad, "2468");
        assertFalse(save.isEnabled());
        type(pad, "1357");
        assertFalse(save.isEnabled());
        type(pad, "2468");
        assertTrue(save.isEnabled());
        save.performClick();
        assertTrue(passScreen.isFinishing());

        AppIconView mail = find(home.binding.desktop, "Mail");
        if (mail == null) {
            mail = find(home.binding.dock, "Mail");
        }
        assertNotNull(mail);
        mail.performClick();
        DeviceApps.settle(3);
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppLockPassActivity.class.getName(), asked.getComponent().getClassName());
        Activity lock = Robolectric.buildActivity(AppLockPassActivity.class, asked).setup().get();
        KeyBoardPIN lockPad = lock.findViewById(R.id.input_pin);
        assertEquals(View.VISIBLE, lockPad.getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        type(lockPad, "1357");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(lock.isFinishing());
        type(lockPad, "2468");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.example.mail", opened.getComponent().getPackageName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void theAppLockPinScreenSaysWhetherTheConfirmationMatched() {
        AppSettings.get().setLockPassword("1111");
        Activity passScreen = Robolectric.buildActivity(SettingsAppLockPass.class).setup().get();
        Object screen = ReflectionHelpers.getField(passScreen, "binding");
        KeyBoardPIN pad = ReflectionHelpers.getField(screen, "keyboardPin");
        TextView message = ReflectionHelpers.getField(pad, "messageView");
        type(pad, "2468");
        assertEquals("Enter the PIN again", message.getText().toString());
        type(pad, "1357");
        assertEquals("PINs do not match", message.getText().toString());
        type(pad, "2468");
        assertEquals("PIN saved: 2468", message.getText().toString());

        // the user starts over instead of tapping Save: the PIN stays the one set before
        ((View) ReflectionHelpers.getField(screen, "buttonTwo")).performClick();
        assertEquals("1111", AppSettings.get().getLockPassword());
    }

    @Test
    public void aTypedDigitFillsTheFirstPinDot() {
        Activity pinScreen = Robolectric.buildActivity(SettingsPINActivity.class).setup().get();
        KeyBoardPIN pad = find((ViewGroup) pinScreen.getWindow().getDecorView(), KeyBoardPIN.class);
        type(pad, "1");
        ImageView dot = ReflectionHelpers.getField(pad, "pinDot1");
        Bitmap shown = Bitmap.createBitmap(dot.getWidth(), dot.getHeight(), Bitmap.Config.ARGB_8888);
        dot.draw(new Canvas(shown));
        assertEquals(Color.WHITE, shown.getPixel(dot.getWidth() / 2, dot.getHeight() / 2));
    }

    @Test
    public void choosingPatternForAppLockOpensThePatternGrid() {
        // a fingerprint sensor with an enrolled finger: saving the locked apps asks Password or Pattern
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        DataManager.getInstance().setAppLocked("com.example.mail", "com.example.mail.MainActivity", 1);
        Activity settings = Robolectric.buildActivity(SettingsAppLock.class).setup().get();
        DeviceApps.settle(5);
        ((View) ReflectionHelpers.getField(ReflectionHelpers.getField(settings, "binding"), "labelThree")).performClick();
        DeviceApps.settle(5);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        shadowOf(settings).clearNextStartedActivities();
        ((AlertDialog) shown.get(shown.size() - 1)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceApps.settle(1);
        Intent next = shadowOf(settings).getNextStartedActivity();
        Object screen = ReflectionHelpers.getField(Robolectric.buildActivity(SettingsAppLockPass.class, next).setup().get(), "binding");
        assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(screen, "patternLock")).getVisibility());
        assertEquals(View.GONE, ((View) ReflectionHelpers.getField(screen, "keyboardPin")).getVisibility());
    }

    @Test
    public void anAppLockPinLeavesTheLockScreenPattern() {
        Activity patternScreen = openPatternScreen();
        PatternLockView grid = find(patternScreen.getWindow().getDecorView(), PatternLockView.class);
        draw(grid, 0, 4, 8, 5);
        draw(grid, 0, 4, 8, 5);
        ((View) ReflectionHelpers.getField(ReflectionHelpers.getField(patternScreen, "binding"), "buttonOne")).performClick();

        // app lock: the user picks Password and saves PIN 2719
        AppSettings.get().setLockType(0);
        Object screen = ReflectionHelpers.getField(Robolectric.buildActivity(SettingsAppLockPass.class).setup().get(), "binding");
        type(ReflectionHelpers.getField(screen, "keyboardPin"), "2719");
        type(ReflectionHelpers.getField(screen, "keyboardPin"), "2719");
        ((View) ReflectionHelpers.getField(screen, "buttonOne")).performClick();

        LockScreenPanel lock = screenOffAndOn();
        lock.unlock();
        DeviceApps.settle(2);
        assertNotNull(service.lockScreen);
        PatternLockView lockGrid = find(lock, PatternLockView.class);
        assertEquals(View.VISIBLE, lockGrid.getVisibility());
        draw(lockGrid, 0, 4, 8, 5);
        DeviceApps.settle(3);
        assertNull(service.lockScreen);
    }

    /** In the Lock Screen settings the user switches the lock screen on and picks Pattern; returns the pattern screen. */
    private static Activity openPatternScreen() {
        Activity settings = Robolectric.buildActivity(SettingsLockScreen.class).setup().get();
        Object panel = ReflectionHelpers.getField(settings, "binding");
        ((View) ReflectionHelpers.getField(panel, "rowThree")).performClick();
        ((View) ReflectionHelpers.getField(panel, "rowFive")).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsPatternActivity.class.getName(), next.getComponent().getClassName());
        Activity patternScreen = Robolectric.buildActivity(SettingsPatternActivity.class, next).setup().get();
        DeviceApps.settle(2);
        return patternScreen;
    }

    private static AppIconView find(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AppIconView && label.equals(((AppIconView) child).getLabel())) {
                return (AppIconView) child;
            }
            if (child instanceof ViewGroup) {
                AppIconView found = find((ViewGroup) child, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws a pattern with one finger through the dots (numbered row * 3 + column) of the 3x3 grid. */
    private static void draw(PatternLockView grid, int... dots) {
        assertTrue("the grid is laid out", grid.getWidth() > 0 && grid.getHeight() > 0);
        float cellW = grid.getWidth() / 3f;
        float cellH = grid.getHeight() / 3f;
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = (dots[i] % 3) * cellW + cellW / 2;
            float y = (dots[i] / 3) * cellH + cellH / 2;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, action, x, y, 0));
            if (i == dots.length - 1) {
                grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen goes off (the lock screen is put up) and on again; returns the lock screen. */
    private LockScreenPanel screenOffAndOn() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        DeviceApps.settle(5);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        DeviceApps.settle(5);
        assertNotNull(service.lockScreen);
        assertTrue(service.lockScreen.isAttachedToWindow());
        return service.lockScreen;
    }

    private static void type(KeyBoardPIN pad, String digits) {
        for (char c : digits.toCharArray()) {
            pad.findViewById(DIGIT_KEYS[c - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
