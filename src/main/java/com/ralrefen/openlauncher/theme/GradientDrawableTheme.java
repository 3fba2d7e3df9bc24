/*
 * Makes a transparent stroke on a GradientDrawable cut a clear band instead of drawing nothing.
 * setStroke keeps a STROKE paint with SRC_OUT only when the colour is transparent. draw lets
 * GradientDrawable paint itself first and then strokes a rounded rectangle inset by half the
 * width, which clears the pixels under the band. Any other stroke colour drops the paint, and the
 * normal stroke from the parent class is used.
 */
package com.ralrefen.openlauncher.theme;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

public class GradientDrawableTheme extends GradientDrawable {
    public GradientDrawableTheme() {
        super();
    }

    public GradientDrawableTheme(Orientation orientation, int[] colors) {
        super(orientation, colors);
    }

    private Paint paintPadding;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (paintPadding != null) {
            // The radius is capped at half the shorter side. From API 24 the smaller of that cap
            // and getCornerRadius() is used. For example, 100x60 with corner 40 gives min(30, 40)
            // = 30. Below API 24 the band always uses half the shorter side.
            float radius = Math.min(getBounds().right - getBounds().left, getBounds().bottom - getBounds().top) * 0.5f;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                radius = Math.min(getCornerRadius(), radius);
            }
            canvas.drawRoundRect(new RectF(
                            getBounds().left + paintPadding.getStrokeWidth() / 2,
                            getBounds().top + paintPadding.getStrokeWidth() / 2,
                            getBounds().right - paintPadding.getStrokeWidth() / 2,
                            getBounds().bottom - paintPadding.getStrokeWidth() / 2),
                    radius,
                    radius,
                    paintPadding);
        }
    }

    @Override
    public void setStroke(int width, int color) {
        super.setStroke(width, color);
        if (color == Color.TRANSPARENT) {
            if (paintPadding == null) {
                paintPadding = new Paint(Paint.ANTI_ALIAS_FLAG);
                paintPadding.setStyle(Paint.Style.STROKE);
            }
            // Width and colour are refreshed on every call, even when the paint already exists.
            paintPadding.setStrokeWidth(width);
            paintPadding.setColor(color);
            paintPadding.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        } else {
            // Clearing the paint turns off the extra pass in draw.
            paintPadding = null;
        }
    }
}
