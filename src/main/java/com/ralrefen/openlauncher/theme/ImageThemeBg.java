/*
 * Shows a theme background bitmap and draws a rounded border over it. setThemeBackground copies
 * the corner radius, edge size and edge colour into a stroke paint, then sets a bitmap rendered at
 * the given width and height. dispatchDraw paints the border after the image content, and only
 * when the stroke width is positive.
 */
package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ImageThemeBg extends AppCompatImageView {
    private Paint paint;
    private float cornerRadius;

    public ImageThemeBg(@NonNull Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    public ImageThemeBg(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public ImageThemeBg(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A new Paint starts with stroke width 0, so no border is drawn until setThemeBackground
        // gives a positive edge size.
        if(paint.getStrokeWidth() > 0) {
            // The inset is one third of the width, not one half, so part of the centred stroke
            // falls outside the view and is clipped. For example, width 6 puts the path 2px in, so
            // the stroke spans -1..5 and 1px is cut off.
            RectF rectF = new RectF(
                    0 + paint.getStrokeWidth() / 3,
                    0 + paint.getStrokeWidth() / 3,
                    getWidth() - paint.getStrokeWidth() / 3,
                    getHeight() - paint.getStrokeWidth() / 3);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
    }

    public void setThemeBackground(ThemeConfig.Background background, int width, int height) {
        this.cornerRadius = background.getBackground_corner();
        paint.setStrokeWidth(background.getEdge_size());
        paint.setColor(background.getEdge_color());
        paint.setStyle(Paint.Style.STROKE);
        setImageBitmap(background.getBitmapBg(width, height));
    }
}
