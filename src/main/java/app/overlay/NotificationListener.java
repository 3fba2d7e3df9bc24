/*
 * Callbacks for a status-bar notification being posted or removed, and for all notifications being
 * cleared.
 */
package app.overlay;

import android.service.notification.StatusBarNotification;

public interface NotificationListener {
    public void onNotificationPosted(StatusBarNotification sbn);

    public void onNotificationRemoved(StatusBarNotification sbn);

    public void onNotificationsCleared();
}
