package app.device;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LocationWeatherAdapter;

/**
 * Touch rules for the location list. The first row is fixed; every other row can be dragged to a
 * new position or swiped away through the adapter.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {
    private LocationWeatherAdapter listener;

    // Constructor
    public ItemTouchCallback(LocationWeatherAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Remove swiped item from the adapter
        if (viewHolder.getBindingAdapterPosition() == 0) {
            // Do not allow swiping the first item
            return;
        }
        if (listener != null) {
            listener.removeItem(viewHolder);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The first row gets no drag or swipe flags, so the helper never starts either gesture on
        // it.
        if (viewHolder.getBindingAdapterPosition() == 0) {
            // Neither swiping nor moving for the first item
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
        // Rows other than the first drag vertically and can be swiped in either horizontal
        // direction.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Enable drag-and-drop
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Enable swiping
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // Refusing a drop onto position 0 keeps the pinned first row above all others. Without
        // this, dragging another row to the top would push the first row down.
        if (target.getBindingAdapterPosition() == 0) {
            // Do not allow moving to the first position
            return false;
        }

        if (listener != null) {
            // Call method to handle item move
            listener.onItemMoved(viewHolder, target);
        }

        // Returning true reports the move as done, even when no listener is set.
        return true;
    }
}
