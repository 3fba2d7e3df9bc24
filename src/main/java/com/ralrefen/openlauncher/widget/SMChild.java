/*
 * Runs a scrollable, four-column grid of home-screen widgets inside the slide menu, which gains
 * rows as widgets are added and loses empty rows when they are removed. Widgets reach the grid by
 * binding (addWidget), by reload from DataManager (reloadItems) or by drag and drop (onDrag,
 * onDragMove, onDropItem). Every placement writes the item's cell, page 0 and the SlideMenu
 * position back to DataManager. The occupied matrix and the rows and columns counts from the
 * parent layout are shared by all the placement, growth and compaction methods. During a drag,
 * setLastItem must run first to lift a widget, and restoreLastItem, clearLastItem or a drop then
 * ends that drag state.
 */
package com.ralrefen.openlauncher.widget;

import app.util.Logger;
import app.util.TaskRunner;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widgets.receiver.Battery11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather22Provider;

import listener.CellPlacementListener;
import listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

import app.device.AppSettings;
import app.device.DataManager;
import app.device.DefaultApps;
import app.device.DragData;
import app.device.DragDropHandler;
import app.device.DragState;

import app.overlay.PositionListener;

import factory.ItemViewFactory;

/**
 * Acts as its own drag listener once attachDragListener is called. Through CellPlacementListener,
 * item views created by ItemViewFactory can add or remove themselves here.
 */
public class SMChild extends CellContainerLayout implements View.OnDragListener, CellPlacementListener {

    /**
     * Set when the stage-0 default widget is found among the installed providers. It is never
     * cleared in this class.
     */
    public boolean needsPhotoWidget = false;
    /**
     * The widget view lifted out of the grid by setLastItem. It is null when no drag is in
     * progress, and onDragMove ignores events until it is set.
     */
    public View lastItem;
    private SwipeListener swipeListener;
    private PositionListener smChildListener;
    private float downX;
    private float downY;
    /**
     * Time of the last drag-location event that was handled, used to process at most one move
     * every 400 ms.
     */
    private long lastDragTime = 0;
    /**
     * Widgets that shared at least one row with the lifted widget at the moment it was lifted.
     * onDragMove re-places them after each rearrangement.
     */
    private ArrayList pendingViews = new ArrayList();
    /**
     * Scratch list that onDragMove refills on every handled move.
     */
    private ArrayList shiftedViews = new ArrayList();

