/*
 * Callbacks from the widget chooser: a picked widget item, or one of three button actions.
 */
package app.adapter;

import com.ralrefen.openlauncher.model.WidgetChooseItem;

public interface WidgetChooseListener {
    void onItemSelected(WidgetChooseItem item);

    void onFirstAction();

    void onSecondAction();

    void onThirdAction();
}
