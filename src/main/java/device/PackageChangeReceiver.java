package device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.device.AppManager;
import app.util.Logger;

/**
 * Told by the system when a package is installed, updated or fully removed; passes the change on to
 * the AppManager, which updates its app lists and tells the launcher.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null || intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        Logger.debug("package change " + intent.getAction() + " " + packageName);
        AppManager appManager = AppManager.getInstance(context);
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_ADDED:
                if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    appManager.updateApps(appManager.getActivities(packageName));
                } else {
                    appManager.addApps(appManager.getActivities(packageName));
                }
                break;
            case Intent.ACTION_PACKAGE_FULLY_REMOVED:
                appManager.removePackage(packageName);
                break;
            default:
                break;
        }
    }
}
