package com.ralrefen.openlauncher.al;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrefen.openlauncher.model.App;

import java.util.ArrayList;
import java.util.List;

// One category of the App Library: a rounded tile with the first apps of the category as big icons (a tap
// launches the app) and, when there are more than four, the next ones as small icons in the last quarter
// (a tap there opens the whole category).
public class CategoryFolder extends ViewGroup {

    public interface FolderListener {
        void onAppClicked(App app, View view);

        void onMoreClicked();
    }

    private static final int BIG = 4;
    private static final int SMALL = 4;

    private final ImageView[] bigIcons = new ImageView[BIG];
    private final ImageView[] smallIcons = new ImageView[SMALL];
    private final View moreView;
    private final List<App> apps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private FolderListener listener;

    public CategoryFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(0x33FFFFFF);
        for (int i = 0; i < BIG; i++) {
            final int index = i;
            bigIcons[i] = new ImageView(context);
            bigIcons[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            bigIcons[i].setOnClickListener(v -> {
                if (listener != null && index < apps.size()) listener.onAppClicked(apps.get(index), v);
            });
            addView(bigIcons[i]);
        }
        for (int i = 0; i < SMALL; i++) {
            smallIcons[i] = new ImageView(context);
            smallIcons[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(smallIcons[i]);
        }
        moreView = new View(context);
        moreView.setOnClickListener(v -> {
            if (listener != null) listener.onMoreClicked();
        });
        addView(moreView);
    }

    public void setApps(List<App> list, FolderListener folderListener) {
        listener = folderListener;
        apps.clear();
        apps.addAll(list);
        boolean more = apps.size() > BIG;
        int bigCount = more ? BIG - 1 : Math.min(BIG, apps.size());
        for (int i = 0; i < BIG; i++) {
            if (i < bigCount) {
                App app = apps.get(i);
                bigIcons[i].setVisibility(VISIBLE);
                bigIcons[i].setContentDescription(app.getLabel());
                bigIcons[i].setImageDrawable(null);
                app.loadIconApp(bigIcons[i]);
            } else {
                bigIcons[i].setVisibility(GONE);
                bigIcons[i].setContentDescription(null);
            }
        }
        for (int i = 0; i < SMALL; i++) {
            int index = BIG - 1 + i;
            if (more && index < apps.size()) {
                smallIcons[i].setVisibility(VISIBLE);
                smallIcons[i].setImageDrawable(null);
                apps.get(index).loadIconApp(smallIcons[i]);
            } else {
                smallIcons[i].setVisibility(GONE);
            }
        }
        moreView.setVisibility(more ? VISIBLE : GONE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
        int cell = cellSize(size);
        int small = smallSize(cell);
        for (ImageView icon : bigIcons) {
            icon.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        for (ImageView icon : smallIcons) {
            icon.measure(MeasureSpec.makeMeasureSpec(small, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(small, MeasureSpec.EXACTLY));
        }
        moreView.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
    }

    private int padding(int size) {
        return size / 12;
    }

    private int cellSize(int size) {
        int gap = size / 16;
        return Math.max(0, (size - 2 * padding(size) - gap) / 2);
    }

    private int smallSize(int cell) {
        return Math.max(0, (cell - cell / 8) / 2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = r - l;
        int padding = padding(size);
        int cell = cellSize(size);
        int second = size - padding - cell;
        int[] lefts = {padding, second, padding, second};
        int[] tops = {padding, padding, second, second};
        for (int i = 0; i < BIG; i++) {
            bigIcons[i].layout(lefts[i], tops[i], lefts[i] + cell, tops[i] + cell);
        }
        int small = smallSize(cell);
        int smallSecond = cell - small;
        int[] smallLefts = {0, smallSecond, 0, smallSecond};
        int[] smallTops = {0, 0, smallSecond, smallSecond};
        for (int i = 0; i < SMALL; i++) {
            int left = second + smallLefts[i];
            int top = second + smallTops[i];
            smallIcons[i].layout(left, top, left + small, top + small);
        }
        moreView.layout(second, second, second + cell, second + cell);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        float radius = getWidth() / 6f;
        canvas.drawRoundRect(bounds, radius, radius, paint);
        super.onDraw(canvas);
    }
}
