package com.ralrefen.openlauncher.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaper;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.CellContainerLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.device.AppManager;
import app.device.AppSettings;
import app.device.DataManager;
import app.device.DefaultApps;
import app.device.DragData;
import app.device.DragDropHandler;
import app.item.ItemIcon;
import app.overlay.AppIconView;
import app.util.Logger;
import app.util.TaskRunner;
import app.util.ViewUtils;
import factory.ItemViewFactory;
import listener.CellPlacementListener;

/**
 * The home screen: pages of icons and widgets ({@link CellContainerLayout}) that the user swipes through.
 * Items come from DataManager; in edit mode they are dragged between cells, pages, the dock and folders.
 */
public class Desktop extends ViewPager implements View.OnDragListener, CellPlacementListener {

    private static final long EDGE_PAGE_DELAY = 700;

    private final List<CellContainerLayout> pages = new ArrayList<>();
    private View lastView;
    private int pendingPage = -1;
    private boolean swipeEnabled = true;
    private long lastEdgeSwitch;
    private float downX;
    private float downY;

    public Desktop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initPages() {
        pages.clear();
        removeAllViews();
        setAdapter(new DesktopPagerAdapter());
        setPageTransformer(true, DefaultApps.transitionEffects[AppSettings.get().getTransitionEffectIndex()].getPageTransformer());
        setOnDragListener(this);

        ArrayList<ArrayList<Item>> pageItems = DataManager.getInstance().getPageItems(true);
        for (int i = 0; pageItems != null && i < pageItems.size(); i++) {
            while (i >= pages.size()) {
                addPage(false);
            }
            for (Item item : pageItems.get(i)) {
                addItemIfValid(item, i);
            }
        }
        if (pages.size() == 0) {
            addPage(false);
        }
        setCurrentItem(0);
        removeEmptyPages();
        requestLayout();
    }

    private boolean addItemIfValid(Item item, int page) {
        if (item.getState() != DefaultApps.ItemVisibility.Visible.ordinal()) {
            return false;
        }
        if (item.getType() == Item.Type.GROUP) {
            if (item.getGroupItems().size() == 0) {
                DataManager.getInstance().deleteItem(item, false);
                return false;
            }
        } else if (item.getType() == Item.Type.APP) {
            if (AppManager.getInstance(getContext()).findApp(item.getIntent()) == null) {
                DataManager.getInstance().deleteItem(item, false);
                return false;
            }
        } else if (item.getType() == Item.Type.SHORTCUT) {
            if (!ViewUtils.isAppInstalled(getContext(), item.getPackageName())) {
                DataManager.getInstance().deleteItem(item, false);
                return false;
            }
        }
        // no cell yet, outside a smaller grid, or on a taken cell: the first free cell from this page on
        if (item.getX() < 0 || item.getY() < 0
                || item.getX() + item.getSpanX() > AppSettings.get().getDesktopColumns()
                || item.getY() + item.getSpanY() > AppSettings.get().getDesktopRows()
                || pages.get(page).isOccupied(new Point(item.getX(), item.getY()), item.getSpanX(), item.getSpanY())) {
            addItemToFirstFreePage(item, page);
            return true;
        }
        return addItemToPage(item, page);
    }

    private CellContainerLayout newPage() {
        CellContainerLayout page = new CellContainerLayout(getContext());
        page.setSoundEffectsEnabled(false);
        page.setGridSize(AppSettings.get().getDesktopColumns(), AppSettings.get().getDesktopRows());
        return page;
    }

    private void addPage(boolean switchTo) {
        if (!(getAdapter() instanceof DesktopPagerAdapter)) {
            setAdapter(new DesktopPagerAdapter());
        }
        ((DesktopPagerAdapter) getAdapter()).addPage();
        if (switchTo) {
            setCurrentItem(pages.size() - 1);
        }
        notifyIndicator();
    }

    private void notifyIndicator() {
        if (Home.instance != null && Home.instance.binding != null) {
            Home.instance.binding.pagerIndicator.requestLayout();
            Home.instance.binding.pagerIndicator.invalidate();
        }
    }

