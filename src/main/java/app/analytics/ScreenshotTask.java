package app.analytics;

import app.util.Logger;

import android.app.NotificationChannel;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.RecorderService;

import java.io.File;

import app.overlay.PendingIntentOverlayView;

class ScreenshotTask implements Runnable {

    final Context context;

    final String filePath;

    final Handler handler;

    final String timestamp;

    ScreenshotTask(Context context, String filePath, Handler handler, String timestamp) {
        this.context = context;
        this.filePath = filePath;
        this.handler = handler;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        if (ScreenCapture.mediaProjection == null) {
            ScreenCapture.mediaProjection = ((MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(
                    Activity.RESULT_OK, ScreenCapture.projectionIntent);
        }

        if (ScreenCapture.mediaProjection == null) {
            return;
        }

        int mScreenDensity = context.getResources().getDisplayMetrics().densityDpi;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point displaySize = new Point();
        defaultDisplay.getRealSize(displaySize);
        int mDisplayWidth = displaySize.x;
        int mDisplayHeight = displaySize.y;

        MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();

                Logger.debug("onStop mediaProjection screenshot");

                if (ScreenCapture.mediaProjection != null) {
                    ScreenCapture.mediaProjection.unregisterCallback(this);
                    ScreenCapture.mediaProjection.stop();
                    ScreenCapture.mediaProjection = null;
                }

                context.stopService(new Intent(context, RecorderService.class));

                File file = new File(filePath);

                if (file.exists()) {
                    OverlayService.startServiceExt(context, "ACION_NOTIFICATION", 1, R.raw.app_screenshot_ui, new String[][] {
                            { "title", context.getString(R.string.screenshot_captured) },
                            {
                                "msg",
                                context.getString(R.string.screenshot_saved) + " /Pictures/Screenshots/"
                            }
                    });

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (Build.VERSION.SDK_INT >= 29) {
                        intent.setDataAndType(ScreenCapture.screenshotUri, "image/*");
                    }
                    else {
                        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), "image/*");
                    }

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    PendingIntentOverlayView.pendingIntent = intent;

                    PendingIntent pendingIntent;

                    if (Build.VERSION.SDK_INT >= 23) {
                        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    }
                    else {
                        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context, context.getString(R.string.oreo_chanel_message_name))
                            .setSmallIcon(R.drawable.notification_screenshot)
                            .setContentTitle(context.getString(R.string.screenshot_captured))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(filePath))
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true);

                    // Get an instance of the Notification manager
                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    // Build the notification and display it
                    if (mNotificationManager != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Create the notification channel, only on API 26+
                            final String channelName = context.getString(R.string.oreo_chanel_message_name);
                            NotificationChannel chan = new NotificationChannel(context.getString(R.string.oreo_chanel_message_name), channelName, NotificationManager.IMPORTANCE_MIN);
                            mNotificationManager.createNotificationChannel(chan);
                        }

                        mNotificationManager.notify(1236, notificationCompat.build());
                    }
                }
            }
        };

        ScreenCapture.mediaProjection.registerCallback(projectionCallback, handler);

        ScreenCapture.imageReader = ImageReader.newInstance(mDisplayWidth, mDisplayHeight, PixelFormat.RGBA_8888, 5);
        ScreenCapture.imageReader.setOnImageAvailableListener(new ScreenshotImageListener(this, mDisplayWidth, mDisplayHeight), handler);

        if (ScreenCapture.virtualDisplay != null) {
            ScreenCapture.virtualDisplay.release();
            ScreenCapture.virtualDisplay = null;
        }

        ScreenCapture.virtualDisplay = ScreenCapture.mediaProjection.createVirtualDisplay("screencap", mDisplayWidth, mDisplayHeight,
                mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                ScreenCapture.imageReader.getSurface(), null, handler);
    }
}
