package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch: the first run's language screen, Home and its
 * permission sheet, the settings hub from its icon, a settings screen and the one below it, and Home's edit mode.
 * On each screen every control shown has a size, lies on the screen and is what a touch on it reaches. The screen
 * has a phone's density (xxhdpi), so the sizes that the code gives in pixels come out as on such a phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void everyScreenOnTheWayInIsUsable() throws Exception {
        DeviceApps.install("com.example.mail", "Mail");
        DeviceApps.install("com.example.maps", "Maps");
        listOwnSettings();
        Home home = DeviceApps.startHome();

        Activity language = open(shadowOf(home).getNextStartedActivity());
        checkControls(language);
        tap(language, DeviceApps.findText(language.getWindow().getDecorView(), language.getString(R.string.next)));
        assertTrue(language.isFinishing());

        checkControls(home, home.binding.homeRequestPermission); // the sheet covers Home till it is answered
        tap(home, DeviceApps.findText(home.binding.homeRequestPermission, "Don't ask again"));
        DeviceApps.settle(5);
        checkControls(home);

        tap(home, DeviceApps.homeIcon(home, "Settings"));
        Activity hub = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(SettingsActivity.class, hub.getClass());
        checkControls(hub);
        tap(hub, DeviceApps.findText(hub.getWindow().getDecorView(), hub.getString(R.string.string_7f130532)));
        Activity lockScreen = open(shadowOf(hub).getNextStartedActivity());
        checkControls(lockScreen);
        tap(lockScreen, lockScreen.findViewById(R.id.text_one));
        Activity wallpapers = open(shadowOf(lockScreen).getNextStartedActivity());
        checkControls(wallpapers);

        home.enterEditMode();
        DeviceApps.settle(3);
        checkControls(home);
        tap(home, home.binding.desktopTopIcon);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // the launcher's own LAUNCHER activity, the settings hub, as the system lists it to a launcher
    private static void listOwnSettings() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo activity = shadowOf(context.getPackageManager())
                .addActivityIfNotPresent(new ComponentName(context, SettingsActivity.class));
        activity.nonLocalizedLabel = "Settings";
        activity.applicationInfo = context.getApplicationInfo();
        DeviceApps.listLauncherActivity(activity);
    }

    private static Activity open(Intent intent) throws Exception {
        assertNotNull(intent);
        Activity activity = (Activity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        DeviceApps.settle(5);
        return activity;
    }

    // a finger's tap on the middle of the view, sent to the window
    private static void tap(Activity activity, View view) {
        assertNotNull(view);
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        long down = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        DeviceApps.settle(3);
    }

    // every control shown (a view that takes taps, or a text) has a size, lies on the screen and is not covered
    private static void checkControls(Activity activity) {
        checkControls(activity, activity.getWindow().getDecorView());
    }

    private static void checkControls(Activity activity, View root) {
        check(activity.getWindow().getDecorView(), root, activity.getLocalClassName());
    }

    private static void check(View window, View view, String screen) {
        Rect shown = new Rect();
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f || !view.getGlobalVisibleRect(shown) && view.getWidth() > 0 && view.getHeight() > 0) {
            return; // hidden, or scrolled or paged out of sight
        }
        boolean control = view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (control) {
            String name = screen + ": " + describe(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                fail(name + " has no size");
            }
            if (shown.right <= 0 || shown.bottom <= 0 || shown.left >= window.getWidth() || shown.top >= window.getHeight()) {
                fail(name + " is off the screen");
            }
            if (view.isClickable() && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
                for (float[] at : new float[][]{{0.5f, 0.5f}, {0.25f, 0.25f}, {0.75f, 0.25f}, {0.25f, 0.75f}, {0.75f, 0.75f}}) {
                    View hit = hit(window, shown.left + shown.width() * at[0], shown.top + shown.height() * at[1]);
                    if (hit != view) {
                        fail(name + " is covered by " + (hit == null ? "nothing that takes the touch" : describe(hit)));
                    }
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(window, group.getChildAt(i), screen);
            }
        }
    }

    // the view that takes a touch at (x, y) of the window: the topmost clickable one drawn there
    private static View hit(View view, float x, float y) {
        Rect shown = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains((int) x, (int) y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = hit(group.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return view.getClass().getSimpleName() + id + text;
    }
}
