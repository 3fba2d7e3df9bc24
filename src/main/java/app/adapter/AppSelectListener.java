/*
 * Callback that receives the App a user picked.
 */
package app.adapter;

import com.ralrefen.openlauncher.model.App;

public interface AppSelectListener {

    void onAppPicked(App item);
}
