package com.ralrefen.openlauncher.activity.start;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.ralrefen.openlauncher.activity.Home;

import java.util.ArrayList;

import app.util.Logger;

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
        String[] missing = missingPermissions();
        if (missing.length == 0) {
            openHome();
        } else {
            ActivityCompat.requestPermissions(this, missing, REQUEST_PERMISSIONS);
        }
    }

    // the dangerous permissions of the manifest that are not granted yet
    private String[] missingPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        try {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    PermissionInfo permissionInfo;
                    try {
                        permissionInfo = pm.getPermissionInfo(permission, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        continue;
                    }
                    if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS
                            && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("PermissionActivity permissions", e);
        }
        return missing.toArray(new String[0]);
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
