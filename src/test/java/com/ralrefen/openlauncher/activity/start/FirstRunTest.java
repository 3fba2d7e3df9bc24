package com.ralrefen.openlauncher.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.Manifest;
import android.view.View;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsLanguage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import app.ui.binding.NativeAdListBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstRunTest {

    @Before
    public void installApps() {
        DeviceApps.install("com.example.mail", "Mail");
    }

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void languageThenPermissionsThenHome() {
        Application app = RuntimeEnvironment.getApplication();
        Home home = DeviceApps.startHome();
        Intent first = shadowOf(home).getNextStartedActivity();
        assertNotNull(first);
        assertEquals(SettingsLanguage.class.getName(), first.getComponent().getClassName());
        assertTrue(first.getBooleanExtra("splash", false));

        // the language step: the list of languages and "next"
        SettingsLanguage language = Robolectric.buildActivity(SettingsLanguage.class, first).setup().get();
        assertFalse(language.isFinishing());
        NativeAdListBinding screen = ReflectionHelpers.getField(language, "binding");
        assertTrue(screen.recyclerList.getAdapter().getItemCount() > 1);
        assertEquals(View.VISIBLE, screen.statusText.getVisibility());
        screen.statusText.performClick();
        assertTrue(language.isFinishing());
        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        // the permission step asks for what the launcher declares; the user allows it
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(permissions).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_CONTACTS));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        permissions.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        // back on Home, which started the first run; the next start of Home goes straight to it
        assertTrue(permissions.isFinishing());
        assertFalse(home.isFinishing());
        assertEquals(home, Home.instance);
        shadowOf(app).clearNextStartedActivities();
        Home again = DeviceApps.startHome();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
