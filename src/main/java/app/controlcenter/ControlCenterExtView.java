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

import app.util.ViewUtils;

/**
 * The control-center handle: a small grab bar at the top-right corner, drawn next to the
 * control center when the settings ask for it. A tap or a pull down opens the control center.
 * Its layout params are the WindowManager params OverlayService adds it with.
 */
public class ControlCenterExtView extends FrameLayout {

    private float touchStartY;

    public ControlCenterExtView(Context context) {
        super(context);

        View handle = new View(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ViewUtils.dpToPx(context, 2));
        drawable.setColor(Color.argb(200, 255, 255, 255));
        handle.setBackground(drawable);
        FrameLayout.LayoutParams handleParams = new FrameLayout.LayoutParams(ViewUtils.dpToPx(context, 32), ViewUtils.dpToPx(context, 4));
        handleParams.gravity = Gravity.CENTER;
        addView(handle, handleParams);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewUtils.dpToPx(context, 64),
                ViewUtils.dpToPx(context, 24),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        setLayoutParams(params);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (event.getRawY() - touchStartY >= -ViewUtils.dpToPx(getContext(), 4)) {
                    openControlCenter();
                }
                return true;
        }
        return true;
    }

    private void openControlCenter() {
        OverlayService service = OverlayService.overlayService;
        if (service != null && service.controlCenter != null) {
            service.controlCenter.setVisibility(View.VISIBLE);
            service.controlCenter.setPanelVisible(true);
        }
    }
}