    public List<CellContainerLayout> getPages() {
        return pages;
    }

    public CellContainerLayout getCurrentPage() {
        if (pages.size() > getCurrentItem()) {
            return pages.get(getCurrentItem());
        }
        return null;
    }

    private View createView(Item item) {
        return ItemViewFactory.createItemView(getContext(), item, true, this, AppSettings.get().getIconSize());
    }

    public boolean addItemToPage(Item item, int page) {
        if (page < 0 || page >= pages.size()) {
            return false;
        }
        if (pages.get(page).isOccupied(new Point(item.getX(), item.getY()), item.getSpanX(), item.getSpanY())) {
            Logger.warn("desktop addItemToPage: cell taken " + item);
            return false;
        }
        item.setPage(page);
        View view = createView(item);
        if (view == null) {
            DataManager.getInstance().deleteItem(item, true);
            return false;
        }
        pages.get(page).addViewToCell(view, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
        return true;
    }

    public void addItem(Item item) {
        addItemToFirstFreePage(item, getCurrentItem());
    }

    public void addItemToFirstFreePage(Item item, int startPage) {
        item.setSpanX(Math.max(1, Math.min(item.getSpanX(), AppSettings.get().getDesktopColumns())));
        item.setSpanY(Math.max(1, Math.min(item.getSpanY(), AppSettings.get().getDesktopRows())));
        while (startPage >= pages.size()) {
            addPage(false);
        }
        for (int i = startPage; ; i++) {
            if (i >= pages.size()) {
                addPage(false);
            }
            Point point = pages.get(i).findFreeSpace(item.getSpanX(), item.getSpanY());
            if (point != null) {
                item.setX(point.x);
                item.setY(point.y);
                item.setPage(i);
                item.setItemPosition(DefaultApps.ScreenType.Desktop);
                item.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                DataManager.getInstance().saveItem(item);
                addItemToPage(item, i);
                return;
            }
        }
    }

    @Override
    public boolean addItemToCell(Item item, int x, int y) {
        item.setX(x);
        item.setY(y);
        View view = createView(item);
        if (view == null || getCurrentPage() == null) {
            return false;
        }
        getCurrentPage().addViewToCell(view, x, y, item.getSpanX(), item.getSpanY());
        return true;
    }

    @Override
    public void removeItemView(View view) {
        for (CellContainerLayout page : pages) {
            if (view.getParent() == page) {
                page.removeView(view);
            }
        }
    }

    public void removeItem(Item item) {
        for (CellContainerLayout page : pages) {
            for (View view : page.getAllCells()) {
                if (view.getTag() instanceof Item && ((Item) view.getTag()).getId().equals(item.getId())) {
                    page.removeView(view);
                }
            }
        }
    }

    public void removeItem(Item item, int page) {
        if (page < 0 || page >= pages.size()) return;
        for (View view : pages.get(page).getAllCells()) {
            if (view.getTag() instanceof Item && ((Item) view.getTag()).getId().equals(item.getId())) {
                pages.get(page).removeView(view);
            }
        }
    }

    public void removeWidget(Item item) {
        removeItem(item);
        refreshPages();
    }

    public void removeShortcut(Item item) {
        for (int i = 0; i < pages.size(); i++) {
            CellContainerLayout page = pages.get(i);
            for (View view : page.getAllCells()) {
                if (!(view.getTag() instanceof Item)) continue;
                Item tagItem = (Item) view.getTag();
                if (tagItem.getType() == Item.Type.GROUP) {
                    boolean changed = false;
                    for (Iterator<Item> iterator = tagItem.getGroupItems().iterator(); iterator.hasNext(); ) {
                        if (iterator.next().getId().equals(item.getId())) {
                            iterator.remove();
                            changed = true;
                        }
                    }
                    if (changed) {
                        rebuildGroup(page, view, tagItem, i);
                    }
                } else if (tagItem.getId().equals(item.getId())) {
                    page.removeView(view);
                }
            }
        }
    }

    // a folder that lost children: gone when empty, its last child takes its cell, else redrawn
    private void rebuildGroup(CellContainerLayout page, View view, Item group, int pageIndex) {
        page.removeView(view);
        if (group.getGroupItems().size() == 0) {
            DataManager.getInstance().deleteItem(group, false);
            return;
        }
        Item shown = group;
        if (group.getGroupItems().size() == 1) {
            DataManager.getInstance().deleteItem(group, false);
            shown = group.getGroupItems().get(0);
            shown.setX(group.getX());
            shown.setY(group.getY());
            shown.setSpanX(1);
            shown.setSpanY(1);
            shown.setState(DefaultApps.ItemVisibility.Visible.ordinal());
        } else {
            group.autoArrange();
        }
        shown.setPage(pageIndex);
        shown.setItemPosition(DefaultApps.ScreenType.Desktop);
        DataManager.getInstance().saveItem(shown);
        View newView = createView(shown);
        if (newView != null) {
            page.addViewToCell(newView, shown.getX(), shown.getY(), shown.getSpanX(), shown.getSpanY());
        }
    }

    public void removeItemsByPackage(String packageName) {
        DataManager.getInstance().deleteItemsByPackage(packageName, DefaultApps.ScreenType.Desktop);
        for (int i = 0; i < pages.size(); i++) {
            CellContainerLayout page = pages.get(i);
            for (View view : page.getAllCells()) {
                if (!(view.getTag() instanceof Item)) continue;
                Item tagItem = (Item) view.getTag();
                if (tagItem.getType() == Item.Type.GROUP) {
                    boolean changed = false;
                    for (Iterator<Item> iterator = tagItem.getGroupItems().iterator(); iterator.hasNext(); ) {
                        Item child = iterator.next();
                        if (packageName.equals(child.getPackageName())) {
                            DataManager.getInstance().deleteItem(child, false);
                            iterator.remove();
                            changed = true;
                        }
                    }
                    if (changed) {
                        rebuildGroup(page, view, tagItem, i);
                    }
                } else if (tagItem.getType() != Item.Type.WIDGET && packageName.equals(tagItem.getPackageName())) {
                    page.removeView(view);
                    DataManager.getInstance().deleteItem(tagItem, false);
                }
            }
        }
        refreshPages();
    }

    public void addShortcutToPages(App app, ShortcutInfo shortcutInfo) {
        for (CellContainerLayout page : pages) {
            page.updateShortcut(app, shortcutInfo);
        }
    }

    public void showItem(Item item) {
        for (CellContainerLayout page : pages) {
            for (View view : page.getAllCells()) {
                if (view.getTag() instanceof Item && ((Item) view.getTag()).getId().equals(item.getId())) {
                    return;
                }
            }
        }
        addItemToFirstFreePage(item, 0);
    }

    public void refresh() {
        for (CellContainerLayout page : pages) {
            for (View view : page.getAllCells()) {
                if (!(view instanceof AppIconView)) continue;
                AppIconView iconView = (AppIconView) view;
                Item item = iconView.getItem();
                if (item == null) continue;
                iconView.setLabel(item.getLabel());
                if (iconView.getIcon() instanceof ItemIcon) {
                    ((ItemIcon) iconView.getIcon()).refresh(false);
                } else {
                    iconView.setIcon(item.getIconIT());
                }
                iconView.invalidate();
            }
        }
    }

    public void refreshPages() {
        removeEmptyPages();
        notifyIndicator();
    }

    private void removeEmptyPages() {
        boolean removed = false;
        int i = 0;
        while (i < pages.size()) {
            if (pages.size() > 1 && pages.get(i).getAllCells().size() == 0) {
                ((DesktopPagerAdapter) getAdapter()).removePage(i);
                removed = true;
                continue;
            }
            i++;
        }
        if (removed) {
            TaskRunner.execute(this::updateItemPages);
            notifyIndicator();
        }
    }

    private void updateItemPages() {
        for (int i = 0; i < pages.size(); i++) {
            for (View view : pages.get(i).getAllCells()) {
                if (view.getTag() instanceof Item && ((Item) view.getTag()).getPage() != i) {
                    Item item = (Item) view.getTag();
                    item.setPage(i);
                    item.setItemPosition(DefaultApps.ScreenType.Desktop);
                    DataManager.getInstance().updateItem(item);
                }
            }
        }
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnabled = enable;
    }

    public void prepareDrag() {
        pendingPage = getCurrentItem();
    }

    public void finishDrag() {
        lastView = null;
    }

    @Override
    public void setLastItem(View view) {
        lastView = view;
        if (view.getParent() instanceof CellContainerLayout) {
            ((CellContainerLayout) view.getParent()).removeView(view);
        }
    }

    private void moveLastItemToPage() {
        if (lastView == null || !(lastView.getTag() instanceof Item)) return;
        Item item = (Item) lastView.getTag();
        if (pendingPage < 0) {
            pendingPage = getCurrentItem();
        }
        while (pendingPage >= pages.size()) {
            addPage(false);
        }
        Point point = pages.get(pendingPage).findFreeSpace(item.getSpanX(), item.getSpanY());
        if (point == null) {
            pendingPage++;
            moveLastItemToPage();
            return;
        }
        item.setX(point.x);
        item.setY(point.y);
        item.setPage(pendingPage);
        item.setItemPosition(DefaultApps.ScreenType.Desktop);
        item.setState(DefaultApps.ItemVisibility.Visible.ordinal());
        DataManager.getInstance().saveItem(item);
        if (lastView.getParent() instanceof ViewGroup) {
            ((ViewGroup) lastView.getParent()).removeView(lastView);
        }
        pages.get(pendingPage).addViewToCell(lastView, point.x, point.y, item.getSpanX(), item.getSpanY());
        lastView = null;
    }

    // the control center's wallpaper button opens the wallpaper settings
    public boolean changeWallpaper() {
        try {
            Intent intent = new Intent(getContext(), SettingsWallpaper.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error("changeWallpaper", e);
            return false;
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        Home home = Home.instance;
        if (home != null && home.binding != null && home.binding.groupPopup.getVisibility() == View.VISIBLE
                && event.getAction() != DragEvent.ACTION_DRAG_STARTED && event.getAction() != DragEvent.ACTION_DRAG_ENDED) {
            return true;
        }
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                if (pendingPage < 0) {
                    pendingPage = getCurrentItem();
                }
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                switchPageAtEdge((int) event.getX());
                if (DragDropHandler.draggedItem != null && getCurrentPage() != null) {
                    getCurrentPage().projectDragOutline((int) event.getX(), (int) event.getY(), DragDropHandler.draggedItem);
                }
                return true;
            case DragEvent.ACTION_DROP:
                return handleDrop(event, (int) event.getX(), (int) event.getY());
            case DragEvent.ACTION_DRAG_ENDED:
                if (!event.getResult()) {
                    moveLastItemToPage();
                    if (home != null && home.binding != null) {
                        home.binding.dock.moveLastItemToPage();
                    }
                }
                pendingPage = -1;
                lastView = null;
                removeEmptyPages();
                return true;
            default:
                return true;
        }
    }

    private void switchPageAtEdge(int x) {
        int edge = ViewUtils.dpToPx(getContext(), 24);
        long now = System.currentTimeMillis();
        if (now - lastEdgeSwitch < EDGE_PAGE_DELAY) return;
        if (x < edge && getCurrentItem() > 0) {
            lastEdgeSwitch = now;
            setCurrentItem(getCurrentItem() - 1, true);
        } else if (x > getWidth() - edge) {
            lastEdgeSwitch = now;
            if (getCurrentItem() == pages.size() - 1) {
                addPage(false);
            }
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    private boolean handleDrop(DragEvent event, int x, int y) {
        Item item = DragDropHandler.draggedItem;
        CellContainerLayout page = getCurrentPage();
        if (item == null || page == null) {
            return false;
        }
        CellContainerLayout.CellLayoutParams lp = page.coordinateToLayoutParams(x, y, item.getSpanX(), item.getSpanY());
        if (lp != null) {
            item.setX(lp.x);
            item.setY(lp.y);
            item.setPage(getCurrentItem());
            item.setItemPosition(DefaultApps.ScreenType.Desktop);
            item.setState(DefaultApps.ItemVisibility.Visible.ordinal());
            View itemView = createView(item);
            if (itemView == null) return false;
            itemView.setLayoutParams(lp);
            page.addView(itemView);
            DataManager.getInstance().saveItem(item);
            forgetOtherDragSources();
            return true;
        }
        Point point = page.touchPosToCoordinate(x, y, item.getSpanX(), item.getSpanY(), false);
        View target = page.coordinateToChildView(point);
        if (target != null && target.getTag() instanceof Item
                && dropOnItem(item, (Item) target.getTag(), target, page, getCurrentItem(), DefaultApps.ScreenType.Desktop, this, event)) {
            forgetOtherDragSources();
            return true;
        }
        return false;
    }

    private void forgetOtherDragSources() {
        lastView = null;
        Home home = Home.instance;
        if (home == null || home.binding == null) return;
        home.binding.dock.clearLastItem();
        home.binding.groupPopup.clearLastItem();
        if (home.binding.slideMenu.getSmChild() != null) {
            home.binding.slideMenu.getSmChild().clearLastItem();
        }
    }

    /**
     * An item dropped on another: on an app or shortcut it makes a folder of the two, on a folder it joins it.
     */
    public static boolean dropOnItem(Item dragged, Item target, View targetView, CellContainerLayout page, int pageIndex,
                                     DefaultApps.ScreenType where, CellPlacementListener callback, DragEvent event) {
        if (dragged == null || target == null || dragged.getId().equals(target.getId())) {
            return false;
        }
        boolean draggable = dragged.getType() == Item.Type.APP || dragged.getType() == Item.Type.SHORTCUT
                || dragged.getType() == Item.Type.ACTION;
        if (!draggable) {
            return false;
        }
        if (target.getType() == Item.Type.GROUP) {
            if (!target.addChildItem(dragged)) {
                return false;
            }
            dragged.setItemPosition(DefaultApps.ScreenType.Folder);
            dragged.setState(DefaultApps.ItemVisibility.InFolder.ordinal());
            DataManager.getInstance().saveItem(dragged);
            DataManager.getInstance().updateItem(target);
            if (targetView instanceof AppIconView && ((AppIconView) targetView).getIcon() instanceof ItemIcon) {
                ((ItemIcon) ((AppIconView) targetView).getIcon()).refresh(true);
            }
            targetView.invalidate();
            return true;
        }
        if (target.getType() != Item.Type.APP && target.getType() != Item.Type.SHORTCUT) {
            return false;
        }
        Item group = Item.newGroupItem();
        group.setX(target.getX());
        group.setY(target.getY());
        group.setPage(pageIndex);
        group.setItemPosition(where);
        group.setState(DefaultApps.ItemVisibility.Visible.ordinal());
        group.addChildItem(target);
        group.addChildItem(dragged);
        for (Item child : group.getGroupItems()) {
            child.setItemPosition(DefaultApps.ScreenType.Folder);
            child.setState(DefaultApps.ItemVisibility.InFolder.ordinal());
            DataManager.getInstance().saveItem(child);
        }
        DataManager.getInstance().saveItem(group);
        page.removeView(targetView);
        callback.addItemToCell(group, group.getX(), group.getY());
        return true;
    }

    // a swipe to the right on the first page brings the today view in
    private boolean swipeToTodayView(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (getCurrentItem() == 0 && dx > ViewUtils.dpToPx(getContext(), 48) && Math.abs(dx) > Math.abs(dy) * 2
                        && Home.instance != null && !Home.instance.editMode && Home.instance.binding != null
                        && Home.instance.binding.slideMenu.getTranslationX() != 0) {
                    Home.instance.snapWorkspace(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeToTodayView(ev)) return true;
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeToTodayView(ev)) return true;
        return swipeEnabled && super.onTouchEvent(ev);
    }

    public class DesktopPagerAdapter extends PagerAdapter {

        void addPage() {
            pages.add(newPage());
            notifyDataSetChanged();
        }

        void removePage(int position) {
            pages.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CellContainerLayout page = pages.get(position);
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
