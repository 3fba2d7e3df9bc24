/*
 * Sorts apps so that the one with more recent uses in the application database comes first, and
 * treats ties and failed lookups as equal.
 */
package com.ralrefen.openlauncher.view;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;

import java.util.Comparator;

// Orders apps by usage count, most used first
class AppUsageComparator implements Comparator {
    private final SearchTextWatcher searchTextWatcher;

    AppUsageComparator(SearchTextWatcher searchTextWatcher) {
        this.searchTextWatcher = searchTextWatcher;
    }

    public int compareByUsage(App obj1, App obj2) {
        // Each comparison queries the database twice. Any exception is swallowed, so the pair
        // falls through to 0 and keeps its input order, because Collections.sort is stable.
        try {
            long app1Usage = Application.getInstance().getDatabase().countRecentUses(obj1.getPackageName());
            long app2Usage = Application.getInstance().getDatabase().countRecentUses(obj2.getPackageName());
            if (app1Usage > app2Usage) {
                return -1;
            } else if (app1Usage < app2Usage) {
                return 1;
            }
        } catch (Exception e) {

        }
        return 0;
    }

    @Override
    public int compare(Object app1, Object app2) {

        return compareByUsage((App) app1, (App) app2);
    }
}
