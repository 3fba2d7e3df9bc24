package com.ralrefen.openlauncher.activity.start;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import base.BaseActivity;

import com.ralrefen.openlauncher.activity.Home;

import device.PermissionManager;

/**
 * First run, after the language step (SettingsLanguage in its splash mode): asks for the runtime
 * permissions the launcher declares and has not been granted (what PermissionManager.hasPermissions
 * checks), then goes on to Home.
 */
public class PermissionActivity extends BaseActivity {
    private static final int REQUEST_PERMISSIONS = 1401;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String[] missing = PermissionManager.getInstance().missingPermissions();
        if (missing.length == 0) {
            openHome();
        } else {
            ActivityCompat.requestPermissions(this, missing, REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            openHome();
        }
    }

    // Home started the onboarding and is underneath; start it when it is not running
    private void openHome() {
        if (Home.instance == null) {
            startActivity(new Intent(this, Home.class));
        }
        finish();
    }
}
