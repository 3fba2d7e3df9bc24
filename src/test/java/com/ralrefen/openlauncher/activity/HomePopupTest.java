package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.settings.SettingsHiddenApps;
import com.ralrefen.openlauncher.widget.PagerIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.device.PopupMenuHelper;
import app.overlay.AppIconView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = HomePopupTest.DeviceWithApps.class)
public class HomePopupTest {

    // the device's apps are there before the launcher's process starts and reads them
    public static class DeviceWithApps extends Application {
        @Override
        public void onCreate() {
            DeviceApps.install("com.example.mail", "Mail");
            DeviceApps.install("com.example.maps", "Maps");
            DeviceApps.install("com.example.notes", "Notes");
            super.onCreate();
        }
    }

    // more apps than one desktop page holds
    public static class DeviceWithManyApps extends Application {
        @Override
        public void onCreate() {
            for (int i = 0; i < 30; i++) {
                DeviceApps.install("com.example.app" + i, "App " + i);
            }
            super.onCreate();
        }
    }

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    @Config(application = DeviceWithManyApps.class)
    public void swipingChangesThePageAndTheIndicatorFollows() {
        Home home = DeviceApps.startHome();
        int pages = home.binding.desktop.getAdapter().getCount();
        assertTrue("pages " + pages, pages >= 2);
        assertEquals(0, home.binding.desktop.getCurrentItem());
        List<Integer> dots = dots(home.binding.pagerIndicator);
        assertEquals(dots.toString(), pages, dots.size());
        assertEquals(dots.toString(), 0, dots.indexOf(Color.WHITE));

        swipeLeft(home.binding.desktop);
        DeviceApps.settle(5);
        assertEquals(1, home.binding.desktop.getCurrentItem());
        dots = dots(home.binding.pagerIndicator);
        assertEquals(dots.toString(), pages, dots.size());
        assertEquals(dots.toString(), 1, dots.indexOf(Color.WHITE));
    }

    @Test
    public void popupAppInfoOpensTheAppDetails() {
        // the device's settings app, which shows an app's details
        ComponentName details = new ComponentName("com.android.settings", "com.android.settings.InstalledAppDetails");
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(details);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(details, filter);
        Home home = DeviceApps.startHome();
        tapPopupRow(home, "Maps", R.string.string_7f1301a0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.example.maps", started.getDataString());
    }

    @Test
    public void popupDeleteAsksThenStartsTheUninstall() {
        Home home = DeviceApps.startHome();
        tapPopupRow(home, "Maps", R.string.string_7f1301a6);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tvOk).performClick();
        DeviceApps.settle(3);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.example.maps", started.getDataString());
    }

    @Test
    public void popupHideTakesTheAppOffTheDesktopForGood() {
        Home home = DeviceApps.startHome();
        tapPopupRow(home, "Maps", R.string.string_7f13019c);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceApps.settle(5);
        assertFalse(DeviceApps.iconLabels(home.binding.desktop).contains("Maps"));
        assertFalse(DeviceApps.iconLabels(home.binding.dock).contains("Maps"));
        assertTrue(DeviceApps.iconLabels(home.binding.desktop).contains("Mail"));

        // Home built anew reads the hidden state back, and the hidden-apps screen lists the app
        home.finish();
        DeviceApps.settle(3);
        Home again = DeviceApps.startHome();
        List<String> labels = DeviceApps.iconLabels(again.binding.desktop);
        labels.addAll(DeviceApps.iconLabels(again.binding.dock));
        assertTrue(labels.toString(), labels.contains("Mail"));
        assertFalse(labels.toString(), labels.contains("Maps"));
        SettingsHiddenApps hidden = Robolectric.buildActivity(SettingsHiddenApps.class).setup().get();
        List<String> listed = rowTexts((RecyclerView) ((ViewGroup) hidden.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(listed.toString(), listed.contains("Maps"));
        assertFalse(listed.toString(), listed.contains("Mail"));
    }

    @Test
    public void popupEditHomeScreenEntersEditMode() {
        Home home = DeviceApps.startHome();
        tapPopupRow(home, "Mail", R.string.string_7f13019b);
        assertTrue(home.editMode);
        assertEquals(View.VISIBLE, home.binding.desktopTopIcon.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.desktop_top_label).getVisibility());
        assertNull(PopupMenuHelper.popupWindow);
    }

    // long-presses the app's icon on Home and taps the popup row with that label
    private static void tapPopupRow(Home home, String app, int label) {
        AppIconView icon = DeviceApps.homeIcon(home, app);
        assertNotNull(DeviceApps.iconLabels(home.binding.desktop).toString(), icon);
        assertTrue(icon.performLongClick());
        DeviceApps.settle(5);
        assertNotNull(PopupMenuHelper.popupWindow);
        assertTrue(PopupMenuHelper.popupWindow.isShowing());
        View row = DeviceApps.findText(PopupMenuHelper.popupWindow.getContentView(), home.getString(label));
        assertNotNull(home.getString(label), row);
        ((View) row.getParent()).performClick();
        DeviceApps.settle(5);
    }

    // the texts of the rows a list shows
    private static List<String> rowTexts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.addAll(texts(list.getChildAt(i)));
        }
        return texts;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    // the colours of the dots the indicator draws, left to right
    private static List<Integer> dots(PagerIndicator indicator) {
        assertTrue(indicator.getWidth() > 0 && indicator.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        List<Integer> dots = new ArrayList<>();
        int y = indicator.getHeight() / 2;
        boolean inDot = false;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int pixel = bitmap.getPixel(x, y);
            boolean dot = Color.alpha(pixel) == 255;
            if (dot && !inDot) {
                dots.add(pixel | 0xff000000);
            }
            inDot = dot;
        }
        return dots;
    }

    private static void swipeLeft(View view) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float x = view.getWidth() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x -= view.getWidth() * 0.05f;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y, 0));
    }
}
