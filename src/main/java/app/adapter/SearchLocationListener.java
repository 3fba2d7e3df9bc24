/*
 * Callbacks from SearchLocationAdapter for any row touch and a chosen location.
 */
package app.adapter;

import com.ralrefen.openlauncher.model.SearchLocation;

public interface SearchLocationListener {
    void onSearchTouched();
    void onLocationSelected(SearchLocation location);
}
