/*
 * Draws one row of dots for the pages of an attached ViewPager, filling the current page's dot
 * with the selected color and the others with the normal color. Colors, spacing and height come
 * from XML attributes in the constructor, and the dot diameter comes from the laid-out height in
 * onLayout. setViewPager registers the view as a page-change listener, and each scroll callback
 * invalidates it so the highlight follows getCurrentItem.
 */
package com.ralrefen.openlauncher.widget;

import app.util.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;

public final class PagerIndicatorNormal extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(1);
    private ViewPager viewPager;
    /**
     * Set in onLayout to a fifth of the height and zero until the first layout, so a measure
     * before that counts only the spacing.
     */
    private float dotDiameter;
    /**
     * Gap on each side of a dot, so every dot takes dotDiameter + 2 * spacing of width.
     */
    private float spacing;
    private int indicatorHeight;
    private int normalColor;
    private int selectedColor;

    public PagerIndicatorNormal(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PagerIndicatorNormal);
            setAttributes(typedArray);
            typedArray.recycle();
        }

        initView();
    }

    private void initView() {
        setWillNotDraw(false);
        paint.setAntiAlias(true);
    }

    private void refresh() {
        requestLayout();
        invalidate();
    }

    private void setAttributes(TypedArray typedArray) {
        normalColor = typedArray.getColor(1, Color.parseColor("#999999"));
        selectedColor = typedArray.getColor(3, Color.WHITE);
        // Spacing and height are read as whole dp values and converted to pixels, with defaults of
        // 5dp and 40dp.
        spacing = ViewUtils.dpToPx(getContext(), typedArray.getInt(2, 5));
        indicatorHeight = ViewUtils.dpToPx(getContext(), typedArray.getInt(0, 40));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null)
            return;

        int itemCount = viewPager.getAdapter().getCount();
        if (itemCount == 0) {
            return;
        }

        // Example: a 100px height gives a 20px dot. With 10px spacing each slot is 40px, so 3
        // pages span 120px, and a 300px-wide view shifts the row right by 90px to center it.
        float totalWidth = itemCount * (dotDiameter + spacing * 2);

        canvas.save();
        canvas.translate(getWidth() / 2f - totalWidth / 2f, 0);

        for (int i = 0; i < itemCount; i++) {
            if (i == viewPager.getCurrentItem()) {
                paint.setColor(selectedColor);
            } else {
                paint.setColor(normalColor);
            }
            // In the example, the dot centers fall at 20, 60 and 100 before the shift: spacing
            // plus a radius, then one slot per page.
            canvas.drawCircle(spacing + dotDiameter / 2f + i * (dotDiameter + spacing * 2), getHeight() / 2f, dotDiameter / 2f, paint);
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        dotDiameter = getHeight() * 0.2f;

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            setMeasuredDimension((int) ((dotDiameter + spacing * 2) * 5), indicatorHeight);
            return;
        }
        setMeasuredDimension((int) (viewPager.getAdapter().getCount() * (dotDiameter + spacing * 2)), indicatorHeight);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        invalidate();
    }

    @Override
    public void onPageSelected(int arg0) {

    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null && this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
            this.viewPager = null;
        } else {
            this.viewPager = viewPager;
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(this);
            }
        }
        // Posted so that the remeasure and redraw run from the view's message queue after the
        // pager has changed.
        post(this::refresh);
    }
}
