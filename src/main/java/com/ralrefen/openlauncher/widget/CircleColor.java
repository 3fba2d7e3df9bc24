/*
 * Draws a circular color swatch from a SettingsColorItem. It draws a filled circle with a border
 * at 36% of the width, or a centered icon at 72% of the width when the item's color is 0. A blue
 * ring at 46% is added while selected is true. Nothing but the ring is drawn until
 * setSettingsColorItem supplies an item and sets both paint colors.
 */
package com.ralrefen.openlauncher.widget;

import app.util.ViewUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.SettingsColorItem;

public class CircleColor extends View {
    private SettingsColorItem colorItem;
    private Paint borderPaint, fillPaint, selectionPaint;
    public boolean selected = false;
    /**
     * Static, so one loaded icon is shared by every CircleColor. It is set the first time any
     * swatch receives a color-0 item.
     */
    private static Drawable noColorIcon = null;

    public CircleColor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ViewUtils.dpToPx(getContext(), 2));

        selectionPaint = new Paint();
        selectionPaint.setAntiAlias(true);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(ViewUtils.dpToPx(getContext(), 3));
        selectionPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorBlue500));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colorItem != null && colorItem.getColor() == 0) {
            if (noColorIcon != null) {
                canvas.save();
                // A 100 px wide view gives a 72 px icon offset by 14 px on each side, so it sits
                // centered in the swatch.
                int size = (int) (0.72f * getWidth());
                float dx = (getWidth() - size) / 2f;
                float dy = (getHeight() - size) / 2f;
                canvas.translate(dx, dy);
                noColorIcon.setBounds(0, 0, size, size);
                noColorIcon.draw(canvas);
                canvas.restore();
            }
        } else {
            // Fill and border are drawn at the same radius, so the stroke straddles the fill's
            // edge.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 0.36f * getWidth(), fillPaint);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 0.36f * getWidth(), borderPaint);
        }

        // The ring's larger radius keeps it outside the swatch's border, which sits at 36% of the
        // width.
        if (selected) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, 0.46f * getWidth(), selectionPaint);
        }
    }

    public void setSettingsColorItem(SettingsColorItem colorItem) {
        this.colorItem = colorItem;
        // colorItem is dereferenced directly, so passing null throws.
        fillPaint.setColor(colorItem.getColor());
        borderPaint.setColor(colorItem.borderColor);

        if (colorItem.getColor() == 0) {
            noColorIcon = CircleColor.this.getContext().getResources().getDrawable(R.drawable.ic_titlebar_back, null);
        }

        invalidate();
    }
}
