package com.ralrefen.openlauncher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.graphics.Typeface;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.widget.NHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.controlcenter.LockScreenView;
import app.device.AppSettings;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationCenterTest {

    private Application app;
    private OverlayService service;
    private NotificationServiceCustom listener;

    @Before
    public void startHome() {
        app = RuntimeEnvironment.getApplication();
        // the host's part: "draw over other apps" and notification access granted
        ShadowSettings.setCanDrawOverlays(true);
        DeviceApps.install("com.example.mail", "Mail");
        DeviceApps.startHome();
        // the system starts the OverlayService that Home asked for and binds the notification listener
        service = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();
        listener = Robolectric.buildService(NotificationServiceCustom.class).create().get();
        listener.onListenerConnected();
        DeviceApps.settle(20);
    }

    @After
    public void endProcess() {
        if (service != null) {
            service.onDestroy();
        }
        NotificationServiceCustom.myService = null;
        ReflectionHelpers.setStaticField(NotificationServiceCustom.class, "mediaController", null);
        DeviceApps.endProcess();
    }

    @Test
    public void theHeaderShowsTheTimeWhenTheCenterOpens() {
        String before = AppSettings.get().getCurrentTime(); // the clock may turn over to the next minute meanwhile
        open();
        String time = AppSettings.get().getCurrentTime();
        View shown = DeviceApps.findText(service.notificationCenter, time);
        assertNotNull("the header shows " + time, shown != null ? shown : DeviceApps.findText(service.notificationCenter, before));
    }

    @Test
    public void postedNotificationsAreListedAndCleared() {
        post(1, "Lunch at noon", "See you at the usual place");
        post(2, "Build finished", "All tests passed");

        LockScreenView nc = open();
        assertNotNull(nc);
        assertEquals(View.VISIBLE, nc.getVisibility());
        assertEquals(0f, nc.getTranslationY(), 0.5f);
        List<String> texts = texts(nc);
        assertTrue(texts.toString(), texts.contains("Lunch at noon"));
        assertTrue(texts.toString(), texts.contains("See you at the usual place"));
        assertTrue(texts.toString(), texts.contains("Build finished"));

        // swiping a notification to the side clears it, in the system too
        RecyclerView list = ReflectionHelpers.getField(ReflectionHelpers.getField(nc, "binding"), "rvNotifications");
        View item = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Lunch at noon")) {
                item = list.getChildAt(i);
            }
        }
        assertNotNull(item);
        assertTrue("the notification is laid out", item.getWidth() > 0 && item.getHeight() > 0);
        int[] itemAt = new int[2];
        int[] ncAt = new int[2];
        item.getLocationInWindow(itemAt);
        nc.getLocationInWindow(ncAt);
        float x = itemAt[0] - ncAt[0] + item.getWidth() / 4f;
        float y = itemAt[1] - ncAt[1] + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        nc.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            nc.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x + i * item.getWidth() / 12f, y, 0));
        }
        nc.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x + item.getWidth() * 10 / 12f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        texts = texts(nc);
        assertFalse(texts.toString(), texts.contains("Lunch at noon"));
        assertTrue(texts.toString(), texts.contains("Build finished"));
        assertEquals(1, listener.getActiveNotifications().length);
        assertEquals("Build finished", listener.getActiveNotifications()[0].getNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void pullingTheListDownClearsAllForGood() {
        post(1, "Lunch at noon", "See you at the usual place");
        post(2, "Build finished", "All tests passed");
        LockScreenView nc = open();
        assertTrue(texts(nc).contains("Lunch at noon"));

        // the user pulls the list down from its top: clear all
        long down = SystemClock.uptimeMillis();
        nc.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            nc.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, 100, 100 + i * 25, 0));
        }
        nc.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, 350, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        DeviceApps.settle(10);
        assertEquals(0, listener.getActiveNotifications().length);
        assertFalse(texts(nc).toString(), texts(nc).contains("Lunch at noon"));

        // closed and opened again, the center stays empty
        nc.setVisible(false);
        DeviceApps.settle(15);
        List<String> texts = texts(open());
        assertEquals(View.VISIBLE, service.notificationCenter.getVisibility());
        assertFalse(texts.toString(), texts.contains("Lunch at noon"));
        assertFalse(texts.toString(), texts.contains("Build finished"));
    }

    @Test
    public void whatIsPostedOrRemovedWhileTheCenterIsOpenShowsThere() {
        StatusBarNotification lunch = post(1, "Lunch at noon", "See you at the usual place");
        LockScreenView nc = open();
        post(2, "Build finished", "All tests passed");
        DeviceApps.settle(5);
        assertTrue(texts(nc).toString(), texts(nc).contains("Build finished"));

        // the mail app withdraws its first notification: the system drops it and tells the listener
        listener.cancelNotification(lunch.getKey());
        listener.onNotificationRemoved(lunch);
        DeviceApps.settle(5);
        assertFalse(texts(nc).toString(), texts(nc).contains("Lunch at noon"));
        assertTrue(texts(nc).toString(), texts(nc).contains("Build finished"));
    }

    @Test
    public void aNotificationWithStyledTextShowsItsTitleAndText() {
        // messaging apps post their title and text with spans, not as plain strings
        SpannableString title = new SpannableString("Anna");
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
        SpannableString text = new SpannableString("See you at noon");
        text.setSpan(new StyleSpan(Typeface.ITALIC), 0, 3, 0);
        post(1, title, text);
        List<String> texts = texts(open());
        assertTrue(texts.toString(), texts.contains("Anna"));
        assertTrue(texts.toString(), texts.contains("See you at noon"));
    }

    @Test
    public void aMediaUpdateAfterAPlayerButtonLeavesTheCentersOtherWork() {
        MediaSession player = new MediaSession(app, "player");
        player.setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        ReflectionHelpers.setStaticField(NotificationServiceCustom.class, "mediaController", player.getController());
        LockScreenView nc = open();
        NHeader header = ReflectionHelpers.getField(nc.notificationAdapter, "header");
        ((View) ReflectionHelpers.getField(header, "nextButton")).performClick();
        boolean[] ran = {false};
        nc.postDelayed(() -> ran[0] = true, 1000);
        // the player tells the listener that it went on to the next track
        ReflectionHelpers.callStaticMethod(NotificationServiceCustom.class, "notifyNotificationMedia");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(ran[0]);
    }

    /**
     * The user has set a tap on the touch button to open the notification center (and has seen its
     * first-time hint before), and taps it.
     */
    private LockScreenView open() {
        AppSettings.get().setActionForGesture(0, 5);
        AppSettings.get().setTutorialShown("tutorial_id_ls_custom_ls");
        tap(service.touchButton);
        DeviceApps.settle(10);
        return service.notificationCenter;
    }

    /** An app posts a notification: the system adds it to the active ones and tells the listener. */
    private StatusBarNotification post(int id, CharSequence title, CharSequence text) {
        Notification notification = new Notification.Builder(app, "mail")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .build();
        StatusBarNotification sbn = new StatusBarNotification("com.example.mail", "com.example.mail", id, null,
                Process.myUid(), 0, notification, Process.myUserHandle(), null, System.currentTimeMillis());
        shadowOf(listener).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
        DeviceApps.settle(2);
        return sbn;
    }

    private static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The texts the user sees in the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
