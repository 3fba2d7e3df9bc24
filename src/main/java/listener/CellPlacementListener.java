package listener;

import android.view.View;

import com.ralrefen.openlauncher.model.Item;

/**
 * A grid (desktop page, dock, today view, folder) that item views are placed in, removed from and dragged out of.
 */
public interface CellPlacementListener {

    boolean addItemToCell(Item item, int x, int y);

    void removeItemView(View view);

    void setLastItem(View view);

    default void resetPivot() {
    }
}
