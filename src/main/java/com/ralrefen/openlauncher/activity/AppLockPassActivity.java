/*
 * Lock screen placed in front of a protected app. It reads the target package and class from the
 * intent, shows either that app's label and icon or a plain title, and offers a PIN pad, a pattern
 * grid or fingerprint listening depending on the stored lock type. PIN and pattern input are both
 * compared with the single stored lock password. A match, or a fingerprint unlock routed through
 * AppLockCallback, calls launchTargetApp, which starts the app and closes this screen. Fingerprint
 * listening starts from onResume or refreshView and is cancelled in onPause and again before
 * finishing.
 */
package com.ralrefen.openlauncher.activity;

import base.BaseActivity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.andrognito.patternlockview.PatternLockView;
import android.security.keystore.KeyGenParameterSpec;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.settings.SettingsAppLock;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.widget.KeyBoardPIN;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.alnolor.base.view.TextViewExt;

import android.hardware.fingerprint.FingerprintManager;

import java.security.KeyStore;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.device.AppManager;
import app.device.AppSettings;
import app.device.DataManager;
import app.device.FingerprintAuthCallback;

import app.overlay.TextCallback;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import com.andrognito.patternlockview.utils.PatternLockUtils;

import app.util.Logger;
import app.util.TaskRunner;
import app.util.ViewUtils;

public class AppLockPassActivity extends BaseActivity {
    /**
     * Set only by the forgot-password menu; launchTargetApp checks it to record the unlock and
     * show a notice.
     */
    private boolean modeChanged = false;

    /**
     * Package-private rather than private so AppLockCallback can write fingerprint messages into
     * it.
     */
    TextViewExt titleText;
    /**
     * Filled by createKey and read by initCipher, so createKey must run first or initCipher fails
     * and returns false.
     */
    private KeyStore keyStore;
    private Cipher cipher;

    private ConstraintLayout rootLayout;
    private ShimmerFrameLayout shimmerLayout;

    private String packageName, className;
    private ImageView menuApp;
    private ImageView imageAppItem;
    private TextViewExt appName;

    private KeyBoardPIN inputPin;
    private ImageView icLock;
    private PatternLockView lockPatternView;

    /**
     * Holds the signal for the fingerprint listening currently running, or null when none is
     * running; cancelFingerprint cancels it and clears it.
     */
    private CancellationSignal cancelSignal;

