package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.activity.settings.WallpaperActivity;
import com.ralrefen.openlauncher.activity.settings.WallpaperActivityPreview;
import com.ralrefen.openlauncher.activity.settings.SettingsLSLayout;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaper;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaperAddNew;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaperHome;
import com.ralrefen.openlauncher.model.WallpaperNewItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Scanner;

import javax.imageio.ImageIO;

import app.device.DragState;
import app.device.LauncherHelper;
import app.network.AppContext;
import app.ui.binding.BannerDetailBinding;
import app.ui.binding.BannerListBinding;
import app.ui.binding.ListHeaderBinding;
import app.ui.binding.PagerBannerBinding;
import app.ui.binding.RecyclerBannerBinding;
import app.ui.binding.SeekBarPanelBinding;
import app.ui.binding.WallpaperPickerBinding;
import server.WallpaperServer;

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
        ShadowActivity.IntentForResult toAdd = openAddNew(sets);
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
        createAndApply(sets, toAdd, add, toEdit, edit);

        int pink = Color.parseColor("#ed719e");
        WallpaperManager manager = WallpaperManager.getInstance(context);
        assertNear(pink, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNear(pink, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        // the launcher's own lock screen draws the saved lock wallpaper
        assertNear(pink, LauncherHelper.loadCurrentWallpaper(context));
    }

    @Test
    public void catalogueWallpaperIsListedAndApplied() throws Exception {
        HttpServer server = WallpaperServer.start(0);
        try {
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            AppContext.getInstance().getConfig().setWallpaperHost(host);
            Context context = RuntimeEnvironment.getApplication();
            JSONArray catalogue = new JSONArray(get(host + "/android/apps/launcher_wallpapers.php?package=" + context.getPackageName()));
            JSONObject first = catalogue.getJSONObject(0);

            SettingsWallpaper sets = Robolectric.buildActivity(SettingsWallpaper.class).setup().get();
            DeviceApps.settle(5);
            ShadowActivity.IntentForResult toAdd = openAddNew(sets);
            SettingsWallpaperAddNew add = Robolectric.buildActivity(SettingsWallpaperAddNew.class, toAdd.intent).setup().get();
            DeviceApps.settle(20);
            RecyclerBannerBinding addView = ReflectionHelpers.getField(add, "binding");
            assertEquals(catalogue.length(), addView.secondaryList.getAdapter().getItemCount());
            layout(addView.secondaryList);
            ListHeaderBinding row = ListHeaderBinding.bind(addView.secondaryList.findViewHolderForAdapterPosition(0).itemView);
            assertEquals(first.getString("name"), row.textView1.getText().toString());
            click(row.recyclerView, 0);
            ShadowActivity.IntentForResult toEdit = shadowOf(add).getNextStartedActivityForResult();
            String large = first.getJSONArray("list_images").getJSONObject(0).getString("large");
            assertEquals(large, toEdit.intent.getStringExtra("url"));

            SettingsLSLayout edit = Robolectric.buildActivity(SettingsLSLayout.class, toEdit.intent).setup().get();
            DeviceApps.settle(30);
            createAndApply(sets, toAdd, add, toEdit, edit);

            BufferedImage image = ImageIO.read(new URL(large));
            int expected = image.getRGB(image.getWidth() / 2, image.getHeight() / 2);
            WallpaperManager manager = WallpaperManager.getInstance(context);
            assertNear(expected, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
            assertNear(expected, LauncherHelper.loadCurrentWallpaper(context));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void builtInWallpaperIsSetAsLockHomeAndBoth() {
        Context context = RuntimeEnvironment.getApplication();
        WallpaperManager manager = WallpaperManager.getInstance(context);
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        WallpaperActivity gallery = Robolectric.buildActivity(WallpaperActivity.class, DeviceApps.tapRow(hub, R.string.browse_the_gallery)).setup().get();
        BannerListBinding galleryView = ReflectionHelpers.getField(gallery, "binding");
        assertEquals(3, galleryView.list.getAdapter().getItemCount());
        click(galleryView.list, 1);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(WallpaperActivityPreview.class.getName(), open.getComponent().getClassName());
        WallpaperActivityPreview preview = Robolectric.buildActivity(WallpaperActivityPreview.class, open).setup().get();
        DeviceApps.settle(3);
        BannerDetailBinding previewView = ReflectionHelpers.getField(preview, "binding");
        int chosen = DragState.wallpapers[1];

        int home = manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
        int lock = manager.getWallpaperId(WallpaperManager.FLAG_LOCK);
        apply(previewView, previewView.text5); // lock screen
        assertEquals(chosen, (int) ReflectionHelpers.getStaticField(ShadowWallpaperManager.class, "lockScreenResId"));
        assertEquals(0, (int) ReflectionHelpers.getStaticField(ShadowWallpaperManager.class, "homeScreenResId"));
        assertEquals(home, manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
        assertNotEquals(lock, lock = manager.getWallpaperId(WallpaperManager.FLAG_LOCK));
        // the launcher's own lock screen draws it too
        assertNear(Color.rgb(0x2e, 0x8b, 0x57), LauncherHelper.loadCurrentWallpaper(context));

        apply(previewView, previewView.text4); // home screen
        assertEquals(chosen, (int) ReflectionHelpers.getStaticField(ShadowWallpaperManager.class, "homeScreenResId"));
        assertNotEquals(home, home = manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
        assertEquals(lock, manager.getWallpaperId(WallpaperManager.FLAG_LOCK));

        apply(previewView, previewView.text2); // both
        assertNotEquals(home, manager.getWallpaperId(WallpaperManager.FLAG_SYSTEM));
        assertNotEquals(lock, manager.getWallpaperId(WallpaperManager.FLAG_LOCK));
        assertTrue(manager.hasResourceWallpaper(chosen));
    }

    @Test
    public void editHomeOpensTheHomeWallpaperScreen() {
        SettingsWallpaper sets = Robolectric.buildActivity(SettingsWallpaper.class).setup().get();
        DeviceApps.settle(5);
        ShadowActivity.IntentForResult toAdd = openAddNew(sets);
        SettingsWallpaperAddNew add = Robolectric.buildActivity(SettingsWallpaperAddNew.class, toAdd.intent).setup().get();
        DeviceApps.settle(5);
        RecyclerBannerBinding addView = ReflectionHelpers.getField(add, "binding");
        click(addView.primaryList, 1); // the colour set
        ShadowActivity.IntentForResult toEdit = shadowOf(add).getNextStartedActivityForResult();
        SettingsLSLayout edit = Robolectric.buildActivity(SettingsLSLayout.class, toEdit.intent).setup().get();
        DeviceApps.settle(3);
        WallpaperPickerBinding editView = ReflectionHelpers.getField(edit, "binding");
        click(editView.recyclerFirst, 4); // #ed719e
        editView.textThird.performClick(); // edit home
        DeviceApps.settle(10);
        assertTrue(edit.isFinishing());
        shadowOf(add).receiveResult(toEdit.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        ShadowActivity.IntentForResult toHome = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(SettingsWallpaperHome.class.getName(), toHome.intent.getComponent().getClassName());

        SettingsWallpaperHome home = Robolectric.buildActivity(SettingsWallpaperHome.class, toHome.intent).setup().get();
        DeviceApps.settle(5);
        SeekBarPanelBinding homeView = ReflectionHelpers.getField(home, "binding");
        // the preview of the home screen shows the set's wallpaper until another style is picked
        assertNear(Color.parseColor("#ed719e"), ((BitmapDrawable) homeView.imageView6.getDrawable()).getBitmap());
        assertTrue(homeView.cardView.getWidth() > 0 && homeView.textView2.getWidth() > 0);
        homeView.circleImage1.performClick(); // a solid colour
        homeView.textView2.performClick(); // save
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
        WallpaperNewItem saved = (WallpaperNewItem) shadowOf(home).getResultIntent().getExtras().get("data");
        assertEquals(1, saved.getHomeStyle());
    }

    /** "Set" opens the choice panel; the choice hides it and applies the wallpaper. */
    private static void apply(BannerDetailBinding preview, View choice) {
        preview.text1.performClick();
        DeviceApps.settle(10);
        choice.performClick();
        DeviceApps.settle(10);
    }

    /** SettingsWallpaper's "add" opens SettingsWallpaperAddNew for a result. */
    private static ShadowActivity.IntentForResult openAddNew(SettingsWallpaper sets) {
        PagerBannerBinding setsView = ReflectionHelpers.getField(sets, "binding");
        setsView.titleText.performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(sets).getNextStartedActivityForResult();
        assertEquals(SettingsWallpaperAddNew.class.getName(), toAdd.intent.getComponent().getClassName());
        return toAdd;
    }

    /** Save, then "create" in the preview; the results go back to SettingsWallpaper, which applies the set. */
    private static void createAndApply(SettingsWallpaper sets, ShadowActivity.IntentForResult toAdd, SettingsWallpaperAddNew add,
                                       ShadowActivity.IntentForResult toEdit, SettingsLSLayout edit) {
        WallpaperPickerBinding editView = ReflectionHelpers.getField(edit, "binding");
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
    }

    private static String get(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Scrolls the list to the item and taps it. */
    private static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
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
