/*
 * RecyclerView grid layout manager that catches any exception thrown while laying out children and
 * logs its message, so the exception does not escape the layout pass.
 */
package com.ralrefen.openlauncher.util;

import app.util.Logger;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * This four-argument signature is the one RecyclerView uses when the layout manager is named
     * in an XML layout.
     */
    public WrapContentGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If the superclass throws partway through, this pass ends with only the children laid
            // out so far.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger.error("onLayoutChildren " + e.getMessage());
        }
    }
}
