/*
 * Callbacks from ControlCenterAdapter for a reorder, a drag start on a handle, and a tile tap.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.model.ControlCenterItem;

public interface ControlCenterListener  {
    void onOrderChanged();
    void onDragStart(RecyclerView.ViewHolder holder);
    void onItemClick(ControlCenterItem item);
}
