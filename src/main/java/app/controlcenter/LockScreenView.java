/*
 * Builds a full-screen window that slides down from the top of the screen to show notifications,
 * status icons, torch and camera shortcuts and a wallpaper picker. show3 adds the view to the
 * WindowManager and then parks it one screen height above the top and GONE. setVisible(true)
 * animates translationY back to 0, refreshes the carrier, torch and access-button state, and then
 * reloads notifications; setVisible(false) slides it back up and sets it GONE. Notification data
 * is read from the listener service on a TaskRunner task in loadNotifications, then passed by
 * posted calls to updateNotifications and updatePreview on the UI thread. A static blurred copy of
 * the wallpaper, rebuilt by loadBlurredBackground, is pushed into every blur view before each draw
 * while blurUpdateEnabled is set.
 */
package app.controlcenter;

import app.util.Logger;
import app.util.TaskRunner;

import app.util.ViewUtils;

import app.ui.binding.LockScreenBinding;

import app.analytics.AnalyticsTracker;

import app.animator.FadeItemAnimator;
import app.animator.SlideItemAnimator;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsLSWallpaper;
import com.ralrefen.openlauncher.model.SbnExtNew;
import com.ralrefen.openlauncher.model.WallpaperDBItem;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.ralrefen.openlauncher.widget.BlurViewNotification;

import app.adapter.NotificationListener;
import app.adapter.NotificationAdapter;
import app.adapter.WallpaperPagerAdapter2;


import app.device.AppSettings;
import app.device.DragSwipeCallback;
import app.device.GridSpacingDecoration;
import app.device.LauncherHelper;
import app.device.NotificationUtil;
import app.device.StatusUtils;
import app.device.Torch;
import app.device.TorchStateListener;

import app.network.AppContext;

import app.overlay.ActionListener;
import app.overlay.IntCallback;

import java.util.ArrayList;

/**
 * A FrameLayout that is both the content of its own WindowManager window and the target of that
 * window's add and remove calls; the inflated layout root is its only direct child.
 */
public class LockScreenView extends FrameLayout {

    /**
     * Static, so every instance shares it and it outlives a removed view. loadBlurredBackground,
     * run through TaskRunner, writes it; the pre-draw listener and setBackgroundBitmap read it on
     * the UI thread. While it is null, no blur is captured.
     */
    private static Bitmap blurredBackground;
    /**
     * Fetched again when needed by show3 and removeFromWindow; removeFromWindow sets it back to
     * null after removing the view.
     */
    private WindowManager windowManager;
    /**
     * Holds the animator of whichever shortcut icon, torch or camera, received the last
     * ACTION_DOWN; the ACTION_UP and ACTION_CANCEL branches reuse that same animator to cancel the
     * press and scale the icon back.
     */
    private ViewPropertyAnimator pressAnimator;
    LockScreenBinding binding;
    WallpaperPagerAdapter2 wallpaperAdapter;
    public NotificationAdapter notificationAdapter = null;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Raw Y of the touch-down for the pull gestures in dispatchTouchEvent. It is reset to 0 on up
     * or cancel, and a value of 0 makes the next move re-anchor it.
     */
    private float dragStartY = 0;
    /**
     * Set once a pull passes 160 px so the clear or expand action fires only once per gesture; it
     * is cleared on up or cancel.
     */
    private boolean swipeTriggered = false;
    /**
     * touchStartX serves the long-press slop check in dispatchTouchEvent; touchStartY anchors the
     * whole-view drag in handleSwipe.
     */
    private float touchStartX, touchStartY;
    /**
     * Posted after the system long-press timeout on a touch-down while the preview strip is
     * visible. It is removed on up, on cancel, on moves of 36 px or more, and on every event
     * delivered to the torch or camera icons.
     */
    private Runnable longPressRunnable = new LongPressRunnable(this);

    /**
     * Gates the pre-draw blur capture. handleSwipe clears it on its first move event, and only
     * setVisible(false) sets it again, so capture stays off from the first drag until the view is
     * hidden.
     */
    private boolean blurUpdateEnabled = true;
    /**
     * Added in onAttachedToWindow and removed in onDetachedFromWindow. Before every frame it
     * gathers the blur views from visible notification rows and from the preview strip, then feeds
     * them the shared blurred bitmap. Returning true never cancels the draw.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

        @Override
        public boolean onPreDraw() {
            // isShown is false when this view or any ancestor is not VISIBLE, so a parked GONE
            // window skips the blur work.
            if (blurUpdateEnabled && isShown()) {
                if (blurredBackground != null) {
                    for (BlurViewNotification bv : getListBlur())
                        bv.captureBlur(true, blurredBackground);
                }
            }
            return true;
        }
    };

    /**
     * The only constructor takes just a Context, so LayoutInflater cannot build this view from
     * XML; it is created in code, and all wiring happens in initView.
     */
    public LockScreenView(Context context) {
        super(context);
        initView();
    }

    /**
     * Posts postImmersiveUi, which posts again, so the flags are applied two message-queue turns
     * after the event that triggered the call.
     */
    private void scheduleImmersiveUi() {
        post((Runnable) this::postImmersiveUi);
    }

