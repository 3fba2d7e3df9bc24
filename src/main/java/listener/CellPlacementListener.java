package listener;

import android.view.View;

import com.ralrefen.openlauncher.model.Item;

// A container of item views (dock, slide menu, folder popup) that items can be put back into.
public interface CellPlacementListener {

    // puts the item's view at cell x, y; false when it does not fit
    boolean addItemToCell(Item item, int x, int y);

    void removeItemView(View view);

    // the item view last dropped in this container
    void setLastItem(View view);

    // the dock recentres its page's scale pivot; other containers have nothing to do
    default void resetPivot() {
    }
}
