/*
 * Draws a page indicator for a ViewPager in which page 0 is shown by a location icon and each
 * later page by a dot, white when current and grey otherwise. The icon is fully opaque while page
 * 0 is current and dimmed otherwise. Height is fixed at 32dp, the dot diameter is recomputed from
 * it in onLayout, and spacing is a fixed 5dp. Nothing is drawn for zero or one page. setViewPager
 * attaches the view as a page-change listener, so scrolling redraws it.
 */
package com.ralrefen.openlauncher.widget;

import app.util.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;


public final class PagerIndicatorWeather extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(1);
    private Drawable indicatorDrawable;
    private ViewPager viewPager;
    /**
     * Set in onLayout to 24% of the height and zero until the first layout.
     */
    private float dotDiameter;
    private float spacing;

    public PagerIndicatorWeather(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PagerIndicatorWeather);
            setAttributes(typedArray);
            typedArray.recycle();
        }

        initView();
    }

    private void initView() {
        indicatorDrawable = getContext().getResources().getDrawable(R.drawable.ic_my_location_24dp, null);

        setWillNotDraw(false);
        spacing = ViewUtils.dpToPx(getContext(), 5);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    private void refresh() {
        requestLayout();
        invalidate();
    }

    private void setAttributes(TypedArray typedArray) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null)
            return;

        int itemCount = viewPager.getAdapter().getCount();
        if (itemCount == 0) {
            return;
        }
        // A single page gets no indicator at all.
        if (itemCount <= 1) {
            return;
        }

        // Slot 0 is counted in the width even though it holds the icon, so the icon and the dots
        // are centered together.
        float totalWidth = itemCount * (dotDiameter + spacing * 2);

        canvas.save();
        canvas.translate(getWidth() / 2f - totalWidth / 2f, 0);

        // the first page is shown by the drawable instead of a dot
        if (viewPager.getCurrentItem() == 0) {
            indicatorDrawable.setAlpha(255);
        } else {
            indicatorDrawable.setAlpha(150);
        }
        // The icon is a square of side 2 * dotDiameter at the left edge, centered vertically. For
        // example, a 64px height gives dotDiameter 15 after truncation and bounds (0, 17, 30, 47).
        indicatorDrawable.setBounds(0, getHeight() / 2 - (int) dotDiameter, 2 * (int) dotDiameter, getHeight() / 2 + (int) dotDiameter);
        indicatorDrawable.draw(canvas);

        // Starting at 1 gives the dots the same slot positions as the plain indicator and leaves
        // slot 0 to the icon.
        for (int i = 1; i < itemCount; i++) {
            if (i == viewPager.getCurrentItem()) {
                paint.setColor(Color.WHITE);
            } else {
                // The grey is resolved from resources for each unselected dot on every draw.
                paint.setColor(ContextCompat.getColor(getContext(), R.color.md_grey_30));
            }
            canvas.drawCircle(spacing + dotDiameter / 2f + i * (dotDiameter + spacing * 2), getHeight() / 2f, dotDiameter / 2f, paint);
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        dotDiameter = getHeight() * 0.24f;

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            // With no adapter, the width falls back to the default size from the measure spec
            // instead of a dot count.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), ViewUtils.dpToPx(getContext(), 32));
            return;
        }
        setMeasuredDimension((int) (viewPager.getAdapter().getCount() * (dotDiameter + spacing * 2)), ViewUtils.dpToPx(getContext(), 32));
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
        post(this::refresh);
    }
}
