package app.device;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.SbnExtNew;

import app.adapter.NotificationAdapter;

/**
 * Swipe-only callback for the notification list. Swiping an item towards the end passes its holder
 * to the adapter, which handles the removal.
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {
    private NotificationAdapter swipeListener;

    // Constructor accepting a swipe listener
    public DragSwipeCallback(NotificationAdapter swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }


    // Handle swipe/drag actions
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;

        // Disable drag/swipe for titles (TITLE_OLD, TITLE_GROUP, -1)
        if (viewHolder.getItemViewType() == SbnExtNew.ITEM_TYPE.TITLE_OLD.ordinal() ||
                viewHolder.getItemViewType() == SbnExtNew.ITEM_TYPE.TITLE_GROUP.ordinal() ||
                viewHolder.getItemViewType() == -1) {
            // View type -1 is grouped with the title types, so rows reporting it are never
            // swipeable.
            dragFlags = 0;  // Disable drag and swipe for these items
        }

        // Allow swipe only for non-title items
        else {
            dragFlags = ItemTouchHelper.END;  // Allow swipe towards the end
        }

        // The arguments are drag first, then swipe. Drag is always 0 here, so onMove is never
        // reached.
        return ItemTouchHelper.Callback.makeMovementFlags(0, dragFlags);  // No drag (dragDirs is 0)

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Notify NotificationAdapter when an item is swiped
        if (swipeListener != null) {
            swipeListener.onSwipe(viewHolder);
        }
    }
}