    /**
     * Generates an AES key in the Android keystore under a fixed alias and returns true on
     * success; any failure is logged and reported as false, which stops authFingerprint before the
     * cipher step.
     */
    private boolean createKey() {
        boolean val = false;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            KeyGenerator keyGen = KeyGenerator.getInstance("AES"
                    , "AndroidKeyStore");
            // The Android keystore must be loaded with a null parameter before entries can be read
            // or written.
            keyStore.load(null);
            // The key needs user authentication, so it can only be used through the fingerprint
            // CryptoObject. Its block mode and padding must match the cipher transformation built
            // in initCipher, or cipher.init throws.
            keyGen.init
                    (new KeyGenParameterSpec.Builder("vm launcher"
                            , KeyProperties.PURPOSE_ENCRYPT |
                                    KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings
                                    (KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build());
            keyGen.generateKey();
            val = true;
        } catch (Exception ignored) {
            Logger.warn("generateKey: " + ignored.getMessage());
        }
        return val;
    }

    /**
     * Builds an AES/CBC/PKCS7 cipher and initialises it for encryption with the key stored under
     * the same alias; returns false on any exception, for example when keyStore is still null.
     */
    private boolean initCipher() {
        boolean val = false;
        try {
            cipher = Cipher.getInstance
                    (KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore
                    .getKey("vm launcher"
                            , null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            val = true;
        } catch (Exception ignored) {
            Logger.warn("cipherInit: " + ignored.getMessage());
        }
        return val;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Requests sticky immersive full screen, with navigation and status bars hidden, before
        // the layout is attached.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        setContentView(R.layout.activity_applock_pass);
        findViewById(R.id.img_back).setOnClickListener(this::onBackClick);
        shimmerLayout = findViewById(R.id.containerFinger);
        rootLayout = findViewById(R.id.root);
        // A recycled bitmap cannot be drawn, so the shared default icon is used as the background
        // only while it is still live.
        if (Application.getInstance().defaultIcon != null && !Application.getInstance().defaultIcon.isRecycled()) {
            rootLayout.setBackground(new BitmapDrawable(getResources(), Application.getInstance().defaultIcon));
        }
        // Missing extras throw here; the exception is logged and the empty-name check below then
        // closes the screen.
        try {
            packageName = getIntent().getExtras().getString("packageName");
            className = getIntent().getExtras().getString("className");
        } catch (Exception e) {
            Logger.error("AppLockPassActivity onCreate", e);
        }
        // Both names are needed to build the launch intent, so either one being empty ends the
        // activity before any view is set up.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(className)) {
            finish();
            return;
        }

        Logger.info(packageName + " - " + className);

        menuApp = findViewById(R.id.menuApp);
        imageAppItem = findViewById(R.id.image_app_item);
        appName = findViewById(R.id.appName);
        inputPin = findViewById(R.id.input_pin);
        titleText = findViewById(R.id.titleText);
        icLock = findViewById(R.id.ic_lock);
        lockPatternView = findViewById(R.id.lockPatternView);

        // On tablets the pattern grid is given a fixed square size from resources, with the same
        // dimension used for width and height.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) lockPatternView.getLayoutParams();
            lp.width = getResources().getDimensionPixelSize(R.dimen.width_pattern);
            lp.height = getResources().getDimensionPixelSize(R.dimen.width_pattern);
            lockPatternView.setLayoutParams(lp);
        }

        inputPin.setKeyBoardPINListener(new TextCallback() {
            @Override
            public void onValue(String value) {
                // A match gives a short 100 ms vibration and launches the app. A miss gives a 400
                // ms vibration, clears the entered digits and shows the incorrect-PIN message in
                // the pad.
                if (value.equals(AppSettings.get().getLockPassword())) {
                    ViewUtils.vibrate(AppLockPassActivity.this, 100);
                    launchTargetApp();
                } else {
                    ViewUtils.vibrate(AppLockPassActivity.this, 400);
                    inputPin.resetPin(true);
                    inputPin.setMsg(getString(R.string.incorrect_pin));
                    titleText.setText("");
                }
            }
        });

        lockPatternView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onComplete(List pattern) {
                // The pattern is turned into a string and compared with the same stored password
                // the PIN uses; the lock type only decides which input is visible.
                if (PatternLockUtils.patternToString(lockPatternView, pattern).equals(AppSettings.get().getLockPassword())
                ) {
                    ViewUtils.vibrate(AppLockPassActivity.this, 100);
                    launchTargetApp();
                } else {
                    ViewUtils.vibrate(AppLockPassActivity.this, 400);
                    // A wrong pattern stays drawn in the error style; refreshView is what clears
                    // it.
                    lockPatternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    titleText.setText(getString(R.string.incorrect_pattern));
                }
            }

            @Override
            public void onProgress(List pattern) {
            }

            @Override
            public void onCleared() {
            }

            @Override
            public void onStarted() {
            }
        });

