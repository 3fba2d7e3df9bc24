/*
 * Shows the dock as a ViewPager whose pages are single-row cell grids (CellContainerLayout) held
 * in the pages list. initPages rebuilds the pages from stored dock items: each item goes through
 * addItemIfValid, which deletes records that can no longer be shown, and pages left empty are then
 * removed. Drag and drop runs through onDrag, which notes the page at drag start and hands drops
 * to handleDrop; that method either places the item in a free cell or merges it with the item
 * under the pointer. The pages list is shared with the inner DockPagerAdapter, and page changes go
 * through the adapter so that notifyDataSetChanged runs. lastView and pendingPage work together:
 * setLastItem detaches a view, and moveLastItemToPage later re-places it on the first page from
 * pendingPage onward that has room.
 */
package com.ralrefen.openlauncher.view;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeConfig;
import com.ralrefen.openlauncher.widget.CellContainerLayout;

import app.network.AppContext;

import app.overlay.AppIconView;

import app.device.AppManager;
import app.device.AppSettings;
import app.device.DataManager;
import app.device.DefaultApps;
import app.device.DragData;
import app.device.DragDropHandler;

import listener.CellPlacementListener;
import listener.SwipeListener;

import factory.ItemViewFactory;

import app.util.Logger;
import app.util.TaskRunner;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DockNew extends ViewPager implements View.OnDragListener, CellPlacementListener {
    /**
     * View detached by setLastItem that is waiting to be placed again by moveLastItemToPage; set
     * back to null once it is placed or when clearLastItem is called.
     */
    public View lastView;
    /**
     * Touch-down coordinates; handleTouchSlop measures later movement from them.
     */
    private float downX;
    private float downY;
    /**
     * One grid per dock page; the list index is the page number stored on each item through
     * setPage.
     */
    private List<CellContainerLayout> pages = new ArrayList<>();
    private SwipeListener swipeListener;
    /**
     * -1 means unset. onDrag sets it to the current page when a drag starts and clears it on drop.
     * moveLastItemToPage uses it as the first page to try, falls back to the current page when it
     * is -1, and advances it past full pages.
     */
    private int pendingPage = -1;

    public DockNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true only when a view was actually added. Records that cannot be shown are deleted
     * on the way. An empty group is deleted. A one-child group is dissolved: for example, a group
     * at x=2 on page 1 hands x=2, its y, page 1 and its position to the child, which is made
     * visible and saved while the group is deleted. The child is then re-validated as its own
     * type. Groups with two or more children fall through to the column bounds check.
     */
    private boolean addItemIfValid(Item item, int page) {
        if (item.getType() == Item.Type.GROUP) {
            if (item.getGroupItems().size() == 0) {
                DataManager.getInstance().deleteItem(item, false);
                return false;
            } else if (item.getGroupItems().size() == 1 && item.getId().intValue() != -1234) {
                // groups with id -1234 are kept even when only one item is left
                Item itemUnGrouped = item.getGroupItems().get(0);
                itemUnGrouped.setX(item.getX());
                itemUnGrouped.setY(item.getY());
                itemUnGrouped.setPage(item.getPage());
                itemUnGrouped.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                itemUnGrouped.setItemPosition(item.getItemPosition());

                DataManager.getInstance().deleteItem(item, false);
                DataManager.getInstance().saveItem(itemUnGrouped);
                return addItemIfValid(itemUnGrouped, page);
            }
        } else if (item.getType() == Item.Type.APP) {
            // An app item is dropped when AppManager cannot resolve it to an installed app.
            if (AppManager.getInstance(this.getContext()).findAppByItem(item) == null) {
                DataManager.getInstance().deleteItem(item, false);
                return false;
            }
        } else if (item.getType() == Item.Type.SHORTCUT) {
            if (!ViewUtils.isAppInstalled(this.getContext(), item.getPackageName())) {
                DataManager.getInstance().deleteItem(item, false);
                return false;
            }
        } else if (item.getType() == Item.Type.AppAds) {
            // AppAds items are never placed, and their records are kept.
            return false;
        }
        // Valid columns run from 0 to dockSize-1. With a dock size of 5, an item at x=5 is deleted
        // here, and this delete passes true where the others pass false.
        if (item.getX() >= AppSettings.get().getDockSize()) {
            DataManager.getInstance().deleteItem(item, true);
        } else {
            return addItemToPage(item, page);
        }
        return false;
    }

    /**
     * Sizes the theme's decoration image in whole dock cells, using the first page's cell width.
     * Example: cellWidth 100, x=1, spanX=3, w=300, h=60 gives leftMargin 100, width 300 and height
     * 300*60/300 = 60, using integer division. When the drawable cannot be loaded, the view is
     * hidden instead.
     */
    private void updateDockChild(ImageView view) {
        ThemeConfig.DockChild dockChild = IconPackManager.get().themeConfig.dock.dockChild;
        Drawable drawable = IconPackManager.get().getDrawable(dockChild.file);
        if (drawable == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setImageDrawable(drawable);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            lp.leftMargin = pages.get(0).cellWidth * dockChild.x;
            lp.width = pages.get(0).cellWidth * dockChild.spanX;
            lp.height = lp.width * dockChild.h / dockChild.w;
            view.setLayoutParams(lp);
        }
    }

    /**
     * Rebuilds the dock from stored data. The call starts with one page and a fresh adapter, so
     * stale pages are discarded. getDockItems(true) returns the items grouped by page index.
     */
    public void initPages(ImageView v_dock_child) {
        pages.clear();
        pages.add(getCellContainerLayout());
        setAdapter(new DockPagerAdapter());
        setPageTransformer(true, DefaultApps.transitionEffects[AppSettings.get().getDockTransition()].getPageTransformer());

        ArrayList<ArrayList<Item>> groupedItems = DataManager.getInstance().getDockItems(true);
        for (int i = 0; i < groupedItems.size(); i++) {
            // Appends pages until index i exists, without switching the current page.
            while (i >= pages.size()) {
                addPage(false);
            }
            for (int j = 0; j < groupedItems.get(i).size(); j++) {
                addItemIfValid(groupedItems.get(i).get(j), i);
            }
        }
        setCurrentItem(0);

        // Pages whose items all failed validation end up empty and are dropped here. At least one
        // page always remains.
        removeEmptyPages();
        requestLayout();

        AppContext.getInstance().logStep("done dock");

        // The decoration is hidden when the theme has none or when it would overflow the dock. For
        // example, x=3 with spanX=3 on a 5-slot dock gives 6 > 5. Otherwise it is sized later
        // through post, after requestLayout, rather than during setup.
        if (IconPackManager.get().themeConfig.dock.dockChild == null) {
            v_dock_child.setVisibility(View.GONE);
        } else if (IconPackManager.get().themeConfig.dock.dockChild.x + IconPackManager.get().themeConfig.dock.dockChild.spanX > AppSettings.get().getDockSize()) {
            v_dock_child.setVisibility(View.GONE);
        } else {
            post(() -> updateDockChild(v_dock_child));
        }
    }

    /**
     * Applies side margins from settings and a bottom margin of 12dp or 6dp. Failures, such as
     * layout params that are not ConstraintLayout params, are only logged.
     */
    public void updateLayoutMargins() {
        try {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) this.getLayoutParams();
            if (lp != null) {
                if (AppSettings.get().isDockBottomMarginLarge()) {
                    lp.setMargins(
                            AppSettings.get().getDockSideMargin(),
                            0,
                            AppSettings.get().getDockSideMargin(),
                            ViewUtils.dpToPx(this.getContext(), 12)
                    );
                } else {
                    lp.setMargins(
                            AppSettings.get().getDockSideMargin(),
                            0,
                            AppSettings.get().getDockSideMargin(),
                            ViewUtils.dpToPx(this.getContext(), 6)
                    );
                }
                this.setLayoutParams(lp);
            }
        } catch (Exception ex) {
            Logger.error("set margin dock", ex);
        }
        // Sits after the try block, so the dock registers as its own drag listener even when
        // setting the margins fails.
        this.setOnDragListener(this);
    }

    /**
     * Placement callback. It writes x and y onto the item before the view is built, so the item
     * keeps them even when this returns false. The view always goes on the current page, whatever
     * page the item records.
     */
    @Override
    public boolean addItemToCell(Item item, int x, int y) {
        item.setX(x);
        item.setY(y);
        View view = ItemViewFactory.createItemView(getContext(), item, false, this, AppSettings.get().getDockIconSize());
        if (view != null) {
            getCurrentPage().addViewToCell(view, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
            return true;
        }
        return false;
    }

    /**
     * Page indices shift after pages are removed. This rewrites the stored page of every item
     * whose grid now sits at a different index. For example, after page 1 is removed, items that
     * were on page 2 are saved as page 1.
     */
    private void updateItemPages() {
        for (CellContainerLayout cellPage : pages) {
            for (View view : cellPage.getAllCells()) {
                if (view.getTag() != null && view.getTag() instanceof Item) {
                    Item item = (Item) view.getTag();
                    int page = pages.indexOf(cellPage);
                    if (item.getPage() != page) {
                        item.setPage(page);
                        item.setItemPosition(DefaultApps.ScreenType.Dock);
                        DataManager.getInstance().updateItem(item);
                    }
                }
            }
        }
    }

    /**
     * Sets reloadOnResume on touch-down. It clears the flag on up or cancel, or once the finger
     * moves more than 36 px on either axis. Example: down at (100,50) and a move to (140,55) gives
     * xd=40 > 36, so the flag is cleared. Up and cancel also tell the swipe listener onSwipe(0,
     * false).
     */
    private void handleTouchSlop(MotionEvent event, boolean touchEvent) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                Application.getInstance().reloadOnResume = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swipeListener != null) swipeListener.onSwipe(0, false);
                Application.getInstance().reloadOnResume = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xd = event.getX() - downX;
                float yd = event.getY() - downY;
                if (Math.abs(xd) > 36.0F || Math.abs(yd) > 36.0F) {
                    Application.getInstance().reloadOnResume = false;
                }
                break;
        }
    }

    /**
     * Undoes any alpha, translation, scale or rotation left on a page, for example by a page
     * transformer, and re-centres its pivot. Any exception is ignored.
     */
    private void resetViewState(View view) {
        try {
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight() / 2);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setRotation(0);
            view.setRotationX(0);
            view.setRotationY(0);
            view.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds an empty page grid with dockSize columns and one row.
     */
    private CellContainerLayout getCellContainerLayout() {
        CellContainerLayout cellContainerLayout = new CellContainerLayout(getContext());
        cellContainerLayout.setSoundEffectsEnabled(false);
        cellContainerLayout.setGridSize(AppSettings.get().getDockSize(), 1);
        return cellContainerLayout;
    }

    /**
     * While the group popup is open, every drag event is consumed without any action. For any
     * action not listed, false is returned.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (Home.instance.binding.groupPopup.getVisibility() == View.VISIBLE) {
            return true;
        }
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                this.pendingPage = getCurrentItem();
                try {
                    // Widget drags are refused. If the local state is missing or is not DragData,
                    // the access throws, and the drag is accepted anyway.
                    return ((DragData) event.getLocalState()).type != DragData.DragItemType.WIDGET;
                } catch (Exception ignored) {
                    return true;
                }
            case DragEvent.ACTION_DROP:
                // Cleared before the drop is handled, so moveLastItemToPage called during the drop
                // starts from the current page.
                this.pendingPage = -1;
                return handleDrop(event, (int) event.getX(), (int) event.getY());
            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DRAG_ENDED:
                break;
            // Draws the projected drop outline on the current page for the item being dragged.
            case DragEvent.ACTION_DRAG_LOCATION:
                if (DragDropHandler.draggedItem != null) {
                    getCurrentPage().projectDragOutline((int) event.getX(), (int) event.getY(), DragDropHandler.draggedItem);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * First tries to put the dragged item into a free cell at the drop point. If that fails, it
     * looks for the view occupying the target cell and lets Desktop.dropOnItem combine the two.
     * Returns false when no drag is active, no item is under the point, or the merge is refused.
     */
    public boolean handleDrop(DragEvent event, int x, int y) {
        Item dragI = DragDropHandler.draggedItem;
        if (dragI == null) {
            return false;
        }
        if (addItemAtPoint(dragI, x, y)) {
            Home.instance.binding.desktop.finishDrag();
            Home.instance.binding.groupPopup.setVisibility(View.GONE);
            Home.instance.binding.groupPopup.clearLastItem();
            if (Home.instance.binding.slideMenu.getSmChild() != null)
                Home.instance.binding.slideMenu.getSmChild().clearLastItem();
            // addItemAtPoint only sets x and y, so the page, dock position and visibility are
            // filled in here before saving.
            dragI.setPage(getCurrentItem());
            dragI.setItemPosition(DefaultApps.ScreenType.Dock);
            dragI.setState(DefaultApps.ItemVisibility.Visible.ordinal());
            DataManager.getInstance().saveItem(dragI);
            return true;
        } else {
            // Maps the pixel point to a cell using the dragged item's span, then finds the child
            // occupying that cell.
            Point pointItem = getCurrentPage().touchPosToCoordinate(x, y, dragI.getSpanX(), dragI.getSpanY(), false);
            View itemUnderDrag = getCurrentPage().coordinateToChildView(pointItem);
            if (itemUnderDrag != null && Desktop.dropOnItem(dragI, (Item) itemUnderDrag.getTag(), itemUnderDrag, getCurrentPage(), getCurrentItem(), DefaultApps.ScreenType.Dock, this, event)) {
                Home.instance.binding.desktop.finishDrag();
                Home.instance.binding.groupPopup.setVisibility(View.GONE);
                Home.instance.binding.groupPopup.clearLastItem();
                if (Home.instance.binding.slideMenu.getSmChild() != null)
                    Home.instance.binding.slideMenu.getSmChild().clearLastItem();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each touch event passes through handleTouchSlop before the ViewPager's own handling,
        // which stays unchanged.
        handleTouchSlop(ev, false);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouchSlop(ev, true);
        return super.onTouchEvent(ev);
    }

    public List<CellContainerLayout> getPages() {
        return pages;
    }

    /**
     * Returns null when the current index is past the last page, for example index 2 with only two
     * pages. removeItemView and resetPivot use the result without checking it.
     */
    public CellContainerLayout getCurrentPage() {
        if (pages.size() > getCurrentItem()) {
            return pages.get(getCurrentItem());
        }
        return null;
    }

    /**
     * Refuses a negative or missing page index and refuses a target area that is already occupied.
     * When the factory builds no view, the item's record is deleted. Dock position and visibility
     * are not set here.
     */
    public boolean addItemToPage(Item item, int page) {
        if (page < 0) {
            return false;
        }
        if (pages.size() <= page) {
            return false;
        }
        if (pages.get(page).isOccupied(new Point(item.getX(), item.getY()), item.getSpanX(), item.getSpanY())) {
            Logger.warn("dock addItemToPage đã có item không add được " + item);
            return false;
        }
        item.setPage(page);
        View view = ItemViewFactory.createItemView(this.getContext(), item, false, this, AppSettings.get().getDockIconSize());
        if (view != null) {
            pages.get(page).addViewToCell(view, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
            return true;
        } else {
            DataManager.getInstance().deleteItem(item, true);
            return false;
        }
    }

    /**
     * Converts the point into cell layout params on the current page; null means no cell fits the
     * item's span. The item's x and y change before the view is built. Any exception, including
     * one caused by a null current page, is logged and gives false.
     */
    public boolean addItemAtPoint(Item item, int x, int y) {

        try {
            CellContainerLayout.CellLayoutParams cellLayoutParams = getCurrentPage().coordinateToLayoutParams(x, y, item.getSpanX(), item.getSpanY());
            if (cellLayoutParams != null) {
                item.setX(cellLayoutParams.x);
                item.setY(cellLayoutParams.y);
                View view = ItemViewFactory.createItemView(this.getContext(), item, false, this, AppSettings.get().getDockIconSize());
                if (view != null) {
                    view.setLayoutParams(cellLayoutParams);
                    getCurrentPage().addView(view);
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error("addItemToPointForDock", e);
        }

        return false;
    }

    /**
     * Makes sure startPage exists, then scans forward for the first page with a free cell. When
     * the last page is full, a page is appended and the item goes into its free cell. Example: two
     * full pages and startPage 0; at i=1, the last page, page 2 is added and used. The record is
     * saved before addItemToPage, which deletes it again if no view can be built.
     */
    public void addItemToFirstFreePage(Item itemToAdd, int startPage) {
        while (startPage >= pages.size()) {
            addPage(false);
        }
        for (int i = startPage; i < pages.size(); i++) {
            Point item = pages.get(i).findFreeCell();
            if (item != null) {
                itemToAdd.setX(item.x);
                itemToAdd.setY(item.y);
                itemToAdd.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                itemToAdd.setPage(i);
                itemToAdd.setItemPosition(DefaultApps.ScreenType.Dock);
                DataManager.getInstance().saveItem(itemToAdd);
                addItemToPage(itemToAdd, i);
                break;
            } else if (i == pages.size() - 1) {
                addPage(false);
                item = pages.get(pages.size() - 1).findFreeCell();
                itemToAdd.setX(item.x);
                itemToAdd.setY(item.y);
                itemToAdd.setPage(pages.size() - 1);
                itemToAdd.setItemPosition(DefaultApps.ScreenType.Dock);
                itemToAdd.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                DataManager.getInstance().saveItem(itemToAdd);
                addItemToPage(itemToAdd, pages.size() - 1);
                break;
            }
        }
    }

    /**
     * Appends an empty page through the adapter. With isSwitch, the pager moves to the page after
     * the one that was current before the call, which is the new page only if that page was the
     * last one.
     */
    public void addPage(boolean isSwitch) {
        int pos = getCurrentItem();
        ((DockPagerAdapter) getAdapter()).addCellContainer();
        if (isSwitch) {
            setCurrentItem(pos + 1);
        }
    }

    /**
     * Only removes the view from the current page.
     */
    @Override
    public void removeItemView(View view) {
        getCurrentPage().removeView(view);
    }

    public void clearLastItem() {
        this.lastView = null;
    }

    /**
     * Scans every page. Any group holding an entry with the same id loses that entry and its view,
     * and the group is then rebuilt from what is left. With none left, the group record is
     * deleted. With one left, the group is deleted and the survivor takes the group's cell as a
     * visible 1x1 dock item. With more left, the group is saved and its view recreated in the same
     * cell. A plain item with the same id only has its view removed.
     */
    public void removeGroupItem(Item item) {
        for (int i = 0; i < pages.size(); i++) {
            CellContainerLayout v_page = pages.get(i);
            for (View view : v_page.getAllCells()) {
                if (!(view instanceof AppIconView)) continue;
                Item tagItem =
                        ((AppIconView) view).getItem();

                if (tagItem != null) {
                    if (tagItem.getType() == Item.Type.GROUP) {
                        boolean updateItem = false;
                        for (Iterator<Item> iterator = tagItem.getGroupItems().iterator();
                             iterator.hasNext(); ) {
                            Item item1 = iterator.next();
                            if (item1.getId().equals(item.getId())) {
                                iterator.remove();
                                updateItem = true;
                            }
                        }
                        if (updateItem) {
                            v_page.removeView(view);
                            if (tagItem.getGroupItems().size() == 0) {
                                DataManager.getInstance().deleteItem(tagItem, false);
                            } else if (tagItem.getGroupItems().size() == 1) {
                                DataManager.getInstance().deleteItem(tagItem, false);
                                // 1 trong nhóm tự tách ra ngoài
                                Item itemUnGroup = tagItem.getGroupItems().get(0);
                                itemUnGroup.setX(tagItem.getX());
                                itemUnGroup.setY(tagItem.getY());
                                itemUnGroup.setSpanX(1);
                                itemUnGroup.setSpanY(1);
                                itemUnGroup.setPage(i);
                                itemUnGroup.setItemPosition(DefaultApps.ScreenType.Dock);
                                itemUnGroup.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                                DataManager.getInstance().updateItem(itemUnGroup);
                                View v = ItemViewFactory.createItemView(Home.instance, itemUnGroup, false, this, AppSettings.get().getDockIconSize());
                                if (v != null) {
                                    v_page.addViewToCell(v,
                                            itemUnGroup.getX(), itemUnGroup.getY(), itemUnGroup.getSpanX(), itemUnGroup.getSpanY());
                                }
                            } else {
                                tagItem.setPage(i);
                                tagItem.setItemPosition(DefaultApps.ScreenType.Dock);

                                DataManager.getInstance().saveItem(tagItem);
                                View v = ItemViewFactory.createItemView(Home.instance, tagItem, false, this, AppSettings.get().getDockIconSize());
                                if (v != null) {
                                    v_page.addViewToCell(
                                            v,
                                            tagItem.getX(), tagItem.getY(), tagItem.getSpanX(), tagItem.getSpanY()
                                    );
                                }
                            }

                        }
                    } else if (tagItem.getId().equals(item.getId())) {
                        v_page.removeView(view);
                    }
                }
            }
        }
    }

    /**
     * Deletes the package's dock records in DataManager first, then updates the views. Group
     * entries from the package are deleted one by one, and each affected group is then emptied,
     * dissolved or rebuilt as in removeGroupItem. Here the view changes are posted to the page's
     * queue instead of being made immediately.
     */
    public void removeItemsByPackage(String packageName) {
        Logger.info("dock removeItemUninstall " + packageName);
        DataManager.getInstance().deleteItemsByPackage(packageName, DefaultApps.ScreenType.Dock);
        for (int i = 0; i < pages.size(); i++) {
            CellContainerLayout v_page =
                    pages.get(i);
            for (View v_item : v_page.getAllCells()) {
                if (!(v_item instanceof AppIconView)) continue;
                Item itemTag =
                        ((AppIconView) v_item).getItem();
                if (itemTag != null) {
                    if (itemTag.getType() == Item.Type.GROUP) {
                        boolean updateItem = false;
                        for (Iterator<Item> iterator = itemTag.getGroupItems().iterator();
                             iterator.hasNext(); ) {
                            Item item1 = iterator.next();
                            if (packageName.equals(item1.getPackageName())) {
                                DataManager.getInstance().deleteItem(item1, false);
                                iterator.remove();
                                updateItem = true;
                            }
                        }
                        if (updateItem) {
                            if (itemTag.getGroupItems().size() == 0) {
                                v_page.post(() -> v_page.removeView(v_item));
                                DataManager.getInstance().deleteItem(itemTag, false);
                            } else if (itemTag.getGroupItems().size() == 1) {
                                DataManager.getInstance().deleteItem(itemTag, false);
                                // 1 trong nhóm tự tách ra ngoài
                                Item itemUnGroup = itemTag.getGroupItems().get(0);
                                itemUnGroup.setX(itemTag.getX());
                                itemUnGroup.setY(itemTag.getY());
                                itemUnGroup.setSpanX(1);
                                itemUnGroup.setSpanY(1);
                                itemUnGroup.setPage(i);
                                itemUnGroup.setItemPosition(DefaultApps.ScreenType.Dock);
                                itemUnGroup.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                                DataManager.getInstance().updateItem(itemUnGroup);
                                View v = ItemViewFactory.createItemView(Home.instance, itemUnGroup, false, this, AppSettings.get().getDockIconSize());
                                if (v != null)
                                    v_page.post(() -> {
                                        v_page.removeView(v_item);
                                        v_page.addViewToCell(
                                                v,
                                                itemUnGroup.getX(), itemUnGroup.getY(), itemUnGroup.getSpanX(), itemUnGroup.getSpanY());
                                    });

                            } else {
                                // Two or more entries remain, so the group rearranges its contents
                                // before its record and view are refreshed.
                                itemTag.autoArrange();
                                itemTag.setPage(i);
                                itemTag.setItemPosition(DefaultApps.ScreenType.Dock);
                                DataManager.getInstance().updateItem(itemTag);
                                View v = ItemViewFactory.createItemView(Home.instance, itemTag, false, this, AppSettings.get().getDockIconSize());
                                if (v != null)
                                    v_page.post(() -> {
                                        v_page.removeView(v_item);
                                        v_page.addViewToCell(
                                                v,
                                                itemTag.getX(), itemTag.getY(), itemTag.getSpanX(), itemTag.getSpanY()
                                        );
                                    });
                            }
                        }
                    } else {
                        // A plain item from the package has its view removal posted and its record
                        // deleted.
                        if (itemTag.getPackageName().equals(packageName)) {
                            v_page.post(() -> v_page.removeView(v_item));
                            DataManager.getInstance().deleteItem(itemTag, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards the shortcut update to every page, which applies it to its own cells.
     */
    public void addShortcutToPages(App app, ShortcutInfo shortcutInfo) {
        for (CellContainerLayout v_page : getPages()) {
            v_page.updateShortcut(app, shortcutInfo);
        }
    }

    /**
     * Clears leftover transforms from each page, then reinstalls the transformer from the current
     * dock transition setting so that a changed choice takes effect.
     */
    public void resetPageViews() {
        for (CellContainerLayout page : pages) {
            resetViewState(page);
        }

        setPageTransformer(true, DefaultApps.transitionEffects[AppSettings.get().getDockTransition()].getPageTransformer());
    }

    /**
     * Keeps the view and detaches it from its grid when its parent is a dock page. It stays out of
     * the layout until moveLastItemToPage re-adds it or clearLastItem drops the reference.
     */
    @Override
    public void setLastItem(View view) {
        this.lastView = view;
        if (this.lastView.getParent() != null && (this.lastView.getParent() instanceof CellContainerLayout)) {
            ((CellContainerLayout) this.lastView.getParent()).removeView(this.lastView);
        }
    }

    /**
     * Places lastView on the first page from pendingPage onward with room for its span, calling
     * itself again after each full or missing page. Example: pendingPage -1, current page 0 and
     * one full page. pendingPage becomes 0, then 1; a page is added and the item lands on page 1.
     * Nothing happens when there is no pending view or its tag is not an Item.
     */
    public void moveLastItemToPage() {
        if (this.lastView == null) return;
        if (!(this.lastView.getTag() instanceof Item)) return;
        Item item = (Item) this.lastView.getTag();
        if (this.pendingPage == -1) {
            this.pendingPage = getCurrentItem();
        }
        if (pages.size() > pendingPage) {
            // findFreeSpace returns null when no area on this page fits spanX by spanY.
            Point cellPointInPage = getPages().get(this.pendingPage).findFreeSpace(item.spanX, item.spanY);
            if (cellPointInPage == null) {
                this.pendingPage++;
                if (pages.size() <= this.pendingPage) {
                    addPage(false);
                }
                moveLastItemToPage();
            } else {
                item.x = cellPointInPage.x;
                item.y = cellPointInPage.y;
                item.setPage(this.pendingPage);
                item.setItemPosition(DefaultApps.ScreenType.Dock);
                item.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                DataManager.getInstance().saveItem(item);
                pages.get(this.pendingPage).addViewToCell(this.lastView,
                        cellPointInPage.x, cellPointInPage.y, item.spanX, item.spanY);
                this.lastView = null;
            }
        } else {
            // pendingPage points past the last page, so one page is added per pass until it
            // exists.
            addPage(false);
            moveLastItemToPage();
        }
    }

    /**
     * Only up and cancel events reach this listener, as onSwipe(0, false).
     */
    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Moves the current page's pivot to its centre; the current page must exist.
     */
    @Override
    public void resetPivot() {
        getCurrentPage().setPivotX(((float) getCurrentPage().getWidth()) * 0.5f);
        getCurrentPage().setPivotY(((float) getCurrentPage().getHeight()) * 0.5f);
    }

    /**
     * Removes every page that has no cells and passes false, so no item records are deleted.
     */
    public void removeEmptyPages() {
        try {
            boolean itemRemoved = false;
            int i = 0;
            while (i < pages.size()) {
                if (pages.get(i).getAllCells().size() == 0) {
                    ((DockPagerAdapter) getAdapter()).removePage(i, false);
                    itemRemoved = true;
                    // The index is not advanced after a removal, because the next page shifts into
                    // slot i. Example: pages [empty, empty, C] are reduced to [C] with i staying
                    // 0.
                    continue;
                }
                i++;
            }
            if (itemRemoved) {
                // Page numbers stored on items are now stale, so they are renumbered through
                // TaskRunner.
                TaskRunner.execute(this::updateItemPages);
            }
            if (pages.size() == 0) {
                addPage(false);
            }
        } catch (Exception ex) {
            Logger.error("xoaPageTrong dock", ex);
        }
    }

    /**
     * When swipe_able is set, page height = icon size + 2*dock_margin_top and width =
     * dockSize*height, capped at the home width minus 1.6*dock_margin_top. Example: icon 120 and
     * margin 10 give height 140; dock size 5 gives 700; home width 1080 caps at 1064, so the width
     * is 700. Otherwise only the height is fixed, and the width comes from the default sizing. The
     * layout params are also overwritten.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getResources().getBoolean(R.bool.swipe_able)) {
            int cellSize = AppSettings.get().getDockIconSize();
            int dockPageHeight = cellSize + getResources().getDimensionPixelSize(R.dimen.dock_margin_top) * 2;
            int maxWidth = Application.getInstance().getHomeWidth() - (int) (getResources().getDimensionPixelSize(R.dimen.dock_margin_top) * 1.6f);
            int dockWidth = AppSettings.get().getDockSize() * dockPageHeight;
            int width = Math.min(dockWidth, maxWidth);
            getLayoutParams().height = dockPageHeight;
            getLayoutParams().width = width;
            setMeasuredDimension(width, dockPageHeight);
        } else {
            int dockPageWidth = AppSettings.get().getDockIconSize();
            int dockPageHeight = dockPageWidth + getResources().getDimensionPixelSize(R.dimen.dock_margin_top) * 2;
            getLayoutParams().height = dockPageHeight;
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), dockPageHeight);
        }
    }

    /**
     * Serves the grids in pages directly as pager items; no views are created here.
     */
    public class DockPagerAdapter extends PagerAdapter {


        public void addCellContainer() {
            pages.add(getCellContainerLayout());
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // When the dock is not paged, only the first page is shown, or none if pages is empty.
            return AppSettings.get().isDockPaged() ? pages.size() : Math.min(1, pages.size());
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE. Every notifyDataSetChanged therefore makes the
            // ViewPager drop and re-instantiate all pages, which keeps it correct after pages are
            // removed from the middle of the list.
            return -2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Attaches the existing grid. destroyItem only detaches it, and it stays in pages so
            // it can be attached again.
            CellContainerLayout swipeCellLayout = pages.get(position);
            container.addView(swipeCellLayout);
            return swipeCellLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * With updateData, every tagged item on the page is deleted from storage before the page
         * is dropped; removeEmptyPages passes false.
         */
        public void removePage(int position, boolean updateData) {
            if (updateData) {
                for (View cell : pages.get(position).getAllCells()) {
                    if (cell != null) {
                        Object tag = cell.getTag();
                        if (tag instanceof Item) {
                            DataManager.getInstance().deleteItem((Item) tag, true);
                        }
                    }
                }
            }
            pages.remove(position);
            notifyDataSetChanged();
        }
    }
}
