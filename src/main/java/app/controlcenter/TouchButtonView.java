package app.controlcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;

import app.device.AppSettings;
import app.device.LabeledCount;
import app.util.Logger;

/**
 * The floating assistive-touch button, drawn by OverlayService at the position and size kept in
 * the settings (TouchPanel opens from the same point). A tap, a double tap and a long press post
 * "action_single_click_touch_button", "action_double_click_touch_button" and
 * "action_long_press_touch_button", which OverlayService turns into the chosen gesture actions.
 */
public class TouchButtonView extends FrameLayout {

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final GestureDetector gestureDetector;
    private boolean attached = false;

    public TouchButtonView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        int size = AppSettings.get().getTouchButtonSize();
        GradientDrawable outer = new GradientDrawable();
        outer.setCornerRadius(size / 4f);
        outer.setColor(Color.argb(160, 0, 0, 0));
        setBackground(outer);

        View dot = new View(context);
        GradientDrawable inner = new GradientDrawable();
        inner.setShape(GradientDrawable.OVAL);
        inner.setColor(Color.argb(220, 255, 255, 255));
        dot.setBackground(inner);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(size / 2, size / 2);
        dotParams.gravity = Gravity.CENTER;
        addView(dot, dotParams);

        params = new WindowManager.LayoutParams(
                size,
                size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = AppSettings.get().getTouchButtonX();
        params.y = AppSettings.get().getTouchButtonY();
        setLayoutParams(params);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                EventBus.getDefault().post(new LabeledCount("action_single_click_touch_button"));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                EventBus.getDefault().post(new LabeledCount("action_double_click_touch_button"));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                EventBus.getDefault().post(new LabeledCount("action_long_press_touch_button"));
            }
        });

        try {
            windowManager.addView(this, params);
            attached = true;
        } catch (Exception e) {
            Logger.error("add touch button", e);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void show() {
        animate().cancel();
        setVisibility(VISIBLE);
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(150).setListener(null).start();
    }

    public void hide() {
        animate().cancel();
        setVisibility(GONE);
    }

    /** Keeps the button on screen after a rotation (large screens turn without redrawing it). */
    public void setOrientation(int orientation) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int maxX = Math.max(0, metrics.widthPixels - params.width);
        int maxY = Math.max(0, metrics.heightPixels - params.height);
        params.x = Math.min(Math.max(0, AppSettings.get().getTouchButtonX()), maxX);
        params.y = Math.min(Math.max(0, AppSettings.get().getTouchButtonY()), maxY);
        if (attached) {
            try {
                windowManager.updateViewLayout(this, params);
            } catch (Exception e) {
                Logger.error("touch button orientation " + orientation, e);
            }
        }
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
}
