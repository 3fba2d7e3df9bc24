/*
 * A full-screen overlay that shows a folder item's members in a paged 3x3 grid inside a panel that
 * grows out of the folder's icon. open builds the pages from the group list and animates the panel
 * to the centre. Member icons launch on tap, remove themselves on tap in edit mode, and start a
 * drag on long press. onDrag turns pages near the edges, drops into a cell, or moves an item
 * dragged outside to the desktop. close saves a changed title, drops empty pages, and collapses
 * back to the icon. The pages list backs the pager adapter; sourceView and sourceCallback live
 * from open until a closing animation ends.
 */
package com.ralrefen.openlauncher.view;

import app.util.FontPrefs;
import app.util.Logger;
import app.util.ViewUtils;

import app.device.AppManager;
import app.device.AppSettings;
import app.device.DataManager;
import app.device.DefaultApps;
import app.device.DragData;
import app.device.DragDropHandler;
import app.device.LauncherHelper;
import app.device.PopupMenuHelper;
import app.item.ItemIcon;
import factory.ItemViewFactory;
import listener.CellPlacementListener;
import app.overlay.AppIconView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.CellContainerLayout;
import com.ralrefen.openlauncher.widget.PagerIndicator;
import com.alnolor.base.view.EditTextExt;

import java.util.ArrayList;

public class GroupPopupViewNew extends FrameLayout implements CellPlacementListener {

    /**
     * Folder icon the popup was opened from; its tag is the group Item whose member list is read
     * and changed here. It is set by open and cleared when the close or dismissWithoutSave
     * animation ends.
     */
    private AppIconView sourceView;
    /**
     * Panel that is positioned, scaled and animated between the folder icon and the screen centre.
     */
    public LinearLayout popupLayout;
    private PagerIndicator pagerIndicator;
    public ViewPager pager;
    /**
     * Raw list of CellContainerLayout pages that GroupPagerAdapter reads directly, so every add or
     * remove must be followed by notifyDataSetChanged for the pager to match.
     */
    private ArrayList pages = new ArrayList<>();
    /**
     * Reset to a listener that does nothing on each open, and invoked on outside taps, on menu
     * edits and at the end of the closing animations.
     */
    private PopupWindow.OnDismissListener dismissListener;
    EditTextExt titleInput;
    /**
     * Icon currently dragged out of a page; setLastItem sets it and detaches it, while
     * dropDraggedItem consumes it and clearLastItem drops it.
     */
    public View draggedView;
    /**
     * popupY and popupX hold the start point of the opening animation, and close animates back to
     * them so the panel shrinks toward the icon.
     */
    private float popupY;
    private float popupX;
    private ConstraintLayout container;
    public boolean interactive = true;
    /**
     * Page index captured when a drag starts, or -1 when none; dropDraggedItem falls back to the
     * current page and resets it.
     */
    private int dropPage = -1;
    /**
     * Time of the last automatic page turn, limiting scrollOnDrag to one turn per second.
     */
    private long lastSwipeTime = 0;
    /**
     * Height of three grid rows, computed in open and used for the pager height and vertical
     * placement.
     */
    private int popupHeight;
    /**
     * Host that owns sourceView; restoreGroupItems asks it to remove or re-add the folder view.
     */
    private CellPlacementListener sourceCallback;

