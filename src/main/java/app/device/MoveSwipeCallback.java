package app.device;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ThemeIconAdapter;

/**
 * Drag-only callback for reordering theme icons vertically by long press. Swiping is disabled.
 */
public class MoveSwipeCallback extends ItemTouchHelper.Callback {
    private ThemeIconAdapter moveListener;  // Listener for move events

    public MoveSwipeCallback(ThemeIconAdapter moveListener) {
        this.moveListener = moveListener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;  // Disable swipe to dismiss
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;   // Enable drag-and-drop
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;  // Enable vertical dragging
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0);  // No swipe directions are allowed
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Trigger the item move logic in the adapter by calling a listener
        if (moveListener != null) {
            moveListener.onItemMoved(viewHolder, target);  // Notify the adapter that an item has been moved
        }
        // Returning true tells ItemTouchHelper the move took place. onItemMoved must actually
        // reorder the adapter's data for the list to stay consistent.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // No-op: No swiping
    }
}
