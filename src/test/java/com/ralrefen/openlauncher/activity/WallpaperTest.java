package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.activity.settings.SettingsLSLayout;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaper;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaperAddNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import app.device.LauncherHelper;
import app.ui.binding.PagerBannerBinding;
import app.ui.binding.RecyclerBannerBinding;
import app.ui.binding.WallpaperPickerBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void colourWallpaperSetIsAppliedToHomeAndLockScreen() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsWallpaper sets = Robolectric.buildActivity(SettingsWallpaper.class).setup().get();
        DeviceApps.settle(5);
        PagerBannerBinding setsView = ReflectionHelpers.getField(sets, "binding");
        setsView.titleText.performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(sets).getNextStartedActivityForResult();
        assertEquals(SettingsWallpaperAddNew.class.getName(), toAdd.intent.getComponent().getClassName());

        SettingsWallpaperAddNew add = Robolectric.buildActivity(SettingsWallpaperAddNew.class, toAdd.intent).setup().get();
        DeviceApps.settle(5);
        RecyclerBannerBinding addView = ReflectionHelpers.getField(add, "binding");
        click(addView.primaryList, 1); // the colour set
        ShadowActivity.IntentForResult toEdit = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(SettingsLSLayout.class.getName(), toEdit.intent.getComponent().getClassName());

        SettingsLSLayout edit = Robolectric.buildActivity(SettingsLSLayout.class, toEdit.intent).setup().get();
        DeviceApps.settle(3);
        WallpaperPickerBinding editView = ReflectionHelpers.getField(edit, "binding");
        click(editView.recyclerFirst, 4); // #ed719e
        editView.textSixth.performClick();
        DeviceApps.settle(3);
        editView.textFourth.performClick();
        DeviceApps.settle(10);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        shadowOf(add).receiveResult(toEdit.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(add.isFinishing());
        shadowOf(sets).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        DeviceApps.settle(30);

        int pink = Color.parseColor("#ed719e");
        WallpaperManager manager = WallpaperManager.getInstance(context);
        assertNear(pink, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNear(pink, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        // the launcher's own lock screen draws the saved lock wallpaper
        assertNear(pink, LauncherHelper.loadCurrentWallpaper(context));
    }

    /** Scrolls the list to the item and taps it. */
    private static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void assertNear(int expected, Bitmap bitmap) {
        assertNotNull(bitmap);
        int actual = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 24);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) < 24);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }
}
