package com.ralrefen.openlauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.activity.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.overlay.AppIconView;

/**
 * The start: runs the launcher in Robolectric as the device would (a few apps installed, the Application,
 * then Home through its HOME intent), prints what the desktop and dock show and writes a PNG of the screen
 * to target/launcher-screen.png, on a phone-sized screen (Robolectric's default 320x470 dp leaves the desktop's
 * rows too short for a label). Run with: mvn -B test -Dtest=LauncherStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LauncherStart {

    @Test
    public void start() throws Exception {
        DeviceApps.install("com.example.mail", "Mail");
        DeviceApps.install("com.example.maps", "Maps");
        DeviceApps.install("com.example.music", "Music");
        DeviceApps.install("com.example.notes", "Notes");
        DeviceApps.install("com.example.calculator", "Calculator");

        Home activity = DeviceApps.startHome();
        DeviceApps.settle(20);
        System.out.println("Desktop:");
        print(activity.binding.desktop, "  ");
        System.out.println("Dock:");
        print(activity.binding.dock, "  ");

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF6A2C70); // a plain wallpaper, which the system draws under Home's window
        root.draw(canvas);
        File png = new File("target/launcher-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void print(View view, String indent) {
        if (view instanceof AppIconView) {
            System.out.println(indent + ((AppIconView) view).getLabel() + " @" + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + " parent " + ((View) view.getParent()).getClass().getSimpleName() + " " + ((View) view.getParent()).getWidth() + "x" + ((View) view.getParent()).getHeight());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
