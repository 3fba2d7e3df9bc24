/*
 * Static helpers for notification-listener access: one checks whether this package appears in the
 * system setting, the other shows a help overlay and opens the screen where access is granted.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import app.overlay.HelpOverlayView;

public abstract class NotificationUtil {
    public static boolean isNotificationListenerEnabled(Context context) {
        // Check if notification access is enabled for the app
        try {
            String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            // A plain substring match on the package name. A null or empty setting means no
            // listener is enabled, and any exception also gives false.
            if (!TextUtils.isEmpty(listeners) && listeners.contains(context.getPackageName())) {
                return true;
            }
        } catch (Exception ignore) {

        }


        return false;
    }

    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            // Needed because the activity is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                new HelpOverlayView(context).show();
                context.getApplicationContext().startActivity(intent);
            }
        } catch (Exception ignore) {}
    }
}
