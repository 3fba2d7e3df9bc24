package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.device.AppSettings;
import app.device.DataManager;
import app.overlay.AppIconView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockFingerprintTest {

    private Home home;

    @Before
    public void startHome() {
        DeviceApps.install("com.example.mail", "Mail");
        home = DeviceApps.startHome();
    }

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void aLockedAppOpensWithAFingerprint() {
        Application app = RuntimeEnvironment.getApplication();
        // the device: a fingerprint sensor with an enrolled finger
        FingerprintManager fingerprints = (FingerprintManager) app.getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(fingerprints);
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // Mail is locked (SettingsAppLock) and fingerprint unlocking is on (no settings screen writes "fingerprint_mode")
        DataManager.getInstance().setAppLocked("com.example.mail", "com.example.mail.MainActivity", 1);
        AppSettings.get().setLockType(0);
        app.getSharedPreferences("launcher_settings", Context.MODE_PRIVATE).edit().putInt("fingerprint_mode", 1).commit();

        AppIconView mail = DeviceApps.findIcon(home.binding.getRoot(), "Mail");
        assertNotNull(mail);
        mail.performClick();
        DeviceApps.settle(3);
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertEquals(AppLockPassActivity.class.getName(), asked.getComponent().getClassName());
        AppLockPassActivity lock = Robolectric.buildActivity(AppLockPassActivity.class, asked).setup().get();
        DeviceApps.settle(5);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.input_pin).getVisibility());

        // As far as Robolectric goes: onResume finds the sensor and the enrolled finger, then needs a key from
        // the AndroidKeyStore for the CryptoObject, which Robolectric's JVM does not have ("AndroidKeyStore not
        // found"), so no authentication request reaches the sensor from here. From the key on, the screen hands the
        // sensor what authFingerprint hands it: its FingerprintAuthCallback reporting to AppLockCallback.
        new app.device.FingerprintAuthCallback(lock, new AppLockCallback(lock))
                .startAuthenticate(fingerprints, null, new CancellationSignal());
        shadowOf(app).clearNextStartedActivities();
        sensor.authenticationFails();
        DeviceApps.settle(1);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(lock.isFinishing());
        assertEquals(lock.getString(R.string.message_fingerprint_failed), lock.titleText.getText().toString());

        sensor.authenticationSucceeds();
        DeviceApps.settle(1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.example.mail", opened.getComponent().getPackageName());
        assertTrue(lock.isFinishing());
    }
}
