/*
 * Adds rounded-corner clipping and an optional border to a BitmapDrawable. When cornerRadius is
 * positive, draw first paints an opaque rounded shape and then draws the bitmap with SRC_IN, so
 * the bitmap shows only where the canvas already has alpha, which includes that shape. A positive
 * strokeWidth then adds a border inset by half its width. A transparent strokeColor switches that
 * border to SRC_OUT, which makes the band fully transparent. The shared paint's xfermode, colour,
 * stroke width and style are put back afterwards, and each setter calls invalidateSelf.
 */
package com.ralrefen.openlauncher.theme;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;

import java.io.InputStream;

public class BitmapDrawableTheme extends BitmapDrawable {
    private float cornerRadius = 0f;
    /**
     * Built from the bounds on the first rounded draw and reused after that.
     */
    private RectF cornerRect;
    private int strokeWidth, strokeColor;

    public BitmapDrawableTheme(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public BitmapDrawableTheme(Resources res, InputStream is) {
        super(res, is);
    }

    public BitmapDrawableTheme(Resources res, String filepath) {
        super(res, filepath);
    }

    @Override
    public void draw(Canvas canvas) {
        Xfermode old = getPaint().getXfermode();
        int oldColor = getPaint().getColor();
        if (cornerRadius > 0) {
            // The mask only needs to be opaque. The saved colour is restored at the next step,
            // before super.draw, so the paint's own alpha still applies to the bitmap.
            getPaint().setColor(Color.RED);
            if (cornerRect == null) cornerRect = new RectF(getBounds());
            // The mask radius grows by the stroke width. For example, radius 20 with stroke 4
            // gives a mask with 24px corners, while the border below uses 20.
            int padding = strokeWidth;
            if (strokeWidth <= 0) padding = 0;
            canvas.drawRoundRect(cornerRect, cornerRadius + padding, cornerRadius + padding, getPaint());
            getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        getPaint().setColor(oldColor);
        super.draw(canvas);

        // The xfermode is reset before the border so the stroke is not also limited to the mask.
        getPaint().setXfermode(old);
        if (strokeWidth > 0) {
            float oldStrokeWidth = getPaint().getStrokeWidth();
            Paint.Style oldStyle = getPaint().getStyle();
            getPaint().setStrokeWidth(strokeWidth);
            getPaint().setColor(strokeColor);
            getPaint().setStyle(Paint.Style.STROKE);

            // SRC_OUT with a fully transparent source leaves zero alpha wherever the stroke lands,
            // so the edge band of the image is cleared instead of painted.
            if (strokeColor == Color.TRANSPARENT)
                getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

            // A stroke is centred on its path, so insetting by half the width keeps it inside the
            // bounds. For example, bounds 0..100 with width 4 give a path at 2..98 and a stroke
            // covering 0..100.
            RectF border = new RectF(
                    getBounds().left + getPaint().getStrokeWidth() / 2,
                    getBounds().top + getPaint().getStrokeWidth() / 2,
                    getBounds().right - getPaint().getStrokeWidth() / 2,
                    getBounds().bottom - getPaint().getStrokeWidth() / 2);
            if (cornerRadius > 0) {
                canvas.drawRoundRect(border, cornerRadius, cornerRadius, getPaint());
            } else {
                canvas.drawRect(border, getPaint());
            }

            // The paint is shared with the bitmap drawing, so every property changed for the
            // border is restored here.
            getPaint().setStrokeWidth(oldStrokeWidth);
            getPaint().setColor(oldColor);
            getPaint().setStyle(oldStyle);
            getPaint().setXfermode(old);
        }
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
    }

    public void setStroke(int width, int color) {
        this.strokeWidth = width;
        this.strokeColor = color;
        invalidateSelf();
    }
}
