/*
 * Creates an empty LauncherApps.ShortcutQuery with no filters; callers configure it themselves.
 */
package app.adapter;

import android.content.pm.LauncherApps;

public abstract class ShortcutQueryFactory {

    public static LauncherApps.ShortcutQuery createShortcutQuery() {
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
        return query;
    }
}
