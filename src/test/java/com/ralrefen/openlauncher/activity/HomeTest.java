package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.DeviceApps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.overlay.AppIconView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @Before
    public void installApps() {
        DeviceApps.install("com.example.mail", "Mail");
        DeviceApps.install("com.example.maps", "Maps");
        DeviceApps.install("com.example.notes", "Notes");
    }

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void desktopAndDockShowTheInstalledApps() {
        Home home = DeviceApps.startHome();
        List<String> labels = DeviceApps.iconLabels(home.binding.desktop);
        labels.addAll(DeviceApps.iconLabels(home.binding.dock));
        assertTrue(labels.toString(), labels.contains("Mail"));
        assertTrue(labels.toString(), labels.contains("Maps"));
        assertTrue(labels.toString(), labels.contains("Notes"));
    }

    @Test
    public void tappingAnIconStartsThatApp() {
        Home home = DeviceApps.startHome();
        AppIconView mail = DeviceApps.findIcon(home.binding.desktop, "Mail");
        if (mail == null) {
            mail = DeviceApps.findIcon(home.binding.dock, "Mail");
        }
        assertNotNull(mail);
        mail.performClick();
        DeviceApps.settle(5);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.example.mail", started.getComponent().getPackageName());
    }

    @Test
    public void swipingChangesThePage() {
        Home home = DeviceApps.startHome();
        int pages = home.binding.desktop.getAdapter().getCount();
        assertTrue(pages >= 1);
        if (pages > 1) {
            home.binding.desktop.setCurrentItem(1);
            assertEquals(1, home.binding.desktop.getCurrentItem());
        }
    }

    @Test
    public void installedAppAppearsAndRemovedAppGoes() {
        Home home = DeviceApps.startHome();
        DeviceApps.install("com.example.camera2", "Lens");
        DeviceApps.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.camera2");
        assertNotNull(DeviceApps.findIcon(home.binding.desktop, "Lens"));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.camera2");
        DeviceApps.broadcast(Intent.ACTION_PACKAGE_FULLY_REMOVED, "com.example.camera2");
        assertFalse(DeviceApps.iconLabels(home.binding.desktop).contains("Lens"));
    }

    @Test
    public void theWallpaperShowsBetweenIconsAtRest() {
        Home home = startAtRest();
        AppIconView mail = DeviceApps.homeIcon(home, "Mail");
        // beside Mail's icon, inside its cell
        assertEquals(Integer.toHexString(0xFF6A2C70),
                Integer.toHexString(screenPixel(home, mail, mail.getWidth() - 2, mail.getHeight() / 2)));
    }

    @Test
    public void theLaunchersOwnIconsShowTheirArt() {
        Home home = startAtRest();
        AppIconView weather = DeviceApps.homeIcon(home, "Weather");
        // the middle of the icon, above its label, has the colour of the Weather icon's art
        assertEquals("ff32ade6",
                Integer.toHexString(screenPixel(home, weather, weather.getWidth() / 2, weather.getHeight() / 3)));
    }

    private static Home startAtRest() {
        Home home = DeviceApps.startHome();
        DeviceApps.findText(home.binding.homeRequestPermission, "Don't ask again").performClick();
        DeviceApps.settle(5);
        return home;
    }

    /** The colour Home's window shows at (x, y) inside the view, drawn over a wallpaper colour. */
    private static int screenPixel(Home home, View view, int x, int y) {
        View root = home.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(0xFF6A2C70); // a plum wallpaper, which the system draws under Home's window
        root.draw(canvas);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return screen.getPixel(at[0] + x, at[1] + y);
    }
}
