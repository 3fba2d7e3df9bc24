package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.view.Desktop;

import app.device.DataManager;
import app.overlay.AppIconView;
import app.util.ViewUtils;

/**
 * A grid of columns x rows cells: a desktop page, a dock page, a folder page, and (subclassed) the today view.
 * Every child has {@link CellLayoutParams}; {@link #occupied} ([column][row]) follows the children.
 */
public class CellContainerLayout extends CellContainer {

    public int cellWidth;
    public int cellHeight;
    protected int columns;
    protected int rows;
    protected boolean[][] occupied;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF outlineRect;
    private final Runnable clearOutline = () -> {
        outlineRect = null;
        invalidate();
    };

    public CellContainerLayout(Context context) {
        this(context, null);
    }

    public CellContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        outlinePaint.setColor(0x55ffffff);
    }

    public void setGridSize(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
        occupied = new boolean[columns][rows];
        for (View view : getAllCells()) {
            markOccupied(view, true);
        }
        requestLayout();
    }

    public void addViewToCell(View view, int x, int y, int spanX, int spanY) {
        view.setLayoutParams(new CellLayoutParams(x, y, spanX, spanY));
        addView(view);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(params instanceof CellLayoutParams)) {
            Point point = findFreeCell();
            params = point == null ? new CellLayoutParams(0, 0, 1, 1) : new CellLayoutParams(point.x, point.y, 1, 1);
        }
        super.addView(child, index, params);
        markOccupied(child, true);
        clearOutline.run();
    }

    @Override
    public void removeView(View view) {
        markOccupied(view, false);
        super.removeView(view);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        if (occupied != null) {
            occupied = new boolean[columns][rows];
        }
    }

    private void markOccupied(View view, boolean value) {
        if (occupied == null || !(view.getLayoutParams() instanceof CellLayoutParams)) return;
        CellLayoutParams lp = (CellLayoutParams) view.getLayoutParams();
        for (int x = lp.x; x < lp.x + lp.spanX && x < occupied.length; x++) {
            for (int y = lp.y; y < lp.y + lp.spanY && y < occupied[0].length; y++) {
                if (x >= 0 && y >= 0) {
                    occupied[x][y] = value;
                }
            }
        }
    }

    public boolean isOccupied(Point start, int spanX, int spanY) {
        if (occupied == null) return true;
        if (start.x < 0 || start.y < 0 || start.x + spanX > columns || start.y + spanY > rows) {
            return true;
        }
        for (int x = start.x; x < start.x + spanX; x++) {
            for (int y = start.y; y < start.y + spanY; y++) {
                if (occupied[x][y]) return true;
            }
        }
        return false;
    }

    public Point findFreeSpace(int spanX, int spanY) {
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                Point point = new Point(x, y);
                if (!isOccupied(point, spanX, spanY)) {
                    return point;
                }
            }
        }
        return null;
    }

    public Point findFreeCell() {
        return findFreeSpace(1, 1);
    }

    public Point touchPosToCoordinate(int px, int py, int spanX, int spanY, boolean checkAvailability) {
        if (cellWidth <= 0 || cellHeight <= 0 || columns <= 0 || rows <= 0) return null;
        // the touch point is the centre of the dragged item
        int x = (int) Math.floor((px - (spanX - 1) * cellWidth / 2f) / cellWidth);
        int y = (int) Math.floor((py - (spanY - 1) * cellHeight / 2f) / cellHeight);
        x = Math.max(0, Math.min(columns - spanX, x));
        y = Math.max(0, Math.min(rows - spanY, y));
        Point point = new Point(x, y);
        if (checkAvailability && isOccupied(point, spanX, spanY)) {
            return null;
        }
        return point;
    }

    public CellLayoutParams coordinateToLayoutParams(int px, int py, int spanX, int spanY) {
        Point point = touchPosToCoordinate(px, py, spanX, spanY, true);
        if (point == null) return null;
        return new CellLayoutParams(point.x, point.y, spanX, spanY);
    }

    public View coordinateToChildView(Point point) {
        if (point == null) return null;
        for (View view : getAllCells()) {
            if (!(view.getLayoutParams() instanceof CellLayoutParams)) continue;
            CellLayoutParams lp = (CellLayoutParams) view.getLayoutParams();
            if (point.x >= lp.x && point.x < lp.x + lp.spanX && point.y >= lp.y && point.y < lp.y + lp.spanY) {
                return view;
            }
        }
        return null;
    }

    public void projectDragOutline(int px, int py, Item item) {
        Point point = touchPosToCoordinate(px, py, item.getSpanX(), item.getSpanY(), false);
        removeCallbacks(clearOutline);
        if (point == null) {
            clearOutline.run();
            return;
        }
        outlineRect = new RectF(point.x * cellWidth, point.y * cellHeight,
                (point.x + item.getSpanX()) * cellWidth, (point.y + item.getSpanY()) * cellHeight);
        invalidate();
        postDelayed(clearOutline, 400);
    }

    public void cleanupPage(int pageIndex) {
        occupied = new boolean[columns][rows];
        for (View view : getAllCells()) {
            markOccupied(view, true);
            if (view.getTag() instanceof Item && ((Item) view.getTag()).getPage() != pageIndex) {
                ((Item) view.getTag()).setPage(pageIndex);
                DataManager.getInstance().updateItem((Item) view.getTag());
            }
        }
        requestLayout();
        invalidate();
    }

    public void updateShortcut(App app, ShortcutInfo shortcutInfo) {
        for (View view : getAllCells()) {
            if (!(view instanceof AppIconView)) continue;
            Item item = ((AppIconView) view).getItem();
            if (item != null && item.getType() == Item.Type.SHORTCUT
                    && app.getPackageName().equals(item.getPackageName())
                    && shortcutInfo.getId().equals(item.stringValue)
                    && shortcutInfo.getShortLabel() != null) {
                item.setLabel(shortcutInfo.getShortLabel().toString());
                ((AppIconView) view).setLabel(item.getLabel());
                view.invalidate();
            }
        }
    }

    public void attachDragListener() {
        // pages of a pager get their drags from the pager; a standalone grid (the today view) listens itself
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                && getLayoutParams() != null && getLayoutParams().height > 0) {
            height = getLayoutParams().height;
        }
        setMeasuredDimension(width, height);
        if (columns > 0 && rows > 0) {
            cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
            cellHeight = (height - getPaddingTop() - getPaddingBottom()) / rows;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !(child.getLayoutParams() instanceof CellLayoutParams)) continue;
            CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(lp.spanX * cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.spanY * cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getParent() instanceof Desktop && cellWidth > 0 && cellHeight > 0) {
            // the desktop grid gives the cell size every other grid and widget uses
            Application application = Application.getInstance();
            boolean changed = application.cellWidth != cellWidth || application.cellHeight != cellHeight;
            application.cellWidth = cellWidth;
            application.cellHeight = cellHeight;
            int margin = ViewUtils.dpToPx(getContext(), 8);
            application.marginLeft = margin;
            application.marginRight = margin;
            application.marginTop = margin;
            application.marginBottom = margin;
            if (changed) {
                // the today view sizes its widgets from these cells
                post(() -> {
                    if (Home.instance != null && Home.instance.binding != null && Home.instance.binding.slideMenu.getSmChild() != null) {
                        Home.instance.binding.slideMenu.getSmChild().reloadItems();
                    }
                });
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !(child.getLayoutParams() instanceof CellLayoutParams)) continue;
            CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.x * cellWidth;
            int top = getPaddingTop() + lp.y * cellHeight;
            child.layout(left, top, left + lp.spanX * cellWidth, top + lp.spanY * cellHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (outlineRect != null) {
            float radius = ViewUtils.dpToPx(getContext(), 12);
            canvas.drawRoundRect(outlineRect, radius, radius, outlinePaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof CellLayoutParams;
    }

    public static class CellLayoutParams extends ViewGroup.LayoutParams {
        public int x;
        public int y;
        public int spanX;
        public int spanY;

        public CellLayoutParams(int x, int y, int spanX, int spanY) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.x = x;
            this.y = y;
            this.spanX = spanX;
            this.spanY = spanY;
        }
    }
}
