package com.ralrefen.openlauncher.service;

import app.util.Logger;
import app.util.TaskRunner;

import app.device.AppSettings;
import app.device.StatusUtils;
import app.overlay.AppIconView;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.activity.Home;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationServiceCustom extends NotificationListenerService {
    private static final HashMap<String, Integer> hashMapNotification = new HashMap<>();
    private static MediaController mediaController = null;
    private static MediaController.Callback callback = null;
    public static NotificationServiceCustom myService;
    private static boolean isGoneMpController = false;
    private MediaSessionManager.OnActiveSessionsChangedListener onActiveSessionsChangedListener =
            new MediaSessionManager.OnActiveSessionsChangedListener() {
                @Override
                public void onActiveSessionsChanged(@Nullable List<MediaController> controllers) {
                }
            };
    private boolean initOnActiveSessionsChangedListenerOK = false;
    public boolean coCuocGoiDenOTT = false;
    private int idCuocGoiDenOTT = 0;
    private Timer mTimer;
    private TimerTask mTimerTask;

    private Handler handler;

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private boolean running = false;

    private void genNewHashMap() {
        if (running) return;
        running = true;
        TaskRunner.execute("genNewHashMap", () -> {
            synchronized (hashMapNotification) {
                try {
                    hashMapNotification.clear();
                    StatusBarNotification[] list = getActiveNotifications();
                    if (list != null && list.length > 0) {
                        for (StatusBarNotification k : list) {
                            if (StatusUtils.getNotificationType(getApplicationContext(), k) == 0) {
                                try {
                                    if (!TextUtils.isEmpty(k.getPackageName())) {
                                        if (hashMapNotification.get(k.getPackageName()) == null) {
                                            hashMapNotification.put(k.getPackageName(), 1);
                                        } else {
                                            int count = hashMapNotification.get(k.getPackageName());
                                            count += 1;
                                            hashMapNotification.put(k.getPackageName(), count);
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.error("genNewHashMap 1", e);
                                }
                            }
                        }
                    }
                } catch (Throwable ignore) {
                }
                Home mMainActivityLauncher = Home.instance;
                if (mMainActivityLauncher != null) {
                    if (mMainActivityLauncher.binding != null) {
                        mMainActivityLauncher.binding.desktop.post(() -> {
                            try {
                                for (View view : Home.instance.binding.desktop.getCurrentPage().getAllCells()) {
                                    if (view instanceof AppIconView) {
                                        AppIconView appItemView = (AppIconView) view;
                                        appItemView.invalidate();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        });
                    }
                    if (mMainActivityLauncher.binding != null) {
                        mMainActivityLauncher.binding.dock.post(() -> {
                            try {
                                for (View view : Home.instance.binding.dock.getCurrentPage().getAllCells()) {
                                    if (view instanceof AppIconView) {
                                        AppIconView appItemView = (AppIconView) view;
                                        appItemView.invalidate();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        });
                    }
                }
            }
            running = false;
        });
    }

    private void initCallback() {
        try {
            callback = new MediaController.Callback() {
                @Override
                public void onMetadataChanged(@Nullable MediaMetadata metadata) {
                    super.onMetadataChanged(metadata);
                    notifyNotificationMedia();
                }

                @Override
                public void onPlaybackStateChanged(@Nullable PlaybackState state) {
                    super.onPlaybackStateChanged(state);
                    if (callback == null)
                        return;

                    notifyNotificationMedia();

                }

                @Override
                public void onSessionDestroyed() {
                    super.onSessionDestroyed();
                    if (mediaController != null) {
                        if (callback != null)
                            mediaController.unregisterCallback(callback);
                        mediaController = null;
                    }
                    notifyNotificationMedia();
                }
            };
        } catch (Exception e) {
            Logger.error("initCallback", e);
        }
    }

    private void initOnActiveSessionsChangedListener() {
        if (initOnActiveSessionsChangedListenerOK)
            return;
        try {
            final MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            try {
                mediaSessionManager.removeOnActiveSessionsChangedListener(onActiveSessionsChangedListener);
            } catch (Exception e) {

            }
            mediaSessionManager.addOnActiveSessionsChangedListener(onActiveSessionsChangedListener, new ComponentName(getPackageName(), NotificationServiceCustom.this.getClass().getName()));
            List<MediaController> list = mediaSessionManager.getActiveSessions(new ComponentName(getPackageName(), NotificationServiceCustom.this.getClass().getName()));
            updateMpController(list);
            initOnActiveSessionsChangedListenerOK = true;
        } catch (Exception e) {
            Logger.error("MediaSessionManager", e);
        }
    }

    //cap nhat media
    private static void notifyNotificationMedia() {
        if (isGoneMpController)
            isGoneMpController = false;
        if (OverlayService.overlayService != null && myService != null) {
            if (OverlayService.overlayService.controlCenter != null) {
                OverlayService.overlayService.controlCenter.post(() -> {
                    if (OverlayService.overlayService.controlCenter != null) {
                        OverlayService.overlayService.controlCenter.updateMediaControls();
                    }
                });
            }
            boolean isShow = myService.checkMpController();
            if (OverlayService.overlayService.notificationCenter != null) {
                OverlayService.overlayService.notificationCenter.notificationAdapter.setMediaControllerVisible(isShow);
            }
            if (OverlayService.overlayService.lockScreen != null) {
                OverlayService.overlayService.lockScreen.lockScreenAdapter.setMediaControllerVisible(isShow);
            }
        }
    }

    private void startTimer() {
        stopTimer();
        try {
            mTimer = new Timer();
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (OverlayService.overlayService != null) {
                        if (OverlayService.overlayService.notificationCenter != null) {
                            OverlayService.overlayService.notificationCenter.notificationAdapter.updateMediaProgress();
                        }
                        if (OverlayService.overlayService.lockScreen != null) {
                            OverlayService.overlayService.lockScreen.lockScreenAdapter.updateMediaProgress();
                        }
                    }
                }
            };
            mTimer.schedule(mTimerTask, 1000, 1000);
        } catch (Throwable ignore) {
        }
    }

    private void toggleNotificationListenerService() {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationServiceCustom.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationServiceCustom.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private void updateMpController(List<MediaController> mMediaControllers) {
        getHandler().postDelayed(() -> {
            try {
                if (mMediaControllers == null || mMediaControllers.size() == 0) {
                    if (mediaController != null) {
                        if (callback != null)
                            mediaController.unregisterCallback(callback);
                        mediaController = null;
                    }
                    notifyNotificationMedia();
                    return;
                }

                for (MediaController it : mMediaControllers) {
                    if (callback == null)
                        initCallback();

                    if (mediaController == null) {
                        if (it.getPlaybackState() != null && it.getPlaybackState().getState() != PlaybackState.STATE_NONE && it.getPlaybackState().getState() != PlaybackState.STATE_ERROR) {
                            mediaController = it;
                            mediaController.registerCallback(callback);
                        }
                    } else {
                        if (it.getPlaybackState() != null && it.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                            if (mediaController != null) {
                                if (callback != null)
                                    mediaController.unregisterCallback(callback);
                            }
                            mediaController = it;
                            mediaController.registerCallback(callback);

                        }
                    }
                }
                notifyNotificationMedia();
            } catch (Exception e) {
                Logger.error("updateMpController", e);
            }

        }, 2000);
    }

    public boolean checkMpController() {
        boolean check = false;
        try {
            if (mediaController != null) {
                if (!isGoneMpController && mediaController.getPlaybackState() != null && mediaController.getPlaybackState().getState() != PlaybackState.STATE_NONE) {
                    check = true;
                }
            }
        } catch (Exception ignore) {
        }

        if (check) {
            startTimer();
        } else {
            stopTimer();
        }
        return check;
    }

    public void closeMpController() {
        if (mediaController != null) {
            if (callback != null)
                mediaController.unregisterCallback(callback);
            callback = null;
        }
        isGoneMpController = true;

        if (OverlayService.overlayService != null) {
            //close media controller trong OverlayService.overlayService.controlCenter
            if (OverlayService.overlayService.controlCenter != null) {
                OverlayService.overlayService.controlCenter.resetMediaControls();
            }
            boolean isShow = myService.checkMpController();
            if (OverlayService.overlayService.notificationCenter != null) {
                OverlayService.overlayService.notificationCenter.notificationAdapter.setMediaControllerVisible(isShow);
            }
            if (OverlayService.overlayService.lockScreen != null) {
                OverlayService.overlayService.lockScreen.lockScreenAdapter.setMediaControllerVisible(isShow);
            }
        }
    }

    public synchronized HashMap<String, Integer> getHashMapNotification() {
        return hashMapNotification;
    }

    public MediaController getMediaController() {
        return mediaController;
    }

    @Override
    public void onListenerConnected() {
        Logger.debug("onListenerConnected " + this + " - " + myService);
        super.onListenerConnected();
        myService = this;
        genNewHashMap();
        initCallback();
        this.onActiveSessionsChangedListener = new MediaSessionManager.OnActiveSessionsChangedListener() {
            @Override
            public void onActiveSessionsChanged(@Nullable List<MediaController> controllers) {
                updateMpController(controllers);
            }
        };
        initOnActiveSessionsChangedListener();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Logger.debug("onListenerDisconnected ----- " + this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        initOnActiveSessionsChangedListener();
        if (OverlayService.overlayService != null) {
            if (StatusUtils.getNotificationType(getApplicationContext(), sbn) == 0) {
                OverlayService.overlayService.addNotification(sbn);
            }
        }

        genNewHashMap();
        if (sbn.getNotification() != null && !TextUtils.isEmpty(sbn.getNotification().category)) {
            if (sbn.getNotification().category.equals("call") ||
                    sbn.getNotification().fullScreenIntent != null) {
                if (OverlayService.overlayService != null && OverlayService.overlayService.lockScreen != null) {
                    coCuocGoiDenOTT = true;
                    idCuocGoiDenOTT = sbn.getId();
                    OverlayService.overlayService.removeLS();
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        initOnActiveSessionsChangedListener();
        if (OverlayService.overlayService != null) {
            if (StatusUtils.getNotificationType(getApplicationContext(), sbn) == 0) {
                OverlayService.overlayService.removeNotification(sbn);
            }
        }

        genNewHashMap();
        if (coCuocGoiDenOTT && sbn.getId() == idCuocGoiDenOTT) {
            if (coCuocGoiDenOTT && (AppSettings.get().isLockScreenEnabled())) {
                coCuocGoiDenOTT = false;
                if (OverlayService.overlayService != null) {
                    OverlayService.overlayService.addLockScreen();
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (myService == null) {
            //nếu myService là null tiến hành turn quyền -> tạo sự kiện listener rebind lại
            toggleNotificationListenerService();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationListenerService.requestRebind(new ComponentName(getApplicationContext(), NotificationServiceCustom.class));
            }
        }
        return START_STICKY;
    }

    public void registerCallbackAgain() {
        if (mediaController != null) {
            if (callback == null)
                initCallback();
            mediaController.registerCallback(callback);
        }
    }

    public void stopTimer() {
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimerTask = null;
        } catch (Exception ignore) {
        }
        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = null;
        } catch (Exception ignore) {
        }
    }
}
