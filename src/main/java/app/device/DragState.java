package app.device;

import com.ralrefen.openlauncher.R;

/**
 * Shared launcher state: the kinds of lock-screen wallpaper (the ordinal is stored in the
 * "type" column of the wallpapers table), the bundled wallpapers and the drag flag.
 */
public class DragState {

    /** Drawable ids of the wallpapers shipped with the launcher (blank placeholders: the art did not come with the code). */
    public static int[] wallpapers = {R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3};

    /** False once a touch starts on the slide menu, so a pending drag is dropped. */
    public static boolean active = false;

    /** Order matters: the ordinal is stored in the database (row 1 = DEVICE, row 2 = SINGLE). */
    public enum WallpaperSource {
        DEVICE, SINGLE, SHUFFLE
    }
}
