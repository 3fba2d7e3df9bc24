/*
 * Draws a tinted rounded backdrop for notification cards, imitating blur by cropping the region
 * under the view from a quarter-scale screenshot the caller supplies. forceBlurUpdate resets the
 * remembered position and either clears the crop or calls captureBlur. Called directly,
 * captureBlur skips work unless the view moved. With includeNC, the vertical position is corrected
 * by the notification center's translation, and crops reaching above or below the screenshot are
 * clipped rather than dropped. onDraw draws the crop and then a tint in the light or dark colour
 * on top.
 */
package com.ralrefen.openlauncher.widget;


import app.util.Logger;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;

import app.device.AppSettings;

public class BlurViewNotification extends View {
    public final RectF bounds = new RectF();
    public int lightColor;
    public int darkColor;
    public float cornerRadius = 0;
    public boolean isDark = false;
    public Paint paint;
    /**
     * Also read by BlurViewNotificationGroup, which draws it several times.
     */
    public Bitmap blurredBitmap = null;

    /**
     * Position of the last crop; 0 until the first capture.
     */
    public int lastScreenX;
    public int lastScreenY;

    public BlurViewNotification(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.BlurView);
            setAttributes(attributes);
            attributes.recycle();
        }
        initPaint();
    }

    private void updateBlur(boolean includeNC, Bitmap screenshot) {
        if (screenshot == null) {
            if (blurredBitmap != null) {
                blurredBitmap = null;
            }
            // With no screenshot the next draw shows only the tint.
            invalidate();
        } else {
            captureBlur(includeNC, screenshot);
        }
    }

    private void setAttributes(TypedArray a) {
        cornerRadius = a.getDimension(R.styleable.BlurView_cornersRadius, getResources().getDimension(R.dimen.notification_card_corner_radius));
        lightColor = a.getColor(R.styleable.BlurView_lightColor, ContextCompat.getColor(getContext(), R.color.md_neutral_200_dark));
        darkColor = a.getColor(R.styleable.BlurView_darkColor, ContextCompat.getColor(getContext(), R.color.md_neutral_200_light));
        if (a.getBoolean(R.styleable.BlurView_matchTheme, false))
            isDark = AppSettings.get().isDarkMode();
    }

    public void initPaint() {
        paint = new Paint();
    }

    public void captureBlur(boolean includeNC, Bitmap screenshot) {
        // A null or recycled screenshot leaves the current crop and position untouched.
        if (screenshot == null || screenshot.isRecycled()) return;
        try {
            int[] locations = new int[2];
            this.getLocationOnScreen(locations);
            int newX = locations[0];
            int newY = locations[1];

            if (includeNC) {
                if (OverlayService.overlayService != null) {
                    if (OverlayService.overlayService.notificationCenter != null) {
                        // Subtracting the panel's translationY gives the view's position with the
                        // panel at zero translation; for example, newY 300 with translationY -500
                        // gives 800.
                        newY = (int) (newY - OverlayService.overlayService.notificationCenter.getTranslationY());
                    }
                }
            }

            // On the same x, vertical moves of 2 px or less count as no move, so tiny shifts do
            // not trigger a new crop.
            if (newX == lastScreenX && Math.abs(newY - lastScreenY) <= 2) {
                return;
            } else {
                lastScreenX = newX;
                lastScreenY = newY;
            }

            // The screenshot is treated as quarter-scale, so the crop size and origin are the
            // view's values divided by 4.
            int w = this.getWidth() / 4;
            int h = this.getHeight() / 4;
            int x = newX / 4;
            int y = newY / 4;

            // Horizontal overflow and crops 1 px or less in either direction are rejected
            // outright, keeping the old crop; only vertical overflow is clipped below.
            if (x < 0 || x + w > screenshot.getWidth() || w <= 1 || h <= 1) return;

            if (y >= 0 && y + h <= screenshot.getHeight()) {
                // normal
                blurredBitmap = Bitmap.createBitmap(screenshot, x, y, w, h);
            } else {
                // crop
                int cY;
                // Example: h = 50 and y = -10 give cY = 0 and cH = 40; y = 590 on a 620 px tall
                // screenshot gives cH = 30.
                int cH;

                if (y < 0) {
                    cY = 0;
                    cH = h + y;
                } else {
                    cY = y;
                    cH = h;
                }

                if (cY + cH > screenshot.getHeight()) {
                    cH = screenshot.getHeight() - cY;
                }

                // A cH of 0 or less means no overlap with the screenshot, and the old crop is
                // kept.
                if (cH > 0) {
                    blurredBitmap = Bitmap.createBitmap(screenshot, x, cY, w, cH);
                }
            }

            invalidate();
        } catch (Throwable t) {
            // Catching Throwable also logs errors raised while creating the bitmap, and the old
            // crop stays.
            Logger.warn("render blurView notification", t);
        }
    }

    /**
     * Resetting to -1 makes captureBlur treat the view as moved, so the new screenshot is cropped
     * even when the view is at the old position.
     */
    public void forceBlurUpdate(boolean includeNC, Bitmap screenshot) {
        lastScreenX = -1;
        lastScreenY = -1;
        updateBlur(includeNC, screenshot);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            // A vertically clipped crop is still stretched to the full view height.
            RoundedBitmapDrawable blurredDrawable = RoundedBitmapDrawableFactory.create(getResources(), blurredBitmap);
            blurredDrawable.setCornerRadius(cornerRadius);
            blurredDrawable.setBounds(0, 0, getWidth(), getHeight());
            blurredDrawable.draw(canvas);
        }

        bounds.right = getWidth();
        bounds.bottom = getHeight();
        if (isDark) {
            paint.setColor(darkColor);
        } else {
            paint.setColor(lightColor);
        }
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }
}
