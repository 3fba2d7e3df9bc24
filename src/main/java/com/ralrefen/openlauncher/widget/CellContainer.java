package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of item views laid out in cells (see {@link CellContainerLayout}).
 */
public abstract class CellContainer extends ViewGroup {

    public CellContainer(Context context) {
        super(context);
    }

    public CellContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<View> getAllCells() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            views.add(getChildAt(i));
        }
        return views;
    }
}
