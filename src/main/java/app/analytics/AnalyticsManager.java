package app.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import app.overlay.AnimatedHintView;
import app.overlay.ClearAllView;
import app.overlay.ConfirmDialogView;
import app.overlay.DialogTextListener;
import app.overlay.PendingIntentOverlayView;
import app.overlay.ResultMessageView;
import app.overlay.SimpleOverlayView;
import app.overlay.TutorialOverlayView;
import app.util.Logger;

/**
 * Despite its name, the manager of OverlayService's small prompt windows ("ext views"): help
 * over the home chooser and the default-apps settings, the default-launcher card, the dialog,
 * the screenshot notice, the hint at the control-center handle and the screen-recording
 * watermark. The prompts close themselves with OverlayService's ACION_REMOVE_ALL_EXT, which
 * comes back here as removeExtViews().
 */
public class AnalyticsManager {

    private static final long NOTIFICATION_TIMEOUT = 4000;

    @SuppressLint("StaticFieldLeak")
    private static AnalyticsManager instance;

    private Context context;
    private final WindowManager windowManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<View> extViews = new ArrayList<>();
    private View watermark;
    private final Runnable removeRunnable = this::removeExtViews;

    private AnalyticsManager(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /** The prompts are built with the caller's context (OverlayService's carries the app's locale). */
    public static synchronized AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager(context);
        } else {
            instance.context = context;
        }
        return instance;
    }

    private static int overlayType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }
        return WindowManager.LayoutParams.TYPE_PHONE;
    }

    private WindowManager.LayoutParams params(boolean fullScreen, int extraFlags) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                fullScreen ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                overlayType(),
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | extraFlags,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        return params;
    }

    private void addExtView(View view, WindowManager.LayoutParams params) {
        removeExtViews();
        try {
            windowManager.addView(view, params);
            extViews.add(view);
        } catch (Exception e) {
            Logger.error("add ext view", e);
        }
    }

    /** Removes every prompt window (the recording watermark stays until removeWatermark()). */
    public void removeExtViews() {
        handler.removeCallbacks(removeRunnable);
        for (View view : extViews) {
            try {
                view.setVisibility(View.GONE);
                windowManager.removeView(view);
            } catch (Exception ignored) {
            }
        }
        extViews.clear();
    }

    /** Guide over the home chooser opened to make this launcher the default one. */
    public void showHelp() {
        addExtView(new TutorialOverlayView(context), params(true, 0));
    }

    /** Hint over the default-apps settings: 1 manage-default-apps screen, 2 home settings, 3 other. */
    public void showHelpExt(int type) {
        ResultMessageView view = new ResultMessageView(context);
        view.setUp(type);
        addExtView(view, params(false, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL));
    }

    /** Card that offers to set this launcher as the default home app. */
    public void requestDefaultLauncher() {
        addExtView(new ClearAllView(context), params(true, 0));
    }

    /**
     * Dialog with a title and a message. Style 2 asks for the accessibility service (the primary
     * button opens its settings); other styles ask for a permission of this app (the primary
     * button opens the app's settings); style 3 has a third button that only closes.
     */
    public void showDialog(String title, String msg, int style) {
        ConfirmDialogView view = new ConfirmDialogView(context, style);
        view.setTexts(title, msg);
        view.setDialogTextListener(new DialogTextListener() {
            @Override
            public void onPrimaryClick() {
                removeExtViews();
                Intent intent;
                if (style == 2) {
                    intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger.error("open settings from dialog", e);
                }
            }

            @Override
            public void onTertiaryClick() {
                removeExtViews();
            }

            @Override
            public void onSecondaryClick() {
                removeExtViews();
            }
        });
        addExtView(view, params(true, 0));
    }

    /** Banner at the top (e.g. "screenshot saved"); a tap opens PendingIntentOverlayView.pendingIntent. */
    public void showNotification(int icon, String title, String msg) {
        PendingIntentOverlayView view = new PendingIntentOverlayView(context);
        view.setContent(icon, msg, title);
        addExtView(view, params(false, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL));
        handler.postDelayed(removeRunnable, NOTIFICATION_TIMEOUT);
    }

    /** Pulsing hint at the control-center handle. */
    public void showCcExtHelp() {
        addExtView(new AnimatedHintView(context), params(true, 0));
    }

    /** Mark over the screen while the screen is being recorded; it lets every touch through. */
    public void drawWatermark() {
        removeWatermark();
        watermark = new SimpleOverlayView(context);
        try {
            windowManager.addView(watermark, params(true, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE));
        } catch (Exception e) {
            Logger.error("draw watermark", e);
            watermark = null;
        }
    }

    public void removeWatermark() {
        if (watermark == null) {
            return;
        }
        try {
            windowManager.removeView(watermark);
        } catch (Exception ignored) {
        }
        watermark = null;
    }
}
