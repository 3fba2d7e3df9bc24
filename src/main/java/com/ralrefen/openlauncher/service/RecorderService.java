/*
 * Runs a foreground service whose notification opens Home when tapped; on API 29 and later the
 * service is declared with the media projection type. A start intent carrying ACTION_STOP stops
 * the service, and both that path and onDestroy cancel notification 1239.
 */
package com.ralrefen.openlauncher.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ralrefen.openlauncher.activity.Home;

public class RecorderService extends Service {
    /**
     * The action that onStartCommand compares against. It is an instance field, so callers
     * building the intent must use the same literal.
     */
    public final String ACTION_STOP = "recording_action_stop";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, and the service is driven only through start intents.
        return null;
    }

    @Override
    public void onCreate() {
        try {
            Intent intent1 = new Intent(this, Home.class);
            PendingIntent pendingIntent;
            // FLAG_IMMUTABLE is added from API 23, where it first exists.
            if (Build.VERSION.SDK_INT >= 23) {
                pendingIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(this, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // The same resource string is used as the channel id, name and description, so the
            // builder's channel matches the channel created below.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(2131951759))
                    .setSmallIcon(2131755008)
                    .setContentTitle(getString(2131952606))
                    .setPriority(0)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel2 = new NotificationChannel(getString(2131951759), getString(2131951759), NotificationManager.IMPORTANCE_DEFAULT);
                channel2.setDescription(getString(2131951759));
                notificationManager.createNotificationChannel(channel2);
            }
            Notification notification;
            // From API 29 the media projection service type is passed explicitly to
            // startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                notification = builder.build();
                startForeground(1239, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                notification = builder.build();
                startForeground(1239, notification);
            }
        } catch (Exception ignore) {
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // 1239 is the same id given to startForeground, so the notification is removed with the
        // service.
        NotificationManagerCompat.from(this).cancel(1239);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(ACTION_STOP)) {
                stopSelf();
                NotificationManagerCompat.from(this).cancel(1239);
            }
        }
        // NOT_STICKY means the system does not recreate the service after killing it.
        return Service.START_NOT_STICKY;
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }
}
