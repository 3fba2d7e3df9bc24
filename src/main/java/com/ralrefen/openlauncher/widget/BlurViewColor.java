/*
 * Paints a flat overlay colour behind a FrameLayout's children, as a rounded rectangle or, with
 * radius 0, a plain one. Colours and radius come from XML attributes, with the light colour
 * defaulting to AppSettings' overlay colour and the radius to 28dp; setOverlayColor replaces the
 * light colour at run time.
 */
package com.ralrefen.openlauncher.widget;

import app.util.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;

import app.device.AppSettings;


public class BlurViewColor extends FrameLayout {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    /**
     * Transparent until XML attributes or setOverlayColor supply a colour.
     */
    public int lightColor = Color.TRANSPARENT;
    public int darkColor;
    public float cornerRadius = 0;
    public boolean isDark = false;

    public BlurViewColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BlurViewColor);
            setAttributes(a);
            a.recycle();
        }
        initPaint();
    }

    private void setAttributes(TypedArray a) {
        lightColor = a.getColor(R.styleable.BlurViewColor_lightColor, AppSettings.get().getDefaultOverlayColor());
        darkColor = a.getColor(R.styleable.BlurViewColor_darkColor, ContextCompat.getColor(getContext(), R.color.blurview_cover_color_dark));
        cornerRadius = a.getDimension(R.styleable.BlurViewColor_cornerRadius, ViewUtils.dpToPx(getContext(), 28));
        if (a.getBoolean(R.styleable.BlurView_matchTheme, false))
            isDark = AppSettings.get().isDarkMode();
    }

    public void initPaint() {
        paint.setAntiAlias(true);
        paint.setColor(lightColor);
        // FrameLayout skips onDraw by default; without this the overlay would never be painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A view tagged with the desktop_grid string draws nothing while Home exists and is
        // neither in the foreground nor in edit mode; views with other tags, or with no Home
        // instance, always draw.
        if ((getTag() != null && getTag().equals(getResources().getString(R.string.desktop_grid)))
                && (Home.instance != null && !Home.instance.isForeground && !Home.instance.editMode))
            return;

        bounds.right = getWidth();
        bounds.bottom = getHeight();

        if (isDark) {
            paint.setColor(darkColor);
        } else {
            paint.setColor(lightColor);
        }

        // Any nonzero radius, however small, takes the rounded path.
        if (cornerRadius == 0) {
            canvas.drawRect(bounds, paint);
        } else {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
    }

    /**
     * Only lightColor changes, so the new colour shows only while isDark is false.
     */
    public void setOverlayColor(int color) {
        lightColor = color;
        invalidate();
    }
}
