package com.ralrefen.openlauncher.service;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import app.analytics.AnalyticsManager;
import app.analytics.SwipeAnimator;
import app.device.AppSettings;
import app.util.Logger;
import app.util.ViewUtils;

/**
 * The launcher's accessibility service. While it is connected (instance != null) the touch
 * panel, the touch button and the gestures run back, recents, notifications, quick settings,
 * power dialog and lock screen through performGlobalAction. It also draws centerExtAcc, a thin
 * strip at the top of the screen (TYPE_ACCESSIBILITY_OVERLAY) from which the control and
 * notification centers are pulled down over other apps; OverlayService hides it while the app
 * in front is full screen.
 */
public class AccessibilityServiceExt extends AccessibilityService {

    @SuppressLint("StaticFieldLeak")
    public static AccessibilityServiceExt instance;
    @SuppressLint("StaticFieldLeak")
    public static View centerExtAcc;

    private WindowManager windowManager;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        drawCenterExtAcc();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        removeCenterExtAcc();
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        removeCenterExtAcc();
        instance = null;
        super.onDestroy();
    }

    /** Draws the top strip again, or removes it, as the control/notification center settings say. */
    @SuppressLint("ClickableViewAccessibility")
    public void drawCenterExtAcc() {
        removeCenterExtAcc();
        if (!AppSettings.get().isCenterAccEnabled() && !AppSettings.get().isControlCenterAccessibility()) {
            return;
        }
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            }
            View strip = new View(this);
            strip.setBackgroundColor(Color.TRANSPARENT);
            strip.setOnTouchListener((view, motionEvent) -> {
                SwipeAnimator.handleTouch(view, motionEvent);
                return true;
            });
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    ViewUtils.dpToPx(this, 12),
                    WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            strip.setLayoutParams(params);
            OverlayService service = OverlayService.overlayService;
            strip.setVisibility(service != null && service.isFullScreen ? View.GONE : View.VISIBLE);
            windowManager.addView(strip, params);
            centerExtAcc = strip;
        } catch (Exception e) {
            Logger.error("draw centerExtAcc", e);
            centerExtAcc = null;
        }
    }

    /** Shows where the centers can be pulled down from while another app is in front. */
    public void drawHelpCenterExtAcc() {
        AnalyticsManager.getInstance(this).showCcExtHelp();
    }

    private void removeCenterExtAcc() {
        if (centerExtAcc == null) {
            return;
        }
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            }
            windowManager.removeView(centerExtAcc);
        } catch (Exception ignored) {
        }
        centerExtAcc = null;
    }
}
