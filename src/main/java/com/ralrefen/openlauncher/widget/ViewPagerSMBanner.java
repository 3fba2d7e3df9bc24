/*
 * A ViewPager that ignores all touch input while swipeEnabled is false, so pages change only from
 * code. At construction it swaps ViewPager's internal scroller, through reflection, for one with a
 * linear interpolator and a fixed duration, so every animated page change takes the same time
 * however far it moves.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerSMBanner extends ViewPager {
    private boolean swipeEnabled = false;
    private DurationScroller scroller = null;

    public ViewPagerSMBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }


    private void initScroller() {
        try {
            // Reads ViewPager's private mScroller field; any exception is swallowed, leaving
            // ViewPager's own scroller in use.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            this.scroller = new DurationScroller(getContext(), new LinearInterpolator());
            scroller.set(this, this.scroller);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        // Exceptions thrown while the superclass handles touch are caught and reported as not
        // handled.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (Exception ignored) {
        }
        return false;
    }

    public void setScrollDuration(int duration) {
        scroller.setDuration(duration);
    }

    /**
     * Both startScroll overloads use this.duration, 300 ms by default, and drop the duration
     * ViewPager works out from the scroll distance.
     */
    private class DurationScroller extends Scroller {
        private int duration = 300;

        public DurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
