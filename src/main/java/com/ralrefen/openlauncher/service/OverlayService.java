package com.ralrefen.openlauncher.service;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.network.AppContext;

import app.analytics.AnalyticsTracker;
import android.app.NotificationChannel;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.model.App;

import app.analytics.AnalyticsManager;
import app.analytics.SwipeAnimator;

import app.device.AppManager;
import app.device.AppSettings;
import app.device.DefaultApps;
import app.device.LabeledCount;
import app.device.LauncherHelper;

import app.controlcenter.ControlCenterExtView;
import app.controlcenter.ControlCenterView;
import app.controlcenter.HomeBarView;
import app.controlcenter.LockScreenPanel;
import app.controlcenter.LockScreenView;
import app.controlcenter.TouchButtonView;
import app.controlcenter.TouchPanel;

import app.overlay.UnlockListener;

import app.util.FontPrefs;
import app.util.LocaleHelper;
import app.util.Logger;
import app.util.ViewUtils;

import org.greenrobot.eventbus.ThreadMode;

public class OverlayService extends Service {
    public static final String ACION_DRAW_TAI_THO = "ACTION_DRAW_TAI_THO";
    public static final String ACION_DRAW_DIALOG = "ACION_DRAW_DIALOG";
    public static final String ACION_DRAW_TOUCH = "ACTION_DRAW_TOUCH";
    public static final String ACION_REMOVE_ALL_EXT = "ACION_REMOVE_ALL_EXT";
    public static final String ACION_DRAW_CENTER = "ACTION_DRAW_CENTER";
    public static final String ACION_DRAW_HOME_BAR = "ACTION_DRAW_HOME_BAR";
    public static final String ACION_REQUEST_DEFAULT_LAUNCHER = "ACTION_REQUEST_DEFAULT_LAUNCHER";
    public static final String ACTION_STOP = "ACTION_STOP";
    public static final String ACTION_RESET = "ACTION_RESET";
    public static final String ACTION_NOTIFICATION = "ACION_NOTIFICATION";
    public static final String ACTION_DRAW_WATERMARK = "ACION_DRAW_WATERMARK";
    public static final String ACTION_REMOVE_WATERMARK = "ACTION_REMOVE_WATERMARK";
    public static final String ACION_SHOW_HELP = "ACION_SHOW_HELP";
    public static final String ACION_SHOW_HELP_EXT = "ACION_SHOW_HELP_EXT";
    public static final String ACION_SHOW_HELP_EXT1 = "ACION_SHOW_HELP_EXT1";
    public static final String ACION_SHOW_HELP_EXT2 = "ACION_SHOW_HELP_EXT2";
    @SuppressLint("StaticFieldLeak")
    public static OverlayService overlayService;
    public ControlCenterView controlCenter;
    public LockScreenView notificationCenter;
    public HomeBarView homeBar;
    public TouchButtonView touchButton;
    public TouchPanel touchPanel;
    public Handler handler = new Handler();
    public LockScreenPanel lockScreen = null;
    public boolean isFullScreen = true;
    private View centerExt;
    private ControlCenterExtView ccExt;
    private WindowManager windowManager;
    private Runnable runnableHideHomeBar = new Runnable() {
        @Override
        public void run() {
            if (homeBar != null) homeBar.hide();
        }
    };
    private int currentOrientation = 0;
    private View taithoView = null;
    private Runnable runnableAddTaiThoView = new Runnable() {
        @Override
        public void run() {
            if (taithoView == null) {
                return;
            }
            if (windowManager == null) {
                windowManager = (WindowManager) OverlayService.this.getSystemService(Context.WINDOW_SERVICE);
            }
            try {
                windowManager.removeView(taithoView);
            } catch (Exception ignored) {
            }
            try {
                windowManager.addView(taithoView, taithoView.getLayoutParams());
            } catch (Exception ignored) {
            }
        }
    };
    private Runnable runnableAddCenter = new Runnable() {
        @Override
        public void run() {
            if (windowManager == null) {
                windowManager = (WindowManager) OverlayService.this.getSystemService(Context.WINDOW_SERVICE);
            }
            if (centerExt != null) {
                try {
                    windowManager.removeView(centerExt);
                } catch (Exception ignored) {
                }
                try {
                    windowManager.addView(centerExt, centerExt.getLayoutParams());
                } catch (Exception e) {
                    Logger.error("windowManager centerExt", e);
                }
            }
            if (ccExt != null) {
                try {
                    windowManager.removeView(ccExt);
                } catch (Exception ignored) {
                }
                try {
                    windowManager.addView(ccExt, ccExt.getLayoutParams());
                } catch (Exception e) {
                    Logger.error("windowManager ccExt", e);
                }
            }
            if (controlCenter != null) {
                controlCenter.addToWindow(null);
            }
            if (notificationCenter != null) {
                notificationCenter.addToWindow(null);
            }
        }
    };
    private Runnable runnableAddHomeBar = new Runnable() {
        @Override
        public void run() {
            if (homeBar == null) {
                return;
            }
            homeBar.prepare();
            if (getCurrentOrientation() == 2) {
                homeBar.postDelayed(() -> {
                    if (homeBar != null) homeBar.hide();
                }, 3000);
            } else if (AppSettings.get().hasPendingHomeBarHide()) {
                homeBar.postDelayed(() -> {
                    try {
                        if (centerExt.getVisibility() == View.GONE) {
                            homeBar.hide();
                        }
                    } catch (Exception ignored) {}
                }, 6000);
                AppSettings.get().setHomeBarPending(false);
            } else if (AppSettings.get().getHomeBarHideMode() != 0) {
                homeBar.show();
                // mode 4 keeps the home bar visible
                if (AppSettings.get().getHomeBarHideMode() != 4) {
                    int delay = 3000;
                    switch (AppSettings.get().getHomeBarHideMode()) {
                        case 3:
                            delay = 15000;
                            break;
                        case 2:
                            delay = 10000;
                            break;
                    }
                    homeBar.postDelayed(runnableHideHomeBar, delay);
                }
            } else {
                homeBar.hide();
            }
        }
    };
    public boolean isWaittingCamera = false;

