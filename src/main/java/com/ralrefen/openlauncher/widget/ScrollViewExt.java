/*
 * A ScrollView whose scrolling can be switched off: while disabled it neither takes touches from
 * its children nor handles down or move events itself.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExt extends ScrollView {
    private boolean enabled = true;

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled this returns false without calling super, so child views get the whole
        // gesture.
        return enabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                return enabled && super.onTouchEvent(ev);
            case MotionEvent.ACTION_DOWN:
                return enabled && super.onTouchEvent(ev);
        }
        // Other actions, such as up or cancel, still reach the superclass so it can end a gesture.
        return super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
