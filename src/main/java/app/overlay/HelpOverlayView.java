/*
 * Shows a full-screen help layout as a system overlay window that removes itself on a tap or after
 * five seconds. show adds the view to the WindowManager, picking the window type by API level, and
 * then schedules the dismissal. dismiss hides the view and removes it, ignoring the error if it
 * was already removed, so the tap and the timer can both call it.
 */
package app.overlay;

import app.ui.binding.ImageTextBinding;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.util.Logger;

public class HelpOverlayView extends FrameLayout {

    private ImageTextBinding binding;

    public HelpOverlayView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        binding = ImageTextBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        addView(binding.getRoot(), layoutParams);
        setOnClickListener(v -> dismiss());
    }

    private void dismissDelayed() {
        dismiss();
    }

    public void dismiss() {
        setVisibility(GONE);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            try {
                wm.removeView(this);
            } catch (Exception ignore) {
            }
        }
    }

    public void show() {
        try {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) return;
            WindowManager.LayoutParams layoutParams;
            // Android 8.0 and later need TYPE_APPLICATION_OVERLAY for app overlays; older versions
            // use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT
                );
            } else {
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT
                );
            }
            // addView throws when the window cannot be added, for example without the
            // draw-over-apps permission; the exception is logged instead of reaching the caller.
            wm.addView(this, layoutParams);
            // Runs on this view's handler 5000 ms after showing.
            postDelayed(this::dismissDelayed, 5000L);
        } catch (Exception e) {
            Logger.warn("show permission help", e);
        }
    }
}
