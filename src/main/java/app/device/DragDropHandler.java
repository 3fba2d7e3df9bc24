/*
 * Starts a system drag for an item and records the item and its view in static fields that drop
 * handlers can read. The DragData passed as local state carries only the item type.
 */
package app.device;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ralrefen.openlauncher.model.Item;

import app.drag.ItemShadowBuilder;
import app.overlay.AppIconView;
import app.util.Logger;

public abstract class DragDropHandler {
    public static Item draggedItem;
    public static View dragView;

    public static boolean startDrag(View view, Item item, DragData.DragItemType type, AppIconView.DragCallback callback) {
        Logger.debug("startDrag " + item);
        draggedItem = item;
        dragView = view;
        // The clip holds an empty intent; the item itself travels through the static fields
        // instead.
        ClipData data = ClipData.newIntent("DRAG_DROP_INTENT", new Intent());
        try {
            // From API 24 on, startDragAndDrop is used in place of startDrag. A false result from
            // either returns false, and the callback runs only after a successful start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!view.startDragAndDrop(data, new ItemShadowBuilder(view), new DragData(type), 0)) {
                    return false;
                }
            } else {
                if (!view.startDrag(data, new ItemShadowBuilder(view), new DragData(type), 0)) {
                    return false;
                }
            }
            if (callback != null) {
                callback.onDragStarted(view);
            }
            return true;
        } catch (IllegalStateException illException) {
            // An IllegalStateException is logged and reported as false; the static fields keep the
            // values set above.
            Logger.error("DragDropHandler", illException);
            return false;
        }
    }
}
