/*
 * Draws a rounded, tinted backdrop that imitates blur by cropping the matching region out of the
 * quarter-scale screen bitmap held in Application.defaultIcon and stretching it over the view.
 * forceBlurUpdate clears the remembered position and calls updateBlur, which either drops the crop
 * when that bitmap is absent or has captureBlur cut a new one at the view's screen location.
 * onDraw paints any crop and then covers it with a rounded rectangle in the light or dark tint.
 */
package com.ralrefen.openlauncher.widget;

import app.network.AppContext;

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

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;

import app.device.AppSettings;

public class BlurView extends View {
    /**
     * Only right and bottom are written, in onDraw; left and top stay 0.
     */
    public final RectF bounds = new RectF();
    private int lightColor;
    private int darkColor;
    private float cornerRadius = 0;
    private Bitmap blurredBitmap = null;
    /**
     * Picks darkColor over lightColor in onDraw; it is set from dark mode at construction only
     * when matchTheme is true.
     */
    public boolean isDark = false;

    private Paint paint;

    /**
     * Last on-screen position used for a crop, letting captureBlur skip work when the view has not
     * moved.
     */
    private int lastScreenY;
    private int lastScreenX;

    public BlurView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.BlurView);
            setAttributes(attributes);
            attributes.recycle();
        }
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    private void updateBlur() {
        if (Application.getInstance().defaultIcon == null) {
            if (blurredBitmap != null) {
                blurredBitmap = null;
            }
            // postInvalidate can be called off the UI thread; the next draw shows the tint alone.
            postInvalidate();
        } else {
            captureBlur(true);
        }
    }

    /**
     * Returns true on every path, including failures.
     */
    private boolean captureBlur(boolean force) {

        try {

            int[] location = new int[2];
            getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            if (x == lastScreenX && y == lastScreenY && !force) {
                return true;
            }
            // The position is stored before the bounds check, so a rejected crop still counts as
            // seen for later unforced calls.
            lastScreenX = x;
            lastScreenY = y;
            // Example: a forced capture at x = -200 on a 1080 px wide screen reads from x = 880
            // instead.
            if (force && x < 0) {
                x += AppContext.getInstance().getScreenWidth();
            }

            // The source bitmap is a quarter-scale screenshot
            int width = getWidth() / 4;
            int height = getHeight() / 4;

            // Example: a 400x200 view at (100, 800) crops a 100x50 region starting at (25, 200).
            int sx = x / 4, sy = y / 4;

            // Crops that leave the source bitmap or are 1 px or less in either direction are
            // skipped, and the previous crop stays.
            if (sx < 0 || sy < 0 || sx + width > Application.getInstance().defaultIcon.getWidth() || sy + height > Application.getInstance().defaultIcon.getHeight() || width <= 1 || height <= 1) {
                return true;
            }

            if (blurredBitmap != null) {
                blurredBitmap = null;
            }
            blurredBitmap = Bitmap.createBitmap(Application.getInstance().defaultIcon, sx, sy, width, height);
            invalidate();
        } catch (Exception e) {
            Logger.error("render blurView", e);
        }

        return true;
    }

    private void setAttributes(TypedArray a) {
        cornerRadius = a.getDimension(R.styleable.BlurView_cornersRadius, 0);
        lightColor = a.getColor(R.styleable.BlurView_lightColor, ContextCompat.getColor(getContext(), R.color.blurview_cover_color_light));
        darkColor = a.getColor(R.styleable.BlurView_darkColor, ContextCompat.getColor(getContext(), R.color.blurview_cover_color_dark));
        // Dark mode is read once here; later theme changes need isDark set directly.
        if (a.getBoolean(R.styleable.BlurView_matchTheme, false))
            isDark = AppSettings.get().isDarkMode();
    }

    public void forceBlurUpdate() {
        // Clearing the remembered position to -1 makes any later unforced comparison treat the
        // view as moved.
        lastScreenX = -1;
        lastScreenY = -1;
        updateBlur();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            // A new drawable is built each frame; the quarter-size crop is scaled up to fill the
            // whole view.
            RoundedBitmapDrawable wallpaperDrawable = RoundedBitmapDrawableFactory.create(getResources(), blurredBitmap);
            wallpaperDrawable.setCornerRadius(cornerRadius);
            wallpaperDrawable.setBounds(0, 0, getWidth(), getHeight());
            wallpaperDrawable.draw(canvas);
        }

        bounds.right = getWidth();
        bounds.bottom = getHeight();
        if (isDark) {
            paint.setColor(darkColor);
        } else {
            paint.setColor(lightColor);
        }
        // The tint is drawn every frame, with or without a crop.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }
}
