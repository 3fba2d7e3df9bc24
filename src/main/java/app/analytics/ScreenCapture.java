package app.analytics;

import app.util.Logger;

import android.app.NotificationChannel;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.FinishRecorderActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.RecorderService;
import com.ralrefen.openlauncher.widget.CCItemDb;

import app.util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import app.device.Startable;
import app.device.AppSettings;

import app.overlay.PendingIntentOverlayView;

public abstract class ScreenCapture {

    public static MediaRecorder mediaRecorder;

    public static MediaProjection mediaProjection;

    public static int recordingState = 0;

    public static Intent projectionIntent;

    static Uri screenshotUri, videoUri;

    static boolean screenshotDone;

    static VirtualDisplay virtualDisplay;

    static ImageReader imageReader;

    private static MediaProjection.Callback projectionCallback;

    public static void checkPermissionsAndStart(final Context context, int id, final ResultCallback callback) {
        //check if got permissions

        if (id == 0) {

            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {

                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
            }
            else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
        }
        else {
            if (Build.VERSION.SDK_INT >= 33) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
            }
            else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
        }

        Logger.debug("444444444");

        try {
            ContextCompat.startForegroundService(context, new Intent(context, RecorderService.class));
        }
        catch (Exception ignored) {

        }

        try {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                createMediaProjection(context, callback);
            }, 1000);
        }
        catch (Exception e) {
            Logger.error("get MediaProjectionManager", e);

            if (callback != null) {

                callback.onResult(false);
            }
        }
    }

    private static void abortRecording(Context context, CCItemDb ccItemDb) {
        Toast.makeText(context, context.getString(R.string.toast_recording_error), Toast.LENGTH_SHORT).show();

        stopRecording(context, true);

        try {
            Home.instance.binding.statusBar.detachRecorder();
        }
        catch (Exception ignored) {

        }

        try {
            OverlayService.overlayService.controlCenter.getCcRecorder().stopAnimation();
        }
        catch (Exception ignored) {

        }

        try {
            ccItemDb.stopAnimation();
        }
        catch (Exception ignored) {

        }
    }

    private static boolean isBlankBitmap(Bitmap bitmap) {
        Bitmap blank = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        return bitmap.sameAs(blank);
    }

    private static void createMediaProjection(Context context, final ResultCallback callback) {
        try {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

            if (mediaProjection != null) {
                if (projectionCallback != null) {
                    mediaProjection.unregisterCallback(projectionCallback);
                }
                mediaProjection.stop();
                mediaProjection = null;
            }

            mediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, projectionIntent);

            if (callback != null) {
                callback.onResult(mediaProjection != null);
            }

        } catch (Exception e) {
            Logger.error("get MediaProjectionManager 1", e);
        }
    }

    static boolean saveImage(Image image, int width, int height, Context context, String timestamp, String filePath) {
        Bitmap bitmap = null;
        OutputStream fos = null;

        try {
            Image.Plane[] planes = image.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowPadding =planes[0].getRowStride() - pixelStride * width;
            bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            if (bitmap.getWidth() != width) {
                Bitmap padded = bitmap;
                bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
                padded.recycle();
            }

            Logger.debug("processBitmap bitmap " + bitmap + "   " + isBlankBitmap(bitmap));

            if (isBlankBitmap(bitmap)) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                return false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    ContentResolver resolver = context.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, timestamp + ".jpg");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Screenshots/");

                    screenshotUri = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    fos = resolver.openOutputStream(Objects.requireNonNull(screenshotUri));
                }
                catch (Exception e) {
                    Logger.error("put data", e);
                }
            }
            else {
                fos = new FileOutputStream(filePath);
            }

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            Logger.info("captured image done: " + filePath);

            return true;
        } catch (Exception e) {
            Logger.error("onImageAvailable", e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException ioe) {
                    Logger.error("capture screen shot finally: " + ioe.getMessage());
                }
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        return false;
    }

    public static void takeScreenshot(Context context) {
        screenshotDone = false;
        Handler handler = new Handler();

        String outputPath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + "/Screenshots";

        String timestamp = ViewUtils.formatTime(System.currentTimeMillis(), "yyy-MM-dd_kk_mm_ss");
        String filePath = outputPath + "/" + timestamp + ".jpg";

        if (mediaProjection == null) {
            try {
                ContextCompat.startForegroundService(context, new Intent(context, RecorderService.class));
            }
            catch (Exception ignored) {

            }
        }

        handler.postDelayed(new ScreenshotTask(context, filePath, handler, timestamp), 1000);
    }

    public static void startRecording(Context context, CCItemDb ccItemDb) {
        String outputPath = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                .getAbsolutePath() + "/ScreenRecorder";

        String timestamp = ViewUtils.formatTime(System.currentTimeMillis(), "yyy-MM-dd_kk_mm_ss");
        String filePath = outputPath + "/" + timestamp + ".mp4";

        int mScreenDensity = context.getResources().getDisplayMetrics().densityDpi;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point displaySize = new Point();
        defaultDisplay.getRealSize(displaySize);
        int mDisplayWidth = displaySize.x;
        int mDisplayHeight = displaySize.y;

        try {
            mediaRecorder = new MediaRecorder();
            if (AppSettings.get().isRecordAudio()) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            if (AppSettings.get().isRecordAudio()) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                mediaRecorder.setAudioChannels(2);
                mediaRecorder.setAudioEncodingBitRate(128000);
                mediaRecorder.setAudioSamplingRate(44100);
            }
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(mDisplayWidth, mDisplayHeight);
            mediaRecorder.setVideoEncodingBitRate(mDisplayWidth * mDisplayHeight * 5);
            mediaRecorder.setVideoFrameRate(30);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.TITLE, timestamp);
                values.put(MediaStore.Video.Media.DISPLAY_NAME, timestamp);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                }

                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + "ScreenRecorder");

                videoUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                ParcelFileDescriptor inputPFD = context.getContentResolver().openFileDescriptor(videoUri, "rw");

                mediaRecorder.setOutputFile(inputPFD.getFileDescriptor());
            }
            else {
                new File(outputPath).mkdirs();
                mediaRecorder.setOutputFile(filePath);
            }

            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    Logger.error("media recorder   " + what + "   " + extra);

                    abortRecording(context, ccItemDb);
                }
            });

            mediaRecorder.prepare();

            recordingState = 1;
        }
        catch (Exception e) {
            Logger.error("mediaRecorder init", e);

            abortRecording(context, ccItemDb);
            return;
        }

        if (mediaProjection == null) {
            try {
                ContextCompat.startForegroundService(context, new Intent(context, RecorderService.class));
            }
            catch (Exception ignored) {

            }

            mediaProjection = ((MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(
                    Activity.RESULT_OK, projectionIntent);
        }

        if (mediaProjection == null) {
            abortRecording(context, ccItemDb);
            return;
        }

        projectionCallback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();

                if (mediaProjection != null) {
                    mediaProjection.unregisterCallback(this);
                    mediaProjection.stop();
                    mediaProjection = null;
                }

                context.stopService(new Intent(context, RecorderService.class));

                File file = new File(filePath);

                if (file.exists()) {
                    Intent viewIntent = new Intent(context, FinishRecorderActivity.class);
                    viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    viewIntent.putExtra("filePath", filePath);
                    context.startActivity(viewIntent);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    if (Build.VERSION.SDK_INT >= 29) {
                        intent.setDataAndType(videoUri, "video/*");
                    }
                    else {
                        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file), "video/*");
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
                            .setSmallIcon(R.drawable.notification_recorder)
                            .setContentTitle(context.getString(R.string.saved_recorder))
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

                        mNotificationManager.notify(1237, notificationCompat.build());
                    }

                    MediaScannerConnection.scanFile(context, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

                    try {
                        Home.instance.binding.statusBar.detachRecorder();
                    }
                    catch (Exception ignored) {

                    }

                    try {
                        OverlayService.overlayService.controlCenter.getCcRecorder().stopAnimation();
                    }
                    catch (Exception ignored) {

                    }

                    try {
                        ccItemDb.stopAnimation();
                    }
                    catch (Exception ignored) {

                    }
                }
            }
        };

        mediaProjection.registerCallback(projectionCallback, null);

        try {
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }

            virtualDisplay = mediaProjection.createVirtualDisplay("screencap", mDisplayWidth, mDisplayHeight,
                    mScreenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
        }
        catch (Exception e) {
            Logger.error("virtualDisplay init", e);

            abortRecording(context, ccItemDb);
            return;
        }

        try {
            if (ccItemDb != null) {
                ccItemDb.setStartListener(new Startable() {
                    @Override
                    public void onStart() {
                        try {
                            mediaRecorder.start();

                            recordingState = 2;

                            OverlayService.startServiceExt(context, "ACION_DRAW_WATERMARK");
                        }
                        catch (Exception e) {
                            Logger.error("media recorder start from CC " + e.getMessage());

                            abortRecording(context, ccItemDb);
                        }
                    }
                });

                if (Home.instance != null) {
                    Home.instance.binding.statusBar.attachRecorder(null, true);
                }
                return;
            }
            else {
                if (Home.instance != null) {
                    Home.instance.binding.statusBar.attachRecorder(new Startable() {
                        @Override
                        public void onStart() {
                            try {
                                Logger.debug("media recorder start from CC");

                                mediaRecorder.start();

                                recordingState = 2;

                                OverlayService.startServiceExt(context, "ACION_DRAW_WATERMARK");
                            }
                            catch (Exception e) {
                                Logger.error("media recorder start from CC", e);

                                abortRecording(context, ccItemDb);
                            }
                        }
                    }, true);
                }
            }
        }
        catch (Exception e) {
            // Anyway, start to record;
            Logger.error("screen recording", e);

            try {
                mediaRecorder.start();

                recordingState = 2;

                OverlayService.startServiceExt(context, "ACION_DRAW_WATERMARK");
            }
            catch (Exception e2) {
                abortRecording(context, ccItemDb);
            }
            return;
        }

        try {
            if (OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null) {
                OverlayService.overlayService.controlCenter.getCcRecorder().setStartListener(null);
            }
        }
        catch (Exception ignored) {

        }
    }

    public static void stopRecording(Context context, boolean unregister) {
        recordingState = 0;

        context.stopService(new Intent(context, RecorderService.class));

        OverlayService.startServiceExt(context, "ACTION_REMOVE_WATERMARK");

        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
        catch (Exception ignored) {

        }

        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (mediaProjection != null) {
            if (unregister) {
                try {
                    if (projectionCallback != null) {
                        mediaProjection.unregisterCallback(projectionCallback);
                    }
                }
                catch (Exception ignored) {

                }
            }

            mediaProjection.stop();
            mediaProjection = null;
        }
    }
}
