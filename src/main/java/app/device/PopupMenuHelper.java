/*
 * Builds, positions and shows a long-press popup menu for a launcher item, and carries out the
 * action picked from it. showItemMenu closes any earlier popup, inflates the menu, and fills a
 * RecyclerView through PopupAdapter. The rows report back to a PopupActionListener that opens,
 * renames, uninstalls, hides, shows, removes from home, opens app info or shares the item. It then
 * stores the placement in the static fields anchorView, anchorMode, anchorX and anchorY.
 * showPopupWindow reads those fields, often later from an animation callback after a lift
 * animation on a copy of the pressed view, so they must be set first. The dismiss listener records
 * lastDismissTime, clears the shared state, re-enables desktop swiping and fades the copy away.
 */
package app.device;

import app.network.AppContext;

import app.analytics.AnalyticsTracker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PopupActionListener;
import app.adapter.PopupAdapter;
import app.overlay.AppIconView;
import app.util.ViewUtils;
import app.util.FontPrefs;
import app.util.Logger;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.theme.ThemeConfig;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.ralrefen.openlauncher.view.DockNew;
import com.ralrefen.openlauncher.widget.CellContainerLayout;
import com.ralrefen.openlauncher.widget.SMChild;
import com.ralrefen.openlauncher.widget.WidgetContainer;
import com.alnolor.base.view.TextViewExt;

import app.dialog.LabelEditDialog;

/**
 * Manages the popup menu for launcher items.
 * Call {@link #showItemMenu} to display the menu anchored to any View.
 */
public abstract class PopupMenuHelper {

    /**
     * Hooks with empty default bodies, so a caller overrides only the events it cares about. Each
     * hook runs after the popup has been dismissed for the matching action, and only when a
     * non-null callback was passed to showItemMenu.
     */
    public abstract static class PopupCallback {
		public void onAppInfoOpened() {}
		public void onItemEdited(Item item) {}
        public void onItemAdded(Item item) {}
        public void onUninstalled() {}
        public void onShared() {}
    }

    /**
     * The one popup shared by every call. showItemMenu replaces it, and both dismissPopup and the
     * dismiss listener set it back to null.
     */
    public static PopupWindow popupWindow;
    /**
     * Wall-clock time in milliseconds of the most recent dismissal, written only by the dismiss
     * listener and public so other code can read it.
     */
    public static long lastDismissTime;
    /**
     * Placement computed by showItemMenu and read by showPopupWindow. It is cleared on dismiss, so
     * an animation callback that fires after dismissal shows nothing.
     */
    private static View anchorView;
    private static int anchorX, anchorY;

    /**
     * In mode 1 anchorX/anchorY are screen coordinates used with TOP|LEFT gravity. In mode 2 they
     * are offsets from the anchor view's lower-left corner. Any other value makes showPopupWindow
     * skip showing.
     */
    private static int anchorMode; // 0: drop down, 1: at absolute location, 2: drop down with offset

    /**
     * Entry point used from the lift-animation callbacks in showItemMenu. Passing the pressed view
     * makes showPopupWindow also cross-fade the home layers and make that view visible again.
     */
    static void showPopupAnimated(View anchorView) {
        showPopupWindow(anchorView);
    }