    private boolean adsVisible = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public int getCurrentOrientation() {
        if (currentOrientation == 0) {
            currentOrientation = getResources().getConfiguration().orientation;
        }
        return currentOrientation;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        try {
            Intent notificationIntent = new Intent(this, Home.class);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getString(2131951759))
                    .setSmallIcon(2131755008)
                    .setContentTitle(getString(2131951759))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(getString(2131951759), getString(2131951759), importance);
                notificationChannel.setDescription(getString(2131951759));
                notificationManager.createNotificationChannel(notificationChannel);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(1238, mBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(1238, mBuilder.build());
            }
        } catch (Exception ignored) {
        }

        if (!ViewUtils.hasOverlayPermission(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        try {
            Logger.debug("onStartCommand OverlayService " + intent.getAction());
        } catch (Exception ignored) {
        }

        overlayService = this;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        if (intent == null || intent.getAction() == null) {
            removeAll(true);
            drawTouch();
            drawTaiTho();
            drawCenter(false);
            drawHomeBar();
        } else {
            if (intent.getAction().equals(ACTION_STOP)) {
                removeAll(true);
                stopForeground(true);
                stopSelf();
            } else if (intent.getAction().equals(ACTION_RESET)) {
                removeAll(true);
                drawTouch();
                drawTaiTho();
                drawCenter(false);
                drawHomeBar();
            } else if (intent.getAction().equals(ACION_REMOVE_ALL_EXT)) {
                AnalyticsManager.getInstance(this).removeExtViews();
                if (Home.instance != null) {
                    Home.instance.reset();
                }
            } else if (intent.getAction().equals(ACION_SHOW_HELP)) {
                AnalyticsManager.getInstance(this).showHelp();
            } else if (intent.getAction().equals(ACION_SHOW_HELP_EXT)) {
                AnalyticsManager.getInstance(this).showHelpExt(1);
            } else if (intent.getAction().equals(ACION_SHOW_HELP_EXT1)) {
                AnalyticsManager.getInstance(this).showHelpExt(2);
            } else if (intent.getAction().equals(ACION_SHOW_HELP_EXT2)) {
                AnalyticsManager.getInstance(this).showHelpExt(3);
            } else if (intent.getAction().equals(ACION_DRAW_TAI_THO)) {
                drawTaiTho();
            } else if (intent.getAction().equals(ACION_DRAW_CENTER)) {
                drawCenter(true);
            } else if (intent.getAction().equals(ACION_DRAW_HOME_BAR)) {
                drawHomeBar();
            } else if (intent.getAction().equals(ACION_REQUEST_DEFAULT_LAUNCHER)) {
                AnalyticsManager.getInstance(this).requestDefaultLauncher();
            } else if (intent.getAction().equals(ACION_DRAW_DIALOG)) {
                AnalyticsManager.getInstance(this).showDialog(
                        intent.getExtras().getString("title"),
                        intent.getExtras().getString("msg"),
                        intent.getExtras().getInt("style", 1));
            } else if (intent.getAction().equals(ACION_DRAW_TOUCH)) {
                drawTouch();
            } else if (intent.getAction().equals(ACTION_NOTIFICATION)) {
                AnalyticsManager.getInstance(this).showNotification(intent.getExtras().getInt("icon", R.drawable.ic_notification_bell),
                        intent.getExtras().getString("title"),
                        intent.getExtras().getString("msg")
                );
            } else if (intent.getAction().equals(ACTION_DRAW_WATERMARK)) {
                AnalyticsManager.getInstance(this).drawWatermark();
            } else if (intent.getAction().equals(ACTION_REMOVE_WATERMARK)) {
                AnalyticsManager.getInstance(this).removeWatermark();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        removeAll(true);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        overlayService = null;
        super.onDestroy();
    }

    private long timeProcessAction = 0;

    private void showTouchPanel(LabeledCount event) {
        try {
            if (event.getCount() == 0) {
                touchPanel.showPanel(event.isSelected());
            } else {
                touchPanel.postDelayed(() -> {
                    if (touchPanel != null) touchPanel.showPanel(event.isSelected());
                }, event.getCount());
            }
        } catch (Exception ignored) {}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final LabeledCount event) {
        switch (event.getName()) {
            case "action_show_ads":
                adsVisible = true;
                if (touchButton != null) {
                    touchButton.removeCallbacks(runnableShowTouchButton);
                    touchButton.hide();
                }

                if (centerExt != null) {
                    centerExt.setVisibility(View.GONE);
                }
                if (ccExt != null) {
                    ccExt.setVisibility(View.GONE);
                }
                AnalyticsManager.getInstance(this).removeExtViews();
                break;
            case "action_resume_touch_panel":
                if (touchPanel != null) {
                    touchPanel.refreshIcons();
                }
                break;
            case "action_hide_ads":
                adsVisible = false;
                if (touchButton != null && touchButton.getVisibility() != View.VISIBLE) {
                    touchButton.removeCallbacks(runnableShowTouchButton);
                    touchButton.show();
                }
                break;
            case "action_change_darkmode":
                drawNC(null);
                removeLS();
                break;
            case "action_double_click_touch_button":
                Logger.debug("double click");
                processAction(1);
                break;
            case "action_long_press_touch_button":
                Logger.debug("long press");
                processAction(2);
                break;
            case "action_single_click_touch_button":
                processAction(0);
                break;
            case "action_hide_touch_button":
                if (touchButton != null) {
                    touchButton.removeCallbacks(runnableShowTouchButton);
                    touchButton.hide();
                }
                break;
            case "action_show_touch_button":
                if (touchButton != null && touchButton.getVisibility() != View.VISIBLE) {
                    touchButton.removeCallbacks(runnableShowTouchButton);
                    touchButton.show();
                }
                break;
            case "action_hide_touch_button_delay":
                if (touchButton != null) {
                    touchButton.removeCallbacks(runnableShowTouchButton);
                    touchButton.hide();
                    touchButton.postDelayed(runnableShowTouchButton, event.getCount());
                }
                break;
            case "action_touch_panel_remove_runnable_gone":
                if (touchPanel != null) {
                    touchPanel.cancelHideTimer();
                }
                break;
            case "action_visible_or_gone_ccext":
                if (centerExt != null) {
                    if (event.isSelected()) {
                        centerExt.setVisibility(View.VISIBLE);
                    } else {
                        centerExt.setVisibility(View.GONE);
                    }
                }
                if (ccExt != null) {
                    if (event.isSelected()) {
                        ccExt.setVisibility(View.VISIBLE);
                    } else {
                        ccExt.setVisibility(View.GONE);
                    }
                }
                break;
            case "action_show_touch_panel":
                Logger.info("ACTION_SHOW_TOUCH_PANEL ---- " + touchPanel);
                touchPanel = new TouchPanel(this);
                touchPanel.post(() -> showTouchPanel(event));
                if (Home.instance != null) AnalyticsTracker.track(2);
                break;
        }
    }

    private void processAction(int type) {
        // ignore gestures that arrive within a second of the previous one
        if (System.currentTimeMillis() - timeProcessAction <= 1000) return;
        timeProcessAction = System.currentTimeMillis();
        int action = AppSettings.get().getActionForGesture(type);
        switch (action) {
            case 1:
                EventBus.getDefault().post(new LabeledCount("action_show_touch_panel"));
                break;
            case 2:
                LauncherHelper.goHome(this);
                break;
            case 3:
                if (AccessibilityServiceExt.instance != null) {
                    if (AppSettings.get().getTouchMode() == 0) {
                        AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
                    }
                    if (overlayService != null) {
                        if (overlayService.controlCenter != null) overlayService.controlCenter.setPanelVisible(false);
                        if (overlayService.notificationCenter != null) overlayService.notificationCenter.setVisible(false);
                    }
                } else {
                    startServiceExt(this, ACION_DRAW_DIALOG,
                            2,
                            new String[]{"title", getString(2131952574)},
                            new String[]{"msg", getString(2131952571)});
                }
                break;
            case 4:
                if (AccessibilityServiceExt.instance != null) {
                    if (AppSettings.get().getTouchMode() == 0) {
                        AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                    }
                    if (overlayService != null) {
                        if (overlayService.controlCenter != null) overlayService.controlCenter.setPanelVisible(false);
                        if (overlayService.notificationCenter != null) overlayService.notificationCenter.setVisible(false);
                    }
                } else {
                    startServiceExt(this, ACION_DRAW_DIALOG,
                            2,
                            new String[]{"title", getString(2131952574)},
                            new String[]{"msg", getString(2131952571)});
                }
                break;
            case 5:
                if (overlayService != null && overlayService.notificationCenter != null) {
                    overlayService.notificationCenter.setVisibility(View.VISIBLE);
                    overlayService.notificationCenter.setVisible(true);
                    if (Home.instance != null) AnalyticsTracker.track(2);
                } else if (AccessibilityServiceExt.instance != null) {
                    AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                } else {
                    startServiceExt(this, ACION_DRAW_DIALOG,
                            2,
                            new String[]{"title", getString(2131952574)},
                            new String[]{"msg", getString(2131952571)});
                }
                break;
            case 6:
                if (overlayService != null && overlayService.controlCenter != null) {
                    overlayService.controlCenter.setVisibility(View.VISIBLE);
                    overlayService.controlCenter.setPanelVisible(true);
                    if (Home.instance != null) AnalyticsTracker.track(2);
                }
                break;
            case 7:
                if (AccessibilityServiceExt.instance != null) {
                    AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                } else {
                    startServiceExt(this, ACION_DRAW_DIALOG,
                            2,
                            new String[]{"title", getString(2131952574)},
                            new String[]{"msg", getString(2131952571)});
                }
                break;
            case 8:
                Intent intent = new Intent(this, ScreenRecorderActivity.class);
                intent.putExtra("type", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case 9:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (AccessibilityServiceExt.instance != null) {
                        AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                    } else {
                        startServiceExt(this, ACION_DRAW_DIALOG,
                                2,
                                new String[]{"title", getString(2131952574)},
                                new String[]{"msg", getString(2131952571)});
                    }
                } else {
                    Toast.makeText(this, getString(R.string.unsupported), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    public static boolean isScreenOn(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(POWER_SERVICE);
            if (powerManager == null) return false;
            return powerManager.isInteractive();
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Logger.debug("onConfigurationChanged " + newConfig.orientation + "   " + getResources().getConfiguration().orientation);

        currentOrientation = newConfig.orientation;
        removeAll(false);
        if (getResources().getBoolean(R.bool.large_screen)) {
            if (touchButton != null) touchButton.setOrientation(newConfig.orientation);
        }
        drawHomeBar();

        if (newConfig.orientation == 1) {
            drawTaiTho();

            if (!getResources().getBoolean(R.bool.large_screen)) drawCenter(true);
        } else {
            if (AccessibilityServiceExt.centerExtAcc != null) {
                AccessibilityServiceExt.centerExtAcc.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        overlayService = this;

        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            Logger.error("register eventBus", e);
        }

        try {
            Intent notificationIntent = new Intent(this, Home.class);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, getString(2131951759))
                    .setSmallIcon(2131755008)
                    .setContentTitle(getString(2131951759))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(getString(2131951759), getString(2131951759), importance);
                notificationChannel.setDescription(getString(2131951759));
                notificationManager.createNotificationChannel(notificationChannel);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(1238, mBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(1238, mBuilder.build());
            }
        } catch (Exception ignored) {
        }
    }

    private void showLockScreen() {
        if (notificationCenter != null && notificationCenter.getVisibility() == View.VISIBLE) {
            notificationCenter.setVisible(false);
        }

        try {
            if (!ViewUtils.hasOverlayPermission(this)) {
                stopSelf();
                return;
            }

            if (lockScreen == null) {
                lockScreen = new LockScreenPanel(OverlayService.this, new UnlockListener() {
                    @Override
                    public void unLock() {
                        unLockScreen();
                        if (isWaittingCamera) {
                            isWaittingCamera = false;
                            openCamera();
                        }
                    }
                });
                WindowManager.LayoutParams lockParams;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    lockParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                            PixelFormat.TRANSLUCENT);
                } else {
                    lockParams = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                            PixelFormat.TRANSLUCENT);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    lockParams.layoutInDisplayCutoutMode = 1;
                }
                if (windowManager == null) {
                    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                }
                lockScreen.setLayoutParams(lockParams);
                try {
                    windowManager.removeView(lockScreen);
                } catch (Exception ignored) {
                }

                try {
                    windowManager.addView(lockScreen, lockScreen.getLayoutParams());
                } catch (Exception ignored) {
                }

                lockScreen.setLocked(true);
                lockScreen.release();
                lockScreen.init();
            } else {
                lockScreen.setLocked(false);
                lockScreen.release();
                lockScreen.init();
                lockScreen.setInteractive(false);
            }
            if (Home.instance != null) Home.instance.refresh();
        } catch (Exception ignored) {
        }
    }

    public void addLockScreen() {
        if (!getResources().getBoolean(R.bool.large_screen) && getCurrentOrientation() != 1) {
            return;
        }
        handler.post(() -> showLockScreen());
    }

    public void unLockScreen() {
        handler.post(() -> hideLockScreen());
    }

    private void hideLockScreen() {
        removeLS();
        Application.getInstance().inCall = false;

        if (NotificationServiceCustom.myService != null) {
            NotificationServiceCustom.myService.coCuocGoiDenOTT = false;
        }

        if (Home.instance != null) {
            Home.instance.reset();
            AnalyticsTracker.track();
        }
    }

    public void addNotification(StatusBarNotification statusBarNotification) {
        try {
            if (lockScreen != null && lockScreen.getVisibility() == View.VISIBLE) {
                lockScreen.onNotificationPosted(statusBarNotification);
            }

            if (notificationCenter != null) {
                notificationCenter.onNotificationPosted(statusBarNotification);
            }
        } catch (Exception e) {
            Logger.warn("addNotification: " + e.getMessage());
        }
    }

    public void removeNotification(StatusBarNotification statusBarNotification) {
        try {
            if (lockScreen != null) {
                lockScreen.onNotificationRemoved(statusBarNotification);
            }

            if (notificationCenter != null) {
                notificationCenter.onNotificationRemoved(statusBarNotification);
            }
        } catch (Exception e) {
            Logger.warn("removeNotification: " + e.getMessage());
        }
    }

    public void drawCC(Runnable runnable) {
        try {
            removeCC();
            if (!AppSettings.get().isControlCenterEnabled()) {
                return;
            }
            controlCenter = new ControlCenterView(this);
            controlCenter.addToWindow(runnable);
        } catch (Exception e) {
            Logger.error("draw NC", e);
        }
    }

    public void drawNC(Runnable runnable) {
        try {
            removeNC();
            if (!AppSettings.get().isNotificationCenterEnabled()) {
                return;
            }
            notificationCenter = new LockScreenView(this);
            notificationCenter.addToWindow(runnable);
        } catch (Exception e) {
            Logger.error("draw NC", e);
        }
    }

    private void drawCenter(boolean isVisibleFirst) {
        try {
            removeCenter();
            if (!AppSettings.get().isControlCenterEnabled() && !AppSettings.get().isNotificationCenterEnabled()) {
                return;
            }
            if (AppSettings.get().isControlCenterEnabled()) {
                controlCenter = new ControlCenterView(this);
                if (AppSettings.get().isControlCenterExtEnabled()) {
                    ccExt = new ControlCenterExtView(this);
                }
            }

            if (AppSettings.get().isNotificationCenterEnabled()) {
                notificationCenter = new LockScreenView(this);
            }

            centerExt = new View(this);

            WindowManager.LayoutParams params;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(this, 12),
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            } else {
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        ViewUtils.dpToPx(this, 12),
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
            }
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            centerExt.setBackgroundColor(Color.TRANSPARENT);
            centerExt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    SwipeAnimator.handleTouch(view, motionEvent);
                    return true;
                }
            });
            centerExt.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int visibility) {
                    try {
                        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                            isFullScreen = false;
                            if (AccessibilityServiceExt.centerExtAcc != null) {
                                AccessibilityServiceExt.centerExtAcc.setVisibility(View.VISIBLE);
                                if (AppSettings.get().isFullscreenHelpEnabled() && AppSettings.get().isHelpShown() && AccessibilityServiceExt.instance != null) {
                                    AccessibilityServiceExt.instance.drawHelpCenterExtAcc();
                                }
                            }
                        } else {
                            isFullScreen = true;
                            if (AccessibilityServiceExt.centerExtAcc != null) {
                                AccessibilityServiceExt.centerExtAcc.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            centerExt.setLayoutParams(params);

            if (isVisibleFirst) {
                centerExt.setVisibility(View.VISIBLE);
            } else {
                centerExt.setVisibility(View.GONE);
            }

            if (AppSettings.get().isCcAlwaysVisible()) {
                if (ccExt != null && !adsVisible) ccExt.setVisibility(View.VISIBLE);
            } else {
                if (isVisibleFirst) {
                    if (ccExt != null && !adsVisible) ccExt.setVisibility(View.VISIBLE);
                } else {
                    if (ccExt != null) ccExt.setVisibility(View.GONE);
                }
            }

            handler.removeCallbacks(runnableAddCenter);
            handler.postDelayed(runnableAddCenter, 1200);
        } catch (Exception e) {
            Logger.error("draw CC NC", e);
        }
    }

    public static void startServiceExt(Context context, String action) {
        startServiceExt(context, action, 1, -1, new String[0][]);
    }

    public static void startServiceExt(Context context, String action, String[]... more) {
        startServiceExt(context, action, 1, -1, more);
    }

    public static void startServiceExt(Context context, String action, int mode, String[]... more) {
        startServiceExt(context, action, mode, -1, more);
    }

    public static void startServiceExt(Context context, String action, int mode, int icon, String[]... more) {
        try {
            if (action == null) {
                if (overlayService == null) {
                    Intent serviceIntent = new Intent(context, OverlayService.class);
                    serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContextCompat.startForegroundService(context, serviceIntent);
                }
                return;
            }

            Intent serviceIntent = new Intent(context, OverlayService.class);
            serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            serviceIntent.setAction(action);
            if (icon != -1) {
                serviceIntent.putExtra("icon", icon);
            }
            if (more != null)
                for (String[] items : more)
                    serviceIntent.putExtra(items[0], items[1]);
            serviceIntent.putExtra("style", mode);
            if (overlayService != null) {
                context.startService(serviceIntent);
            } else {
                ContextCompat.startForegroundService(context, serviceIntent);
            }
        } catch (Throwable ignored) {
        }
    }

    private Runnable runnableShowTouchButton = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new LabeledCount("action_show_touch_button"));
        }
    };

    private void removeCenter() {
        try {
            removeCC();
            removeNC();
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (centerExt != null) {
                centerExt.setVisibility(View.GONE);
                windowManager.removeView(centerExt);
                centerExt = null;
            }
            if (ccExt != null) {
                ccExt.setVisibility(View.GONE);
                windowManager.removeView(ccExt);
                ccExt = null;
            }
        } catch (Exception ignored) {
        }
    }

    public void removeCC() {
        try {
            if (controlCenter != null) {
                controlCenter.setVisibility(View.GONE);
                controlCenter.removeFromWindow();
                controlCenter = null;
                System.runFinalization();
                System.gc();
            }
        } catch (Exception ignored) {
        }
    }

    public void removeNC() {
        try {
            if (notificationCenter != null) {
                notificationCenter.setVisibility(View.GONE);
                notificationCenter.removeFromWindow();
                notificationCenter = null;
                System.runFinalization();
                System.gc();
            }
        } catch (Exception ignored) {
        }
    }

    public void onResume() {
        if (centerExt != null && centerExt.getVisibility() != View.GONE) {
            centerExt.setVisibility(View.GONE);
        }
        if (AccessibilityServiceExt.centerExtAcc != null && AccessibilityServiceExt.centerExtAcc.getVisibility() != View.GONE) {
            AccessibilityServiceExt.centerExtAcc.setVisibility(View.GONE);
        }
        if (!AppSettings.get().isCcAlwaysVisible()) {
            if (ccExt != null && ccExt.getVisibility() != View.GONE) {
                ccExt.setVisibility(View.GONE);
            }
        }
        if (homeBar != null) {
            homeBar.hide();
        }
    }

    public void onStop() {
        if (centerExt != null && centerExt.getVisibility() != View.VISIBLE) {
            centerExt.setVisibility(View.VISIBLE);
        }
        if (ccExt != null && !adsVisible) {
            if (AppSettings.get().isHelpPending()) {
                AnalyticsManager.getInstance(this).showCcExtHelp();
            }
            ccExt.setVisibility(View.VISIBLE);
        }
        if (homeBar != null) {
            homeBar.removeCallbacks(runnableHideHomeBar);
            if (AppSettings.get().getHomeBarHideMode() != 0) {
                homeBar.show();
                // mode 4 keeps the home bar visible
                if (AppSettings.get().getHomeBarHideMode() != 4) {
                    int delay = 3000;
                    switch (AppSettings.get().getHomeBarHideMode()) {
                        case 3:
                            delay = 15000;
                            break;
                        case 2:
                            delay = 10000;
                            break;
                    }
                    homeBar.postDelayed(runnableHideHomeBar, delay);
                }
            } else {
                homeBar.hide();
            }
        }
        if (controlCenter != null) {
            controlCenter.setPanelVisible(false);
        }
        if (notificationCenter != null) {
            notificationCenter.setVisible(false);
        }
    }

    private void drawTaiTho() {
        try {
            removeTaiTho();
            if (!AppSettings.get().isNotchEnabled()) {
                return;
            }
            if (getCurrentOrientation() != 1) {
                return;
            }
            taithoView = View.inflate(this, R.layout.tai_tho_layout, null);
            WindowManager.LayoutParams params;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new WindowManager.LayoutParams(
                        (int) (((float) AppContext.getInstance().getScreenWidth()) / getResources().getInteger(R.integer.tai_tho_landscape_width)),
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT);
            } else {
                params = new WindowManager.LayoutParams(
                        AppContext.getInstance().getScreenWidth() / getResources().getInteger(R.integer.tai_tho_landscape_width),
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT);
            }
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = 1;
            }
            taithoView.setLayoutParams(params);
            handler.removeCallbacks(runnableAddTaiThoView);
            handler.postDelayed(runnableAddTaiThoView, 800);
        } catch (Exception e) {
            Logger.warn("draw tai tho: " + e.getMessage());
        }
    }

    private void removeTaiTho() {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (taithoView != null) {
                taithoView.setVisibility(View.GONE);
                windowManager.removeView(taithoView);
                taithoView = null;
            }
        } catch (Exception ignored) {
        }
    }

    private void drawHomeBar() {
        try {
            removeHomeBar();
            if (!AppSettings.get().isHomeBarEnabled()) {
                return;
            }
            homeBar = new HomeBarView(this);

            handler.removeCallbacks(runnableAddHomeBar);
            handler.postDelayed(runnableAddHomeBar, 800);
        } catch (Exception ignored) {
        }
    }

    private void removeHomeBar() {
        try {
            if (homeBar != null) {
                homeBar.setVisibility(View.GONE);
                homeBar.destroy();
                homeBar = null;
            }
        } catch (Exception ignored) {
        }
    }

    private void drawTouch() {
        try {
            removeTouch();
            if (!FontPrefs.getInstance().isTouchEnabled()) {
                return;
            }
            touchButton = new TouchButtonView(this);
        } catch (Exception e) {
            Logger.warn("draw touch: " + e.getMessage());
        }
    }

    private void removeTouch() {
        try {
            if (touchButton != null) {
                touchButton.setVisibility(View.GONE);
                touchButton.destroy();
                touchButton = null;
            }
        } catch (Exception ignored) {
        }
        removeTouchPanel();
    }

    public void removeTouchPanel() {
        try {
            if (touchPanel != null) {
                touchPanel.setVisibility(View.GONE);
                touchPanel.removeFromWindow();
                touchPanel = null;
                System.runFinalization();
                System.gc();
            }
        } catch (Exception ignored) {
        }
    }

    public void removeLS() {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            }
            if (lockScreen != null) {
                lockScreen.release();
                lockScreen.setVisibility(View.GONE);
                windowManager.removeView(lockScreen);
                lockScreen = null;
                System.runFinalization();
                System.gc();
            }
        } catch (Exception ignored) {
        }
    }

    private void removeAll(boolean isWhole) {
        if (isWhole) {
            removeTouch();
            removeLS();
            removeCenter();
        }
        if (!getResources().getBoolean(R.bool.large_screen)) {
            removeLS();

            removeCenter();
        }
        removeTaiTho();
        removeHomeBar();
        AnalyticsManager.getInstance(this).removeExtViews();
    }

    public void openCamera() {
        if (DefaultApps.packageNames.size() > 7) {
            App appCamera = AppManager.getInstance(this).findAppByPackage(DefaultApps.packageNames.get(7));
            if (appCamera != null) {
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClassName(appCamera.getPackageName(), appCamera.getClassName());
                startActivity(i);
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (Home.instance == null) return;
                ActivityCompat.requestPermissions(Home.instance, new String[]{Manifest.permission.CAMERA}, 1255);
                return;
            }
        }
        Intent intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
        if (intent.resolveActivity(getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public static void resetService() {
        startServiceExt(AppContext.getInstance(), ACTION_RESET);
    }
}