    public GroupPopupViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The popup layout is inflated here but only attached to this view in open.
        initViews();
    }

    /**
     * Tidies a folder after a member has left it. With no members left, the folder record and view
     * go. With one left, the folder goes and the last app takes over its cell, page and screen
     * type. Example: a folder at x 2, y 3, page 1 with one installed app left puts that app at 2,3
     * on page 1, visible and saved. With two or more left, the view is re-added at the same cell.
     */
    private void restoreGroupItems(CellPlacementListener icp, Item item, View itemView) {
        if (item.getGroupItems().size() == 0) {
            DataManager.getInstance().deleteItem(item, false);
            icp.removeItemView(itemView);
        } else if (item.getGroupItems().size() == 1) {
            DataManager.getInstance().deleteItem(item, false);
            icp.removeItemView(itemView);
            // The lone member is only moved out when its package still resolves to an installed
            // app; otherwise only the folder is removed.
            if (AppManager.getInstance(getContext()).findAppByPackage(item.getGroupItems().get(0).getPackageName()) != null) {
                Item appItem = item.getGroupItems().get(0);
                appItem.setX(item.getX());
                appItem.setY(item.getY());
                appItem.setPage(item.getPage());
                appItem.setItemPosition(item.getItemPosition());
                DataManager.getInstance().deleteItem(item, true);
                appItem.setState(DefaultApps.ItemVisibility.Visible.ordinal());
                DataManager.getInstance().saveItem(appItem);
                icp.addItemToCell(appItem, appItem.getX(), appItem.getY());
            }
            // The desktop is laid out again so the cell that held the folder is redrawn.
            if (Home.instance != null) {
                Home.instance.binding.desktop.requestLayout();
            }
        } else {
            // Removing and re-adding at the same cell lets the host rebuild the folder view from
            // the shortened member list.
            icp.removeItemView(itemView);
            icp.addItemToCell(item, item.getX(), item.getY());
        }
    }

    /**
     * Each folder page is a new 3x3 grid, which matches the three rows that open uses for
     * popupHeight.
     */
    private CellContainerLayout getCellContainerLayout() {
        CellContainerLayout cellPage = new CellContainerLayout(getContext());
        cellPage.setGridSize(3, 3);
        return cellPage;
    }

    /**
     * Returns null when the pager index is past the pages list, for example after close has
     * cleared it, so callers must check for null.
     */
    private CellContainerLayout getCurrentPage() {
        if (pages.size() > pager.getCurrentItem()) {
            return (CellContainerLayout) pages.get(pager.getCurrentItem());
        }
        return null;
    }

    /**
     * Removes pages with no child views and returns true if any went, so callers know to refresh
     * the folder icon. It does nothing without an adapter or with one page or none. Afterwards
     * every tagged item's page is renumbered to its new index and saved. Example: with pages A, an
     * empty page and C, the empty page is removed and C's items move from page 2 to page 1.
     */
    private boolean removeEmptyPages() {
        if (pager.getAdapter() == null) {
            return false;
        }
        if (pages.size() <= 1) {
            return false;
        }
        boolean removedPage = false;
        for (int i = 0; i < pages.size(); i++) {
            if (isPageEmpty(i)) {
                pages.remove(i);
                pagerIndicator.requestLayout();
                pagerIndicator.invalidate();
                // The adapter is notified after each removal because it reads pages directly.
                pager.getAdapter().notifyDataSetChanged();
                removedPage = true;
                // Check the page that moved into this index as well
                i--;
            }
        }
        if (removedPage) {
            for (int i = 0; i < pages.size(); i++) {
                CellContainerLayout cellPage = (CellContainerLayout) pages.get(i);
                for (View appWidgetView : cellPage.getAllCells()) {
                    // Only views tagged with an Item are renumbered; other children are left as
                    // they are.
                    if (appWidgetView.getTag() != null && appWidgetView.getTag() instanceof Item) {
                        Item item = (Item) appWidgetView.getTag();
                        if (item.getPage() != i) {
                            item.setPage(i);
                            DataManager.getInstance().updateItem(item);
                        }
                    }
                }
            }
        }
        return removedPage;
    }

    /**
     * Runs when a drag leaves the panel, and only while a view is being dragged and a folder is
     * open. It hands the view to the desktop, removes the item from the folder's members, marks it
     * as a visible desktop item, saves both records, refreshes the folder icon, tidies the folder
     * and closes the popup.
     */
    private void setDraggedItemToDesktop() {
        if (this.draggedView != null && sourceView != null) {
            Home home = Home.instance;
            // The desktop receives the dragged view as its last item before the folder forgets it.
            home.binding.desktop.setLastItem(draggedView);

            Item item = (Item) this.draggedView.getTag();
            Item folderItem = (Item) sourceView.getTag();
            // The item must leave the group list before restoreGroupItems counts the members left.
            folderItem.getGroupItems().remove(item);
            DataManager.getInstance().updateItem(folderItem);
            item.setItemPosition(DefaultApps.ScreenType.Desktop);
            item.setState(DefaultApps.ItemVisibility.Visible.ordinal());
            DataManager.getInstance().updateItem(item);
            // The folder icon is redrawn without the removed member; any failure while refreshing
            // is ignored.
            try {
                ((ItemIcon) sourceView.getIcon()).refresh(true);
            } catch (Exception e) {
            }

            sourceView.invalidate();
            // With draggedView cleared, a later dropDraggedItem has nothing to put back into the
            // folder.
            clearLastItem();
            restoreGroupItems(sourceCallback, folderItem, sourceView);
            close();
        }
    }

    /**
     * Builds the icon view for one folder member and attaches three listeners that share one
     * LongPressRunnable. Tap launches or, in edit mode, removes. Long press shows the item menu or
     * starts a drag. Touch tracking cancels a pending delayed drag once the finger moves or lifts.
     */
    private AppIconView createItemView(Item item) {
        AppIconView appItemView = ItemViewFactory.create(getContext(), item, AppSettings.get().getIconSize());
        // the light panel (popup_rect_shape_light) takes dark labels
        if (!AppSettings.get().isDarkMode()) appItemView.setLabelColor(Color.BLACK);

        appItemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a tap means remove. Apps go to the system uninstall screen, and
                // shortcuts and actions get a confirm dialog; any exception is logged and the
                // popup still closes.
                if (Home.instance != null && Home.instance.editMode) {
                    try {
                        if (item.getType() == Item.Type.APP) {
                            App appDrawer = AppManager.getInstance(getContext()).findAppByItem(item);
                            // Nothing happens for apps the manager cannot find. System apps, and
                            // this launcher's own entries other than SettingsActivity, only get a
                            // not-supported toast.
                            if (appDrawer != null)
                                if ((getContext().getPackageManager().getApplicationInfo(item.getPackageName(), 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                    Toast.makeText(getContext(), getContext().getString(R.string.not_support), Toast.LENGTH_SHORT).show();
                                } else if (appDrawer.getPackageName().equals(getContext().getPackageName()) && !appDrawer.getClassName().equals(SettingsActivity.class.getName())) {
                                    Toast.makeText(getContext(), getContext().getString(R.string.not_support), Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_DELETE);
                                    // ACTION_DELETE with a package URI asks the system to
                                    // uninstall that package; NEW_TASK is needed because the
                                    // context may not be an activity.
                                    intent.setData(Uri.parse("package:" + item.getPackageName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getContext().startActivity(intent);
                                }
                        } else if (item.getType() == Item.Type.SHORTCUT || item.getType() == Item.Type.ACTION) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setTitle(getContext().getString(R.string.dialog_title_delete));
                            builder.setMessage(getContext().getString(R.string.dialog_message_delete) + " " + item.getLabel());
                            // Cancel does nothing, and because the dialog is not cancelable the
                            // user has to press one of the two buttons.
                            builder.setNegativeButton(R.string.lon_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The item is removed from the dock and desktop views, and the
                                    // dock's empty pages are dropped, before the record is
                                    // deleted.
                                    if (Home.instance != null) {
                                        if (Home.instance.binding != null) {
                                            Home.instance.binding.dock.removeGroupItem(item);
                                            Home.instance.binding.dock.removeEmptyPages();
                                        }
                                        if (Home.instance.binding != null) {
                                            Home.instance.binding.desktop.removeItem(item);
                                            Home.instance.binding.desktop.refresh();
                                        }
                                    }
                                    DataManager.getInstance().deleteItem(item, false);
                                }
                            });
                            builder.setCancelable(false);
                            builder.create().show();
                        }
                    } catch (Exception e) {
                        Logger.error("click item folder", e);
                    }

                    // The popup closes right after the dialog is shown, and the return stops the
                    // normal-mode close below from running a second time.
                    close();
                    return;
                } else if (item.getType() == Item.Type.APP) {
                    App appDrawer = AppManager.getInstance(getContext()).findAppByItem(item);
                    if (appDrawer != null) {
                        LauncherHelper.launchApp(appItemView.getContext(), appDrawer);
                    }
                } else if (item.getType() == Item.Type.SHORTCUT) {
                    LauncherHelper.launchItem(getContext(), item);
                } else if (item.getType() == Item.Type.AppAds) {
                    LauncherHelper.openMoreApp(getContext(), item);
                }

                close();
            }
        });
        // One runnable per view, so the long-click listener can post it and the touch listener can
        // cancel it.
        LongPressRunnable longPreRun = new LongPressRunnable(item, appItemView);
        appItemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In edit mode a long press starts the drag at once, with no menu.
                if (Home.instance.editMode) {
                    longPreRun.run();
                    return true;
                }
                if (item.getType() == Item.Type.AppAds) return true;
                ViewUtils.vibrate(getContext());
                // Outside edit mode the item menu appears, and the drag runnable is posted for
                // 1500 ms later. It only runs if the touch listener has not cancelled it by then.
                PopupMenuHelper.showItemMenu((Activity) getContext(), appItemView, item, new PopupMenuHelper.PopupCallback() {
                    @Override
                    public void onItemEdited(Item newItem) {
                        // An edit made from the menu notifies the dismiss listener and closes the
                        // popup.
                        super.onItemEdited(newItem);
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                        close();
                    }
                }, true, false);

                try {
                    // Any earlier posting is removed first so repeated long presses leave only one
                    // pending drag.
                    appItemView.removeCallbacks(longPreRun);
                } catch (Exception e) {
                }
                appItemView.postDelayed(longPreRun, 1500);
                return true;
            }
        });


        // Only tracks the touch; it always returns false so click and long-click handling still
        // run.
        appItemView.setOnTouchListener(new OnTouchListener() {
            private float startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getRawX();
                        startY = event.getRawY();
                        break;
                    // Moving 36 px or more on either axis falls through to the cancel case and
                    // stops the pending drag. Example: a move 40 px to the right gives deltaX 40,
                    // which is not under 36, so the callbacks are removed just as on UP or CANCEL.
                    case MotionEvent.ACTION_MOVE:
                        float deltaX = event.getRawX() - startX;
                        float deltaY = event.getRawY() - startY;
                        // Small movements keep the pending long press
                        if (Math.abs(deltaX) < 36.0F &&
                                Math.abs(deltaY) < 36.0F
                        ) {
                            // Home.touchX and touchY keep the last touch position in view
                            // coordinates for use elsewhere.
                            Home.touchX = (int) event.getX();
                            Home.touchY = (int) event.getY();
                            return false;
                        }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        try {
                            appItemView.removeCallbacks(longPreRun);
                        } catch (Exception e) {
                        }
                        break;
                }
                Home.touchX = (int) event.getX();
                Home.touchY = (int) event.getY();
                return false;
            }
        });

        return appItemView;
    }

    private void initViews() {
        // Inflate and configure view layout
        container = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.fragment_popup, this, false);
        // The container fills the whole overlay; it is attached later in open.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);

        // Assign views
        titleInput = container.findViewById(R.id.titleText);
        pager = container.findViewById(R.id.viewPager);
        pagerIndicator = container.findViewById(R.id.pagerIndicator);
        popupLayout = container.findViewById(R.id.popup_layout);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // While editing, each page change tells Home which grid is being edited; an index
                // outside pages throws, and that exception is ignored.
                try {
                    if (Home.instance != null && Home.instance.editMode) {
                        Home.instance.setEditPage((CellContainerLayout) pages.get(i));
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Brings the overlay above its siblings so it is drawn over the desktop and receives
        // touches first.
        bringToFront();

        // A tap on the overlay that no child handles dismisses the popup.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                close();
            }
        });
    }

    /**
     * Places the panel over the folder icon at scale 0, with its pivot on the icon side, then
     * animates it to the centre at full size. Horizontally, an icon centre in the left half
     * anchors the panel's left edge to the icon; otherwise its right edge aligns with the icon's
     * right. Example: overlay width 1080, icon x 900, centre offset 20: 920 is not under 540, so
     * the right edge is aligned.
     */
    private void showPopupAnimated(AppIconView appItemView, Item item, boolean isDropping) {
        try {
            float sideAppItemGap = AppIconView.iconTopPadding;
            float centerAppItemX = (appItemView.getWidth() - appItemView.getIconSize()) / 2.f;

            // Stays 0 when Home or its status bar is not available.
            int statusBarHeight = 0;
            try {
                statusBarHeight = Home.instance.binding.statusBar.getHeight();
            } catch (Exception e) {
            }

            if (appItemView.getX() + centerAppItemX < getWidth() / 2.f) {
                popupX = appItemView.getX() + centerAppItemX;
                popupLayout.setPivotX(0);
            } else {
                popupX = appItemView.getX() + appItemView.getIconSize() + centerAppItemX - popupLayout.getWidth();
                popupLayout.setPivotX(popupLayout.getWidth());
            }

            // Desktop folders in the upper half open downward from the icon top; lower ones align
            // the panel bottom with the icon bottom.
            if (item.getItemPosition() == DefaultApps.ScreenType.Desktop) {
                if (appItemView.getY() + sideAppItemGap + statusBarHeight < getHeight() / 2.f) {
                    popupY = appItemView.getY() + sideAppItemGap + statusBarHeight;
                    popupLayout.setPivotY(0f);
                } else {
                    popupY = appItemView.getY() + sideAppItemGap + statusBarHeight + appItemView.getIconSize() - popupHeight;
                    popupLayout.setPivotY(popupHeight);
                }
            } else {
                // Folders elsewhere, such as the dock, always align bottoms and are shifted down
                // by the desktop height, the pager indicator height and a dimension resource.
                popupY = appItemView.getY() + sideAppItemGap + statusBarHeight + appItemView.getIconSize() - popupHeight;

                if (Home.instance.binding != null) {
                    popupY += Home.instance.binding.desktop.getHeight();
                }

                if (Home.instance.binding != null) {
                    popupY += Home.instance.binding.pagerIndicator.getHeight();
                    popupY += getContext().getResources().getDimensionPixelSize(2131166070);
                }

                popupLayout.setPivotY(popupHeight);
            }

            popupLayout.setX(popupX);
            popupLayout.setY(popupY);

            titleInput.setAlpha(0);
            popupLayout.setScaleX(0f);
            popupLayout.setScaleY(0f);

            // Before the first layout the panel width is 0, so the centre target uses the overlay
            // width minus the edge padding on both sides.
            int width = popupLayout.getWidth();
            if (width == 0) {
                width = getWidth() - getResources().getDimensionPixelSize(R.dimen.mid_padding_desktop_edge) * 2;
            }

            // The target is the overlay centre; GroupPopupAnimationListener receives isDropping
            // for when the animation ends.
            popupLayout
                    .animate()
                    .x((getWidth() - width) / 2.f)
                    .y((getHeight() - popupHeight) / 2.f)
                    .scaleX(1)
                    .scaleY(1)
                    .setListener(new GroupPopupAnimationListener(GroupPopupViewNew.this, isDropping))
                    .start();
        } catch (Exception e) {
            Logger.error("group popup view new", e);
        }
        // Only a real open, not a drop, reports the folder as open; in edit mode it also jumps to
        // the page from item.findFreePage, if that page exists.
        if (!isDropping && Home.instance != null) {
            Home.instance.onFolderOpened();
            if (Home.instance.editMode) {
                int page = item.findFreePage();
                if (pages.size() > page) {
                    pager.setCurrentItem(page);
                }
            }
        }
    }

    /**
     * Shows the folder for an icon whose tag is a group Item, and returns false if the popup is
     * already visible. Members are laid out in two passes. The first puts members already stored
     * in the folder at their saved cell and page. The second finds space for members that are new
     * to the folder, have negative coordinates or collided. Then the pager is sized and the
     * animation is posted for after layout.
     */
    public boolean open(AppIconView appItemView, CellPlacementListener source, boolean isDropping) {
        if (getVisibility() == VISIBLE) return false;
        sourceView = appItemView;
        sourceCallback = source;
        Item item = (Item) appItemView.getTag();

        if (!AppSettings.get().isDarkMode())
            popupLayout.setBackgroundResource(R.drawable.popup_rect_shape_light);
        else popupLayout.setBackgroundResource(R.drawable.popup_rect_shape);

        // A drop keeps the overlay invisible; a tap shows the overlay but hides the panel until
        // the animation positions it.
        if (isDropping) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            popupLayout.setVisibility(GONE);
            titleInput.setAlpha(0);
        }
        container.setVisibility(VISIBLE);

        titleInput.setText(item.getLabel());
        for (Item mItem : item.getGroupItems()) {
            // Members coming from outside are converted to folder state with cleared coordinates,
            // and the second pass places them.
            if (mItem.getItemPosition() != DefaultApps.ScreenType.Folder) {
                mItem.setItemPosition(DefaultApps.ScreenType.Folder);
                mItem.setState(DefaultApps.ItemVisibility.InFolder.ordinal());
                mItem.setX(-1);
                mItem.setY(-1);
                mItem.setPage(-1);
                continue;
            }
            int page = mItem.getPage();
            int x = mItem.getX();
            int y = mItem.getY();
            // Members with a negative saved coordinate are left for the second pass.
            if (page < 0 || x < 0 || y < 0) continue;
            // Pages are created up to the saved index; example: a saved page 2 with no pages yet
            // creates three pages.
            while (pages.size() <= page) {
                CellContainerLayout cellPage = getCellContainerLayout();
                pages.add(cellPage);
            }
            AppIconView itemView = createItemView(mItem);
            CellContainerLayout cellPage = (CellContainerLayout) pages.get(page);

            // When two members were saved at the same cell, the later one is cleared and placed
            // again in the second pass.
            if (cellPage.isOccupied(new Point(mItem.getX(), mItem.getY()), mItem.getSpanX(), mItem.getSpanY())) {
                mItem.setX(-1);
                mItem.setY(-1);
                mItem.setPage(-1);
                continue;
            }

            cellPage.addViewToCell(itemView, mItem.getX(), mItem.getY(), mItem.getSpanX(), mItem.getSpanY());
        }
        // Add cells
        for (Item mItem : item.getGroupItems()) {
            int x = mItem.getX();
            int y = mItem.getY();
            int page = mItem.getPage();
            // Only members still lacking a full position are placed here.
            if (x >= 0 && y >= 0 && page >= 0) {
                continue;
            }
            int foundPage = 0;
            CellContainerLayout cellPage;
            Point p;
            // Pages are scanned from index 0 for the first free space that fits the member's span,
            // and a new page is added once every existing page has been checked.
            while (true) {
                if (foundPage == pages.size()) {
                    // Add layout if no free pages were found
                    cellPage = getCellContainerLayout();
                    pages.add(cellPage);
                }
                // Find a point first
                cellPage = (CellContainerLayout) pages.get(foundPage);
                p = cellPage.findFreeSpace(mItem.getSpanX(), mItem.getSpanY());
                if (p != null) {
                    break;
                }
                foundPage++;
            }

            AppIconView appWidgetView = createItemView(mItem);
            cellPage.addViewToCell(appWidgetView, p.x, p.y, mItem.getSpanX(), mItem.getSpanY());
            mItem.setX(p.x);
            mItem.setY(p.y);
            mItem.setPage(foundPage);
            // Saved because this position was only assigned now.
            DataManager.getInstance().saveItem(mItem);
        }

        int iconSize = AppSettings.get().getIconSize();
        int margin = (int) AppSettings.get().getItemMargin();
        dismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        };

        int IconLabelSpacing = getResources().getDimensionPixelSize(R.dimen.margin);
        // Three rows of icon, label spacing and margin; example: icon 48, spacing 8, margin 4
        // gives (48 + 8 + 4) * 3 = 180 px.
        popupHeight = (iconSize + IconLabelSpacing + margin) * 3;
        pager.getLayoutParams().height = popupHeight;
        // On small devices the panel width equals its height.
        if (getResources().getBoolean(R.bool.isSmallDevice)) {
            popupLayout.getLayoutParams().width = popupHeight;
        }
        // Attach adapter that is an instance of GroupPagerAdapter
        pager.setAdapter(new GroupPagerAdapter());
        // Hide indicator if the group only has one page
        if (pager.getAdapter().getCount() == 1) {
            pagerIndicator.setVisibility(GONE);
        } else {
            pagerIndicator.setVisibility(VISIBLE);
        }
        // The indicator is bound after the new adapter is set so it counts the current pages.
        pagerIndicator.setViewPager(pager);

        // The container is added on each open because both closing animations call removeAllViews.
        addView(container, container.getLayoutParams());

        // Posting waits for layout so widths and heights used in the animation are known.
        post(() -> showPopupAnimated(appItemView, item, isDropping));
        return true;
    }

    /**
     * Turns the page when a drag sits near a pager edge, at most once per second; x is in pager
     * coordinates. The left band runs from -pager.getX() to twice the desktop padding. The right
     * band runs from the pager width minus twice the padding to the width plus pager.getX().
     * Example: padding 16 and width 900 give bands up to 32 and from 868. Turning past the last
     * page adds a new empty page.
     */
    public void scrollOnDrag(float x, float y) {
        if (System.currentTimeMillis() - lastSwipeTime < 1000) return;
        int currentPage = pager.getCurrentItem();
        if (x >= -pager.getX() && x <= AppSettings.get().getDesktopPadding() * 2) {
            lastSwipeTime = System.currentTimeMillis();
            if (currentPage > 0) {
                pager.setCurrentItem(--currentPage, true);
            }
        } else if (x <= pager.getWidth() + pager.getX() && x >= pager.getWidth() - AppSettings.get().getDesktopPadding() * 2) {
            lastSwipeTime = System.currentTimeMillis();
            if (++currentPage >= pager.getAdapter().getCount()) {
                CellContainerLayout cellPage = getCellContainerLayout();
                pages.add(cellPage);
                pager.getAdapter().notifyDataSetChanged();
                pagerIndicator.requestLayout();
                pagerIndicator.invalidate();
            }
            pager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Left empty here: this popup does not remove item views through the listener interface.
     */
    @Override
    public void removeItemView(View view) {

    }

    /**
     * Always refuses; items enter the folder through addItemToPoint, addItemToPage or
     * addItemToFreePage.
     */
    @Override
    public boolean addItemToCell(Item item, int x, int y) {
        return false;
    }

    /**
     * Drops an item at pager coordinates on the current page. Returns false when the point gives
     * no cell or anything throws, for example when there is no current page. On success it sets
     * folder fields, adds an invisible view, animates Home's shared appItemView from the drop
     * point to the cell and shows the real view when that animation ends. It does not save; onDrag
     * saves after a true result.
     */
    public boolean addItemToPoint(Item item, int x, int y) {
        try {
            CellContainerLayout.CellLayoutParams mCurrentDragInfo = getCurrentPage().coordinateToLayoutParams(x, y, item.getSpanX(), item.getSpanY());
            if (mCurrentDragInfo == null) return false;

            item.setX(mCurrentDragInfo.x);
            item.setY(mCurrentDragInfo.y);
            item.setPage(pager.getCurrentItem());
            item.setItemPosition(DefaultApps.ScreenType.Folder);
            item.setState(DefaultApps.ItemVisibility.InFolder.ordinal());

            AppIconView itemView = createItemView(item);
            itemView.setLayoutParams(mCurrentDragInfo);

            itemView.setAlpha(0);
            getCurrentPage().addView(itemView);

            int[] location = new int[2];
            pager.getLocationInWindow(location);
            // Target pixel; example: pager at window x 60, column 2, cell width 300, padding 16
            // gives 60 + 600 + 32 = 692.
            int toX = location[0] + item.getX() * getCurrentPage().cellWidth + AppSettings.get().getDesktopPadding() * 2;
            int toY = location[1] + item.getY() * getCurrentPage().cellHeight + (int) AppIconView.iconTopPadding;

            Home.instance.binding.appItemView.setItem(item);
            // The floating icon starts centred on the drop point, so half the icon size is
            // subtracted.
            Home.instance.binding.appItemView.setX(x + location[0] - AppSettings.get().getIconSize() / 2.f);
            Home.instance.binding.appItemView.setY(y + location[1] - AppSettings.get().getIconSize() / 2.f);
            Home.instance.binding.appItemView.setAlpha(1);
            Home.instance.binding.appItemView.setVisibility(VISIBLE);
            Home.instance.binding.appItemView.animate()
                    .x(toX)
                    .y(toY)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            itemView.setAlpha(1);
                            Home.instance.binding.appItemView.setVisibility(GONE);
                        }
                    })
                    .start();
            // The folder icon is redrawn to include the new member; any failure is ignored.
            try {
                ((ItemIcon) sourceView.getIcon()).refresh(true);
            } catch (Exception e) {
            }
            sourceView.invalidate();
            return true;
        } catch (Exception e) {
            Logger.error("addItemToPoint", e);
        }
        return false;
    }

    /**
     * Places an item at its current x and y on the given page. Returns false for a negative or
     * missing page index, or when that cell is occupied. Only the page is set on the item, and
     * nothing is saved.
     */
    public boolean addItemToPage(Item item, int page) {
        if (page < 0) return false;
        if (pages.size() <= page) return false;
        CellContainerLayout cellPage = (CellContainerLayout) pages.get(page);
        if (cellPage.isOccupied(new Point(item.getX(), item.getY()), item.getSpanX(), item.getSpanY())) {
            Logger.debug("folder addItemToPage đã có item không add được " + item);
            return false;
        }
        item.setPage(page);
        AppIconView itemView = createItemView(item);
        cellPage.addViewToCell(itemView, item.getX(), item.getY(), item.getSpanX(), item.getSpanY());
        return true;
    }

    /**
     * Puts an item in the first free cell at or after startPage, and only works while the popup is
     * visible with a GroupPagerAdapter. Pages are added until startPage exists. When every page
     * from there on is full, a new page is added and its free cell is used. The item is saved
     * before its view is added.
     */
    public void addItemToFreePage(Item item, int startPage) {
        if (getVisibility() != View.VISIBLE) return;
        if (!(pager.getAdapter() instanceof GroupPagerAdapter)) return;
        GroupPagerAdapter groupPagerAdapter = (GroupPagerAdapter) pager.getAdapter();

        // Add pages until the start page exists
        while (startPage >= pages.size()) {
            groupPagerAdapter.addPage();
        }


        while (startPage < pages.size()) {
            // findFreeCell looks for a single cell, unlike the span-based findFreeSpace used in
            // open.
            Point freeCell = ((CellContainerLayout) pages.get(startPage)).findFreeCell();
            if (freeCell != null) {
                item.setX(freeCell.x);
                item.setY(freeCell.y);
                item.setState(DefaultApps.ItemVisibility.InFolder.ordinal());
                item.setPage(startPage);
                item.setItemPosition(DefaultApps.ScreenType.Folder);
                DataManager.getInstance().updateItem(item);
                addItemToPage(item, startPage);
                break;
            } else {
                if (startPage == pages.size() - 1) {
                    // Create a new page and try again
                    groupPagerAdapter.addPage();

                    freeCell = ((CellContainerLayout) pages.get(pages.size() - 1)).findFreeCell();
                    item.setX(freeCell.x);
                    item.setY(freeCell.y);
                    item.setPage(pages.size() - 1);
                    item.setItemPosition(DefaultApps.ScreenType.Folder);
                    item.setState(DefaultApps.ItemVisibility.InFolder.ordinal());

                    DataManager.getInstance().updateItem(item);
                    addItemToPage(item, pages.size() - 1);
                    break;
                } else {
                    startPage++;
                }
            }
        }
    }

    /**
     * Forgets the dragged view without placing it anywhere.
     */
    public void clearLastItem() {
        draggedView = null;
    }

    /**
     * Closes the popup with saving. If it was opened from an icon, empty pages are dropped and a
     * changed, non-empty title is written to the item, the database and the icon label. The
     * keyboard is hidden, Home is told, and the panel shrinks back to popupX and popupY. When the
     * animation ends, views are detached, cleanup runs again, pages are cleared and the overlay is
     * hidden.
     */
    public void close() {
        if (sourceView != null) {
            if (removeEmptyPages()) {
                try {
                    ((ItemIcon) sourceView.getIcon()).refresh(true);
                } catch (Exception e) {
                }
            }
            // Apply label changes
            try {
                Item item = (Item) sourceView.getTag();
                String label = titleInput.getText().toString();
                // An empty title is ignored and the old label is kept.
                if (!TextUtils.isEmpty(label) && !label.equals(item.getLabel())) {
                    item.setLabel(label);
                    DataManager.getInstance().updateItem(item);
                    sourceView.setLabel(label);
                }
            } catch (Exception e) {
            }
            sourceView.invalidate();
        }

        // Hide keyboard
        LauncherHelper.hideKeyboard(getContext(), titleInput);
        if (Home.instance != null) {
            Home.instance.onFolderClosed();
        }

        titleInput.animate().alpha(0).start();
        popupLayout
                .animate()
                .x(popupX)
                .y(popupY)
                .scaleX(0)
                .scaleY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        popupLayout.setVisibility(View.INVISIBLE);
                        removeAllViews();
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                        if (sourceView != null)
                            if (removeEmptyPages()) {
                                try {
                                    ((ItemIcon) sourceView.getIcon()).refresh(true);
                                } catch (Exception e) {
                                }
                            }
                        // Clearing pages and notifying the adapter leaves nothing behind, so the
                        // next open rebuilds the pages from the group list.
                        pages.clear();
                        if (pager.getAdapter() != null) {
                            pager.getAdapter().notifyDataSetChanged();
                        }
                        setVisibility(GONE);
                        try {
                            Item item = (Item) sourceView.getTag();
                            String label = titleInput.getText().toString();
                            if (!TextUtils.isEmpty(label) && !label.equals(item.getLabel())) {
                                item.setLabel(label);
                                DataManager.getInstance().updateItem(item);
                                sourceView.setLabel(label);
                            }
                        } catch (Exception e) {
                        }
                        if (sourceView != null) {
                            sourceView.invalidate();
                        }
                        // The source references are dropped only here, so calls made during the
                        // animation still see the folder.
                        sourceView = null;
                        sourceCallback = null;
                    }
                }).start();
    }

    /**
     * Same collapse as close, but with no title save, empty-page removal, keyboard hiding or Home
     * callback.
     */
    public void dismissWithoutSave() {
        titleInput.setAlpha(0);
        popupLayout
                .animate()
                .x(popupX)
                .y(popupY)
                .scaleX(0)
                .scaleY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        popupLayout.setVisibility(View.INVISIBLE);
                        removeAllViews();
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                        pages.clear();
                        if (pager.getAdapter() != null) {
                            pager.getAdapter().notifyDataSetChanged();
                        }
                        setVisibility(GONE);
                        sourceView = null;
                        sourceCallback = null;
                    }
                })
                .start();
    }

    /**
     * Records the dragged icon and removes it from its page so its cell is free while the drag
     * lasts.
     */
    @Override
    public void setLastItem(View itemView) {
        draggedView = itemView;
        if (draggedView.getParent() != null && draggedView.getParent() instanceof CellContainerLayout)
            ((CellContainerLayout) draggedView.getParent()).removeView(draggedView);
    }

    /**
     * Handles drag events over the popup in pager coordinates: the panel and pager offsets are
     * subtracted, and y is shifted by a dimension resource plus the status bar height.
     */
    public boolean onDrag(View view, DragEvent dragEvent) {
        final float x = dragEvent.getX() - popupLayout.getX() - pager.getX();
        final float y = dragEvent.getY() - popupLayout.getY() - pager.getY()
                + getResources().getDimensionPixelSize(2131165984)
                + FontPrefs.getInstance().getStatusBarHeight();

        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // The starting page is remembered for dropDraggedItem.
                dropPage = pager.getCurrentItem();
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                // Positions are ignored while the panel is still scaling in or out.
                if (popupLayout.getScaleX() != 1 || popupLayout.getScaleY() != 1) {
                    return true;
                }
                // Example: a y of -60 is under -50, so the item moves to the desktop; positions
                // inside the panel project an outline and may turn the page.
                if (y < -50 || y > popupLayout.getHeight()) {
                    //drag ra ngoai group
                    setDraggedItemToDesktop();
                } else if (DragDropHandler.draggedItem != null && getCurrentPage() != null) {
                    getCurrentPage().projectDragOutline((int) x, (int) y, DragDropHandler.draggedItem);
                    scrollOnDrag(x, y);
                }
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                return true;
            case DragEvent.ACTION_DROP:
                // A successful drop clears the drag and saves the item; a failed drop breaks out
                // and returns false.
                Item item = DragDropHandler.draggedItem;
                if (item == null) return false;
                if (addItemToPoint(item, (int) x, (int) y)) {
                    clearLastItem();
                    DataManager.getInstance().updateItem(item);
                    return true;
                }
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                //drag ra ngoai group
                setDraggedItemToDesktop();
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                //end drag
                return true;
        }
        return false;
    }

    /**
     * An index past the end counts as not empty, so removeEmptyPages skips it; a page is empty
     * when it has no child views.
     */
    public boolean isPageEmpty(int page) {
        if (pages.size() <= page) return false;
        CellContainerLayout cellContainerLayout = (CellContainerLayout) pages.get(page);
        return cellContainerLayout.getChildCount() == 0;
    }

    /**
     * Puts the dragged view back at the first free space on dropPage, or on the current page when
     * none was recorded, and saves it. If that page is missing or full, the view is not re-added.
     * draggedView is cleared whenever it held an item, and dropPage is always reset.
     */
    public void dropDraggedItem() {
        if (draggedView != null && draggedView.getTag() instanceof Item) {
            Item item = (Item) draggedView.getTag();

            if (dropPage == -1) {
                dropPage = pager.getCurrentItem();
            }

            if (pages.size() > dropPage) {

                Point point = ((CellContainerLayout) pages.get(dropPage)).findFreeSpace(item.spanX, item.spanY);
                if (point != null) {
                    item.x = point.x;
                    item.y = point.y;
                    item.setPage(dropPage);
                    item.setItemPosition(DefaultApps.ScreenType.Folder);
                    item.setState(DefaultApps.ItemVisibility.InFolder.ordinal());
                    DataManager.getInstance().updateItem(item);
                    ((CellContainerLayout) pages.get(dropPage)).addViewToCell(draggedView, point.x, point.y, item.spanX, item.spanY);
                }
            }
            draggedView = null;
        }
        dropPage = -1;
    }

    /**
     * Starts a drag for one member, either posted 1500 ms after a long press or run at once in
     * edit mode. It dismisses the item menu, enters edit mode if needed with the current page as
     * the edit page, and prepares the desktop for a drag. AppAds items stop there. Once the drag
     * begins, the view is detached through setLastItem.
     */
    class LongPressRunnable implements Runnable {

        private Item item;
        private AppIconView itemView;

        public LongPressRunnable(Item item, AppIconView itemView) {
            this.item = item;
            this.itemView = itemView;
        }

        @Override
        public void run() {
            PopupMenuHelper.dismissPopup();
            if (!Home.instance.editMode) {
                Home.instance.enterEditMode();
                Home.instance.setEditPage(getCurrentPage());
            }
            if (Home.instance != null && Home.instance.binding != null) {
                Home.instance.binding.desktop.prepareDrag();
            }

            if (item.getType() == Item.Type.AppAds) return;
            // Every type other than SHORTCUT is dragged as APP.
            DragData.DragItemType mType = item.getType() == Item.Type.SHORTCUT ? DragData.DragItemType.SHORTCUT : DragData.DragItemType.APP;
            DragDropHandler.startDrag(itemView, item, mType, new AppIconView.DragCallback() {
                @Override
                public boolean canDrag(View view) {
                    return true;
                }

                @Override
                public void onDragStarted(View view) {
                    setLastItem(itemView);
                }
            });
        }
    }

    /**
     * Serves the pages list to the ViewPager. getItemPosition always returns POSITION_NONE so
     * every notifyDataSetChanged rebuilds the shown pages and removed pages disappear. Each page
     * view is its own key object, which is why isViewFromObject compares identity.
     */
    public class GroupPagerAdapter extends PagerAdapter {

        public void addPage() {
            pages.add(getCellContainerLayout());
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
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View currentPage = (View) object;
            container.removeView(currentPage);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The stored page view itself is attached, so items added to a page show even while it
            // is on screen.
            ViewGroup currentPage = (ViewGroup) pages.get(position);
            container.addView(currentPage);
            return currentPage;
        }
    }
}