    /**
     * Restores the content panel to full scale, zero offset and full opacity, and fades the
     * wallpaper panel out, setting it GONE when the fade ends. When hide is true, the whole window
     * also slides away once the content animation ends. onWallpaperSelected passes true after
     * launching the picker activity and false after applying a chosen wallpaper.
     */
    private void showPanel(boolean hide) {
        binding.contentPanel.animate().scaleX(1f).scaleY(1f).translationY(0).alpha(1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (hide) {
                    setVisible(false);
                }
            }
        }).start();
        binding.wallpaperPanel.animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                binding.wallpaperPanel.setVisibility(GONE);
            }
        }).start();
    }

    /**
     * Slides the bottom panel down by its own height and then marks it GONE. When the argument is
     * true it next runs showPanel(true), which ends by hiding the whole window, so the three
     * animations happen one after another.
     */
    final void hideNotificationPanel(boolean showPanel) {
        binding.bottomPanel.animate().translationY(binding.bottomPanel.getHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.bottomPanel.setVisibility(GONE);
                if (showPanel) {
                    showPanel(showPanel);
                }
            }
        }).start();

    }

    private void setupHook() {

    }

    /**
     * Sends touches on the swipe area to handleSwipe, the same logic onTouchEvent uses, so
     * dragging there moves the whole window.
     */
    private void setupTouchHandler() {
        binding.swipeArea.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return handleSwipe(event);
            }
        });
    }


    /**
     * Switches the list between slide (true) and fade (false) item animators. It returns early
     * when the current animator is already of the requested class, so repeated calls keep the
     * existing instance and its durations. Slide doubles the adapter delay for additions; fade
     * uses the single delay for all four kinds. For example, a 200 ms delay gives 400 ms slide-ins
     * but 200 ms fade-ins.
     */
    private void applyItemAnimator(boolean isSlide) {
        if (isSlide) {
            if (binding.rvNotifications.getItemAnimator() instanceof SlideItemAnimator) {
                return;
            }
            binding.rvNotifications.setItemAnimator(new SlideItemAnimator());
            binding.rvNotifications.getItemAnimator().setAddDuration(NotificationAdapter.animationDelay * 2);
            binding.rvNotifications.getItemAnimator().setRemoveDuration(NotificationAdapter.animationDelay);
            binding.rvNotifications.getItemAnimator().setMoveDuration(NotificationAdapter.animationDelay);
            binding.rvNotifications.getItemAnimator().setChangeDuration(NotificationAdapter.animationDelay);
        } else {
            if (binding.rvNotifications.getItemAnimator() instanceof FadeItemAnimator) {
                return;
            }
            binding.rvNotifications.setItemAnimator(new FadeItemAnimator());
            binding.rvNotifications.getItemAnimator().setAddDuration(NotificationAdapter.animationDelay);
            binding.rvNotifications.getItemAnimator().setRemoveDuration(NotificationAdapter.animationDelay);
            binding.rvNotifications.getItemAnimator().setMoveDuration(NotificationAdapter.animationDelay);
            binding.rvNotifications.getItemAnimator().setChangeDuration(NotificationAdapter.animationDelay);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // The layout is inflated without a parent, so its root gets the params passed to addView
        // below rather than any from its XML.
        binding = LockScreenBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // -1 is MATCH_PARENT for both width and height, so the layout root fills this frame.
        addView(binding.getRoot(), new FrameLayout.LayoutParams(-1, -1));

        // When a custom icon pack is active, the torch and camera icons come from the pack's
        // notification theme config instead of the layout's defaults.
        if (IconPackManager.get().customIconPack()) {
            binding.ivTorch.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(2131231760));
            binding.ivCamera.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(2131231758));
        }

        // The float cast on the height makes this a float division. A 2400x960 screen gives
        // exactly 2.5 and takes the tall-screen sizes, while 2340x1080 gives about 2.17 and keeps
        // the defaults; without the cast both would truncate to 2.
        float ratio = (float) AppContext.getInstance().getScreenHeight() / AppContext.getInstance().getScreenWidth();
        if (ratio >= 2.5f) {
            // On tall screens both shortcut icons get the same alternate size, and their outer
            // margins mirror each other: left for the torch, right for the camera.
            int margin = getResources().getDimensionPixelSize(2131166842);
            int size = getResources().getDimensionPixelSize(2131166843);
            RelativeLayout.LayoutParams paramTorch = (RelativeLayout.LayoutParams) binding.ivTorch.getLayoutParams();
            paramTorch.leftMargin = margin;
            paramTorch.width = size;
            paramTorch.height = size;
            binding.ivTorch.setLayoutParams(paramTorch);
            RelativeLayout.LayoutParams paramCamera = (RelativeLayout.LayoutParams) binding.ivCamera.getLayoutParams();
            paramCamera.rightMargin = margin;
            paramCamera.width = size;
            paramCamera.height = size;
            binding.ivCamera.setLayoutParams(paramCamera);
        }

        // For this adapter callback, the handler opens the system notification-settings screen for
        // the notification's package and then hides the window. For onNotificationRemoved, it
        // fires the notification's own content intent instead.
        notificationAdapter = new NotificationAdapter(getContext(), new NotificationListener() {
            @Override
            public void onNotificationPosted(StatusBarNotification sbn) {
                Intent intent = new Intent();
                // From Android O the settings screen reads EXTRA_APP_PACKAGE; older releases read
                // the "app_package" and "app_uid" extras, so those are filled instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, sbn.getPackageName());
                } else {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", sbn.getPackageName());
                    intent.putExtra("app_uid", sbn.getUserId());
                }

                // The view's Context need not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Checking resolveActivity avoids ActivityNotFoundException when no settings
                // screen handles the intent; the window still hides either way.
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }

                setVisible(false);
            }

            @Override
            public void onNotificationRemoved(StatusBarNotification sbn) {
                // Fires the notification's content PendingIntent if it has one, hides the window
                // and cancels the notification through the listener service's static instance. Any
                // exception, such as a canceled PendingIntent or a null service, is only logged.
                try {
                    if (sbn.getNotification().contentIntent != null) {
                        // From Android 14 the sender of a PendingIntent must explicitly allow it
                        // to start an activity from the background; this options bundle grants
                        // that, and older releases use the plain send().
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

                    // Reached only if send did not throw. When the PendingIntent was canceled,
                    // neither the hide nor the cancel runs.
                    setVisible(false);
                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                } catch (Exception e) {
                    Logger.error("send pending intent", e);
                }
            }

            @Override
            public void onNotificationsCleared() {
                // Called when the adapter reports its list cleared, and switches the list to the
                // fade animator.
                applyItemAnimator(false);
            }
        }, true);

        // Passes each index the adapter reports straight to the preview strip's updateIndex.
        notificationAdapter.setMpCallback(new IntCallback() {
            @Override
            public void onIndex(int index) {
                binding.lockScreenExt.updateIndex(index);
            }
        });
        // Kept in a field because dispatchTouchEvent asks it for the first visible position, so
        // pull gestures start only when the list is at the top.
        layoutManager = new WrapContentLinearLayoutManager(getContext());
        binding.rvNotifications.setLayoutManager(layoutManager);
        binding.rvNotifications.setAdapter(notificationAdapter);
        // The initial fade animator doubles the add duration. applyItemAnimator(false) keeps this
        // instance because it is already a FadeItemAnimator, so these durations stay until a
        // switch to slide and back.
        binding.rvNotifications.setItemAnimator(new FadeItemAnimator());
        binding.rvNotifications.getItemAnimator().setAddDuration(NotificationAdapter.animationDelay * 2);
        binding.rvNotifications.getItemAnimator().setRemoveDuration(NotificationAdapter.animationDelay);
        binding.rvNotifications.getItemAnimator().setMoveDuration(NotificationAdapter.animationDelay);
        binding.rvNotifications.getItemAnimator().setChangeDuration(NotificationAdapter.animationDelay);

        // ItemTouchHelper lets DragSwipeCallback handle whatever drag and swipe gestures it
        // enables on the notification rows.
        DragSwipeCallback callback = new DragSwipeCallback(notificationAdapter);
        new ItemTouchHelper(callback).attachToRecyclerView(binding.rvNotifications);

        // Row spacing comes from the icon pack's top and bottom item margins when a pack is
        // active, otherwise from GridSpacingDecoration's context-based defaults.
        if (IconPackManager.get().customIconPack()) {
            binding.rvNotifications.addItemDecoration(new GridSpacingDecoration(IconPackManager.get().themeConfig.notification.getItem_margin_top(), IconPackManager.get().themeConfig.notification.getItem_margin_bottom()));
        } else {
            binding.rvNotifications.addItemDecoration(new GridSpacingDecoration(getContext()));
        }

        setupHook();
        setupTouchHandler();

        // Press-and-hold control. ACTION_DOWN grows the icon to 110% over 240 ms, and the torch
        // toggles only if that animation reaches its end. Lifting earlier cancels it and springs
        // the icon back over 120 ms. Returning true keeps the rest of the gesture on this icon.
        binding.ivTorch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This view's dispatchTouchEvent runs before the event reaches this icon and may
                // already have posted the long-press runnable on ACTION_DOWN. Removing it here on
                // every event keeps a shortcut press from also triggering the long press.
                removeCallbacks(longPressRunnable);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressAnimator = binding.ivTorch.animate();
                        pressAnimator.scaleX(1.1f).scaleY(1.1f).setDuration(240).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The optional hint toast and a 60 ms vibration confirm that the
                                // hold completed.
                                if (AppSettings.get().isLongPressHintEnabled()) {
                                    Toast.makeText(getContext(), getContext().getString(2131952086), Toast.LENGTH_SHORT).show();
                                }

                                ViewUtils.vibrate(getContext(), 60);

                                // The listener is cleared before the shrink starts, because a
                                // ViewPropertyAnimator keeps its listener for later animations;
                                // otherwise the shrink's end would run this handler again and
                                // toggle the torch a second time.
                                pressAnimator.setListener(null).scaleX(1f).scaleY(1f).setDuration(120).start();
                                // The torch state arrives through a callback. The toggle and the
                                // icon swap are posted so they run on the UI thread whichever
                                // thread delivers the state.
                                Torch.queryTorchState(getContext(), new TorchStateListener() {
                                    @Override
                                    public void onTorchState(boolean state) {
                                        Runnable action = () -> {
                                            // true means the torch is currently on, so it is
                                            // switched off. The icon changes right away and does
                                            // not wait for the asynchronous toggle to finish.
                                            if (state) {
                                                //set state off
                                                Torch.disableTorchAsync(getContext());
                                                binding.ivTorch.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(2131231760));
                                            } else {
                                                //set state on
                                                Torch.enableTorchAsync(getContext());
                                                binding.ivTorch.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(2131231761));
                                            }
                                        };
                                        post(action);
                                    }
                                });
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                // The ACTION_UP branch swaps in its own listener before calling
                                // cancel(), so this handler only sees cancellations that do not
                                // come through that branch.
                                if (AppSettings.get().isReleaseHintEnabled()) {
                                    Toast.makeText(getContext(), getContext().getString(2131952086), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Animator.cancel() reports both onAnimationCancel and onAnimationEnd to
                        // the current listener. Swapping the listener first stops the DOWN
                        // listener's onAnimationEnd from toggling the torch on a short tap. If the
                        // 240 ms grow has already finished, cancel() has nothing to cancel and no
                        // hint appears.
                        pressAnimator.setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                // Shown only when the finger lifted while the grow animation was
                                // still running, that is, before the hold completed.
                                if (AppSettings.get().isReleaseHintEnabled()) {
                                    Toast.makeText(getContext(), getContext().getString(2131952086), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });
                        pressAnimator.cancel();
                        // The listener is cleared again so that the 120 ms spring-back's own end
                        // does nothing.
                        pressAnimator.setListener(null).scaleX(1f).scaleY(1f).setDuration(120).start();
                        break;
                }
                return true;
            }
        });

        // Same press-and-hold pattern as the torch. After a completed hold it checks the camera
        // permission and then opens the still-image camera.
        binding.ivCamera.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                removeCallbacks(longPressRunnable);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        pressAnimator = binding.ivCamera.animate();
                        pressAnimator.scaleX(1.1f).scaleY(1.1f).setDuration(240).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // Everything after the hold is wrapped in a try block, so a
                                // failure in the permission request or the activity start is only
                                // logged.
                                try {
                                    if (AppSettings.get().isLongPressHintEnabled()) {
                                        Toast.makeText(getContext(), getContext().getString(2131952085), Toast.LENGTH_SHORT).show();
                                    }

                                    ViewUtils.vibrate(getContext(), 60);

                                    pressAnimator.setListener(null).scaleX(1f).scaleY(1f).setDuration(120).start();

                                    //check permission
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        if (ContextCompat.checkSelfPermission(getContext(),
                                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                            // requestPermissions needs an Activity, so the request
                                            // goes through the static Home instance. If no Home
                                            // exists, the method returns with the window still
                                            // shown and no camera started.
                                            Home h = Home.instance;
                                            if (h == null) {
                                                return;
                                            }
                                            ActivityCompat.requestPermissions(h,
                                                    new String[]{Manifest.permission.CAMERA},
                                                    1255);
                                            setVisible(false);
                                            return;
                                        }
                                    }

                                    // This action string equals
                                    // MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA. The window
                                    // hides only when some app resolves the intent; otherwise a
                                    // toast is shown and the window stays.
                                    Intent intent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
                                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                        //we found the app
                                        setVisible(false);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getContext().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getContext().getString(2131952084), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Logger.error("onAnimationEnd", e);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                if (AppSettings.get().isReleaseHintEnabled()) {
                                    Toast.makeText(getContext(), getContext().getString(2131952085), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        }).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // As with the torch, the listener is swapped before cancel() so that the
                        // cancel's end callback cannot open the camera on a short tap.
                        pressAnimator.setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                                if (AppSettings.get().isReleaseHintEnabled()) {
                                    Toast.makeText(getContext(), getContext().getString(2131952085), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        pressAnimator.cancel();
                        pressAnimator.setListener(null).scaleX(1f).scaleY(1f).setDuration(120).start();
                        break;
                }
                return true;
            }
        });

        // Hides the window first, then tells Home (if one exists) that the lock-screen action was
        // chosen.
        binding.btnHomeAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisible(false);
                Home h = Home.instance;
                if (h != null)
                    h.onLockScreenAction();
            }
        });

        // refreshCarrierAndIcons shows this button only when notification-listener access is
        // missing. Tapping it hides the window and opens the system screen where that access is
        // granted.
        binding.btnNotificationAccess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setVisible(false);
                NotificationUtil.openNotificationSettings(getContext());
            }
        });

        // From Android O, windows drawn over other apps must use TYPE_APPLICATION_OVERLAY; earlier
        // releases use TYPE_PHONE. FLAG_LAYOUT_IN_SCREEN places the window relative to the whole
        // screen, and TRANSLUCENT lets transparent pixels show what lies behind.
        WindowManager.LayoutParams params;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 1 is the platform value of LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, which lets the
            // window extend into a cutout on the short edges.
            params.layoutInDisplayCutoutMode = 1;
        }

        // Stored as this view's own params so show3 can pass getLayoutParams() straight to
        // addView.
        setLayoutParams(params);

        // Any system UI visibility change, such as bars revealed by a user swipe, schedules the
        // immersive flags again.
        setOnSystemUiVisibilityChangeListener(visibility -> scheduleImmersiveUi());

        // Deletes the given wallpaper from the database, and if it had status 1 (the active one),
        // the first remaining wallpaper becomes active. The adapter then reloads, is set on the
        // pager again, and the pager moves one page before the deleted item's old index; for
        // example, removing index 3 shows index 2.
        wallpaperAdapter = new WallpaperPagerAdapter2(getContext(), new WallpaperPagerAdapter2.WallpaperPageListener() {
            @Override
            public void onWallpaperChanged(WallpaperDBItem wallpaper) {
                // The index is read before the delete and reload, because the reloaded list may no
                // longer contain this object.
                int position = wallpaperAdapter.getWallpapers().indexOf(wallpaper);
                Application.getInstance().getDatabase().deleteWallpaper(wallpaper);
                // If it was the active wallpaper, revert to the first one
                if (wallpaper.getStatus() == 1) {
                    Application.getInstance().getDatabase().updateWallpaperStatus((WallpaperDBItem) Application.getInstance().getDatabase().getAllWallpapers().get(0), 1);
                }
                //reload wallpaper list

                wallpaperAdapter.loadWallpapers();
                wallpaperAdapter.notifyDataSetChanged();
                // Setting the adapter again makes the pager rebuild its pages, and the indicator
                // is rebound so its page count matches.
                binding.wallpaperPager.setAdapter(wallpaperAdapter);
                binding.wallpaperPager.setCurrentItem(position - 1);

                binding.pageIndicator.setViewPager(binding.wallpaperPager);
            }

            @Override
            public void onWallpaperSelected(WallpaperDBItem wallpaper) {
                // A null selection launches SettingsLSWallpaper with openPick set to true, then
                // calls showPanel(true), which also hides the whole window.
                if (wallpaper == null) {
                    Intent intent = new Intent(getContext(), SettingsLSWallpaper.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("openPick", true);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    showPanel(true);
                } else {
                    // Clears status 1 from every stored wallpaper before marking the chosen one,
                    // so afterwards the chosen wallpaper is the only active entry in the database.
                    // The background and blur are then rebuilt, and the content panel returns
                    // without hiding.
                    ArrayList<WallpaperDBItem> wallpapers = Application.getInstance().getDatabase().getAllWallpapers();
                    for (WallpaperDBItem w : wallpapers) {
                        if (w.getStatus() == 1) {
                            w.setStatus(0);
                            Application.getInstance().getDatabase().updateWallpaperStatus(w, 0);
                        }
                    }
                    wallpaper.setStatus(1);
                    Application.getInstance().getDatabase().updateWallpaperStatus(wallpaper, 1);
                    loadBackgroundAsync();
                    showPanel(false);
                }
            }
        });


        binding.wallpaperPager.setAdapter(wallpaperAdapter);

        // With clipToPadding off, the 68 dp side padding lets neighbouring pages show at the
        // edges, and the 32 dp margin separates them. At a density of 2.0 that is 136 px of
        // padding and a 64 px gap.
        binding.wallpaperPager.setClipToPadding(false);
        binding.wallpaperPager.setPadding(ViewUtils.dpToPx(getContext(), 68), 0, ViewUtils.dpToPx(getContext(), 68), 0);
        binding.wallpaperPager.setPageMargin(ViewUtils.dpToPx(getContext(), 32));

        binding.pageIndicator.setViewPager(binding.wallpaperPager);

        // The preview strip uses the same open-settings and fire-intent handlers as the adapter.
        // When it reports a clear, it switches to the slide animator and reloads the list from the
        // service.
        binding.lockScreenExt.setLockScreenExtListener(new app.overlay.NotificationListener() {
            @Override
            public void onNotificationPosted(StatusBarNotification sbn) {

                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, sbn.getPackageName());
                } else {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", sbn.getPackageName());
                    intent.putExtra("app_uid", sbn.getUserId());
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }

                setVisible(false);
            }

            @Override
            public void onNotificationRemoved(StatusBarNotification sbn) {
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

                    setVisible(false);
                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                } catch (Exception e) {
                    Logger.error("send pending intent " + e.getMessage());
                }
            }

            @Override
            public void onNotificationsCleared() {
                // The slide animator is set before the reload, so the reloaded items use the slide
                // animations.
                applyItemAnimator(true);
                initNotifications();
            }
        });

        // Offsets the carrier label by the configured left margin plus 5 dp. For example, 40 px at
        // a density of 3 becomes 40 + 15 = 55 px.
        if (AppSettings.get().getLeftMargin() > 0) {
            RelativeLayout.LayoutParams lytParamsLeft = (RelativeLayout.LayoutParams) binding.tvCarrier.getLayoutParams();
            lytParamsLeft.leftMargin = AppSettings.get().getLeftMargin() + ViewUtils.dpToPx(getContext(), 5);
            binding.tvCarrier.setLayoutParams(lytParamsLeft);
        }

        if (AppSettings.get().getRightMargin() > 0) {
            // The right margin setting offsets the content column in the same way, plus 5 dp.
            LinearLayout lytContent = binding.getRoot().findViewById(R.id.ll_content);
            RelativeLayout.LayoutParams lytParamsRight = (RelativeLayout.LayoutParams) lytContent.getLayoutParams();
            lytParamsRight.rightMargin = AppSettings.get().getRightMargin() + ViewUtils.dpToPx(getContext(), 5);
            lytContent.setLayoutParams(lytParamsRight);
        }

        // Saves AppSettings once construction has finished.
        persistState();
    }

    /**
     * Starts a wallpaper reload, refreshes the battery view and queues a signal-icon update. It
     * then parks the view one screen height above the top and sets it GONE, so a later
     * setVisible(true) slides it down from above. The callback runs at the end, on the same
     * thread.
     */
    private void hideLockScreen(Runnable runnable) {
        setTranslationY(-AppContext.getInstance().getScreenHeight());
        loadBackgroundAsync();
        refreshInfoPanel();
        scheduleSignalUpdate();
        setVisibility(GONE);

        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Hides both the status bar and the navigation bar with sticky immersive mode. The LAYOUT_
     * flags lay content out as if the bars were absent, so the layout does not move when the bars
     * appear or disappear.
     */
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

    /**
     * Posts the flag change once more; any exception from posting is swallowed.
     */
    private void postImmersiveUi() {
        try {
            post((Runnable) this::setImmersiveUi);
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills the preview strip with at most three entries from the front of the list. Plain
     * notifications are added as they are, a group is represented by its first child, and other
     * types are skipped. For example, [group(a,b), other, c, d, e] yields [a, c, d].
     */
    private void updatePreview(ArrayList<SbnExtNew> list) {
        binding.lockScreenExt.previewItems.clear();
        for (SbnExtNew item : list) {
            if (binding.lockScreenExt.previewItems.size() >= 3)
                break;
            if (item.getType() == SbnExtNew.ITEM_TYPE.NOTIFICATION) {
                binding.lockScreenExt.previewItems.add(item);
            } else {
                if (item.getType() == SbnExtNew.ITEM_TYPE.GROUP) {
                    binding.lockScreenExt.previewItems.add(item.getListSbnExtNew().get(0));
                }
            }
        }

        binding.lockScreenExt.refresh();

        // After each rebuild the strip is fully opaque but GONE. dispatchTouchEvent treats a GONE
        // strip as the state in which a downward pull clears the list.
        binding.lockScreenExt.setAlpha(1f);
        binding.lockScreenExt.setVisibility(View.GONE);
    }

    /**
     * Puts the given list object itself into the adapter. When the adapter was empty before, it
     * notifies a range change over the new count; otherwise it notifies a full data change. The
     * preview is rebuilt one message later from that same list, and any failure is only logged.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateNotifications(ArrayList list) {
        try {
            // True when the adapter held no items before this update.
            boolean init = !(notificationAdapter.items.size() > 0);
            notificationAdapter.items = list;

            if (init) {
                notificationAdapter.notifyItemRangeChanged(0, notificationAdapter.getItemCount());
            } else {
                notificationAdapter.notifyDataSetChanged();
            }

            post(() -> updatePreview(list));
        } catch (Exception e) {
            Logger.error("notify nc", e);
        }
    }

    /**
     * Runs on a TaskRunner task started by initNotifications. If the service's static instance is
     * null, it only logs and the list stays as it was. A null or empty array still posts an empty
     * list, which clears the adapter. Catching Throwable means any failure reading the service is
     * only logged.
     */
    private void loadNotifications() {
        if (NotificationServiceCustom.myService != null) {
            try {
                ArrayList<SbnExtNew> list = new ArrayList<>();
                StatusBarNotification[] barList = NotificationServiceCustom.myService.getActiveNotifications();
                if (barList != null && barList.length > 0) {
                    ArrayList<SbnExtNew> newList = NotificationAdapter.buildRecentList(barList);
                    list.addAll(newList);
                }
                // The finished list goes to the UI thread by post, and this method does not touch
                // it again.
                post(() -> updateNotifications(list));
            } catch (Throwable e) {
                Logger.error("init notification nc " + e.getMessage());
            }
        } else {
            Logger.debug("NotificationServiceCustom null");
        }
    }

    /**
     * The battery icon uses the level and charging flag kept on Application; any error is ignored,
     * leaving the previous icon.
     */
    private void refreshInfoPanel() {
        try {
            StatusUtils.setBatteryIcon(Application.getInstance().batteryLevel, Application.getInstance().isCharging, binding.batteryView);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the full wallpaper, then forces every blur view to redraw from the blurred copy, which
     * loadBlurredBackground has already written before posting this call.
     */
    private void setBackgroundBitmap(Bitmap bmp) {
        binding.ivBackground.setImageBitmap(bmp);

        try {
            for (BlurViewNotification bv : getListBlur())
                bv.forceBlurUpdate(true, blurredBackground);
        } catch (Exception ignored) {
        }
    }

    /**
     * The fallback background used when no wallpaper loads or the blur fails.
     */
    private void setDefaultBackground() {
        binding.ivBackground.setImageResource(2131231033);
    }

    // Shows the wallpaper and keeps a downscaled, blurred copy for the notification blur views
    private void loadBlurredBackground() {
        // Any exception falls through to the default background. Successful loads return early, so
        // only one of the two background updates is posted.
        try {
            Bitmap original = LauncherHelper.loadCurrentWallpaper(getContext());
            if (original != null) {
                // Shrinks to a quarter of the screen in each dimension whatever the wallpaper's
                // aspect ratio; for example, a 1080x2400 screen gives 270x600. 25 is the largest
                // radius ScriptIntrinsicBlur accepts, and on a quarter-size bitmap it spreads
                // about as far as a 100 px blur at full size.
                Bitmap downscaled = Bitmap.createScaledBitmap(original, Application.getInstance().getScreenWidth() / 4, Application.getInstance().getScreenHeight() / 4, true);
                // A bitmap of the same size and config is created to receive the blurred pixels,
                // while downscaled stays as the blur input.
                blurredBackground = Bitmap.createBitmap(downscaled);
                RenderScript rs = RenderScript.create(getContext());
                Allocation input = Allocation.createFromBitmap(rs, downscaled);
                Allocation output = Allocation.createTyped(rs, input.getType());
                ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                script.setRadius(25f);
                script.setInput(input);
                script.forEach(output);
                output.copyTo(blurredBackground);
                // A new RenderScript context is created on each load, so its allocations, script
                // and context are destroyed right after copying the result.
                input.destroy();
                output.destroy();
                script.destroy();
                rs.destroy();
                // The unblurred full-size wallpaper is shown; the blurred copy is used only by the
                // blur views.
                post(() -> setBackgroundBitmap(original));
                return;
            }
        } catch (Exception e) {
            Logger.error("update bg NC " + e.getMessage());
        }
        post(this::setDefaultBackground);
    }

    /**
     * Signal levels 1 to 4 each choose one icon, and any other value, including 0, chooses the
     * remaining one. The alternative icon style has its own parallel set.
     */
    private void updateSignalIcon() {
        try {
            if (AppSettings.get().isAltIconStyle()) {
                switch (Application.getInstance().signalLevel) {
                    case 1:
                        binding.ivSignal.setImageResource(2131231430);
                        break;
                    case 2:
                        binding.ivSignal.setImageResource(2131231432);
                        break;
                    case 3:
                        binding.ivSignal.setImageResource(2131231434);
                        break;
                    case 4:
                        binding.ivSignal.setImageResource(2131231436);
                        break;
                    default:
                        binding.ivSignal.setImageResource(2131231428);
                        break;
                }
            } else {
                switch (Application.getInstance().signalLevel) {
                    case 1:
                        binding.ivSignal.setImageResource(2131231429);
                        break;
                    case 2:
                        binding.ivSignal.setImageResource(2131231431);
                        break;
                    case 3:
                        binding.ivSignal.setImageResource(2131231433);
                        break;
                    case 4:
                        binding.ivSignal.setImageResource(2131231435);
                        break;
                    default:
                        binding.ivSignal.setImageResource(2131231427);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.error("updateSignal", e);
        }
    }

    /**
     * Passes the two strings to the adapter header. time selects the indicator: 0 shows the image
     * for type 0 to 3 (another type keeps the previous image), 1 shows the icon string as text
     * unless it is empty, and any other value hides both. outlet shows the power icon, and signal
     * replaces ivSignal with ivSignalAlt. Any exception is logged, and the steps after it are
     * skipped.
     */
    @SuppressLint("SetTextI18n")
    private void updateStatus(String password, String code, int time, int type, String icon, boolean outlet, boolean signal) {
        try {
            notificationAdapter.setHeaderText(password, code);
            if (time == 0) {
                binding.ivStatusIcon.setVisibility(View.VISIBLE);
                binding.tvStatus.setVisibility(View.GONE);
                if (AppSettings.get().isAltIconStyle()) {
                    switch (type) {
                        case 0:
                            binding.ivStatusIcon.setImageResource(2131231438);
                            break;
                        case 1:
                            binding.ivStatusIcon.setImageResource(2131231440);
                            break;
                        case 2:
                            binding.ivStatusIcon.setImageResource(2131231442);
                            break;
                        case 3:
                            binding.ivStatusIcon.setImageResource(2131231444);
                            break;
                    }
                } else {
                    switch (type) {
                        case 0:
                            binding.ivStatusIcon.setImageResource(2131231437);
                            break;
                        case 1:
                            binding.ivStatusIcon.setImageResource(2131231439);
                            break;
                        case 2:
                            binding.ivStatusIcon.setImageResource(2131231441);
                            break;
                        case 3:
                            binding.ivStatusIcon.setImageResource(2131231443);
                            break;
                    }
                }
            } else {
                if (time == 1) {
                    binding.ivStatusIcon.setVisibility(View.GONE);
                    if (!icon.equals("")) {
                        binding.tvStatus.setVisibility(View.VISIBLE);
                        binding.tvStatus.setText(icon);
                    } else {
                        binding.tvStatus.setVisibility(View.GONE);
                    }
                } else {
                    binding.ivStatusIcon.setVisibility(View.GONE);
                    binding.tvStatus.setVisibility(View.GONE);
                }
            }

            if (outlet) {
                if (AppSettings.get().isAltIconStyle()) {
                    binding.ivPower.setImageResource(2131231339);
                } else {
                    binding.ivPower.setImageResource(2131231340);
                }
                binding.ivPower.setVisibility(View.VISIBLE);
            } else {
                binding.ivPower.setVisibility(View.GONE);
            }

            if (signal) {
                if (AppSettings.get().isAltIconStyle()) {
                    binding.ivSignalAlt.setImageResource(2131232006);
                } else {
                    binding.ivSignalAlt.setImageResource(2131232007);
                }
                binding.ivSignalAlt.setVisibility(View.VISIBLE);
                binding.ivSignal.setVisibility(View.GONE);
            } else {
                binding.ivSignalAlt.setVisibility(View.GONE);
                binding.ivSignal.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.error("tik tak NC", e);
        }
    }

    /**
     * A drag can only move the whole view upward: going down at 800 and moving to 500 gives -300,
     * and moving to 900 gives 0. On release the view hides whenever the wallpaper panel is GONE,
     * even after a plain tap; otherwise it snaps back to 0. Any move turns off the blur capture.
     */
    private boolean handleSwipe(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (binding.wallpaperPanel.getVisibility() == GONE) {
                    setVisible(false);
                } else {
                    animate().translationY(0).setListener(null).start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float difY = event.getRawY() - touchStartY;
                setTranslationY(difY > 0f ? 0f : difY);
                blurUpdateEnabled = false;
                break;
        }
        return true;
    }

    /**
     * Syncs the torch icon with the real torch state on the UI thread, and shows the access button
     * only when lock-screen notifications are on but listener access is missing. When access
     * exists but the service instance is null, it starts the service. The carrier label shows the
     * SIM operator name, or a fallback string when that name is empty.
     */
    @SuppressLint("HardwareIds")
    private void refreshCarrierAndIcons() {
        Torch.queryTorchState(getContext(), new TorchStateListener() {
            @Override
            public void onTorchState(boolean state) {
                Runnable action = () -> {
                    if (state) {
                        binding.ivTorch.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(2131231761));
                    } else {
                        binding.ivTorch.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(2131231760));
                    }
                };
                post(action);
            }
        });

        if (AppSettings.get().isLockScreenNotificationsEnabled()) {
            if (!NotificationUtil.isNotificationListenerEnabled(getContext())) {
                binding.btnNotificationAccess.setVisibility(VISIBLE);
            } else {
                if (NotificationServiceCustom.myService == null) {
                    Intent intent = new Intent(getContext(), NotificationServiceCustom.class);
                    getContext().startService(intent);
                }

                binding.btnNotificationAccess.setVisibility(GONE);
            }
        } else {
            binding.btnNotificationAccess.setVisibility(GONE);
        }

        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String carrierName = telephonyManager.getSimOperatorName();

            if (TextUtils.isEmpty(carrierName)) {
                binding.tvCarrier.setVisibility(VISIBLE);
                binding.tvCarrier.setText(2131952268);
            } else {
                binding.tvCarrier.setVisibility(VISIBLE);
                binding.tvCarrier.setText(carrierName);
            }
        }
    }

    /**
     * removeView throws when the view is not attached, and the catch ignores that. The field is
     * set to null afterwards, so show3 fetches the service again.
     */
    public void removeFromWindow() {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            }

            windowManager.removeView(this);
            windowManager = null;
        } catch (Exception ignored) {
        }
    }

    public void persistState() {
        AppSettings.get().save();
    }

    /**
     * synchronized only guards the handoff to TaskRunner. The load itself runs asynchronously, so
     * overlapping loads each post their own list, and whichever finishes last sets the adapter
     * contents.
     */
    public synchronized void initNotifications() {
        TaskRunner.execute("initNotification", (Runnable) this::loadNotifications);
    }

    /**
     * Reloads the whole list from the service rather than inserting sbn.
     */
    public synchronized void onNotificationPosted(StatusBarNotification sbn) {
        initNotifications();
    }

    /**
     * Clears the preview strip and the adapter list in place. With users true it switches to the
     * slide animator and reports a removed range starting at position 1 with the old count;
     * otherwise it reports a full change. If that notification throws, it falls back to a full
     * change.
     */
    public void clearNotifications(boolean users) {
        if (binding == null) {
            return;
        }

        binding.lockScreenExt.clear(users);

        // The count is read before clear(), because afterwards size() is 0.
        int count = notificationAdapter.items.size();
        notificationAdapter.items.clear();
        try {
            if (users) {
                applyItemAnimator(true);
                notificationAdapter.notifyItemRangeRemoved(1, count);
            } else {
                notificationAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
            notificationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The post-based helpers let other threads request view updates, which then run on this view's
     * UI thread.
     */
    public void scheduleInfoRefresh() {
        post(this::refreshInfoPanel);
    }

    public void loadBackgroundAsync() {
        TaskRunner.execute(this::loadBlurredBackground);
    }

    public void scheduleSignalUpdate() {
        post(this::updateSignalIcon);
    }

    public void updateStatusLater(String password, String code, int time, int type, String icon, boolean outlet, boolean signal) {
        post(() -> updateStatus(password, code, time, type, icon, outlet, signal));
    }

    /**
     * While the wallpaper panel is visible, events go straight to the children. If that dispatch
     * throws, the exception is dropped and the event continues through the gesture handling below.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (binding.wallpaperPanel.getVisibility() == VISIBLE) {
            try {
                return super.dispatchTouchEvent(event);
            } catch (Exception ignored) {
            }
        }

        // Pull gestures start only when the list's first visible position is 0 and no gesture has
        // fired yet. With the strip GONE, pulling down moves the list by 40% of the drag, and at
        // 160 px the list is cleared; for example, a 100 px pull shifts the list 40 px. With the
        // strip visible and expandState 0, pulling up 160 px expands it. On release the list
        // springs back.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getRawX();
                dragStartY = event.getRawY();
                removeCallbacks(longPressRunnable);
                if (binding.lockScreenExt.getVisibility() == VISIBLE)
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Remove any pending long press
                removeCallbacks(longPressRunnable);
                touchStartX = 0;
                dragStartY = 0;

                if (binding.rvNotifications.getTranslationY() != 0)
                    binding.rvNotifications.animate().translationY(0).start();

                swipeTriggered = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - touchStartX;
                float dy = event.getRawY() - dragStartY;

                // A long press survives only small movements. dx 20 with dy 40 cancels it, because
                // either axis reaching 36 px is enough.
                if (Math.abs(dx) >= 36 || Math.abs(dy) >= 36) {
                    // User moved too much → cancel long press
                    removeCallbacks(longPressRunnable);
                }

                if (!swipeTriggered) {
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        // ACTION_DOWN normally sets the anchor, so this re-anchoring matters only
                        // when the down event was missed or its raw Y was exactly 0.
                        if (dragStartY == 0) {
                            dragStartY = event.getRawY();
                        }

                        if (binding.lockScreenExt.getVisibility() == GONE) {
                            if (dy >= 0) {
                                binding.rvNotifications.setTranslationY(dy * 0.4f);
                                if (dy >= 160) {
                                    swipeTriggered = true;
                                    clearNotifications(true);
                                }
                            } else {
                                binding.rvNotifications.setTranslationY(0f);
                            }
                        } else {
                            if (binding.lockScreenExt.expandState == 0) {
                                if (dy <= 0) {
                                    binding.rvNotifications.setTranslationY(dy * 0.4f);
                                    if (dy <= -160) {
                                        swipeTriggered = true;
                                        LockScreenBinding b = binding;
                                        if (b != null) b.lockScreenExt.expand();
                                    }
                                } else {
                                    binding.rvNotifications.setTranslationY(0f);
                                }
                            }
                        }
                    }
                }
                break;

        }

        // Every event is still forwarded to the children afterwards, so rows and buttons work
        // during pulls.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Showing does nothing when the notification center is disabled. After the slide-in ends, it
     * reloads notifications, hides the home bar of the overlay service and may show the one-time
     * tutorial. Hiding turns blur capture back on, slides up by the view's own height, and then
     * sets GONE, restores the home bar, informs Home and resets both panels.
     */
    public void setVisible(boolean isVisible) {
        Logger.debug("visibleOrGone NC " + isVisible);
        if (isVisible) {
            if (!AppSettings.get().isNotificationCenterEnabled()) {
                return;
            }

            refreshCarrierAndIcons();

            animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    initNotifications();

                    try {
                        OverlayService.overlayService.homeBar.setVisibility(View.GONE);
                    } catch (Exception ignored) {
                    }

                    if (AppSettings.get().shouldShowTutorial("tutorial_id_ls_custom_ls")) {
                        Drawable drawable = getResources().getDrawable(2131231278);
                        int[] icon_size = new int[2];
                        icon_size[0] = ViewUtils.dpToPx(getContext(), 28);
                        icon_size[1] = ViewUtils.dpToPx(getContext(), 28);
                        int[] position = new int[2];
                        // Centres the 28 dp tutorial icon by subtracting half its size, 14 dp. For
                        // example, on a 1080x2400 view at a density of 3 the icon is placed at
                        // (498, 1158).
                        position[0] = getWidth() / 2 - ViewUtils.dpToPx(getContext(), 14);
                        position[1] = getHeight() / 2 - ViewUtils.dpToPx(getContext(), 14);
                        binding.tutorialView.show(drawable, getResources().getString(2131952117), "tutorial_id_ls_custom_ls", icon_size, position, new ActionListener() {
                            @Override
                            public void onAction() {

                            }
                        });
                    }
                }
            }).start();
        } else {
            blurUpdateEnabled = true;
            animate().translationY(-getHeight()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);

                    setVisibility(GONE);

                    if (Home.instance != null) {
                        AnalyticsTracker.track();
                    }

                    try {
                        OverlayService.overlayService.homeBar.setVisibility(View.VISIBLE);
                    } catch (Exception ignored) {
                    }

                    Home b = Home.instance;
                    if (b != null)
                        b.onLockScreenHidden();

                    if (binding.wallpaperPanel.getVisibility() != GONE) {
                        binding.wallpaperPanel.setVisibility(GONE);
                    }

                    // Only scaleX is checked, but scale, offset and alpha are all restored, so the
                    // next show starts with the content panel at full size.
                    if (binding.contentPanel.getScaleX() != 1) {
                        binding.contentPanel.setScaleX(1);
                        binding.contentPanel.setScaleY(1);
                        binding.contentPanel.setTranslationY(0);
                        binding.contentPanel.setAlpha(1f);
                    }
                }
            }).start();
        }
    }

    /**
     * Collects blur views from each attached child row of the notification list and then from the
     * preview strip. contains() keeps each view only once. Errors in the row scan are ignored,
     * while errors in the strip scan are logged. The pre-draw listener calls this before every
     * frame while capture is enabled.
     */
    public ArrayList<BlurViewNotification> getListBlur() {
        ArrayList<BlurViewNotification> list = new ArrayList<>();
        try {
            for (int i = 0; i < binding.rvNotifications.getChildCount(); i++) {
                View child = binding.rvNotifications.getChildAt(i);
                if (child instanceof ViewGroup) {
                    ArrayList<BlurViewNotification> children = LauncherHelper.findBlurViews((ViewGroup) child);
                    for (BlurViewNotification bv : children) {
                        if (!list.contains(bv)) {
                            list.add(bv);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        try {
            ArrayList<BlurViewNotification> lsList = LauncherHelper.findBlurViews(binding.lockScreenExt);
            for (BlurViewNotification bv : lsList) {
                if (!list.contains(bv)) {
                    list.add(bv);
                }
            }
        } catch (Exception e) {
            Logger.error("getListBlur 1 " + e.getMessage());
        }

        return list;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adding the listener and then requesting a redraw makes the first pre-draw pass, and its
        // blur capture, happen soon after attaching.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is removed before super runs, and the view then asks the window manager to
        // remove it, with any error ignored.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
        removeFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child consumes reach handleSwipe, so dragging on empty space moves the
        // whole view.
        return handleSwipe(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining or losing window focus schedules the immersive flags again.
        scheduleImmersiveUi();
    }

    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Any removal triggers a full reload from the service.
        initNotifications();
    }

    /**
     * Removes any earlier attachment first (the failure when nothing is attached is ignored), then
     * adds the view invisible with its stored params. The posted hideLockScreen then parks it
     * above the screen as GONE and runs done. setVisible(true) later animates translationY back to
     * 0.
     */
    public void show3(Runnable done) {
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }

        try {
            windowManager.removeView(this);
        } catch (Exception ignored) {
        }

        setVisibility(INVISIBLE);

        try {
            windowManager.addView(this, getLayoutParams());
        } catch (Exception ignored) {
        }

        post(() -> hideLockScreen(done));
    }
}