    public SMChild(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Places the view at the first free cell for its item's span. It uses the bottom-up search
     * when cachthuoxu is true and the top-down findFreeSpace otherwise. Each failed search adds
     * one empty row and tries again. The found cell, page 0 and the SlideMenu position are saved
     * before the view is added. Views whose tag is not an Item are skipped.
     */
    private void placeViewAutoIncreaseY(View view, boolean cachthuoxu) {
        if (!(view.getTag() instanceof Item)) {
            return;
        }

        Item item = (Item) view.getTag();

        while (true) {
            Point freePoint;
            if (cachthuoxu) {
                freePoint = findFreeSpaceFromBottom(item.spanX, item.spanY);
            } else {
                Logger.debug("findFreeSpace " + item.spanX + "  " + item.spanY);
                freePoint = findFreeSpace(item.spanX, item.spanY);
            }

            if (freePoint != null) {
                item.x = freePoint.x;
                item.y = freePoint.y;
                item.setPage(0);
                item.setItemPosition(DefaultApps.ScreenType.SlideMenu);
                DataManager.getInstance().saveItem(item);

                addViewToCell(view, item.x, item.y, item.spanX, item.spanY);

                Logger.verbose("addViewWidgetAutoIncreaseY " + item.x + "  -  " + item.y + "    nguoc " + cachthuoxu);
                break;
            }

            Logger.warn("free point addViewWidgetAutoIncreaseY = null");

            // A new empty row is appended at the bottom, so the next search has more space to use.
            addRow();
        }
    }

    /**
     * Scrolls only when the slide menu's translationX is exactly 0, so the menu is not moved while
     * it is shifted sideways. Exceptions are swallowed, including the case where Home.instance or
     * its binding is not yet set.
     */
    private static void scrollHomeToBottom() {
        try {
            if (Home.instance.binding.slideMenu.getTranslationX() == 0.0F) {
                Home.instance.binding.slideMenu.binding.scrollview.fullScroll(View.FOCUS_DOWN);
            }
        } catch (Exception ignored) {
        }
    }

    private void onGridChanged() {
    }

    /**
     * Must run on the UI thread. removeWidgetsOfPackage posts it because it does its scan on a
     * background task.
     */
    private void removeUninstalledWidget(View view, Item item) {
        removeView(view);
        Home.instance.removeWidgetById(item.intValue);
    }

    /**
     * Adds this app's own default widgets in three stages, driven by the persisted
     * defaultWidgetStep value. Each stage calls defaultWidgetStep(true) before asking Home to bind
     * its provider. If requestBindWidget returns true, the method returns and the remaining stages
     * wait. They resume when addWidget receives the bound id and calls this method again while the
     * step is at most 3.
     */
    public void addDefaultWidgets() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(Application.getInstance().getApplicationContext());

        try {

            // Default widgets are added one step at a time
            if (AppSettings.get().defaultWidgetStep(false) == 0) {
                AppSettings.get().defaultWidgetStep(true);

                // Only providers packaged in this app are matched, by comparing the provider class
                // name.
                for (AppWidgetProviderInfo provider : appWidgetManager.getInstalledProviders()) {
                    if (provider.provider != null) {
                        if (provider.provider.getPackageName().equals(getContext().getPackageName())) {
                            if (provider.provider.getClassName().equals(Photo11Provider.class.getName())) {
                                needsPhotoWidget = true;
                                if (Home.instance.requestBindWidget(provider, true)) {
                                    Logger.debug("cần bind hoặc settings widget default 0, break");
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            if (AppSettings.get().defaultWidgetStep(false) == 1) {
                AppSettings.get().defaultWidgetStep(true);

                for (AppWidgetProviderInfo provider : appWidgetManager.getInstalledProviders()) {
                    if (provider.provider != null) {
                        if (provider.provider.getPackageName().equals(getContext().getPackageName())) {
                            if (provider.provider.getClassName().equals(Battery11Provider.class.getName())) {
                                if (Home.instance.requestBindWidget(provider, true)) {
                                    Logger.debug("cần bind hoặc settings widget default 1, break");
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            // The last stage uses break rather than return, since no stage follows it.
            if (AppSettings.get().defaultWidgetStep(false) == 2) {
                AppSettings.get().defaultWidgetStep(true);

                for (AppWidgetProviderInfo provider : appWidgetManager.getInstalledProviders()) {
                    if (provider.provider != null) {
                        if (provider.provider.getPackageName().equals(getContext().getPackageName())) {
                            if (provider.provider.getClassName().equals(Weather22Provider.class.getName())) {
                                if (Home.instance.requestBindWidget(provider, true))
                                    break;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.error("addDefault widget sm child", e);
        }
    }

    /**
     * Places an item at a pixel position, such as a drop point. coordinateToLayoutParams turns the
     * pixels and span into cell params, or null if they cannot be used. The item's x and y are
     * overwritten with the resulting cell before its view is created. It returns false when the
     * params or view are null or when anything throws, and nothing is saved here.
     */
    public boolean addItemAt(Item item, int x, int y) {
        try {
            CellLayoutParams cellLayoutParams = coordinateToLayoutParams(x, y, item.getSpanX(), item.getSpanY());
            if (cellLayoutParams != null) {
                item.setX(cellLayoutParams.x);
                item.setY(cellLayoutParams.y);
                View view = ItemViewFactory.createItemView(getContext(), item, false, this, AppSettings.get().getItemLabelMode());
                if (view != null) {
                    view.setLayoutParams(cellLayoutParams);
                    addView(view);
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error("addItemToPoint sm child", e);
        }
        return false;
    }

    /**
     * Adds the item's view at its stored cell, and always puts the item on page 0. It refuses,
     * returning false, when the grid is not yet sized or when isOccupied reports the span at that
     * cell as taken. If the factory cannot build a view, the item is also deleted from
     * DataManager.
     */
    public boolean addItemToPage(Item item, int page) {
        if (occupied == null) return false;
        if (isOccupied(new Point(item.getX(), item.getY()), item.getSpanX(), item.getSpanY())) {
            Logger.warn("SMChild addItemToPage đã có item không add được " + item);
            return false;
        }

        item.setPage(0);

        View itemView = ItemViewFactory.createItemView(getContext(), item, false, this, AppSettings.get().getItemLabelMode());
        if (itemView == null) {
            DataManager.getInstance().deleteItem(item, true);
            return false;
        }

        addViewToCell(itemView, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
        return true;
    }

    /**
     * Turns a freshly bound widget id into a saved item and places it. An id of -1, or an id with
     * no provider info, is ignored.
     */
    public void addWidget(int widgetId) {
        if (widgetId == -1) {
            return;
        }

        AppWidgetProviderInfo appWidgetProviderInfo = null;

        try {
            appWidgetProviderInfo = AppWidgetManager.getInstance(getContext().getApplicationContext()).getAppWidgetInfo(widgetId);
        } catch (Exception ignored) {
        }

        if (appWidgetProviderInfo == null) return;

        Item item = Item.newWidgetItem(widgetId, appWidgetProviderInfo);

        // This app's own providers get fixed spans: 2x2 for the first group of three classes, 4x2
        // for the second, and 4x4 for any other.
        if (appWidgetProviderInfo.provider != null && appWidgetProviderInfo.provider.getPackageName().equals(getContext().getPackageName())) {
            if (appWidgetProviderInfo.provider.getClassName().equals(Battery11Provider.class.getName())
                    || appWidgetProviderInfo.provider.getClassName().equals(Weather11Provider.class.getName())
                    || appWidgetProviderInfo.provider.getClassName().equals(Photo11Provider.class.getName())) {
                item.setSpanX(2);
                item.setSpanY(2);
            } else if (appWidgetProviderInfo.provider.getClassName().equals(Battery21Provider.class.getName())
                    || appWidgetProviderInfo.provider.getClassName().equals(Weather21Provider.class.getName())
                    || appWidgetProviderInfo.provider.getClassName().equals(Photo21Provider.class.getName())
            ) {
                item.setSpanX(4);
                item.setSpanY(2);
            } else {
                item.setSpanX(4);
                item.setSpanY(4);
            }
        } else {
            // Other providers are sized from their minimum size plus the cell margins, with the
            // result rounded up to whole cells. For example, minWidth 250 plus margins 20, over
            // cellWidth 100, gives 2.7 and so spanX 3.
            float width = (float) appWidgetProviderInfo.minWidth + Application.getInstance().marginLeft + Application.getInstance().marginRight;
            float height = (float) appWidgetProviderInfo.minHeight + Application.getInstance().marginTop + Application.getInstance().marginBottom;

            // Normalize to spans.
            float widthSpan = width / cellWidth;
            float heightSpan = height / cellHeight;
            int spanX = (int) Math.ceil(widthSpan);
            int spanY = (int) Math.ceil(heightSpan);

            // An oversize span is scaled down on its larger ratio, which keeps its shape. For
            // example, with 4 columns and 3 rows, a 6x3 span gives ratios 1.5 and 1.0. spanY
            // becomes round(3 / 1.5) = 2 and spanX becomes 4.
            if (spanX > columns || spanY > rows) {
                float xRatio = ((float) spanX) / columns;
                float yRatio = ((float) spanY) / rows;

                if (xRatio >= yRatio) {
                    spanY = Math.round((float) spanY / xRatio);
                    spanX = columns;
                } else {
                    spanX = Math.round((float) spanX / yRatio);
                    spanY = rows;
                }
            }

            // Make sure we haven't exceeded the grid bounds
            spanX = Math.min(columns, spanX);
            spanY = Math.min(rows, spanY);

            // The clamps keep each span between 1 and the grid size. A provider with a tiny or
            // zero minimum size still gets one cell.
            spanX = Math.max(1, spanX);
            spanY = Math.max(1, spanY);

            item.setSpanX(spanX);
            item.setSpanY(spanY);
        }

        Point freePoint;
        // Grows the grid one row at a time until a free space is found. Every span has already
        // been limited to the grid's rows and columns.
        while (true) {
            freePoint = findFreeSpace(item.getSpanX(), item.getSpanY());
            if (freePoint == null) {
                addRow();
            } else {
                break;
            }
        }

        item.setX(freePoint.x);
        item.setY(freePoint.y);
        item.setPage(0);

        item.setItemPosition(DefaultApps.ScreenType.SlideMenu);
        DataManager.getInstance().saveItem(item);
        addItemToPage(item, 0);

        if (Home.instance.editMode) {
            Home.instance.exitEditMode();
        }

        onGridChanged();

        // Continues the staged default-widget chain, whose stages may have been paused waiting for
        // this bind.
        if (AppSettings.get().defaultWidgetStep(false) <= 3) {
            addDefaultWidgets();
        }

        // The 600 ms delay gives the new rows time to be measured before scrolling to them.
        postDelayed(() -> scrollHomeToBottom(), 600);
    }

    /**
     * Here x is checked against the second dimension of occupied. The method returns true when x
     * is past that length, or when any entry in that line is set.
     */
    public boolean isColumnFull(int x) {
        onGridChanged();
        if (x >= occupied[0].length) return true;
        for (int y = 0; y < occupied.length; y++) {
            if (occupied[y][x]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves every widget whose last row is at or below the given row down by one row. For example,
     * with row = 2, a widget at y = 1 with spanY = 2 ends at row 2 (1 + 2 > 2) and moves to y = 2.
     * All of them are removed before any is re-added, so a widget's old cells cannot block the
     * widget moved under it.
     */
    public void shiftWidgetsBelowRow(int row) {
        ArrayList widgetsBelow = new ArrayList();

        for (View child : getAllCells()) {
            if (child instanceof WidgetContainer && child.getTag() instanceof Item) {
                CellLayoutParams params = (CellLayoutParams) child.getLayoutParams();
                if (params.y + params.spanY > row) {
                    widgetsBelow.add(child);
                }
            }
        }

        for (View v : (ArrayList<View>) widgetsBelow) {
            removeView(v);
        }

        for (View child : (ArrayList<View>) widgetsBelow) {
            if (child.getTag() instanceof Item) {
                Item item = (Item) child.getTag();
                item.y += 1;
                item.setPage(0);
                item.setItemPosition(DefaultApps.ScreenType.SlideMenu);
                DataManager.getInstance().saveItem(item);
                addViewToCell(child, item.x, item.y, item.spanX, item.spanY);
            }
        }
    }

    /**
     * Ends a drag without putting the lifted view back into the grid.
     */
    public void clearLastItem() {
        lastItem = null;
        pendingViews.clear();
    }

    /**
     * Scans the second index of occupied from its last entry down to 0, and the first index upward
     * within each step. It returns Point(first, second) for the first clear entry where isOccupied
     * also accepts the span. With occupied laid out as [column][row], as addRow builds it, this
     * finds the lowest row that has room. It returns null when nothing fits.
     */
    public Point findFreeSpaceFromBottom(int spanX, int spanY) {
        for (int x = occupied[0].length - 1; x >= 0; x--) {
            for (int y = 0; y < occupied.length; y++) {
                if (!occupied[y][x]) {
                    if (!isOccupied(new Point(y, x), spanX, spanY)) {
                        return new Point(y, x);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Checks every first index of occupied at the given second index. compactRows passes a row
     * number here. A widget covering several cells in that line is added only once, de-duplicated
     * by its item id.
     */
    public ArrayList getWidgetsInColumn(int col) {
        ArrayList column = new ArrayList();

        ArrayList mangf = new ArrayList();

        for (int xc = 0; xc < occupied.length; xc++) {
            if (occupied[xc][col]) {
                View view = coordinateToChildView(new Point(xc, col));
                if (view instanceof WidgetContainer && view.getTag() instanceof Item) {
                    Item tag = (Item) view.getTag();
                    if (!mangf.contains(tag.getId())) {
                        mangf.add(tag.getId());
                        column.add(view);
                    }
                }
            }
        }
        return column;
    }

    /**
     * Returns the widgets whose rows overlap startRow..endRow, inclusive. For example, with the
     * range 3..4, a widget at y = 1 with spanY = 3 covers rows 1 to 3 and is included, while a
     * widget at y = 5 is not.
     */
    public ArrayList getWidgetsInRows(int startRow, int endRow) {
        ArrayList widgets = new ArrayList();

        for (View child : getAllCells()) {
            if (child instanceof WidgetContainer && child.getTag() instanceof Item) {
                CellLayoutParams params = (CellLayoutParams) child.getLayoutParams();
                if (params != null) {
                    if (params.y <= endRow && params.y + params.spanY - 1 >= startRow) {
                        widgets.add(child);
                    }
                }
            }
        }
        return widgets;
    }

    /**
     * Rebuilds occupied as [columns][rows + 1], copying the old flags and leaving the new bottom
     * row empty. A null matrix is treated as all empty. requestLayout makes onMeasure grow the
     * view by one row's height.
     */
    public void addRow() {
        boolean[][] oldOccupied = new boolean[columns][rows];
        for (int col = 0; col < columns; col++) {
            for (int row = 0; row < rows; row++) {
                if (occupied != null) {
                    oldOccupied[col][row] = occupied[col][row];
                } else {
                    oldOccupied[col][row] = false;
                }
            }
        }

        rows++;
        occupied = new boolean[columns][rows];

        for (int col = 0; col < columns; col++) {
            for (int row = 0; row < rows; row++) {
                if (row != rows - 1) {
                    occupied[col][row] = oldOccupied[col][row];
                } else {
                    occupied[col][row] = false;
                }
            }
        }

        requestLayout();
    }

    /**
     * Sizes the grid to fit the lowest stored item, with at least one row. For example, items
     * ending at y + spanY = 3 and 5 give 4 x 5. All views are then rebuilt from DataManager. Items
     * with x of 4 or more fall outside the four columns and are not shown.
     */
    public void reloadItems() {
        int maxRow = 1;
        List<Item> list = DataManager.getInstance().getSlideMenuItems(true);

        for (Item item : list) {
            if (item.getY() + item.getSpanY() > maxRow) {
                maxRow = item.getY() + item.getSpanY();
            }
        }

        setGridSize(4, maxRow);
        removeAllViews();

        for (Item item : list) {
            if (item.getX() < 4) {
                addItemToPage(item, 0);
            }
        }

        // Resumes any unfinished default-widget stage after the items are loaded.
        addDefaultWidgets();
        onGridChanged();
    }

    @Override
    public void removeItemView(View view) {
        removeView(view);
    }

    /**
     * The item's coordinates are changed but not saved here. Persisting them is left to the
     * caller.
     */
    @Override
    public boolean addItemToCell(Item item, int x, int y) {
        item.setX(x);
        item.setY(y);

        View itemView = ItemViewFactory.createItemView(getContext(), item, false, this, AppSettings.get().getItemLabelMode());
        if (itemView == null) {
            return false;
        }

        addViewToCell(itemView, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
        return true;
    }


    /**
     * Rearranges widgets while a lifted widget is dragged over the grid.
     */
    public void onDragMove(DragEvent event) {
        // Throttle event processing to prevent frequent calls
        if (System.currentTimeMillis() - lastDragTime < 400) { // Throttle to 400ms delay
            return; // Skip processing if not enough time has passed
        }

        lastDragTime = System.currentTimeMillis(); // Update last event time

        // Find the nearest cell position based on the current drag point
        Point cell = touchPosToCoordinate((int) event.getX(), (int) event.getY(), 1, 1, false);
        if (cell == null) {
            return; // If no valid cell is found, ignore
        }

        // Get the current view at the cell position
        View targetView = coordinateToChildView(cell);
        if (targetView == null) {
            return; // Ignore if no view is at this position
        }

        // Get the layout parameters of the current widget view
        CellLayoutParams params = (CellLayoutParams) targetView.getLayoutParams();
        if (params == null) {
            return; // If there are no layout parameters, ignore
        }

        // Ensure `lastItem` is initialized
        if (lastItem == null) {
            return; // If no item is being dragged, ignore
        }

        // If `targetView` is in `pendingViews`, handle separately
        if (pendingViews.contains(targetView)) {
            Point freeSpace = findFreeSpace(params.spanX, params.spanY);
            if (freeSpace != null && targetView.getTag() instanceof Item) {
                removeView(targetView); // Remove view from current position

                Item targetItem = (Item) targetView.getTag();
                targetItem.x = freeSpace.x;
                targetItem.y = freeSpace.y;
                targetItem.setPage(0);
                targetItem.setItemPosition(DefaultApps.ScreenType.SlideMenu);
                DataManager.getInstance().updateItem(targetItem); // Update database

                addViewToCell(targetView, targetItem.x, targetItem.y, targetItem.spanX, targetItem.spanY); // Add `targetView` back to the grid at a new free position
            }
            return; // Complete processing for `pendingViews`
        }

        // Get data of `lastItem`
        Item lastWidgetItem = (Item) lastItem.getTag();
        // If the dragged widget has no room anywhere, the move is ignored.
        Point freeSpace = findFreeSpace(lastWidgetItem.spanX, lastWidgetItem.spanY);
        if (freeSpace == null) return;

        // Check whether the free space lies above the target row
        if (freeSpace.y < params.y) {
            if (pendingViews.size() > 0) { // pendingViews not empty, remove them all
                for (View pendingView : (ArrayList<View>) pendingViews) {
                    removeView(pendingView);
                }
            }

            shiftedViews.clear();

            shiftedViews.addAll(getWidgetsInRows(params.y, params.y + Math.max(params.spanY - 1, lastWidgetItem.spanY - 1)));

            if (shiftedViews.size() > 0) {
                for (View shiftedView : (ArrayList<View>) shiftedViews) {
                    removeView(shiftedView);
                }
            }

            // The free space is above, so the shifted widgets are refilled top-down, moving them
            // up into the gap.
            if (shiftedViews.size() > 0) {
                for (View shiftedView : (ArrayList<View>) shiftedViews) {
                    placeViewAutoIncreaseY(shiftedView, false);
                }
            }

            if (pendingViews.size() > 0) { // re-add pendingViews
                for (View pendingView : (ArrayList<View>) pendingViews) {
                    placeViewAutoIncreaseY(pendingView, false);
                }
            }

        } else if (freeSpace.y > params.y) {
            // Remove items in the pendingViews list from the grid first
            if (pendingViews.size() > 0) { // pendingViews not empty, remove them all
                for (View pendingView : (ArrayList<View>) pendingViews) {
                    removeView(pendingView);
                }
            }

            shiftedViews.clear();

            shiftedViews.addAll(getWidgetsInRows(params.y, params.y + Math.max(params.spanY - 1, lastWidgetItem.spanY - 1)));

            if (shiftedViews.size() > 0) {
                for (View shiftedView : (ArrayList<View>) shiftedViews) {
                    removeView(shiftedView);
                }
            }

            // The free space is below, so the shifted widgets are placed by the bottom-up search.
            if (shiftedViews.size() > 0) {
                for (View shiftedView : (ArrayList<View>) shiftedViews) {
                    placeViewAutoIncreaseY(shiftedView, true);
                }
            }

            if (pendingViews.size() > 0) { // re-add pendingViews
                for (View pendingView : (ArrayList<View>) pendingViews) {
                    placeViewAutoIncreaseY(pendingView, false);
                }
            }
        }
    }


    /**
     * Runs the scan off the UI thread. Every view change it makes is posted back to the UI thread.
     */
    public void removeWidgetsOfPackageAsync(String pack) {
        TaskRunner.execute(() -> removeWidgetsOfPackage(pack));
    }

    /**
     * Deletes each widget item whose provider belongs to the given package. It also deletes items
     * whose id no longer has any provider info.
     */
    private void removeWidgetsOfPackage(String pack) {
        boolean remove = false;
        Logger.debug("smChild removeItemUninstall " + pack);

        for (View view : getAllCells()) {
            if (view.getTag() instanceof Item) {
                Item item = (Item) view.getTag();
                if (item.getType() == Item.Type.WIDGET) {
                    AppWidgetProviderInfo info = AppWidgetManager.getInstance(Application.getInstance().getApplicationContext()).getAppWidgetInfo(item.intValue);
                    if (info != null) {
                        if (info.provider.getPackageName().equals(pack)) {
                            DataManager.getInstance().deleteItem(item, false);
                            post(() -> removeUninstalledWidget(view, item));
                            remove = true;
                        }
                    } else {
                        DataManager.getInstance().deleteItem(item, false);
                        post(() -> removeMissingWidget(view, item));
                        remove = true;
                    }
                }
            }
        }

        // After a 2-second wait on the background thread, the layout pass is posted. By then the
        // posted removals have run, so compaction sees the freed cells.
        if (remove) {
            try {
                Thread.sleep(2000);
            } catch (Exception ignored) {
            }
            post(this::refreshLayout);
        }
    }

    private void removeMissingWidget(View view, Item item) {
        removeView(view);
        Home.instance.removeWidgetById(item.intValue);
    }

    /**
     * Closes any empty row gaps first, then drops the empty rows left at the bottom.
     */
    private void refreshLayout() {
        compactRows();
        trimEmptyColumns();
    }

    /**
     * Removes every widget view whose item id equals the given widget's id. Non-widget items are
     * ignored. Rows are compacted only when something was removed, but trailing empty rows are
     * always trimmed.
     */
    public void removeWidgetsOfSameId(Item widget) {
        if (widget.getType() != Item.Type.WIDGET) {
            return;
        }

        boolean remove = false;

        for (View view : getAllCells()) {
            if (view.getTag() != null && view.getTag() instanceof Item) {
                Item tagItem = (Item) view.getTag();
                if (tagItem.getType() == Item.Type.WIDGET && tagItem.getId().equals(widget.getId())) {
                    removeView(view);
                    remove = true;
                }
            }
        }

        if (remove) {
            compactRows();
        }

        trimEmptyColumns();
    }

    /**
     * Puts the lifted widget back at the first free space from the top and clears the drag state.
     * The grid is then compacted even if nothing was lifted.
     */
    public void restoreLastItem() {
        if (lastItem != null) {
            placeViewAutoIncreaseY(lastItem, false);
            lastItem = null;
            pendingViews.clear();
        }
        compactRows();
        trimEmptyColumns();
    }

    /**
     * Despite its name, this trims empty rows, not columns. It lowers rows while the bottom row
     * has no set entry, and always keeps at least one row. For example, 6 rows with rows 4 and 5
     * empty become 4. The occupied matrix is then copied into the smaller size, and any exception
     * is logged.
     */
    public void trimEmptyColumns() {
        try {
            boolean[][] oldOccupied = new boolean[columns][rows];
            for (int col = 0; col < columns; col++) {
                for (int row = 0; row < rows; row++) {
                    oldOccupied[col][row] = occupied[col][row];
                }
            }

            // Drop trailing empty rows
            boolean shouldResize = true;
            while (shouldResize && rows > 1) {
                for (int i = 0; i < columns; i++) {
                    if (oldOccupied[i][rows - 1]) {
                        shouldResize = false;
                        break;
                    }
                }
                if (shouldResize) {
                    rows -= 1;
                }
            }

            occupied = new boolean[columns][rows];

            for (int col = 0; col < columns; col++) {
                for (int row = 0; row < rows; row++) {
                    occupied[col][row] = oldOccupied[col][row];
                }
            }

            requestLayout();
        } catch (Exception e) {
            Logger.error("updateY", e);
        }
    }

    /**
     * Finds the first empty row above the last row. The first row below it that holds widgets is
     * moved up to it, and their new y is saved. For example, if rows 1 and 2 are empty and row 3
     * has a widget, that widget moves to y = 1.
     */
    public void compactRows() {

        int emptyRowIndex = -1;
        for (int r = 0; r < rows - 1; r++) {
            boolean isEmpty = true;
            for (int c = 0; c < columns; c++) {
                if (occupied[c][r]) {
                    isEmpty = false;
                    break;
                }
            }
            if (isEmpty) {
                emptyRowIndex = r;
                break;
            }
        }

        // If there are no empty lines, exit
        if (emptyRowIndex == -1) {
            return;
        }

        for (int row = emptyRowIndex + 1; row < rows; row++) {
            ArrayList<View> widgetsToMove = getWidgetsInColumn(row);
            if (widgetsToMove.size() > 0) {
                for (View view : widgetsToMove) {
                    removeView(view);
                    Item tagItem = (Item) view.getTag();
                    tagItem.y = emptyRowIndex;
                    tagItem.setPage(0);
                    tagItem.setItemPosition(DefaultApps.ScreenType.SlideMenu);
                    DataManager.getInstance().saveItem(tagItem);
                    addViewToCell(view, tagItem.x, tagItem.y, tagItem.spanX, tagItem.spanY);
                }

                // Runs again until no empty row remains above the last row. Trailing empty rows
                // are left for trimEmptyColumns.
                compactRows();
                return;
            }
        }
    }

    /**
     * Completes a drop using the item kept in DragDropHandler.draggedItem. A successful placement
     * ends the drag on the desktop, the dock and the slide menu before the item is saved. It
     * returns false when there is no dragged item or addItemAt fails.
     */
    public boolean onDropItem(DragEvent event) {
        Item item = DragDropHandler.draggedItem;
        if (item == null) {
            return false;
        }

        item.setPage(0);

        Logger.info("drop item to smChild " + event.getX() + "-" + event.getY() + "   " + item.getSpanX() + " - " + item.getSpanY());

        onGridChanged();

        if (addItemAt(item, (int) event.getX(), (int) event.getY())) {
            Home.instance.binding.desktop.finishDrag();
            Home.instance.binding.dock.clearLastItem();
            Home.instance.binding.slideMenu.getSmChild().clearLastItem();

            item.setPage(0);
            item.setItemPosition(DefaultApps.ScreenType.SlideMenu);
            DataManager.getInstance().saveItem(item);
        } else {
            Logger.verbose("addItemToPoint false. revertLastItem");

            return false;
        }
        return true;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Returning false for a non-widget drag tells Android to send this view no further
                // events for that drag. A missing or other kind of local state throws, is ignored,
                // and leaves the drag accepted.
                try {
                    DragData sharedObj = (DragData) event.getLocalState();
                    if (sharedObj.type != DragData.DragItemType.WIDGET) {
                        return false;
                    }
                } catch (Exception ignored) {
                }
                break;

            case DragEvent.ACTION_DRAG_LOCATION:

                if (this.smChildListener != null) {
                    smChildListener.onPositionChanged(event.getX(), event.getY());
                }

                onDragMove(event);

                break;

            case DragEvent.ACTION_DROP:
                return onDropItem(event);
        }
        return true;
    }

    /**
     * Records the start point in raw screen coordinates and flags reloadOnResume while a press is
     * in progress. A horizontal move of 36 px or more is intercepted, so the swipe comes to this
     * view rather than its children. Any move past 36 px on either axis clears the flag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DragState.active = false;
                downX = event.getRawX();
                downY = event.getRawY();
                Application.getInstance().reloadOnResume = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (swipeListener != null) {
                    swipeListener.onSwipe(0, false);
                }
                Application.getInstance().reloadOnResume = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX() - downX;
                float moveY = event.getRawY() - downY;
                if (Math.abs(moveX) > 36.0f || Math.abs(moveY) > 36.0f) {
                    Application.getInstance().reloadOnResume = false;
                }
                if (Math.abs(moveX) >= 36.0f) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getSuggestedMinimumHeight();
        int width = getSuggestedMinimumWidth();
        width = getDefaultSize(width, widthMeasureSpec);
        height = getDefaultSize(height, heightMeasureSpec);
        height = rows * (Application.getInstance().cellHeight - Application.getInstance().marginTop / 4 - Application.getInstance().marginBottom / 4);
        getLayoutParams().height = height;
        setMeasuredDimension(width, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleSwipeTouch(event, true);
        return super.onTouchEvent(event);
    }

    /**
     * Tracks the same press in view-local coordinates and shares downX and downY with
     * onInterceptTouchEvent. Up or cancel reports a zero swipe. A move past 36 px on either axis
     * clears reloadOnResume.
     */
    private void handleSwipeTouch(MotionEvent event, final boolean strict) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (swipeListener != null) {
                    swipeListener.onSwipe(0, false);
                }
                Application.getInstance().reloadOnResume = false;
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                Application.getInstance().reloadOnResume = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX() - downX;
                float moveY = event.getY() - downY;
                if (Math.abs(moveX) > 36.0f || Math.abs(moveY) > 36.0f) {
                    Application.getInstance().reloadOnResume = false;
                    break;
                }
                return;
        }
    }

    @Override
    public void setLastItem(View view) {
        lastItem = view;
        removeView(lastItem);
        Item lastWidgetItem = (Item) lastItem.getTag();

        pendingViews.clear();

        pendingViews.addAll(getWidgetsInRows(lastWidgetItem.y, lastWidgetItem.y + lastWidgetItem.spanY - 1));

        onGridChanged();
    }

    public void setSmChildListener(PositionListener positionListener) {
        smChildListener = positionListener;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Registers this view as its own drag listener before the parent runs its own setup.
     */
    @Override
    public void attachDragListener() {
        setOnDragListener(this);
        super.attachDragListener();
    }
}
