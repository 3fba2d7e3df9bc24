/*
 * Receives taps from the app search list: either the add row or a chosen App.
 */
package app.adapter;

import com.ralrefen.openlauncher.model.App;

public interface AppSearchListener {

    void onAddClicked();
    void onAppSelected(App item);
}
