package factory;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.WidgetContainer;

import app.device.DragData;
import app.device.DragDropHandler;
import app.device.LauncherHelper;
import app.device.PopupMenuHelper;
import app.overlay.AppIconView;
import app.util.Logger;
import listener.CellPlacementListener;

/**
 * Builds the view of an item for a grid: an icon view for apps, shortcuts, folders and actions, a widget container
 * for widgets. Tap launches (or opens the folder), long press shows the item popup, and in edit mode drags the item.
 */
public abstract class ItemViewFactory {

    public static View createItemView(Context context, Item item, boolean showLabel, CellPlacementListener callback, int iconSize) {
        if (item.getType() == Item.Type.WIDGET) {
            return createWidgetView(context, item, callback);
        }
        AppIconView view = create(context, item, iconSize);
        view.setShowLabel(showLabel);
        view.setOnClickListener(v -> onItemClick(view, item, callback));
        view.setOnLongClickListener(v -> onItemLongClick(view, item, callback));
        view.setOnTouchListener(ItemViewFactory::rememberTouch);
        return view;
    }

    public static AppIconView create(Context context, Item item, int iconSize) {
        AppIconView view = new AppIconView(context);
        view.setItem(item);
        view.setTag(item);
        view.setIconSize(iconSize);
        view.setLabel(item.getLabel());
        view.setIcon(item.getIconIT());
        return view;
    }

    private static View createWidgetView(Context context, Item item, CellPlacementListener callback) {
        if (Home.appWidgetHost == null) return null;
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(item.intValue);
        if (info == null) {
            Logger.warn("no widget for id " + item.intValue);
            return null;
        }
        AppWidgetHostView hostView = Home.appWidgetHost.createView(context.getApplicationContext(), item.intValue, info);
        hostView.setAppWidget(item.intValue, info);
        WidgetContainer container = new WidgetContainer(context);
        container.setWidgetView(hostView);
        container.setTag(item);
        container.setOnLongClickListener(v -> onItemLongClick(container, item, callback));
        return container;
    }

    // where a drag would start inside the item (the drag shadow's touch point)
    private static boolean rememberTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Home.touchX = (int) event.getX();
            Home.touchY = (int) event.getY();
        }
        return false;
    }

    private static void onItemClick(AppIconView view, Item item, CellPlacementListener callback) {
        Home home = Home.instance;
        if (home != null && home.editMode) {
            return;
        }
        switch (item.getType()) {
            case GROUP:
                if (home != null && home.binding != null) {
                    home.binding.groupPopup.open(view, callback, false);
                }
                break;
            case AppAds:
                LauncherHelper.openMoreApp(view.getContext(), item);
                break;
            case ACTION:
                Intent intent = new Intent(view.getContext(), SettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
                break;
            default:
                LauncherHelper.launchItemWithView(view.getContext(), item, view);
                break;
        }
    }

    private static boolean onItemLongClick(View view, Item item, CellPlacementListener callback) {
        Home home = Home.instance;
        if (home == null) return false;
        if (home.editMode) {
            DragDropHandler.startDrag(view, item, dragType(item), new AppIconView.DragCallback() {
                @Override
                public boolean canDrag(View v) {
                    return true;
                }

                @Override
                public void onDragStarted(View v) {
                    callback.setLastItem(v);
                }
            });
            return true;
        }
        PopupMenuHelper.showItemMenu(home, view, item, new PopupMenuHelper.PopupCallback() {
        }, true, true);
        return true;
    }

    private static DragData.DragItemType dragType(Item item) {
        switch (item.getType()) {
            case SHORTCUT:
                return DragData.DragItemType.SHORTCUT;
            case GROUP:
                return DragData.DragItemType.GROUP;
            case ACTION:
                return DragData.DragItemType.ACTION;
            case WIDGET:
                return DragData.DragItemType.WIDGET;
            case AppAds:
                return DragData.DragItemType.AppAds;
            default:
                return DragData.DragItemType.APP;
        }
    }
}