    /**
     * dismiss() fires the dismiss listener, which nulls popupWindow too. Clearing anchorView here
     * as well turns any pending showPopupWindow call into a no-op.
     */
    public static void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        anchorView = null;
    }

	/**
	 * Returns 0, 1 or 2 to pick the left, middle or right animation style. If the popup fits to
	 * the right of viewX it is 0. Otherwise lastZone is the x at which the popup sits flush with
	 * the right edge, and the popup width is split into thirds measured from there against the
	 * view's centre. Example: home width 1080, popup 600, viewX 700, view width 200 gives 1300 >
	 * 1080, lastZone 480, thirds of 200, centre 800. 800 is not ≤ 680 but is ≤ 880, so the result
	 * is 1.
	 */
	private static int computeHorizontalZone(int viewX, int viewWidth, int popupWidth) {
		if (viewX + popupWidth <= Application.getInstance().getHomeWidth()) return 0; // trái
		else {
			int lastZone = Application.getInstance().getHomeWidth() - popupWidth;

			int leftZone = popupWidth / 3;

			int center = viewX + viewWidth / 2;
			if (center <= lastZone + leftZone) return 0; // trái
			else if (center <= lastZone + leftZone * 2) return 1; // chính giữa
			else return 2; // phải
		}
	}

    /**
     * Shows nothing unless both anchorView and popupWindow are set, which means a dismissal before
     * an animation ends cancels the show. A non-null view means the lift animation path is in use.
     */
    private static void showPopupWindow(View view) {
        if (anchorView != null && popupWindow != null) {
            if (view != null) {
                // Clear the listener before cancelling so an earlier animation's end callback does
                // not fire and change visibility on a stale view.
                Home.instance.binding.frameContainer.animate().setListener(null).cancel();
                Home.instance.binding.frameContainer.animate().alpha(1F).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The pressed view was hidden while its lifted copy animated, and becomes
                        // visible again once frameContainer has faded in.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        Home.instance.binding.frameContainer.setVisibility(View.VISIBLE);
                        AnalyticsTracker.track(2);
                    }
                }).start();
                // Fades the main layout out while frameContainer fades in, so only the lifted copy
                // and the popup stand out.
                Home.instance.binding.constraintLayout.animate().setListener(null).cancel();
                Home.instance.binding.constraintLayout.animate().alpha(0F).start();
            }
            // Uses the mode chosen by the positioning branch in showItemMenu together with its
            // anchorX/anchorY.
            switch (anchorMode) {
            case 0:
                popupWindow.showAsDropDown(anchorView);
                break;
            case 1:
                popupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.LEFT, anchorX, anchorY);
                break;
            case 2:
                popupWindow.showAsDropDown(anchorView, anchorX, anchorY);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Entry point for showing an item's menu. The type of view.getParent() decides how the popup
     * is placed. onHome enables the lift animation, edit mode and the confirm-on-uninstall dialog.
     */
    @SuppressLint("WrongConstant")
    public static void showItemMenu(@NonNull Activity activity, View view, Item item,
                                    @Nullable PopupCallback callback, boolean showShortcutOptions, boolean onHome) {
        // Closes other popups and the current item menu first, so only one menu exists and the
        // static anchor fields are not overwritten while an earlier show is still animating.
        if (Home.instance != null) {
            Home.instance.closePopups();
        }
        dismissPopup();

        popupWindow = new PopupWindow(activity);
        View popupWindowView = activity.getLayoutInflater().inflate(R.layout.popup_menu, null);
        popupWindow.setContentView(popupWindowView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background lets PopupWindow handle outside touches and the back key on older
        // platform versions, so the menu closes when the user touches elsewhere.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        RelativeLayout rlPopupItems = popupWindowView.findViewById(R.id.rlListPopup);
        final int inset = AppSettings.get().getPopupPadding();
        // Only the right side gets padding, twice the configured popup padding.
        rlPopupItems.setPadding(0, 0, inset * 2, 0);
        RecyclerView rvPopups = popupWindowView.findViewById(R.id.lv_popups);
        rvPopups.setLayoutManager(new WrapContentLinearLayoutManager(activity));

        // A custom icon pack's theme supplies its own list padding, replacing the layout's values.
        if (IconPackManager.get().customIconPack()) {
            ThemeConfig.Padding padding = IconPackManager.get().themeConfig.popup_touch.getPadding();
            rvPopups.setPadding(padding.getLeft(), padding.getTop(), padding.getRight(), padding.getBottom());
        }

        // Each action dismisses the popup through the static field, which must still hold this
        // call's popup when the row is tapped.
        PopupActionListener popupActionListener = new PopupActionListener() {
            @Override
            public void onEditHome() {
                Logger.debug("onEditHome ------ " + onHome);

                // Edit mode is entered only when the menu came from the home screen. The popup is
                // dismissed either way.
                if (onHome && Home.instance != null) {
                    Home.instance.enterEditMode();
                }

                popupWindow.dismiss();
            }

            @Override
            public void onReorder() {
                // The popup is dismissed before the Home check, so it closes even when no Home
                // activity exists to reorder.
                popupWindow.dismiss();
                if (Home.instance == null) return;
                Home.instance.startReorder(item.intValue);
            }

            @Override
            public void onAddShortcut() {
                popupWindow.dismiss();
                if (callback != null) callback.onItemAdded(item);
            }

            // Branches on item type. An app on the home screen gets a three-choice confirm dialog.
            // An app elsewhere goes straight to the system uninstall screen. Shortcuts and actions
            // are removed from desktop and dock and deleted. Widgets are removed from the slide
            // menu or the desktop and deleted. Any exception is only logged, and the popup is
            // dismissed and onUninstalled reported in every case.
            @Override
            public void onUninstall() {
                try {
                    if (item.getType() == Item.Type.APP && !TextUtils.isEmpty(item.getPackageName())) {
                        if (onHome) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_confirm_delete_app, null);
                            builder.setView(dialogView);
                            if (AppSettings.get().isDarkMode()) {
                                dialogView.findViewById(R.id.app_dialog).setBackgroundResource(R.drawable.bg_popup_round_dark);
                                ((TextViewExt) dialogView.findViewById(R.id.tvTitle)).setTextColor(ContextCompat.getColor(activity, R.color.colorWhiteTransparent80));
                                ((TextViewExt) dialogView.findViewById(R.id.tvMess)).setTextColor(ContextCompat.getColor(activity, R.color.colorWhiteTransparent80));
                            }
                            AlertDialog dialog = builder.create();
                            // A transparent window background lets the layout's own rounded
                            // background show instead of the default dialog frame.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();
                            ((TextViewExt) dialogView.findViewById(R.id.tvTitle)).setText(activity.getString(R.string.message_uninstall_2app).replace("xxxxxx", item.getLabel()));
                            dialogView.findViewById(R.id.tvOk).setOnClickListener(v -> uninstallApp(activity, item, dialog, v));

                            dialogView.findViewById(R.id.tvRemoveFromHome).setOnClickListener(v -> removeItemFromHome(item, dialog, v));
                            dialogView.findViewById(R.id.tvCancel).setOnClickListener(v -> cancelDialog(dialog, v));
                        } else {
                            // getApplicationInfo throws for a package that is not installed, which
                            // lands in the catch below. A set FLAG_SYSTEM bit blocks uninstalling
                            // and shows a message instead.
                            if ((activity.getPackageManager().getApplicationInfo(item.getPackageName(), 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                Toast.makeText(activity, activity.getString(R.string.message_uninstall2), Toast.LENGTH_SHORT).show();
                            } else if (item.getPackageName().equals(activity.getPackageName()) && !item.getClassName().equals(SettingsActivity.class.getName())) {
                                Toast.makeText(activity, activity.getString(R.string.message_uninstall2), Toast.LENGTH_SHORT).show();
                            } else {
                                // ACTION_DELETE with a "package:" URI opens the system uninstall
                                // confirmation. NEW_TASK lets it start as a separate task.
                                @SuppressLint("QueryPermissionsNeeded") Intent intent = new Intent(Intent.ACTION_DELETE);
                                intent.setData(Uri.parse("package:" + item.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);

                                // The group popup is closed and the app library refreshed right
                                // after the uninstall screen is started, before the user has
                                // confirmed anything there.
                                if (Home.instance.binding.groupPopup.getVisibility() == View.VISIBLE)
                                    Home.instance.binding.groupPopup.close();

                                Home.instance.binding.appLibrary.refresh();
                            }
                        }
                    } else if (item.getType() == Item.Type.SHORTCUT || item.getType() == Item.Type.ACTION) {
                        // The toast is shown first. The item is then taken out of the desktop and
                        // dock views, and the stored record is deleted afterwards.
                        Toast.makeText(activity, R.string.toast_delete_shortcut_done, Toast.LENGTH_SHORT).show();
                        if (Home.instance != null) {
                            if (Home.instance.binding != null) {
                                Home.instance.binding.desktop.removeShortcut(item);
                                Home.instance.binding.desktop.refreshPages();
                            }
                            if (Home.instance.binding != null) {
                                Home.instance.binding.dock.removeGroupItem(item);
                                Home.instance.binding.dock.removeEmptyPages();
                            }
                        }
                        DataManager.getInstance().deleteItem(item, false);
                        if (Home.instance.binding.groupPopup.getVisibility() == View.VISIBLE)
                            Home.instance.binding.groupPopup.close();
                    } else if (item.getType() == Item.Type.WIDGET) {
                        Toast.makeText(activity, 2131953112, Toast.LENGTH_SHORT).show();
                        if (Home.instance != null) {
                            // A parent of type SMChild means the widget sits in the slide menu,
                            // where every widget sharing this item's id is removed. Otherwise only
                            // the desktop copy is removed. Both paths then drop the widget by
                            // item.intValue.
                            if (view.getParent() instanceof SMChild) {
                                if (Home.instance.binding != null && Home.instance.binding.slideMenu.getSmChild() != null)
                                    Home.instance.binding.slideMenu.getSmChild().removeWidgetsOfSameId(item);
                                Home.instance.removeWidgetById(item.intValue);
                            } else {
                                if (Home.instance.binding != null)
                                    Home.instance.binding.desktop.removeWidget(item);
                                Home.instance.removeWidgetById(item.intValue);
                            }
                        }
                        DataManager.getInstance().deleteItem(item, false);
                    }
                } catch (Exception e) {
                    Logger.error("onClickUninstall", e);
                }
                popupWindow.dismiss();
                if (callback != null) callback.onUninstalled();
            }

            @Override
            public void onOpen() {
                // Apps and shortcuts are opened. Groups and widgets get a rename dialog instead.
                // onItemEdited is reported right away, before any rename is confirmed.
                if (item.getType() == Item.Type.APP || item.getType() == Item.Type.SHORTCUT) {
                    if (Home.instance != null)
                        Home.instance.openItem(item);
                } else if (item.getType() == Item.Type.GROUP) {
                    LabelEditDialog.show(item, activity, s -> renameGroup(item, s));
                } else if (item.getType() == Item.Type.WIDGET) {
                    LabelEditDialog.show(item, activity, s -> renameWidget(item, s));
                }
                popupWindow.dismiss();
                if (callback != null) callback.onItemEdited(item);
            }

            @Override
            public void onRemoveFromHome() {
                popupWindow.dismiss();
                // The Delete visibility is stored first, so it is persisted even when no Home
                // activity is running to update the views.
                DataManager.getInstance().setItemVisibility(item, DefaultApps.ItemVisibility.Delete);
                if (Home.instance == null) return;
                // Only the current desktop page and the current dock page are scanned, and a cell
                // matches when its Item tag has the same id as this item.
                for (View desktopCell : Home.instance.binding.desktop.getCurrentPage().getAllCells()) {
                    if (desktopCell instanceof AppIconView) {
                        if (desktopCell.getTag() != null && desktopCell.getTag() instanceof Item && item.getId().equals(((Item) desktopCell.getTag()).getId()))
                            Home.instance.binding.desktop.getCurrentPage().removeView(desktopCell);
                    }
                }
                // cleanupPage gets the current page index. Pages are then refreshed so the emptied
                // cell layout is redrawn.
                Home.instance.binding.desktop.getCurrentPage().cleanupPage(Home.instance.binding.desktop.getCurrentItem());
                Home.instance.binding.desktop.refreshPages();

                for (View dockCell : Home.instance.binding.dock.getCurrentPage().getAllCells()) {
                    if (dockCell instanceof AppIconView) {
                        if (dockCell.getTag() != null && dockCell.getTag() instanceof Item && item.getId().equals(((Item) dockCell.getTag()).getId()))
                            Home.instance.binding.dock.getCurrentPage().removeView(dockCell);
                    }
                }
                Home.instance.binding.dock.removeEmptyPages();
            }

            // Label changes are saved with a second argument of 0 and then pushed to the home
            // views. Widgets take the same steps in renameWidget.
            private void renameGroup(Item groupItem, String label) {
                groupItem.setLabel(label);
                DataManager.getInstance().saveItem(groupItem, 0);
                if (Home.instance != null) Home.instance.refreshItem(groupItem);
            }

            private void renameWidget(Item widgetItem, String label) {
                widgetItem.setLabel(label);
                DataManager.getInstance().saveItem(widgetItem, 0);
                if (Home.instance != null) Home.instance.refreshItem(widgetItem);
            }

            // Applies the same system-app and own-package guards as the direct path. The dialog is
            // dismissed whether the uninstall screen started, was refused, or threw.
            private void uninstallApp(Activity activity, Item item, AlertDialog dialog, View v) {
                try {
                    if ((activity.getPackageManager().getApplicationInfo(item.getPackageName(), 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        Toast.makeText(activity, activity.getString(R.string.message_uninstall2), Toast.LENGTH_SHORT).show();
                    } else if (item.getPackageName().equals(activity.getPackageName()) && !item.getClassName().equals(SettingsActivity.class.getName())) {
                        Toast.makeText(activity, activity.getString(R.string.message_uninstall2), Toast.LENGTH_SHORT).show();
                    } else {
                        @SuppressLint("QueryPermissionsNeeded") Intent intent = new Intent(Intent.ACTION_DELETE);
                        intent.setData(Uri.parse("package:" + item.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    Logger.error("ivDelete", e);
                }
                dialog.dismiss();
            }

            // The dialog's "remove from home" choice. It stores the Delete visibility and removes
            // matching cells from the current desktop and dock pages, as onRemoveFromHome does,
            // then closes the dialog.
            private void removeItemFromHome(Item item, AlertDialog dialog, View v) {
                DataManager.getInstance().setItemVisibility(item, DefaultApps.ItemVisibility.Delete);
                if (Home.instance != null) {
                    for (View desktopCell : Home.instance.binding.desktop.getCurrentPage().getAllCells()) {
                        if (desktopCell instanceof AppIconView) {
                            if (desktopCell.getTag() != null && desktopCell.getTag() instanceof Item && item.getId().equals(((Item) desktopCell.getTag()).getId()))
                                Home.instance.binding.desktop.getCurrentPage().removeView(desktopCell);
                        }
                    }
                    Home.instance.binding.desktop.getCurrentPage().cleanupPage(Home.instance.binding.desktop.getCurrentItem());
                    Home.instance.binding.desktop.refreshPages();
                    for (View dockCell : Home.instance.binding.dock.getCurrentPage().getAllCells()) {
                        if (dockCell instanceof AppIconView) {
                            if (dockCell.getTag() != null && dockCell.getTag() instanceof Item && item.getId().equals(((Item) dockCell.getTag()).getId()))
                                Home.instance.binding.dock.getCurrentPage().removeView(dockCell);
                        }
                    }
                    Home.instance.binding.dock.removeEmptyPages();
                }
                dialog.dismiss();
            }

            private void cancelDialog(AlertDialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onShow() {
                popupWindow.dismiss();
                // Makes a hidden item visible again, adds it back to the desktop, and confirms
                // with a toast even when Home is absent.
                DataManager.getInstance().setItemVisibility(item, DefaultApps.ItemVisibility.Visible);
                if (Home.instance != null && Home.instance.binding != null)
                    Home.instance.binding.desktop.showItem(item);
                Toast.makeText(activity, R.string.message_remove_from_hidden_apps_drawer_done, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHide() {
                popupWindow.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.popup_remove_application_title);
                builder.setMessage(activity.getString(R.string.remove_app_msg).replace("xxxxxx", item.getLabel()));
                builder.setNegativeButton(R.string.activity_settings_permission_btn_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton(R.string.activity_settings_permission_btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // On confirm the item is stored as Gone and its cells are removed from the
                        // current desktop and dock pages. The app list cache is cleared, search is
                        // hidden, and the dock is rebuilt.
                        DataManager.getInstance().setItemVisibility(item, DefaultApps.ItemVisibility.Gone);
                        if (Home.instance != null) {
                            for (View desktopCell : Home.instance.binding.desktop.getCurrentPage().getAllCells()) {
                                if (desktopCell instanceof AppIconView) {
                                    if (desktopCell.getTag() != null && desktopCell.getTag() instanceof Item && item.getId().equals(((Item) desktopCell.getTag()).getId()))
                                        Home.instance.binding.desktop.getCurrentPage().removeView(desktopCell);
                                }
                            }
                            Home.instance.binding.desktop.getCurrentPage().cleanupPage(Home.instance.binding.desktop.getCurrentItem());
                            Home.instance.binding.desktop.refreshPages();

                            for (View dockCell : Home.instance.binding.dock.getCurrentPage().getAllCells()) {
                                if (dockCell instanceof AppIconView) {
                                    if (dockCell.getTag() != null && dockCell.getTag() instanceof Item && item.getId().equals(((Item) dockCell.getTag()).getId()))
                                        Home.instance.binding.dock.getCurrentPage().removeView(dockCell);
                                }
                            }
                            Home.instance.binding.dock.removeEmptyPages();

                            // The toast text comes from replacing the "xxxxxx" placeholder with
                            // the localized word for application.
                            Toast.makeText(Home.instance, Home.instance.getString(R.string.toast_remove_done).replace("xxxxxx", Home.instance.getString(R.string.application)), Toast.LENGTH_SHORT).show();
                            AppManager.getInstance(activity).clearShowApps();
                            if (Home.instance.binding != null)
                                Home.instance.binding.appLibrary.setSearchVisible(false);
                            Home.instance.refreshDock();
                        }
                    }
                });

                builder.setCancelable(true);

                // Create the alert dialog
                AlertDialog dialog = builder.create();

                // Display the dialog
                dialog.show();
            }

            @Override
            public void onAppInfo() {
                // App info applies only to apps and shortcuts with a package name. The
                // resolveActivity check skips starting an activity when nothing can handle the
                // settings intent.
                if ((item.getType() == Item.Type.APP || item.getType() == Item.Type.SHORTCUT) && !TextUtils.isEmpty(item.getPackageName())) {
                    final Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", item.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    }
                }
                popupWindow.dismiss();
                if (callback != null) callback.onAppInfoOpened();
            }

            @Override
            public void onShare() {
                // The shared text is a store page address built from the package name. Other item
                // types share nothing but still dismiss and report onShared.
                if ((item.getType() == Item.Type.APP || item.getType() == Item.Type.SHORTCUT) && !TextUtils.isEmpty(item.getPackageName())) {
                    String urlStoreApp = "https://play.google.com/store/apps/details?id=" + item.getPackageName();
                    ViewUtils.shareText(activity, urlStoreApp, "", "Choosen Application");
                }
                popupWindow.dismiss();
                if (callback != null) callback.onShared();
            }

            @Override
            public void onCancel() {
                popupWindow.dismiss();
            }
        };

        // The adapter decides which rows appear for this item. Its row count picks the themed
        // background and its height drives the above-or-below placement below.
        PopupAdapter popupAdapter = new PopupAdapter(activity, item, popupActionListener, onHome);
        rvPopups.setAdapter(popupAdapter);
        ThemeBackground themeBackground = popupWindowView.findViewById(R.id.bgListPopups);
        themeBackground.setBg(IconPackManager.get().themeConfig.popup_touch.getBackground(popupAdapter.getItemCount()));
        int popupWindowHeight = popupAdapter.getPopupHeight();

        // Placement depends on the parent of the pressed view: slide menu (SMChild), cell grid
        // (CellContainerLayout), or any other parent.
        try {
            if (view.getParent() instanceof SMChild) {
                // In the slide menu only widgets get a computed placement.
                if (item.getType() == Item.Type.WIDGET) {
                    int viewLocation[] = new int[2];
                    view.getLocationOnScreen(viewLocation);
                    // anchorX is the view's screen x shifted by the application's marginLeft, and
                    // that shifted value is also what the zone is computed from.
                    anchorX = viewLocation[0] + Application.getInstance().marginLeft;
                    int zone = computeHorizontalZone(anchorX, view.getWidth(), activity.getResources().getDimensionPixelSize(R.dimen.d_set_item_menu_popup_width));
                    // When the view's bottom plus the popup height would pass the slide menu's
                    // height, the popup goes above the view instead. Example: top 1500, height
                    // 200, popup 600 against a menu height of 2000 gives 2300 > 2000, so anchorY =
                    // 1500 − 600 + marginTop − 5dp.
                    if (view.getHeight() + viewLocation[1] + popupWindowHeight > Home.instance.binding.slideMenu.getHeight()) {
                        anchorY = viewLocation[1] - popupWindowHeight + Application.getInstance().marginTop;
                        anchorY -= ViewUtils.dpToPx(activity, 5);
                        // When the popup opens above the view the "Under" animation styles are
                        // used, chosen by horizontal zone. An unexpected zone falls back to the
                        // middle style.
                        switch (zone) {
                        case 0:
                            popupWindow.setAnimationStyle(R.style.PopupUnderLeft);
                            break;
                        case 1:
                            popupWindow.setAnimationStyle(R.style.PopupUnderMid);
                            break;
                        case 2:
                            popupWindow.setAnimationStyle(R.style.PopupUnderRight);
                            break;
                        default:
                            popupWindow.setAnimationStyle(R.style.PopupUnderMid);
                            break;
                        }
                    } else {
                        // When there is room, the popup's top sits at the view's bottom edge and
                        // the "Top" animation styles are used.
                        anchorY = viewLocation[1] + view.getHeight();
                        switch (zone) {
                        case 0:
                            popupWindow.setAnimationStyle(R.style.PopupTopLeft);
                            break;
                        case 1:
                            popupWindow.setAnimationStyle(R.style.PopupTopMid);
                            break;
                        case 2:
                            popupWindow.setAnimationStyle(R.style.PopupTopRight);
                            break;
                        default:
                            popupWindow.setAnimationStyle(R.style.PopupTopMid);
                            break;
                        }
                    }
                    // Mode 1 places the popup in screen coordinates; the slide menu only supplies
                    // the window to attach to.
                    anchorMode = 1;
                    anchorView = Home.instance.binding.slideMenu;
                }
            } else if (view.getParent() instanceof CellContainerLayout) {
                int viewLocation[] = new int[2];
                view.getLocationOnScreen(viewLocation);
                anchorX = viewLocation[0] + Application.getInstance().marginLeft;
                // Shifts left by 4% of the view width. Compound assignment on an int truncates the
                // float result: a width of 200 gives 8.000004, so 8 pixels.
                anchorX -= view.getWidth() * 0.08000004f / 2f;
                int zone = computeHorizontalZone(anchorX, view.getWidth(), activity.getResources().getDimensionPixelSize(R.dimen.d_set_item_menu_popup_width));
                // The grid case uses >= against the main layout's height, so a popup that would
                // end exactly at the bottom edge also goes above the view.
                if (view.getHeight() + viewLocation[1] + popupWindowHeight >= Home.instance.binding.constraintLayout.getHeight()) {
                    anchorY = viewLocation[1] - popupWindowHeight + Application.getInstance().marginTop;
                    // Above-placement moves up by a further 4% of the view height plus 5dp,
                    // mirroring the horizontal shift.
                    anchorY -= view.getHeight() * 0.08000004f / 2f;
                    anchorY -= ViewUtils.dpToPx(activity, 5);
                    switch (zone) {
                    case 0:
                        popupWindow.setAnimationStyle(R.style.PopupUnderLeft);
                        break;
                    case 1:
                        popupWindow.setAnimationStyle(R.style.PopupUnderMid);
                        break;
                    case 2:
                        popupWindow.setAnimationStyle(R.style.PopupUnderRight);
                        break;
                    default:
                        popupWindow.setAnimationStyle(R.style.PopupUnderMid);
                        break;
                    }
                } else {
                    anchorY = viewLocation[1] + view.getHeight();
                    // Below-placement moves down by 4% of the view height. App icons are then
                    // raised by marginBottom and lowered by 5dp.
                    anchorY += view.getHeight() * 0.08000004f / 2f;
                    if (item.getType() == Item.Type.APP) {
                        anchorY -= Application.getInstance().marginBottom;
                        anchorY += ViewUtils.dpToPx(activity, 5);
                    }
                    switch (zone) {
                    case 0:
                        popupWindow.setAnimationStyle(R.style.PopupTopLeft);
                        break;
                    case 1:
                        popupWindow.setAnimationStyle(R.style.PopupTopMid);
                        break;
                    case 2:
                        popupWindow.setAnimationStyle(R.style.PopupTopRight);
                        break;
                    default:
                        popupWindow.setAnimationStyle(R.style.PopupTopMid);
                        break;
                    }
                }
                anchorMode = 1;
                anchorView = Home.instance.binding.constraintLayout;
            } else {
                // For other parents the popup drops down from the view itself in mode 2, with no
                // horizontal offset.
                int viewLocation[] = new int[2];
                view.getLocationOnScreen(viewLocation);
                anchorMode = 2;
                anchorView = view;
                anchorX = 0; // mặc định vị trí x tuyệt đối là không dịch-> 0
                int totalHeight = viewLocation[1] + popupWindowHeight;
                // The popup drops straight down if its bottom stays above the navigation bar.
                // Otherwise the negative offset lifts it above the view. Example: screen 2400, bar
                // 100, view top 2000, popup 600 gives 2600 > 2300, so anchorY = −viewHeight − 600.
                if (totalHeight <= AppContext.getInstance().getScreenHeight() - FontPrefs.getInstance().getNavBarHeight()) {  // nếu tổng chiều cao của vị trí và cả popup trong màn hình
                    anchorY = 0;
                } else {
                    anchorY = -view.getHeight() - popupWindowHeight;
                }
            }

            // Nothing is shown when Home.instance is null. Desktop swiping stays off until the
            // dismiss listener turns it back on.
            if (Home.instance != null) {
                if (Home.instance.binding != null) Home.instance.binding.desktop.setSwipeEnable(false);
                if (onHome) {
                    try {
                        if (view instanceof AppIconView) {
                            final AppIconView appItemView = (AppIconView) view;
                            // A copy of the icon is laid over the original. Dock and desktop
                            // positions add different container offsets, and the integer division
                            // centres the copy against the dock icon width.
                            Home.instance.binding.appItemView.setAppItemView(appItemView);
                            if (view.getParent().getParent() instanceof DockNew) {
                                Home.instance.binding.appItemView.setX(view.getX() + (appItemView.getWidth() - AppSettings.get().getDockIconWidth()) / 2 + Home.instance.binding.dock.getX());
                                // A two-row dock uses a fixed dimension for the vertical offset
                                // instead of AppIconView.verticalOffset.
                                if (activity.getResources().getBoolean(R.bool.enable_two_rows_for_dock)) {
                                    Home.instance.binding.appItemView.setY(view.getY() + Home.instance.binding.constraintLayout.getY() + Home.instance.binding.dock.getY() + activity.getResources().getDimensionPixelSize(R.dimen.d_dock_two_rows_height));
                                } else {
                                    Home.instance.binding.appItemView.setY(view.getY() + AppIconView.verticalOffset + Home.instance.binding.constraintLayout.getY() + Home.instance.binding.dock.getY());
                                }
                            } else {
                                Home.instance.binding.appItemView.setX(view.getX() + (appItemView.getWidth() - AppSettings.get().getDockIconWidth()) / 2 + Home.instance.binding.desktop.getX());
                                Home.instance.binding.appItemView.setY(view.getY() + AppIconView.verticalOffset + Home.instance.binding.constraintLayout.getY());
                            }

                            Home.instance.binding.appItemView.setAlpha(1F);
                            Home.instance.binding.appItemView.setVisibility(View.VISIBLE);
                            // The original icon is hidden while the copy shrinks to 0.94 over 120
                            // ms and then grows to 1.08 over 160 ms. The popup is shown as the
                            // grow phase starts.
                            view.setVisibility(View.GONE);
                            Home.instance.binding.appItemView.animate().scaleX(0.94f).scaleY(0.94f).setDuration(120).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    Home.instance.binding.appItemView.animate().scaleX(1.08f).scaleY(1.08f).setDuration(160).setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            super.onAnimationStart(animation);
                                            PopupMenuHelper.showPopupAnimated(view);
                                        }
                                    }).start();
                                }
                            }).start();
                        } else {
                            // Slide-menu widgets show without animation. Desktop widgets are
                            // snapshotted into permissionIcon and get the same shrink-then-grow
                            // lift as icons.
                            if (view instanceof WidgetContainer) {
                                if (view.getParent() instanceof SMChild) {
                                    PopupMenuHelper.showPopupWindow(null);
                                } else {
                                    try {
                                        view.setDrawingCacheEnabled(true);
                                        // The bitmap is copied because turning the drawing cache
                                        // off right after releases the cached bitmap.
                                        Bitmap bitmapTmp = Bitmap.createBitmap(view.getDrawingCache());
                                        view.setDrawingCacheEnabled(false);
                                        Home.instance.binding.permissionIcon.setImageBitmap(bitmapTmp);
                                        Home.instance.binding.permissionIcon.setX(view.getX() + Home.instance.binding.desktop.getX());
                                        Home.instance.binding.permissionIcon.setY(view.getY() + Home.instance.binding.constraintLayout.getY());
                                        Home.instance.binding.permissionIcon.setAlpha(1F);
                                        Home.instance.binding.permissionIcon.setVisibility(View.VISIBLE);
                                        view.setVisibility(View.GONE);
                                        Home.instance.binding.permissionIcon.animate().scaleX(0.94F).scaleY(0.94F).setDuration(120).setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                Home.instance.binding.permissionIcon.animate().scaleX(1.08F).scaleY(1.08F).setDuration(160).setListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {
                                                        super.onAnimationStart(animation);
                                                        PopupMenuHelper.showPopupAnimated(view);
                                                    }
                                                }).start();
                                            }
                                        }).start();
                                    } catch (Throwable e) {
                                        Logger.error("show widgetivTmp", e);
                                        // If the snapshot fails, the image is cleared and the
                                        // popup is shown without the lift.
                                        Home.instance.binding.permissionIcon.setImageDrawable(null);
                                        PopupMenuHelper.showPopupWindow(null);
                                    }
                                }
                            } else {
                                showPopupWindow(null);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in the lift path falls back to showing the popup directly.
                        Logger.error("hiện icTmp " + e.getMessage());
                        showPopupWindow(null);
                    }
                } else {
                    showPopupWindow(null);
                }
            }
        } catch (Exception ex) {
            // An exception during placement is only logged, and the popup is then not shown.
            Logger.error("show popup window", ex);
        }

        // The listener is attached after the show was requested. Popups shown through animations
        // open later, so it is in place by then.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the shared state so the next showItemMenu starts clean and a late
                // animation callback cannot reopen this popup.
                lastDismissTime = System.currentTimeMillis();
                if (popupWindow != null) popupWindow = null;
                anchorView = null;
                if (Home.instance != null) {
                    if (Home.instance.binding != null)
                        Home.instance.binding.desktop.setSwipeEnable(true);
                    // A visible copy is faded out while scaling back to 1. The original view is
                    // shown as the fade starts, and at the end the copy is hidden and Home is
                    // notified. Icon copies and widget snapshots are handled the same way.
                    if (onHome) {
                        if (Home.instance.binding.appItemView.getVisibility() == View.VISIBLE) {
                            Home.instance.binding.appItemView.animate().alpha(0f).scaleX(1f).scaleY(1f).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    Home.instance.binding.appItemView.setVisibility(View.GONE);
                                    Home.instance.onItemPopupDismissed();
                                }

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    view.setVisibility(View.VISIBLE);
                                }
                            }).start();
                        }

                        if (Home.instance.binding.permissionIcon.getVisibility() == View.VISIBLE) {
                            Home.instance.binding.permissionIcon.animate().alpha(0f).scaleX(1f).scaleY(1f).setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    Home.instance.binding.permissionIcon.setVisibility(View.GONE);
                                    Home.instance.onItemPopupDismissed();
                                }

                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    view.setVisibility(View.VISIBLE);
                                }
                            }).start();
                        }
                    }
                }
            }
        });
    }

}