        // Builds the header and the lock input for the current target and lock type.
        refreshView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops fingerprint listening whenever the screen leaves the foreground; onResume starts
        // it again.
        cancelFingerprint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // With fingerprint mode 1, the shimmer is shown only if listening actually started.
            // The result comes back from TaskRunner, so the view change is posted with
            // runOnUiThread.
            if (AppSettings.get().getFingerprintMode() == 1) {
                authFingerprint(new ResultCallback() {
                    @Override
                    public void onResult(boolean success) {
                        runOnUiThread(() -> setLoading(success));
                    }

                    private void setLoading(boolean val) {
                        if (val) {
                            shimmerLayout.setVisibility(View.VISIBLE);
                            shimmerLayout.startShimmer();
                        } else {
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error("onResume AppLockPass", e);
        }
        try {
            if (AppSettings.get().isHideStatusBar()) {
                if (rootLayout != null) {
                    // Hiding the bars is delayed 100 ms and skipped when onCreate finished early
                    // and rootLayout was never set.
                    rootLayout.postDelayed(this::hideUI, 100);
                }
            }
        } catch (Exception e) {
            Logger.error("onResume 0", e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each name is replaced only by a non-empty value from the new intent, so a partial intent
        // keeps the earlier target before the view is rebuilt.
        if (intent != null && intent.getExtras() != null) {
            if (!TextUtils.isEmpty(intent.getExtras().getString("packageName"))) {
                packageName = intent.getExtras().getString("packageName");
            }
            if (!TextUtils.isEmpty(intent.getExtras().getString("className"))) {
                className = intent.getExtras().getString("className");
            }
        }
        refreshView();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void hideUI() {
        if (rootLayout != null) {
            rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    // Runs the fingerprint setup off the UI thread and reports whether listening started
    private void authFingerprint(ResultCallback callback) {
        // Each check that fails reports false and stops. When the callback is null, as from
        // refreshView, the outcome is silent.
        TaskRunner.execute(() -> {
            // FingerprintManager is only available from API 23 (M), so older devices report false
            // at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }

            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            if (keyguardManager == null || fingerprintManager == null) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }

            // Fingerprint listening is skipped without a sensor or with no enrolled fingers.
            if (!fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            if (!createKey()) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            // Listening starts only when both the key and the cipher are ready; the cipher-backed
            // CryptoObject ties the unlock to the keystore key.
            if (initCipher()) {
                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                FingerprintAuthCallback fingerprintCallback = new FingerprintAuthCallback(this
                        , new AppLockCallback(this));

                // The new signal is stored so cancelFingerprint can stop this listening later.
                fingerprintCallback.startAuthenticate
                        (fingerprintManager, cryptoObject, cancelSignal = new CancellationSignal());

                if (callback != null) {
                    callback.onResult(true);
                }
                return;
            }
            if (callback != null) {
                callback.onResult(false);
            }
        });
    }



    /**
     * Cancels the active listening at most once and then drops the signal. The shimmer animation
     * is stopped, but the view's visibility is left unchanged.
     */
    public void cancelFingerprint() {
        try {
            if (cancelSignal != null) {
                if (!cancelSignal.isCanceled()) {
                    cancelSignal.cancel();
                }
                cancelSignal = null;
            }
        } catch (Exception e) {
            Logger.error("cancelFinger", e);
        }
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
        }
    }

    /**
     * Two steps: first the header, which shows either the target app's identity or just the title,
     * and then the input for lock type 0 (PIN), 1 (pattern) or 2 (fingerprint). Any exception,
     * such as a null packageName, logs and closes the screen.
     */
    private void refreshView() {
        try {
            // A target outside this launcher's own package shows the app icon, name and
            // forgot-password menu; otherwise only the title is shown.
            if (!packageName.equals(getPackageName()) && !className.equals(SettingsAppLock.class)) {
                imageAppItem.setVisibility(View.VISIBLE);
                appName.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.INVISIBLE);
                try {
                    // If the app is not found, the name and icon views keep whatever they held
                    // before.
                    App app = AppManager.getInstance(this).findAppByPackageAndClass(packageName, className);
                    if (app != null) {
                        appName.setText(app.getLabel());
                        app.loadIconApp(imageAppItem);
                    }
                } catch (Exception e) {
                    Logger.error("refreshView2", e);
                }

                menuApp.setVisibility(View.VISIBLE);
                findViewById(R.id.menuAppWord).setVisibility(View.VISIBLE);
                // Choosing any menu item shows the contact notice as a toast and as the title,
                // hides the menu and the app identity, and re-sets the input for the lock type. It
                // also marks modeChanged, so a later unlock records the app and shows a notice.
                menuApp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopupMenu popupMenu = new PopupMenu(AppLockPassActivity.this, view);
                        popupMenu.getMenuInflater().inflate(R.menu.menu_forgot, popupMenu.getMenu());
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Toast.makeText(
                                        AppLockPassActivity.this
                                        , AppLockPassActivity.this.getString(R.string.forgot_pass_please_contact_dev)
                                        , Toast.LENGTH_SHORT
                                ).show();

                                imageAppItem.setVisibility(View.INVISIBLE);
                                appName.setVisibility(View.INVISIBLE);
                                titleText.setVisibility(View.VISIBLE);
                                titleText.setText(AppLockPassActivity.this.getString(R.string.forgot_pass_please_contact_dev));
                                menuApp.setVisibility(View.GONE);
                                findViewById(R.id.menuAppWord).setVisibility(View.GONE);

                                if (AppSettings.get().getLockType() == 0) {
                                    inputPin.setVisibility(View.VISIBLE);
                                    inputPin.setMsg(AppLockPassActivity.this.getString(R.string.forgot_pass_please_contact_dev));
                                    inputPin.set4Digit(AppSettings.get().isPin4Digit());

                                    // The PIN pad carries the notice itself, so the title is
                                    // blanked again for the PIN case.
                                    titleText.setText("");
                                    icLock.setVisibility(View.GONE);
                                    lockPatternView.setVisibility(View.GONE);
                                } else if (AppSettings.get().getLockType() == 1) {
                                    inputPin.setVisibility(View.GONE);
                                    icLock.setVisibility(View.GONE);

                                    lockPatternView.setVisibility(View.VISIBLE);
                                    lockPatternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                                    lockPatternView.clearPattern();
                                } else if (AppSettings.get().getLockType() == 2) {
                                    inputPin.setVisibility(View.GONE);
                                    icLock.setVisibility(View.VISIBLE);
                                    lockPatternView.setVisibility(View.GONE);
                                }
                                modeChanged = true;
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                });

            } else {
                imageAppItem.setVisibility(View.INVISIBLE);
                appName.setVisibility(View.INVISIBLE);
                titleText.setVisibility(View.VISIBLE);
                menuApp.setVisibility(View.GONE);
                findViewById(R.id.menuAppWord).setVisibility(View.GONE);
            }

            // The same lock-type switch as in the menu handler, but with the normal prompts. An
            // unknown type only blanks the title and leaves the input views as they were.
            if (AppSettings.get().getLockType() == 0) {
                inputPin.setVisibility(View.VISIBLE);
                inputPin.setMsg(getString(R.string.enter_your_pin_code));
                inputPin.set4Digit(AppSettings.get().isPin4Digit());

                titleText.setText("");
                icLock.setVisibility(View.GONE);
                lockPatternView.setVisibility(View.GONE);
            } else if (AppSettings.get().getLockType() == 1) {
                inputPin.setVisibility(View.GONE);
                icLock.setVisibility(View.GONE);
                titleText.setText(getString(R.string.draw_pattern_to_unlock));
                lockPatternView.setVisibility(View.VISIBLE);
                // Clearing after switching to the error mode leaves an empty grid ready for a new
                // attempt.
                lockPatternView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                lockPatternView.clearPattern();
            } else if (AppSettings.get().getLockType() == 2) {
                inputPin.setVisibility(View.GONE);
                titleText.setText(getString(R.string.touch_sensor));
                icLock.setVisibility(View.VISIBLE);
                lockPatternView.setVisibility(View.GONE);

                // Starts fingerprint listening without shimmer feedback. In fingerprint mode 1,
                // onResume also starts listening.
                authFingerprint(null);
            } else {
                titleText.setText("");
            }
        } catch (Exception ex) {
            Logger.error("refreshView", ex);
            finish();
        }
    }

    /**
     * Tries three routes in order: the exact component with NEW_TASK and NO_ANIMATION, then the
     * package's launch intent, then the Play Store page. A package with no launch intent yields
     * null, which throws in the inner try and leads to the store page.
     */
    final void launchTargetApp() {
        Intent mIntent = new Intent(Intent.ACTION_MAIN);
        // setFlags replaces any earlier flags, and addFlags then adds no-animation, so the intent
        // carries both.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flagIntent = Intent.FLAG_ACTIVITY_NO_ANIMATION;
        mIntent.addFlags(flagIntent);
        mIntent.setClassName(packageName, className);

        try {
            startActivity(mIntent);
        } catch (Exception e) {
            Logger.error("startApp 0", e);
            PackageManager manager = getPackageManager();
            Intent i = manager.getLaunchIntentForPackage(packageName);
            try {
                i.addFlags(flagIntent);
                startActivity(i);
            } catch (Exception ex) {
                Logger.error("startApp 1", ex);
                ViewUtils.openPlayStore(this, packageName);
            }

        }

        // After the forgot-password path, the unlock is recorded on a TaskRunner task and a notice
        // asks the user to wait.
        if (modeChanged) {
            TaskRunner.execute(this::recordUnlock);
            Toast.makeText(AppLockPassActivity.this
                    , AppLockPassActivity.this.getString(R.string.config_changed_please_wait)
                    , Toast.LENGTH_SHORT
            ).show();
        }

        // Listening is cancelled before finishing so no fingerprint callback arrives after the
        // screen is gone.
        cancelFingerprint();
        AppLockPassActivity.this.finish();
    }

    private void recordUnlock() {
        // Adds the unlocked component to the recent-apps list through DataManager.
        DataManager.getInstance().addRecentApp(packageName, className, 0);
    }

    /**
     * Reports whether fingerprint listening was started, so onResume can show or hide the shimmer.
     */
    interface ResultCallback {
        void onResult(boolean success);
    }
}
