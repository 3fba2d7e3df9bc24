package com.ralrefen.openlauncher.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.activity.UpgradePremiumActivity;
import com.android.billingclient.api.BillingClient;
import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaperAddNew;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaperSeeAll;
import com.ralrefen.openlauncher.activity.settings.WallpaperActivity;
import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import ads.AdManager;
import app.network.AppContext;
import app.ui.binding.BannerListBinding;
import app.ui.binding.BannerListBinding2;
import app.ui.binding.ListHeaderBinding;
import app.ui.binding.RecyclerBannerBinding;
import app.util.FontPrefs;
import server.AppStatusServer;
import server.FeedbackServer;
import server.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsAndRateTest {

    private HttpServer server;

    @After
    public void endProcess() {
        if (server != null) {
            server.stop(0);
        }
        DeviceApps.endProcess();
    }

    @Test
    public void wallpaperCategoryOpensWhenNoInterstitialLoads() throws Exception {
        server = WallpaperServer.start(0);
        AppContext.getInstance().getConfig().setWallpaperHost("http://127.0.0.1:" + server.getAddress().getPort());
        SettingsWallpaperAddNew add = Robolectric.buildActivity(SettingsWallpaperAddNew.class).setup().get();
        DeviceApps.settle(20);
        RecyclerBannerBinding addView = ReflectionHelpers.getField(add, "binding");
        layout(addView.secondaryList);
        ListHeaderBinding row = ListHeaderBinding.bind(addView.secondaryList.findViewHolderForAdapterPosition(0).itemView);

        // "see all" of the first category: the interstitial gate runs (ads on, none loaded) and the category opens
        assertTrue(AdManager.isAdsEnabled());
        row.textView2.performClick();
        DeviceApps.settle(3);
        assertFalse(AdManager.isReady());
        ShadowActivity.IntentForResult open = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(SettingsWallpaperSeeAll.class.getName(), open.intent.getComponent().getClassName());
        WallpaperApiItem category = (WallpaperApiItem) open.intent.getSerializableExtra("data");
        SettingsWallpaperSeeAll seeAll = Robolectric.buildActivity(SettingsWallpaperSeeAll.class, open.intent).setup().get();
        BannerListBinding2 seeAllView = ReflectionHelpers.getField(seeAll, "binding");
        assertEquals(row.textView1.getText().toString(), seeAllView.title.getText().toString());
        assertEquals(category.getList_images().size(), seeAllView.list.getAdapter().getItemCount());
    }

    @Test
    public void bannerGoesOnceTheTestsPurchaseIsFound() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        WallpaperActivity unpaid = Robolectric.buildActivity(WallpaperActivity.class, DeviceApps.tapRow(hub, R.string.browse_the_gallery)).setup().get();
        BannerListBinding unpaidView = ReflectionHelpers.getField(unpaid, "binding");
        assertEquals(1, unpaidView.banner.getChildCount()); // an ad view asking for a banner

        BillingClient.addTestPurchase(context, "premium_version");
        DeviceApps.tapRow(hub, R.string.hub_premium);
        ShadowActivity.IntentForResult premium = shadowOf(hub).getNextStartedActivityForResult();
        UpgradePremiumActivity screen = Robolectric.buildActivity(UpgradePremiumActivity.class, premium.intent).setup().get();
        DeviceApps.settle(3);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(hub).receiveResult(premium.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertTrue(FontPrefs.getInstance().isPremium());

        WallpaperActivity paid = Robolectric.buildActivity(WallpaperActivity.class, DeviceApps.tapRow(hub, R.string.browse_the_gallery)).setup().get();
        BannerListBinding paidView = ReflectionHelpers.getField(paid, "binding");
        assertEquals(0, paidView.banner.getChildCount());
    }

    @Test
    public void homeStartAsksTheAdStatusServer() throws Exception {
        server = AppStatusServer.start(0);
        AppStatusServer.setCountry(server, "DE");
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        AppContext.getInstance().getConfig().setAdStatusHost(host);
        AppContext.getInstance().getConfig().setIpInfoHost(host);
        Home home = DeviceApps.startHome();
        for (int i = 0; i < 50 && AppStatusServer.statusRequests(server).isEmpty(); i++) {
            DeviceApps.settle(1);
        }
        List<Map<String, String>> requests = AppStatusServer.statusRequests(server);
        assertEquals(1, requests.size());
        assertEquals(home.getPackageName(), requests.get(0).get("packageName"));
        assertEquals("de", requests.get(0).get("country"));
    }

    @Test
    public void lowRatingSendsFeedbackToTheServer() throws Exception {
        server = FeedbackServer.start(0);
        AppContext.getInstance().getConfig().setFeedbackHost("http://127.0.0.1:" + server.getAddress().getPort());
        Home home = DeviceApps.startHome();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        touchStars(rate, home.getResources().getDimension(R.dimen.rate_star_size) / 4 + 1); // one star
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceApps.settle(1);

        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.txt_message)).setText("The dock icons are too small");
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceApps.settle(20);

        List<Map<String, String>> received = FeedbackServer.received(server);
        assertEquals(1, received.size());
        assertEquals("The dock icons are too small", received.get(0).get("message"));
        assertEquals("1", received.get(0).get("star"));
        assertEquals(home.getString(R.string.app_code), received.get(0).get("code"));
    }

    @Test
    public void highRatingOpensTheStore() {
        Home home = DeviceApps.startHome();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        touchStars(rate, 10000); // five stars
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what Home opened on its own (onboarding)
        }
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceApps.settle(1);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    private static void touchStars(AlertDialog rate, float x) {
        assertNotNull(rate);
        View stars = rate.findViewById(R.id.frm_rate_stars);
        long now = SystemClock.uptimeMillis();
        MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0);
        stars.dispatchTouchEvent(touch);
        touch.recycle();
    }

    /** Taps the hub row with this label; returns the screen it starts. */

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
