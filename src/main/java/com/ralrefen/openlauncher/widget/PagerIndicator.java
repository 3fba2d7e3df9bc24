/*
 * Draws one dot per ViewPager page, centred horizontally, with the current page in white and the
 * rest in grey, and redraws as the pager scrolls. When the showForSinglePage attribute is set it
 * also handles touches. Sliding across the bar jumps the pager to the page under the finger, and
 * holding still triggers Home's indicator long-press action. The active flag marks a touch in
 * progress, and the desktop is redrawn on press and release.
 */
package com.ralrefen.openlauncher.widget;

import app.util.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;

public final class PagerIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(1);
    private ViewPager viewPager;
    private float dotSize, dotSpacing;
    /**
     * Read from styleable index 0; it also turns on touch handling in onTouchEvent.
     */
    private boolean showForSinglePage = false;
    /**
     * Public flag that is true from press until release or cancel, set before the desktop is
     * invalidated.
     */
    public boolean active = false;
    private float touchStartX;
    /**
     * Calls Home's long-press handler. It is scheduled on press and cancelled by enough movement,
     * by release or by cancel.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (Home.instance != null) {
                Home.instance.onIndicatorLongPress();
            }
        }
    };

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PagerIndicator);
            setAttributes(a);
            a.recycle();
        }
        initialize();
    }

    private void initialize() {
        setWillNotDraw(false);
        dotSpacing = ViewUtils.dpToPx(getContext(), 5);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    private void refresh() {
        requestLayout();
        invalidate();
    }

    private void setAttributes(TypedArray a) {
        if (a.hasValue(0))
            showForSinglePage = a.getBoolean(0, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn without an adapter or with zero pages, and a single page is drawn only
        // when showForSinglePage is set.
        if (viewPager == null || viewPager.getAdapter() == null) return;
        final int pageCount = viewPager.getAdapter().getCount();
        if (pageCount == 0) return;
        if (!showForSinglePage && pageCount <= 1) return;

        // Each dot takes dotSize plus spacing on both sides. Example: a height of 100 px gives
        // dotSize 20, so with 15 px spacing each slot is 50 px. Three pages then span 150 px,
        // centred in the view, with dot centres at 25, 75 and 125 within that strip.
        final float myWidth = pageCount * (dotSize + 2 * dotSpacing);
        canvas.save();
        canvas.translate(getWidth() / 2f - myWidth / 2f, 0);

        for (int i = 0; i < pageCount; i++) {
            if (i == viewPager.getCurrentItem()) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.parseColor("#999999"));
            }
            canvas.drawCircle(dotSpacing + dotSize / 2 + i * (dotSize + 2 * dotSpacing), getHeight() / 2f, dotSize / 2f, paint);
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Dot diameter is a fifth of the height and is set here, before drawing. onMeasure runs
        // before the first layout, so the first measured width uses dotSize 0.
        dotSize = getHeight() * .2f;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            int size = viewPager.getAdapter().getCount();
            // Height is fixed at 32 dp. Width fits the current page count, or five dots when no
            // adapter is attached.
            setMeasuredDimension((int) (size * (dotSize + 2 * dotSpacing)), ViewUtils.dpToPx(getContext(), 32));
        } else {
            setMeasuredDimension((int) (5 * (dotSize + 2 * dotSpacing)), ViewUtils.dpToPx(getContext(), 32));
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float dy, int arg2) {
        // Redraws on every scroll step so the highlighted dot follows getCurrentItem.
        invalidate();
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves these touches to other views unless showForSinglePage is set.
        if (!showForSinglePage) return false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                active = true;
                invalidate();
                if (Home.instance != null) {
                    Home.instance.binding.desktop.invalidate();
                }
                removeCallbacks(longPressRunnable);
                // The long press fires after twice the system long-press timeout; any earlier
                // pending run is removed first.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout() * 2L);
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal movement of 36 px or more from the press point cancels the long
                // press.
                if (Math.abs(event.getX() - touchStartX) >= 36) {
                    removeCallbacks(longPressRunnable);
                }

                if (viewPager == null || viewPager.getAdapter() == null) break;
                final int count = viewPager.getAdapter().getCount();
                if (count <= 0) return true;
                // Maps x to a page through equal-width slots and clamps the result to a valid
                // page. A width of 300 with 3 pages gives 100 px slots, so x = 250 selects page 2.
                int w = getWidth() / count;
                int i = (int) event.getX() / w;
                if (i < 0) i = 0;
                if (i >= count) i = count - 1;
                if (viewPager.getCurrentItem() == i) return true;
                viewPager.setCurrentItem(i, true);
                // A short vibration marks each page change; further moves within the same slot
                // return early without one.
                ViewUtils.vibrate(getContext(), 10);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                active = false;
                invalidate();
                if (Home.instance != null) {
                    Home.instance.binding.desktop.invalidate();
                }
                removeCallbacks(longPressRunnable);
                break;
        }
        return true;
    }

    /**
     * Passing null detaches this listener from the current pager, and a non-null pager gets it
     * added. The refresh is posted so measure and draw run again with the new page count.
     */
    public void setViewPager(ViewPager newPager) {
        if (newPager == null && viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager = null;
        } else {
            viewPager = newPager;
            if (viewPager != null) {
                viewPager.addOnPageChangeListener(this);
            }
        }
        post(() -> refresh());
    }
}
