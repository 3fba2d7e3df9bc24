package app.controlcenter;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.SbnExtNew;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NotificationAdapter;
import app.adapter.NotificationListener;
import app.device.AppSettings;
import app.device.LauncherHelper;
import app.overlay.TextCallback;
import app.overlay.UnlockListener;
import app.ui.binding.LockScreenBinding2;
import app.util.Logger;
import app.util.TaskRunner;
import app.util.ViewUtils;

/**
 * The lock screen drawn by OverlayService over everything when the screen goes off: the
 * notification list (with the header and media card), the stacked previews and, when a passcode
 * is set, the PIN pad (lock-screen style 0, the PIN saved by SettingsPINActivity) or the pattern
 * (style 1, the pattern saved as lock password with lock type 1). A swipe up or unlock() asks for
 * the passcode; the right one, or no passcode at all, calls UnlockListener.unLock().
 */
public class LockScreenPanel extends FrameLayout {

    public static final int STYLE_PIN = 0;
    public static final int STYLE_PATTERN = 1;

    public NotificationAdapter lockScreenAdapter;
    private LockScreenBinding2 binding;
    private final UnlockListener unlockListener;
    private boolean interactive = true;
    private boolean passcodeShown = false;
    private float touchStartY;
    private boolean swipeTriggered = false;

    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding != null) {
                binding.patternLock.clearPattern();
            }
        }
    };

    public LockScreenPanel(Context context, UnlockListener listener) {
        super(context);
        this.unlockListener = listener;
        initView();
    }

    private void initView() {
        binding = LockScreenBinding2.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new FrameLayout.LayoutParams(-1, -1));

        lockScreenAdapter = new NotificationAdapter(getContext(), new NotificationListener() {
            @Override
            public void onNotificationPosted(StatusBarNotification sbn) {
                openNotificationSettings(sbn);
            }

            @Override
            public void onNotificationRemoved(StatusBarNotification sbn) {
                openNotification(sbn);
            }

            @Override
            public void onNotificationsCleared() {
                loadNotifications();
            }
        }, true);
        binding.swipeList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.swipeList.setAdapter(lockScreenAdapter);

        binding.lockScreen.setLockScreenExtListener(new app.overlay.NotificationListener() {
            @Override
            public void onNotificationPosted(StatusBarNotification sbn) {
                openNotificationSettings(sbn);
            }

            @Override
            public void onNotificationRemoved(StatusBarNotification sbn) {
                openNotification(sbn);
            }

            @Override
            public void onNotificationsCleared() {
                loadNotifications();
            }
        });

        binding.keyboardPin.setKeyBoardPINListener(new TextCallback() {
            @Override
            public void onValue(String pin) {
                checkPin(pin);
            }
        });

        binding.patternLock.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
                removeCallbacks(clearPatternRunnable);
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                checkPattern(PatternLockUtils.patternToString(binding.patternLock, pattern));
            }

            @Override
            public void onCleared() {
            }
        });

        showPasscode(false);
    }

    /** The passcode the user has to enter, or "" when the lock screen only needs a swipe. */
    private String getSecret() {
        int style = AppSettings.get().getLockScreenStyle();
        if (style == STYLE_PIN) {
            String pin = AppSettings.get().getPinCode();
            return pin == null ? "" : pin;
        } else if (style == STYLE_PATTERN) {
            String pattern = AppSettings.get().getPatternCode();
            return pattern == null ? "" : pattern;
        }
        return "";
    }

    private boolean isSecure() {
        return !TextUtils.isEmpty(getSecret());
    }

    private void checkPin(String pin) {
        if (!interactive) {
            binding.keyboardPin.resetPin(false);
            return;
        }
        if (AppSettings.get().getLockScreenStyle() == STYLE_PIN && pin.equals(getSecret())) {
            binding.keyboardPin.resetPin(false);
            unlockNow();
        } else {
            ViewUtils.vibrate(getContext(), 400);
            binding.keyboardPin.setMsg(getContext().getString(R.string.try_again));
            binding.keyboardPin.resetPin(true);
        }
    }

    private void checkPattern(String pattern) {
        if (!interactive) {
            binding.patternLock.clearPattern();
            return;
        }
        if (AppSettings.get().getLockScreenStyle() == STYLE_PATTERN && pattern.equals(getSecret())) {
            binding.patternLock.clearPattern();
            unlockNow();
        } else {
            ViewUtils.vibrate(getContext(), 400);
            binding.patternLock.setViewMode(PatternLockView.PatternViewMode.WRONG);
            removeCallbacks(clearPatternRunnable);
            postDelayed(clearPatternRunnable, 800);
        }
    }

    private void unlockNow() {
        showPasscode(false);
        if (unlockListener != null) {
            unlockListener.unLock();
        }
    }

    /** Shows the PIN pad or the pattern (by the lock-screen style) instead of the notifications, or back. */
    private void showPasscode(boolean show) {
        passcodeShown = show;
        int style = AppSettings.get().getLockScreenStyle();
        binding.keyboardPin.setVisibility(show && style == STYLE_PIN ? VISIBLE : GONE);
        binding.patternLock.setVisibility(show && style == STYLE_PATTERN ? VISIBLE : GONE);
        binding.swipeList.setVisibility(show ? GONE : VISIBLE);
        if (show) {
            binding.lockScreen.setVisibility(GONE);
        }
        if (show && style == STYLE_PIN) {
            binding.keyboardPin.set4Digit(AppSettings.get().isPin4Digit());
            binding.keyboardPin.resetPin(false);
        }
        if (show && style == STYLE_PATTERN) {
            binding.patternLock.clearPattern();
        }
    }

    /** true: the window was just added; false: it was already on screen and is shown again. */
    public void setLocked(boolean fresh) {
        setVisibility(VISIBLE);
        setTranslationY(0);
        setAlpha(1f);
        if (fresh) {
            binding.swipeList.scrollToPosition(0);
        }
        showPasscode(false);
    }

    /** Drops what the panel holds: pending callbacks, entered passcode, the notification list. */
    public void release() {
        removeCallbacks(clearPatternRunnable);
        if (binding == null) {
            return;
        }
        binding.keyboardPin.resetPin(false);
        binding.patternLock.clearPattern();
        binding.lockScreen.clear(false);
        lockScreenAdapter.items.clear();
        lockScreenAdapter.notifyDataSetChanged();
    }

    /** Fills the panel: wallpaper, immersive mode, notifications and media card. */
    public void init() {
        interactive = true;
        setImmersiveUi();
        loadWallpaperAsync();
        loadNotifications();
        if (NotificationServiceCustom.myService != null) {
            lockScreenAdapter.updateMpState(NotificationServiceCustom.myService.checkMpController());
        }
    }

    /** false while the screen is off: touches, PIN and pattern are ignored until onScreenOn(). */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        if (!interactive) {
            showPasscode(false);
        }
    }

    /** The screen came on (called off the main thread by the screen receiver). */
    public void onScreenOn() {
        post(() -> {
            setInteractive(true);
            setImmersiveUi();
            refreshStatus();
            loadNotifications();
        });
    }

    /** Asks for the passcode, or unlocks at once when none is set. */
    public void unlock() {
        if (isSecure()) {
            post(() -> showPasscode(true));
        } else {
            post(this::unlockNow);
        }
    }

    public void onNotificationPosted(StatusBarNotification sbn) {
        loadNotifications();
    }

    public void onNotificationRemoved(StatusBarNotification sbn) {
        loadNotifications();
    }

    public void updateBattery() {
        post(this::refreshStatus);
    }

    public void updateSignal() {
        post(this::refreshStatus);
    }

    public void updateStatus(String time, String carrier, int netType, int signalState, String netName, boolean bluetooth, boolean flight) {
        post(() -> lockScreenAdapter.setHeaderText(time, carrier));
    }

    // The header row (time, date, lock icon, media card) is bound from the settings and the clock
    private void refreshStatus() {
        try {
            lockScreenAdapter.notifyItemChanged(0);
        } catch (Exception ignored) {
        }
    }

    private void loadNotifications() {
        if (NotificationServiceCustom.myService == null) {
            return;
        }
        if (!AppSettings.get().isLockScreenNotificationsEnabled()) {
            return;
        }
        TaskRunner.execute(() -> {
            try {
                ArrayList<SbnExtNew> list = new ArrayList<>();
                StatusBarNotification[] barList = NotificationServiceCustom.myService.getActiveNotifications();
                if (barList != null && barList.length > 0) {
                    list.addAll(NotificationAdapter.buildRecentList(barList));
                }
                post(() -> showNotifications(list));
            } catch (Throwable e) {
                Logger.error("load notifications lock screen " + e.getMessage());
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showNotifications(ArrayList<SbnExtNew> list) {
        lockScreenAdapter.items = list;
        lockScreenAdapter.notifyDataSetChanged();

        binding.lockScreen.previewItems.clear();
        for (SbnExtNew item : list) {
            if (binding.lockScreen.previewItems.size() >= 3)
                break;
            if (item.getType() == SbnExtNew.ITEM_TYPE.NOTIFICATION) {
                binding.lockScreen.previewItems.add(item);
            } else if (item.getType() == SbnExtNew.ITEM_TYPE.GROUP) {
                binding.lockScreen.previewItems.add(item.getListSbnExtNew().get(0));
            }
        }
        binding.lockScreen.refresh();
        binding.lockScreen.setVisibility(GONE);
    }

    private void loadWallpaperAsync() {
        TaskRunner.execute(() -> {
            try {
                Bitmap bitmap = LauncherHelper.loadCurrentWallpaper(getContext());
                if (bitmap != null) {
                    post(() -> binding.getRoot().setBackground(new BitmapDrawable(getResources(), bitmap)));
                }
            } catch (Exception e) {
                Logger.error("lock screen wallpaper " + e.getMessage());
            }
        });
    }

    private void openNotificationSettings(StatusBarNotification sbn) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, sbn.getPackageName());
        } else {
            intent.putExtra("app_package", sbn.getPackageName());
            intent.putExtra("app_uid", sbn.getUserId());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        }
        unlock();
    }

    // Opens the notification's app behind the lock screen, then asks for the passcode
    private void openNotification(StatusBarNotification sbn) {
        try {
            if (sbn.getNotification().contentIntent != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    Bundle options = ActivityOptions
                            .makeBasic()
                            .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                            .toBundle();
                    sbn.getNotification().contentIntent.send(options);
                } else {
                    sbn.getNotification().contentIntent.send();
                }
            }
            if (NotificationServiceCustom.myService != null) {
                NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
            }
        } catch (Exception e) {
            Logger.error("send pending intent " + e.getMessage());
        }
        unlock();
    }

    private void setImmersiveUi() {
        setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!interactive) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    // A swipe up over the notification page asks for the passcode; a swipe down on the pad goes back
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                swipeTriggered = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - touchStartY;
                if (!passcodeShown && !swipeTriggered && dy < -ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4
                        && !binding.swipeList.canScrollVertically(1)) {
                    swipeTriggered = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getRawY() - touchStartY;
                if (!passcodeShown && (swipeTriggered || dy < -getHeight() / 8f)) {
                    unlock();
                } else if (passcodeShown && dy > getHeight() / 4f) {
                    showPasscode(false);
                }
                swipeTriggered = false;
                return true;
        }
        return true;
    }
}
