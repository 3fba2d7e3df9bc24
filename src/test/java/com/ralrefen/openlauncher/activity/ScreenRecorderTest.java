package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.RecorderService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.ScreenCapture;
import app.device.AppSettings;
import app.ui.binding.PanelGridBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenRecorderTest {

    private Application app;
    private Home home;
    private OverlayService service;
    // what the launcher asked of the screen-capture session the system handed it
    private final List<String> projectionCalls = new ArrayList<>();

    @Before
    public void startHome() {
        app = RuntimeEnvironment.getApplication();
        // the host's part: "draw over other apps" and the media permissions granted
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO);
        DeviceApps.install("com.example.mail", "Mail");
        home = DeviceApps.startHome();
        service = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();
        DeviceApps.settle(20);
    }

    @After
    public void endProcess() {
        if (service != null) {
            service.onDestroy();
        }
        ScreenCapture.mediaProjection = null;
        ScreenCapture.projectionIntent = null;
        ScreenCapture.recordingState = 0;
        DeviceApps.endProcess();
    }

    @Test
    public void screenshotFromTheTouchPanelCapturesTheScreenWithTheConsent() {
        // the touch panel's screenshot button
        AppSettings.get().setActionForGesture(0, 1);
        tap(service.touchButton);
        DeviceApps.settle(5);
        PanelGridBinding grid = ReflectionHelpers.getField(service.touchPanel, "binding");
        shadowOf(app).clearNextStartedActivities();
        grid.panel10.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ScreenRecorderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("type", -1));

        Activity recorder = Robolectric.buildActivity(ScreenRecorderActivity.class, started).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(recorder).getNextStartedActivityForResult();
        assertNotNull(consent);
        shadowOf(app).clearStartedServices();
        shadowOf(recorder).receiveResult(consent.intent, Activity.RESULT_OK, grantedConsent());
        assertTrue(recorder.isFinishing());
        Intent holder = shadowOf(app).getNextStartedService();
        assertNotNull(holder);
        assertEquals(RecorderService.class.getName(), holder.getComponent().getClassName());
        DeviceApps.settle(30);
        assertTrue(projectionCalls.toString(), projectionCalls.contains("start"));
        // Robolectric's capture session yields no frames, so no file is written: the capture itself is asked for,
        // a virtual display of the whole screen drawing into the screenshot reader
        VirtualDisplay display = ReflectionHelpers.getStaticField(ScreenCapture.class, "virtualDisplay");
        ImageReader reader = ReflectionHelpers.getStaticField(ScreenCapture.class, "imageReader");
        assertNotNull(display);
        assertNotNull(reader);
        Point screen = new Point();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(screen);
        assertEquals(screen.x, reader.getWidth());
        assertEquals(screen.y, reader.getHeight());
        assertEquals(PixelFormat.RGBA_8888, reader.getImageFormat());
        assertEquals(reader.getSurface(), display.getSurface());
    }

    @Test
    public void recordingStartsInTheForegroundAndTheStatusBarShowsIt() {
        startRecording();
        View statusRecorder = ReflectionHelpers.getField(ReflectionHelpers.getField(home.binding.statusBar, "binding"), "statusBarRecorder");
        assertEquals(1f, statusRecorder.getAlpha(), 0.01f);
    }

    @Test
    public void stoppingTheRecordingShowsTheSavedFile() {
        // the host's media store keeps the video where the recorder names it
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        startRecording();
        // stopping it from the same tile shows the saved file
        openControlCenter();
        shadowOf(app).clearNextStartedActivities();
        ReflectionHelpers.<View>getField(service.controlCenter, "recorderItem").performClick();
        DeviceApps.settle(5);
        Intent finished = shadowOf(app).getNextStartedActivity();
        assertNotNull(finished);
        assertEquals(FinishRecorderActivity.class.getName(), finished.getComponent().getClassName());
        assertTrue(finished.getStringExtra("filePath").endsWith(".mp4"));
        assertTrue(new File(finished.getStringExtra("filePath")).exists());
    }

    /** The user starts a recording from the control center's recorder tile (opened from the touch panel). */
    private void startRecording() {
        openControlCenter();
        View tile = ReflectionHelpers.getField(service.controlCenter, "recorderItem");
        shadowOf(app).clearNextStartedActivities();
        tile.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ScreenRecorderActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("type", -1));

        Activity recorder = Robolectric.buildActivity(ScreenRecorderActivity.class, started).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(recorder).getNextStartedActivityForResult();
        shadowOf(app).clearStartedServices();
        shadowOf(recorder).receiveResult(consent.intent, Activity.RESULT_OK, grantedConsent());
        Intent holder = shadowOf(app).getNextStartedService();
        assertNotNull(holder);
        assertEquals(RecorderService.class.getName(), holder.getComponent().getClassName());
        // the system starts RecorderService, which goes to the foreground
        RecorderService recorderService = Robolectric.buildService(RecorderService.class, holder).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(recorderService).getLastForegroundNotification());
        assertEquals(1239, shadowOf(recorderService).getLastForegroundNotificationId());
        DeviceApps.settle(60);
        assertEquals(2, ScreenCapture.recordingState);
    }

    private void openControlCenter() {
        // the user taps the touch button for the panel and has seen the control center's first-time hint
        AppSettings.get().setActionForGesture(0, 1);
        AppSettings.get().setTutorialShown("tutorial_id_ls_custom_cc");
        DeviceApps.settle(12);
        tap(service.touchButton);
        DeviceApps.settle(5);
        PanelGridBinding grid = ReflectionHelpers.getField(service.touchPanel, "binding");
        grid.panel1.performClick();
        DeviceApps.settle(5);
        assertEquals(1f, service.controlCenter.getAlpha(), 0.01f);
    }

    @Test
    public void aRefusedConsentEndsWithoutCapturing() {
        Intent screenshot = new Intent(app, ScreenRecorderActivity.class).putExtra("type", 0);
        Activity recorder = Robolectric.buildActivity(ScreenRecorderActivity.class, screenshot).setup().get();
        ShadowActivity.IntentForResult consent = shadowOf(recorder).getNextStartedActivityForResult();
        assertNotNull(consent);
        shadowOf(app).clearStartedServices();
        shadowOf(recorder).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        DeviceApps.settle(25);
        assertTrue(recorder.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(ScreenCapture.mediaProjection);
        assertTrue(projectionCalls.isEmpty());
    }

    /** The result of the system's consent screen when the user allows the capture: it carries the capture session. */
    private Intent grantedConsent() {
        try {
            Class<?> type = Class.forName("android.media.projection.IMediaProjection");
            Binder binder = new Binder();
            Object[] projectionCallback = new Object[1];
            Object projection = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(binder, args);
                }
                projectionCalls.add(method.getName());
                if (method.getName().equals("start")) {
                    projectionCallback[0] = args[0];
                } else if (method.getName().equals("stop") && projectionCallback[0] != null) {
                    type.getClassLoader().loadClass("android.media.projection.IMediaProjectionCallback")
                            .getMethod("onStop").invoke(projectionCallback[0]);
                }
                Class<?> returns = method.getReturnType();
                if (method.getName().equals("asBinder")) {
                    return binder;
                } else if (returns == boolean.class) {
                    return true;
                } else if (returns == int.class) {
                    return method.getName().equals("applyVirtualDisplayFlags") ? args[0] : 0;
                }
                return null;
            });
            binder.attachInterface((IInterface) projection, "android.media.projection.IMediaProjection");
            Bundle extras = new Bundle();
            extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
            return new Intent().putExtras(extras);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The device's media store, as far as the recorder uses it: a new entry is a file in the public folder its
     * RELATIVE_PATH names, called DISPLAY_NAME with the extension of its MIME type.
     */
    public static class MediaStoreHost extends ContentProvider {
        private final Map<Uri, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            String mime = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            if (mime != null && !name.contains(".")) {
                name += "." + mime.substring(mime.indexOf('/') + 1);
            }
            String[] folders = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).split("/", 2);
            File file = new File(new File(Environment.getExternalStoragePublicDirectory(folders[0]),
                    folders.length > 1 ? folders[1] : ""), name);
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
            Uri item = ContentUris.withAppendedId(uri, files.size() + 1);
            files.put(item, file);
            return item;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files.get(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
