package app.listener;

import android.content.pm.ShortcutInfo;

import com.ralrefen.openlauncher.model.App;

/**
 * Events of {@link app.device.AppManager}: apps loaded, added, removed, updated, shortcuts changed.
 */
public interface AppListener {

    void onAppsLoaded();

    void onAppAdded(App app);

    void onAppRemoved(App app);

    void onPackageRemoved(String packageName);

    void onAppUpdated(App app);

    void onShortcutAdded(ShortcutInfo shortcutInfo);
}
