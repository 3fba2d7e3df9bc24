package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.widget.PagerIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePopupTest {

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void swipingChangesThePageAndTheIndicatorFollows() {
        for (int i = 0; i < 30; i++) {
            DeviceApps.install("com.example.app" + i, "App " + i);
        }
        Home home = DeviceApps.startHome();
        int pages = home.binding.desktop.getAdapter().getCount();
        assertTrue("pages " + pages, pages >= 2);
        assertEquals(0, home.binding.desktop.getCurrentItem());
        List<Integer> dots = dots(home.binding.pagerIndicator);
        assertEquals(dots.toString(), pages, dots.size());
        assertEquals(dots.toString(), 0, dots.indexOf(Color.WHITE));

        swipeLeft(home.binding.desktop);
        DeviceApps.settle(5);
        assertEquals(1, home.binding.desktop.getCurrentItem());
        dots = dots(home.binding.pagerIndicator);
        assertEquals(dots.toString(), pages, dots.size());
        assertEquals(dots.toString(), 1, dots.indexOf(Color.WHITE));
    }

    // the colours of the dots the indicator draws, left to right
    private static List<Integer> dots(PagerIndicator indicator) {
        assertTrue(indicator.getWidth() > 0 && indicator.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        List<Integer> dots = new ArrayList<>();
        int y = indicator.getHeight() / 2;
        boolean inDot = false;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int pixel = bitmap.getPixel(x, y);
            boolean dot = Color.alpha(pixel) == 255;
            if (dot && !inDot) {
                dots.add(pixel | 0xff000000);
            }
            inDot = dot;
        }
        return dots;
    }

    private static void swipeLeft(View view) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float x = view.getWidth() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            x -= view.getWidth() * 0.05f;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y, 0));
    }
}
