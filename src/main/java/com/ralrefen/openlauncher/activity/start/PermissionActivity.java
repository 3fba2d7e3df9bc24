package com.ralrefen.openlauncher.activity.start;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.activity.Home;

import java.util.ArrayList;

import app.util.Logger;
import base.BaseActivity;

// First-run step after the language choice: asks for the runtime permissions the launcher declares, then opens the launcher.
public class PermissionActivity extends BaseActivity {
    private static final int REQUEST_PERMISSIONS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> missing = getMissingPermissions();
        if (missing.isEmpty()) {
            openHome();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            openHome();
        }
    }

    // the dangerous permissions of the manifest that are not granted yet
    private ArrayList<String> getMissingPermissions() {
        ArrayList<String> missing = new ArrayList<>();
        try {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) return missing;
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
        } catch (Exception e) {
            Logger.error("getMissingPermissions", e);
        }
        return missing;
    }

    private void openHome() {
        startActivity(new Intent(this, Home.class));
        finish();
    }
}
