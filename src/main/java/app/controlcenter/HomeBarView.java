package app.controlcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.service.OverlayService;

import app.device.AppSettings;
import app.device.LauncherHelper;
import app.util.Logger;
import app.util.ViewUtils;

/**
 * The iPhone-style home indicator: a short rounded bar at the bottom of the screen, drawn by
 * OverlayService over other apps. Swiping up from it goes home. OverlayService hides it after the
 * delay chosen in the settings; the notification center hides it while it is shown.
 */
public class HomeBarView extends FrameLayout {

    private final WindowManager windowManager;
    private final View bar;
    private float touchStartY;
    private boolean attached = false;

    public HomeBarView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        bar = new View(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ViewUtils.dpToPx(context, 3));
        drawable.setColor(AppSettings.get().isDarkMode() ? Color.WHITE : Color.BLACK);
        bar.setBackground(drawable);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(ViewUtils.dpToPx(context, 134), ViewUtils.dpToPx(context, 5));
        barParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        barParams.bottomMargin = ViewUtils.dpToPx(context, 8);
        addView(bar, barParams);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewUtils.dpToPx(context, 180),
                ViewUtils.dpToPx(context, 24),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        setLayoutParams(params);
        setVisibility(GONE);
    }

    /** Adds the bar's window (again) so that it lies above the windows drawn before it. */
    public void prepare() {
        try {
            if (attached) {
                windowManager.removeView(this);
                attached = false;
            }
        } catch (Exception ignored) {
        }
        try {
            windowManager.addView(this, getLayoutParams());
            attached = true;
        } catch (Exception e) {
            Logger.error("add home bar", e);
        }
    }

    public void show() {
        animate().cancel();
        setAlpha(0f);
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(200).setListener(null).start();
    }

    public void hide() {
        animate().cancel();
        setVisibility(GONE);
    }

    public void destroy() {
        try {
            if (attached) {
                windowManager.removeView(this);
            }
        } catch (Exception ignored) {
        }
        attached = false;
    }

    // A swipe up from the bar goes home and closes the centers
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                bar.animate().scaleX(1.1f).setDuration(120).start();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - touchStartY;
                bar.setTranslationY(Math.min(0f, dy / 3f));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                bar.animate().scaleX(1f).translationY(0f).setDuration(120).start();
                if (event.getAction() == MotionEvent.ACTION_UP
                        && touchStartY - event.getRawY() >= ViewUtils.dpToPx(getContext(), 12)) {
                    OverlayService service = OverlayService.overlayService;
                    if (service != null) {
                        if (service.controlCenter != null) service.controlCenter.setPanelVisible(false);
                        if (service.notificationCenter != null) service.notificationCenter.setVisible(false);
                    }
                    LauncherHelper.goHome(getContext());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
