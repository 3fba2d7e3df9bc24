package app.analytics;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ralrefen.openlauncher.service.OverlayService;

import app.controlcenter.ControlCenterView;

// The pull-down gesture that opens the control centre (from the status bar or the top edge overlay),
// and the sideways drag of the slide menu.
public class SwipeAnimator {

    // how far (px) the control centre's content slides down while it opens
    public static float offset = 80 * Resources.getSystem().getDisplayMetrics().density;
    // pull distance (px) over which the control centre fades in
    public static float range = 160 * Resources.getSystem().getDisplayMetrics().density;
    // base duration (ms) of the swipe animations
    public static long duration = 150;

    private static float downY;
    private static boolean dragging;

    public static void handleTouch(View view, MotionEvent event) {
        ControlCenterView controlCenter = OverlayService.overlayService != null ? OverlayService.overlayService.controlCenter : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float pulled = event.getRawY() - downY;
                if (!dragging && pulled > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging && controlCenter != null) {
                    controlCenter.setVisibility(View.VISIBLE);
                    controlCenter.setDragProgress(progress(pulled), Math.max(0f, Math.min(pulled, offset)));
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragging && controlCenter != null) {
                    float pulled = event.getRawY() - downY;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= range / 2) {
                        controlCenter.setDragProgress(1f, offset);
                    } else {
                        controlCenter.setDragProgress(0f, 0f);
                        controlCenter.setVisibility(View.GONE);
                    }
                }
                dragging = false;
                break;
            }
        }
    }

    // moves the slide menu left with the finger (it is closed by dragging it to the left)
    public static void animateSwipe(View slideMenu, float deltaX) {
        slideMenu.setTranslationX(Math.min(0f, deltaX));
    }

    private static float progress(float pulled) {
        return Math.max(0f, Math.min(1f, pulled / range));
    }
}
