package com.alnolor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import app.util.FontPrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PremiumTest {

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void billingFlowStaysUnpaidUntilAPurchaseExists() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent open = DeviceApps.tapRow(hub, R.string.hub_premium);
        assertEquals(UpgradePremiumActivity.class.getName(), open.getComponent().getClassName());

        UpgradePremiumActivity screen = Robolectric.buildActivity(UpgradePremiumActivity.class, open).setup().get();
        DeviceApps.settle(3);
        screen.findViewById(R.id.ok_button).performClick();
        DeviceApps.settle(3);
        assertEquals(Collections.singletonList("premium_version"), BillingClient.getTestLaunchedProductIds(context));
        assertFalse(FontPrefs.getInstance().isPremium());

        BillingClient.addTestPurchase(context, "premium_version");
        // the screen checks the purchases when it opens
        UpgradePremiumActivity again = Robolectric.buildActivity(UpgradePremiumActivity.class, open).setup().get();
        DeviceApps.settle(3);
        assertTrue(FontPrefs.getInstance().isPremium());
        assertTrue(again.isFinishing());
    }
}
