package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.widget.CCItemDb;

import java.util.ArrayList;

import app.analytics.ResultCallback;
import app.analytics.ScreenCapture;
import app.util.LocaleHelper;
import app.util.Logger;

/**
 * No screen of its own: asks for the permissions ScreenCapture checks and for the screen-capture
 * consent, hands the consent to ScreenCapture and starts a screenshot (extra "type" 0) or a
 * recording (type 1), then closes.
 */
public class ScreenRecorderActivity extends Activity {
    private static final int REQUEST_PERMISSIONS = 1301;
    private static final int REQUEST_CAPTURE = 1302;

    private int type;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        if (savedInstanceState == null) {
            requestPermissionsOrConsent();
        }
    }

    // the permissions ScreenCapture.checkPermissionsAndStart checks for this type
    private String[] neededPermissions() {
        ArrayList<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (type != 0) {
            permissions.add(Manifest.permission.RECORD_AUDIO);
        }
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    private void requestPermissionsOrConsent() {
        String[] missing = neededPermissions();
        if (missing.length > 0) {
            ActivityCompat.requestPermissions(this, missing, REQUEST_PERMISSIONS);
        } else {
            askConsent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            if (neededPermissions().length > 0) {
                fail();
            } else {
                askConsent();
            }
        }
    }

    private void askConsent() {
        try {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CAPTURE);
        } catch (Exception e) {
            Logger.error("ScreenRecorderActivity consent", e);
            fail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null) {
            start(data);
        }
        finish();
    }

    // ScreenCapture starts RecorderService, then takes the projection from the consent a second later
    private void start(Intent consent) {
        final Context context = getApplicationContext();
        final int captureType = type;
        final CCItemDb recorderTile = recorderTile();
        ScreenCapture.projectionIntent = consent;
        ScreenCapture.checkPermissionsAndStart(context, captureType, new ResultCallback() {
            @Override
            public void onResult(boolean success) {
                if (!success) {
                    Toast.makeText(context, R.string.toast_recording_error, Toast.LENGTH_SHORT).show();
                } else if (captureType == 0) {
                    ScreenCapture.takeScreenshot(context);
                } else {
                    ScreenCapture.startRecording(context, recorderTile);
                }
            }
        });
    }

    // the control center's recorder tile shows the count-down when there is one
    private CCItemDb recorderTile() {
        try {
            if (type != 0 && OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null) {
                return OverlayService.overlayService.controlCenter.getCcRecorder();
            }
        } catch (Exception e) {
            Logger.error("ScreenRecorderActivity recorder tile", e);
        }
        return null;
    }

    private void fail() {
        Toast.makeText(this, R.string.toast_recording_error, Toast.LENGTH_SHORT).show();
        finish();
    }
}
