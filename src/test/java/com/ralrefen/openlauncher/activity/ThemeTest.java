package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsOthers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import com.alnolor.base.dao.BaseConfig;
import com.google.gson.Gson;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.theme.ThemeConfig;

import app.adapter.ThemePagerAdapter;
import app.adapter.WidgetCategoryPagerAdapter;
import app.device.AppSettings;
import app.device.LauncherHelper;
import app.network.AppContext;
import app.overlay.AppIconView;
import app.ui.binding.BannerRecyclerBinding3;
import app.ui.binding.CardCheckBoxBinding;
import app.ui.binding.ImageTextPairBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.TabPagerBinding;
import server.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeTest {

    private static final String PACK = "com.example.iconpack";

    @After
    public void endProcess() {
        ShadowPackageManager.resources.remove(PACK);
        DeviceApps.endProcess();
    }

    @Test
    public void installedIconPackChangesTheDesktopIcons() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceApps.install("com.example.mail", "Mail");
        int packColour = Color.rgb(20, 160, 90);
        installIconPack(context, packColour);

        ActivityController<Home> home = DeviceApps.startHomeController();
        assertNotEquals(packColour, centre(mailIcon(home.get()).getIcon()));

        // settings hub -> "Set icon pack" screen -> the pack in the chooser
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent open = DeviceApps.tapRow(hub, R.string.hub_other_settings);
        assertEquals(SettingsOthers.class.getName(), open.getComponent().getClassName());
        SettingsOthers others = Robolectric.buildActivity(SettingsOthers.class, open).setup().get();
        SettingsBinding2 othersView = ReflectionHelpers.getField(others, "binding");
        othersView.containerThree.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView packs = chooser.getListView();
        assertEquals(2, packs.getAdapter().getCount());
        assertEquals("Pixel Icons", packs.getAdapter().getItem(1));
        packs.performItemClick(packs.getAdapter().getView(1, null, packs), 1, 1);
        DeviceApps.settle(15);

        // back on Home
        home.pause().stop().restart().start().resume();
        DeviceApps.settle(20);
        assertEquals(packColour, centre(mailIcon(home.get()).getIcon()));
    }

    @Test
    public void installedThemeAppliedFromItsApplyScreenChangesTheDesktopIcons() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceApps.install("com.example.mail", "Mail");
        int themeColour = Color.rgb(200, 40, 120);
        installIconPack(context, themeColour);
        ActivityController<Home> home = DeviceApps.startHomeController();
        assertNotEquals(themeColour, centre(mailIcon(home.get()).getIcon()));

        // the installed theme app asks the launcher to apply it; the user confirms
        Intent apply = new Intent().setClassName(context.getPackageName(), ApplyThemeActivity.class.getName())
                .putExtra("packageName", PACK);
        ApplyThemeActivity screen = Robolectric.buildActivity(ApplyThemeActivity.class, apply).setup().get();
        CardCheckBoxBinding dialog = ReflectionHelpers.getField(screen, "binding");
        assertEquals(View.VISIBLE, dialog.cardView.getVisibility());
        dialog.thirdText.performClick();
        DeviceApps.settle(20);
        assertTrue(screen.isFinishing());

        home.pause().stop().restart().start().resume();
        DeviceApps.settle(20);
        assertEquals(themeColour, centre(mailIcon(home.get()).getIcon()));
    }

    @Test
    public void anApplyRequestForAnotherThemeAppliesThatTheme() {
        Context context = RuntimeEnvironment.getApplication();
        DeviceApps.install("com.example.mail", "Mail");
        installIconPack(context, Color.rgb(200, 40, 120));
        DeviceApps.startHome();
        // the apply screen is still open for an earlier request when the theme app asks again
        Intent earlier = new Intent().setClassName(context.getPackageName(), ApplyThemeActivity.class.getName())
                .putExtra("packageName", "com.example.mail");
        ActivityController<ApplyThemeActivity> screen = Robolectric.buildActivity(ApplyThemeActivity.class, earlier).setup();
        screen.newIntent(new Intent(earlier).putExtra("packageName", PACK));
        CardCheckBoxBinding dialog = ReflectionHelpers.getField(screen.get(), "binding");
        dialog.thirdText.performClick();
        DeviceApps.settle(20);
        assertEquals(PACK, AppSettings.get().getIconPack());
    }

    @Test
    @Config(qualifiers = "w360dp-h820dp")
    public void aTallScreenTakesTheThemesTallWallpaper() {
        ThemeConfig.Wallpaper wallpaper = new ThemeConfig().new Wallpaper();
        wallpaper.home_169 = "wallpaper_16_9";
        wallpaper.home_209 = "wallpaper_20_9";
        assertEquals("wallpaper_20_9", wallpaper.getHome());
    }

    @Test
    public void moreAppPageOpensTheStoreForItsApp() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.addActivityIfNotPresent(store).exported = true;
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        packageManager.addIntentFilterForActivity(store, market);

        // an item of the "more apps" folder on Home, as the remote configuration describes the app
        Home home = DeviceApps.startHome();
        BaseConfig.more_apps app = new Gson().fromJson("{\"title\":\"Sky Notes\",\"description\":\"Notes in the clouds\","
                + "\"packagename\":\"com.example.skynotes\"}", BaseConfig.more_apps.class);
        LauncherHelper.openMoreApp(home, Item.newAppAds(app));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreAppActivity.class.getName(), open.getComponent().getClassName());

        MoreAppActivity page = Robolectric.buildActivity(MoreAppActivity.class, open).setup().get();
        ImageTextPairBinding pageView = ReflectionHelpers.getField(page, "binding");
        assertEquals("Sky Notes", pageView.titleText.getText().toString());
        pageView.container.performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.example.skynotes", started.getDataString());
    }

    @Test
    public void themeScreenListsTheCatalogueAndOpensAThemesStorePage() throws Exception {
        HttpServer server = WallpaperServer.start(0);
        try {
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            AppContext.getInstance().getConfig().setWallpaperHost(host);
            Context context = RuntimeEnvironment.getApplication();
            installStore(context);
            JSONArray catalogue;
            try (Scanner in = new Scanner(new URL(host + "/android/apps/launcher_themes.php?package=" + context.getPackageName()).openStream(), "UTF-8")) {
                catalogue = new JSONArray(in.useDelimiter("\\A").next());
            }
            DeviceApps.install("com.example.mail", "Mail");

            // the "Themes" pseudo-app on the desktop
            Home home = DeviceApps.startHome();
            AppIconView themes = DeviceApps.findIcon(home.binding.desktop, context.getString(R.string.string_7f130518));
            assertNotNull(themes);
            themes.performClick();
            DeviceApps.settle(5);
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ThemeActivity.class.getName(), open.getComponent().getClassName());

            ThemeActivity screen = Robolectric.buildActivity(ThemeActivity.class, open).setup().get();
            DeviceApps.settle(20);
            TabPagerBinding view = ReflectionHelpers.getField(screen, "binding");
            assertEquals(catalogue.length(), view.tabLayout.getChildCount());
            for (int i = 0; i < catalogue.length(); i++) {
                assertEquals(catalogue.getJSONObject(i).getString("name"), ((TextView) view.tabLayout.getChildAt(i)).getText().toString());
            }

            // the second tab, its first theme
            view.tabLayout.getChildAt(1).performClick();
            DeviceApps.settle(5);
            assertEquals(1, view.contentPager.getCurrentItem());
            ThemePagerAdapter pages = (ThemePagerAdapter) view.contentPager.getAdapter();
            RecyclerView grid = findList(pages.getItem(1).getView());
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            JSONObject theme = catalogue.getJSONObject(1).getJSONArray("list_themes").getJSONObject(0);
            TextView title = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_title);
            assertEquals(theme.getString("name"), title.getText().toString());
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(theme.getString("link_dl"), started.getDataString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void widgetsIconOpensTheStoreAndAPacksDetail() throws Exception {
        HttpServer server = WallpaperServer.start(0);
        try {
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            AppContext.getInstance().getConfig().setWallpaperHost(host);
            Context context = RuntimeEnvironment.getApplication();
            JSONArray catalogue;
            try (Scanner in = new Scanner(new URL(host + "/android/apps/launcher_widgets.php?package=" + context.getPackageName()).openStream(), "UTF-8")) {
                catalogue = new JSONArray(in.useDelimiter("\\A").next());
            }
            DeviceApps.install("com.example.mail", "Mail");

            // the "Widgets" pseudo-app on the desktop
            Home home = DeviceApps.startHome();
            AppIconView widgets = DeviceApps.findIcon(home.binding.desktop, context.getString(R.string.string_7f1305ea));
            assertNotNull(DeviceApps.iconLabels(home.binding.desktop).toString(), widgets);
            widgets.performClick();
            DeviceApps.settle(5);
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WidgetsThemeActivity.class.getName(), open.getComponent().getClassName());

            WidgetsThemeActivity screen = Robolectric.buildActivity(WidgetsThemeActivity.class, open).setup().get();
            DeviceApps.settle(20);
            TabPagerBinding view = ReflectionHelpers.getField(screen, "binding");
            assertEquals(catalogue.length(), view.tabLayout.getChildCount());
            for (int i = 0; i < catalogue.length(); i++) {
                assertEquals(catalogue.getJSONObject(i).getString("name"), ((TextView) view.tabLayout.getChildAt(i)).getText().toString());
            }

            // the first tab's first pack opens its detail page, whose button opens the pack's store page
            WidgetCategoryPagerAdapter pages = (WidgetCategoryPagerAdapter) view.contentPager.getAdapter();
            RecyclerView list = findList(pages.getItem(0).getView());
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            JSONObject pack = catalogue.getJSONObject(0).getJSONArray("list_widgets").getJSONObject(0);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent detail = shadowOf(screen).getNextStartedActivity();
            assertEquals(WidgetDetailActivity.class.getName(), detail.getComponent().getClassName());
            WidgetDetailActivity page = Robolectric.buildActivity(WidgetDetailActivity.class, detail).setup().get();
            BannerRecyclerBinding3 pageView = ReflectionHelpers.getField(page, "binding");
            assertEquals(1, pageView.recyclerView.getAdapter().getItemCount());
            pageView.container.performClick();
            Intent store = shadowOf(page).getNextStartedActivity();
            assertEquals("market://details?id=" + pack.getString("code"), store.getDataString());
        } finally {
            server.stop(0);
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A store app that opens market:// links. */
    private static void installStore(Context context) {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.addActivityIfNotPresent(store).exported = true;
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        packageManager.addIntentFilterForActivity(store, market);
    }

    private static AppIconView mailIcon(Home home) {
        AppIconView mail = DeviceApps.findIcon(home.binding.desktop, "Mail");
        if (mail == null) {
            mail = DeviceApps.findIcon(home.binding.dock, "Mail");
        }
        assertNotNull(mail);
        return mail;
    }

    private static int centre(Drawable icon) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 64, 64);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(32, 32);
    }

    /** An icon pack app as launchers find them (org.adw.launcher.THEMES), with an appfilter that maps Mail to its drawable. */
    private static void installIconPack(Context context, int colour) {
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = PACK;
        application.nonLocalizedLabel = "Pixel Icons";
        application.flags = ApplicationInfo.FLAG_INSTALLED;
        application.enabled = true;
        PackageInfo info = new PackageInfo();
        info.packageName = PACK;
        info.applicationInfo = application;
        packageManager.installPackage(info);
        ComponentName component = new ComponentName(PACK, PACK + ".Main");
        ActivityInfo activity = packageManager.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = "Pixel Icons";
        activity.applicationInfo = application;
        activity.exported = true;
        IntentFilter filter = new IntentFilter("org.adw.launcher.THEMES");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(component, filter);

        final String appfilter = "<resources>"
                + "<item component=\"ComponentInfo{com.example.mail/com.example.mail.MainActivity}\" drawable=\"mail_green\"/>"
                + "</resources>";
        Resources own = context.getResources();
        ShadowPackageManager.resources.put(PACK, new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String defPackage) {
                if ("appfilter".equals(name) && "raw".equals(type)) {
                    return 0x7f140001;
                }
                return "mail_green".equals(name) && "drawable".equals(type) ? 0x7f080001 : 0;
            }

            @Override
            public InputStream openRawResource(int id) {
                if (id != 0x7f140001) {
                    throw new NotFoundException("raw " + id);
                }
                return new ByteArrayInputStream(appfilter.getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public Drawable getDrawable(int id, Theme theme) {
                if (id != 0x7f080001) {
                    throw new NotFoundException("drawable " + id);
                }
                return new ColorDrawable(colour);
            }
        });
    }
}
