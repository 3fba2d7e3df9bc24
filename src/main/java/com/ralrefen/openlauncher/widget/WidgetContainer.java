package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.Application;

/**
 * Holds an app widget's host view in a grid cell (tag: the WIDGET item). A long press on the widget goes to this
 * container's long-click listener even though the widget itself takes the touches.
 */
public class WidgetContainer extends FrameLayout {

    private final Runnable longPress = this::performLongClick;
    private float downX;
    private float downY;
    private boolean longPressPosted;

    public WidgetContainer(Context context) {
        super(context);
    }

    public void setWidgetView(View widgetView) {
        removeAllViews();
        Application application = Application.getInstance();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.setMargins(application.marginLeft, application.marginTop, application.marginRight, application.marginBottom);
        addView(widgetView, lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                longPressPosted = true;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(ev.getX() - downX) > slop || Math.abs(ev.getY() - downY) > slop) {
                    cancelLongPress();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                break;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        if (longPressPosted) {
            removeCallbacks(longPress);
            longPressPosted = false;
        }
    }
}
