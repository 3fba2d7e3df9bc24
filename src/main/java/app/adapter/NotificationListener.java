/*
 * Receives notification events: a single notification posted or removed, or all of them cleared at
 * once.
 */
package app.adapter;

import android.service.notification.StatusBarNotification;

public interface NotificationListener {
    void onNotificationPosted(StatusBarNotification notification);

    void onNotificationRemoved(StatusBarNotification notification);

    void onNotificationsCleared();
}
