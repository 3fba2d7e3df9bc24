/*
 * Static helpers for a home-screen app: starting activities, shortcuts and stored items; reading
 * and writing wallpaper and icon bitmaps under the app's files directory; and building dialogs
 * that follow the dark-mode setting. Launches pass from launchAppWithView or launchItemWithView
 * into startIntentWithAnimation, which hands them to TaskRunner so startIntentSafely builds the
 * transition, sends locked apps to AppLockPassActivity, falls back to the package's launch intent
 * and then the Play Store page, and records the package as recent. Wallpaper choice is shared
 * through the database: the row getActiveWallpaper returns selects which branch loadWallpaper
 * takes, and saveLsWallpaper writes folder 2 and marks its row with status 1.
 */
package app.device;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.WidgetsThemeActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.model.WallpaperDBItem;
import com.ralrefen.openlauncher.theme.ItemIconPack;
import com.ralrefen.openlauncher.widget.BlurViewNotification;
import com.google.gson.Gson;
import com.alnolor.base.dao.BaseConfig;
import com.alnolor.base.view.TextViewExt;

import app.util.Logger;
import app.util.TaskRunner;
import app.util.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Holds only static members; no state lives here between calls, only files under getFilesDir and
 * database rows.
 */
public abstract class LauncherHelper {
    /**
     * Writes the bitmap as a quality-100 JPEG to wallpaper/2/0.jpg, the path loadWallpaper reads
     * for a SINGLE row with id 2, then clears status 1 from every row and sets it on this one. Any
     * failure is only logged; if writing throws, the database steps are skipped and the earlier
     * active row stays active.
     */
    public static void saveLsWallpaper(Context context, Bitmap bitmap) {
        // The 2 here must match the id given to the WallpaperDBItem below, or the row would point
        // at a different folder.
        String uri = context.getFilesDir() + "/wallpaper/" + 2 + "/";
        File file = new File(uri);
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            FileOutputStream stream = new FileOutputStream(uri + "0.jpg");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();

            // Deactivate every other wallpaper before activating this one
            for (WallpaperDBItem db : (ArrayList<WallpaperDBItem>) Application.getInstance().getDatabase().getAllWallpapers()) {
                if (db.getStatus() == 1) {
                    Application.getInstance().getDatabase().updateWallpaperStatus(db, 0);
                }
            }
            // Built with the same id 2 and source SINGLE, so loading this row later resolves to
            // the 0.jpg just written.
            WallpaperDBItem item = new WallpaperDBItem(2, 1, DragState.WallpaperSource.SINGLE);
            Application.getInstance().getDatabase().updateWallpaperStatus(item, 1);
        } catch (Exception e) {
            Logger.debug("save bitmap 1: " + e.getMessage());
        }
    }

    /**
     * Requests focus first because the input method only shows for a focused view; SHOW_FORCED
     * keeps the keyboard up until it is hidden explicitly, as hideKeyboard does.
     */
    public static void showKeyboard(Context context, EditText editText) {
        if (!editText.hasFocus()) {
            editText.requestFocus();
        }
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Returns at once after handing the launch to TaskRunner, so the caller never learns whether
     * it worked; startIntentSafely also swallows every exception.
     */
    public static void startIntentWithAnimation(Context context, Intent intent, View clickedView) {
        TaskRunner.execute(() -> startIntentSafely(clickedView, context, intent));
    }

    /**
     * Same as launchAppWithView with no view, so the zoom animation is used on API 23 and up.
     */
    public static void launchApp(Context context, App app) {
        launchAppWithView(context, app, null);
    }

    /**
     * Builds an explicit ACTION_MAIN intent for the app's component. NEW_TASK is set for every
     * class except the four in-app screens checked here (settings, theme, weather, widgets theme),
     * which are started without it.
     */
    public static void launchAppWithView(Context context, App app, View clickedView) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (!app.getClassName().equals(SettingsActivity.class.getName()) && !app.getClassName().equals(ThemeActivity.class.getName()) && !app.getClassName().equals(WeatherActivity.class.getName()) && !app.getClassName().equals(WidgetsThemeActivity.class.getName())) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClassName(app.getPackageName(), app.getClassName());
        startIntentWithAnimation(context, intent, clickedView);
    }

    /**
     * stringValue must hold a JSON BaseConfig.more_apps object. If its package has a launch intent
     * that resolves to an activity, that is started in a new task; otherwise MoreAppActivity opens
     * with the parsed object as the more_app extra. Parse errors, null values and start failures
     * are all ignored without logging.
     */
    public static void openMoreApp(Context context, Item item) {
        try {
            BaseConfig.more_apps item_more_app = new Gson().fromJson(item.stringValue, BaseConfig.more_apps.class);
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(item_more_app.getPackagename());
            if (launchIntent != null && launchIntent.resolveActivity(context.getPackageManager()) != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            } else {
                Intent intentStore = new Intent(context, MoreAppActivity.class);
                intentStore.putExtra("more_app", item_more_app);
                context.startActivity(intentStore);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Tries the home intent restricted to this package; if that start throws, starts Home directly
     * in a new task with no animation, and drops a second failure.
     */
    public static void goHome(Context context) {
        try {
            context.startActivity(createHomeIntent(context));
        } catch (Exception e) {
            try {
                Intent selfIntent = new Intent(context, Home.class);
                selfIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                selfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(selfIntent);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Same as launchItemWithView with no view.
     */
    public static void launchItem(Context context, Item item) {
        launchItemWithView(context, item, null);
    }

    /**
     * On API 25 and up, SHORTCUT items start through LauncherApps, passing stringValue as the
     * shortcut id for the current user; if that throws, the item's stored intent is launched
     * instead, as it is for every other type and for older devices.
     */
    public static void launchItemWithView(Context context, Item item, View clickedView) {
        if (item.getType() == Item.Type.SHORTCUT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                LauncherApps ls = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                ls.startShortcut(item.getPackageName(), item.stringValue, null, null, android.os.Process.myUserHandle());
            } catch (Exception e) {
                startIntentWithAnimation(context, item.intent, clickedView);
            }
        } else {
            startIntentWithAnimation(context, item.intent, clickedView);
        }
    }

    /**
     * Only ShapeDrawable, GradientDrawable and ColorDrawable are recolored; any other drawable,
     * and null, is left unchanged.
     */
    public static void setDrawableColor(Drawable drawable, int color) {
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        }
    }

    /**
     * Catching Throwable also turns an OutOfMemoryError into null, and decodeFile itself returns
     * null for a missing or undecodable file, so every caller must check for null.
     */
    public static Bitmap loadBitmap(Context context, String bitmapPath) {
        try {
            return BitmapFactory.decodeFile(bitmapPath);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Children are deleted depth-first before the directory itself, because File.delete fails on a
     * non-empty directory; delete results are not checked.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles())
                deleteRecursively(child);
        }

        file.delete();
    }

    /**
     * Shows a non-cancelable dialog from number_picker_dialog with the picker limited to min..max.
     * OK passes the picked value to listener only when it differs from current and listener is not
     * null, then closes; Cancel only closes. In dark mode the picker layout gets the
     * semi-transparent gray background.
     */
    public static void showNumberPickerDialog(Activity activity, String title, int min, int max, int current, OnValueSelectedListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = activity.getLayoutInflater().inflate(R.layout.number_picker_dialog, null);
        builder.setView(v);
        builder.setCancelable(false);
        TextViewExt textView = v.findViewById(R.id.common_dialog_title);
        textView.setText(title);
        NumberPicker picker = v.findViewById(R.id.common_dialog_number_picker);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        if (current > max || current < min) {
        } else {
            picker.setValue(current);
        }
        picker.setValue(current);
        // The dialog is created and shown before the button listeners are attached; both listeners
        // capture it so either button can dismiss it.
        AlertDialog dialog = builder.create();
        dialog.show();
        v.findViewById(R.id.common_dialog_ok_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picker.getValue() != current && listener != null) {
                    listener.onValueSelected(picker.getValue());
                }
                dialog.dismiss();
            }
        });
        v.findViewById(R.id.common_dialog_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (AppSettings.get().isDarkMode()) {
            v.findViewById(R.id.layout_dialog_number_picker).setBackgroundColor(ContextCompat.getColor(activity, R.color.colorGraySemiTransparent));
        }
    }

    /**
     * Returns the drawable's own bitmap when it has one, without copying, so recycling the result
     * also affects the drawable. Otherwise draws into a new ARGB_8888 bitmap of the intrinsic
     * size; a drawable with no intrinsic size, such as a ColorDrawable reporting -1 by -1, gets a
     * 1x1 bitmap filled with its color.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // setBounds stays on the drawable after this call, so a caller that reuses it sees the
        // canvas size as its bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Depth-first walk of the view tree. A child that is a ViewGroup is searched rather than
     * tested, so only non-group BlurViewNotification views end up in the list, in layout order.
     */
    public static ArrayList<BlurViewNotification> findBlurViews(ViewGroup viewGroup) {
        ArrayList<BlurViewNotification> result = new ArrayList<>();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                result.addAll(findBlurViews((ViewGroup) child));
            } else if (child instanceof BlurViewNotification) {
                result.add((BlurViewNotification) child);
            }
        }
        return result;
    }

    /**
     * In dark mode the picker uses the AppCompat alert dialog style; otherwise the context's
     * default dialog theme applies.
     */
    public static com.skydoves.colorpickerview.ColorPickerDialog.Builder createColorPicker(Context context) {
        if (AppSettings.get().isDarkMode()) {
            return new com.skydoves.colorpickerview.ColorPickerDialog.Builder(context, R.style.Base_Theme_AppCompat_Dialog_Alert);
        }
        return new com.skydoves.colorpickerview.ColorPickerDialog.Builder(context);
    }

    /**
     * Same theme rule as createColorPicker, for plain alert dialogs.
     */
    public static AlertDialog.Builder createDialogBuilder(Context context) {
        if (AppSettings.get().isDarkMode()) {
            return new AlertDialog.Builder(context, R.style.Base_Theme_AppCompat_Dialog_Alert);
        }

        return new AlertDialog.Builder(context);
    }

    /**
     * setFlags first replaces any flags, then the addFlags calls OR in the rest. setPackage limits
     * HOME resolution to this app's own activities, so another installed home app is not
     * considered.
     */
    public static Intent createHomeIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setPackage(context.getPackageName());
        return intent;
    }

    /**
     * Reads the file saveHomeWallpaper writes; null when it is absent or does not decode.
     */
    private static Bitmap loadHomeWallpaper(Context context) {
        return loadBitmap(context, context.getFilesDir() + "/wallpaper/" + "home.jpg");
    }

    /**
     * Reads icons/<path>.png, the file saveIcon writes; null when the file is absent or does not
     * decode.
     */
    public static Drawable loadCachedIcon(Context context, String path) {
        String uri = context.getFilesDir() + "/icons/" + path + ".png";
        File file = new File(uri);
        if (file.exists()) {
            Bitmap b = loadBitmap(context, uri);
            if (b != null) {
                return new BitmapDrawable(context.getResources(), b);
            }
        }
        return null;
    }

    /**
     * Reads iconCache/<path>.png, the file saveIconCache writes; null when absent or undecodable.
     */
    public static Drawable loadIconCache(Context context, String path) {
        String uri = context.getFilesDir() + "/iconCache/" + path + ".png";
        File file = new File(uri);
        if (file.exists()) {
            Bitmap b = loadBitmap(context, uri);
            if (b != null) {
                return new BitmapDrawable(context.getResources(), b);
            }
        }
        return null;
    }

    /**
     * Appends one ItemIconPack per activity answering intent, named by the activity's label,
     * skipping this app and a few fixed package names. Items already in iconPacks, as judged by
     * contains and so by ItemIconPack's equals, are not added again; earlier entries are kept.
     */
    public static void collectIconPackApps(Context context, ArrayList<ItemIconPack> iconPacks, Intent intent) {
        for (ResolveInfo ril : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (!ril.activityInfo.packageName.equals(context.getPackageName()) && !ril.activityInfo.packageName.equals("com.launcher.ios11.iphonex") && !ril.activityInfo.packageName.equals("com.xos.iphonex.iphone.applelauncher") && !ril.activityInfo.packageName.equals("com.launcher.launcher2022")) {
                String name = ril.loadLabel(context.getPackageManager()).toString();

                ItemIconPack item = new ItemIconPack(name, ril.activityInfo.packageName);
                if (!iconPacks.contains(item)) {
                    iconPacks.add(item);
                }
            }
        }
    }

    /**
     * null becomes an empty string, which parseIntentUri turns back into an empty Intent, so a
     * missing intent comes back as empty rather than null.
     */
    public static String intentToUri(Intent intent) {
        if (intent == null)
            return "";
        return intent.toUri(0);
    }

    /**
     * Blank or malformed input gives an empty Intent, never null, so callers cannot tell a parse
     * failure from an empty intent.
     */
    public static Intent parseIntentUri(String intentUri) {
        if (intentUri == null || intentUri.isEmpty())
            return new Intent();
        try {
            Intent i = new Intent();
            return Intent.parseUri(intentUri, 0);
        } catch (URISyntaxException e) {
            return new Intent();
        }
    }

    /**
     * Loads whatever row the database reports as active; if it reports none, the result is null.
     */
    public static Bitmap loadCurrentWallpaper(Context context) {
        WallpaperDBItem item = Application.getInstance().getDatabase().getActiveWallpaper();
        return loadWallpaper(context, item);
    }

    /**
     * DEVICE tries, in order, the system lock-screen wallpaper, wallpaper/lsWallpaper.jpg, the
     * home wallpaper, then a solid bitmap of screen width by home height; each failure is logged
     * and the next source is tried. SHUFFLE picks a random file from wallpaper/<id>/, SINGLE reads
     * wallpaper/<id>/0.jpg; any other source, or an empty or missing shuffle folder, gives null.
     */
    public static Bitmap loadWallpaper(Context context, WallpaperDBItem item) {
        if (item == null) {
            return null;
        }
        if (item.getLsWallpaperStyle() == DragState.WallpaperSource.DEVICE) {
            try {
                // getWallpaperFile exists from API 24, so older devices skip straight to the file
                // fallbacks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperManager manager = WallpaperManager.getInstance(context);
                    ParcelFileDescriptor fd = manager.getWallpaperFile(WallpaperManager.FLAG_LOCK);
                    // FLAG_LOCK yields null when no lock-specific wallpaper is set, which also
                    // falls through to the files below.
                    if (fd != null) {
                        Bitmap myBitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());

                        if (myBitmap != null && ! myBitmap.isRecycled()) {
                            // Crop to the screen size, centered vertically
                            if (myBitmap.getWidth() > Application.getInstance().getScreenWidth() || myBitmap.getHeight() > Application.getInstance().getScreenHeight()) {
                                // Example on a 1080x1920 screen: a 1440x2560 image gives width
                                // 1080, startY (2560-1920)/2 = 320 and height 1920, keeping
                                // columns 0..1079 and rows 320..2239. Only the vertical crop is
                                // centered; the horizontal one starts at the left edge.
                                int width = myBitmap.getWidth() > Application.getInstance().getScreenWidth() ? Application.getInstance().getScreenWidth() : myBitmap.getWidth();
                                int startY = 0;
                                int height;
                                if (myBitmap.getHeight() > Application.getInstance().getScreenHeight()) {
                                    startY = (myBitmap.getHeight() - Application.getInstance().getScreenHeight()) / 2;
                                    height = Application.getInstance().getScreenHeight();
                                } else {
                                    height = myBitmap.getHeight();
                                }

                                myBitmap = Bitmap.createBitmap(myBitmap, 0, startY, width, height);
                            }

                            if (myBitmap != null && ! myBitmap.isRecycled()) {
                                // Scaling runs on every decoded image, so one smaller than the
                                // screen is stretched to exactly screen width by height and its
                                // aspect ratio can change.
                                return Bitmap.createScaledBitmap(myBitmap, Application.getInstance().getScreenWidth(), Application.getInstance().getScreenHeight(), true);
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
                Logger.debug("get LS Wallpaper 0 " + throwable.getMessage());
            }

            try {
                Bitmap bm = loadBitmap(context, context.getFilesDir() + "/wallpaper/" + "lsWallpaper.jpg");
                if (bm != null) {
                    return bm;
                }
            } catch (Exception e) {
                Logger.debug("get LS Wallpaper 1 " + e.getMessage());
            }

            try {
                Bitmap bm = loadHomeWallpaper(context);
                if (bm != null) {
                    return bm;
                }
            } catch (Throwable throwable) {
                Logger.debug("get LS Wallpaper 2 " + throwable.getMessage());
            }

            try {
                // displayMode is drawn as the ARGB fill color; the height comes from
                // getHomeHeight.
                Bitmap bm = Bitmap.createBitmap(Application.getInstance().getScreenWidth(), Application.getInstance().getHomeHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bm);
                canvas.drawColor(Application.getInstance().displayMode);
                return bm;
            } catch (Throwable throwable) {
                Logger.debug("get LS Wallpaper 3 " + throwable.getMessage());
            }

            return null;
        } else {
            if (item.getLsWallpaperStyle() == DragState.WallpaperSource.SHUFFLE) {
                String uri = context.getFilesDir() + "/wallpaper/" + item.getId() + "/";
                File folder = new File(uri);
                File[] files = folder.listFiles();
                // listFiles returns null when the folder is missing, and that case, like an empty
                // folder, ends in the null at the bottom.
                if (files != null && files.length > 0) {
                    Random rand = new Random();
                    // nextInt(files.length) gives 0..length-1; with 3 files the index is 0, 1 or
                    // 2, each equally likely.
                    String urlPic = files[rand.nextInt(files.length)].getPath();
                    return loadBitmap(context, urlPic);
                }
            } else if (item.getLsWallpaperStyle() == DragState.WallpaperSource.SINGLE) {
                String uri = context.getFilesDir() + "/wallpaper/" + item.getId() + "/0.jpg";
                return loadBitmap(context, uri);
            }
        }
        return null;
    }

    /**
     * Clears focus, then hides the keyboard for the window that holds the field.
     */
    public static void hideKeyboard(Context context, EditText editText) {
        if (editText.hasFocus()) {
            editText.clearFocus();
        }

        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * On API 23 and up the transition is a clip reveal from the clicked view's measured bounds, or
     * the zoom animations when no view is given; below that no options are passed. The intent must
     * name a component: every path calls getComponent, and a null component throws into the outer
     * catch, so nothing starts and no recent entry is added.
     */
    private static void startIntentSafely(View clickedView, Context context, Intent intent) {
        try {
            ActivityOptions opts = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (clickedView != null) {
                    opts = ActivityOptions.makeClipRevealAnimation(clickedView,
                            0, 0, clickedView.getMeasuredWidth(), clickedView.getMeasuredHeight());
                } else {
                    opts = ActivityOptions.makeCustomAnimation(context, R.anim.zoom_enter, R.anim.zoom_exit);
                }
            }

            // Assumes the application context is this app's Application class; it is used only to
            // record the recent app at the end.
            Application app = (Application) context.getApplicationContext();

            // Locked apps are opened through the lock screen first
            if (AppSettings.get().getLockType() != -1 && DataManager.getInstance().isAppLocked(intent.getComponent().getPackageName(), intent.getComponent().getClassName())) {
                // The target's package and class travel as extras, so AppLockPassActivity receives
                // the component that was asked for.
                Intent i = new Intent(context, AppLockPassActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("packageName", intent.getComponent().getPackageName());
                i.putExtra("className", intent.getComponent().getClassName());

                if (opts == null)
                    context.startActivity(i);
                else
                    context.startActivity(i, opts.toBundle());
            } else {
                if (intent.getComponent().getClassName().equals(SettingsActivity.class.getName())) {
                    // Set in the shared AppSettings before the start attempt, so it stays true
                    // even if starting fails.
                    AppSettings.get().settingsOpened = true;
                }
                try {
                    if (opts == null)
                        context.startActivity(intent);
                    else
                        context.startActivity(intent, opts.toBundle());
                } catch (Exception e) {
                    Logger.debug("e " + e.getMessage());
                    // Second attempt with the package's default launch intent; if that is null or
                    // also fails, the Play Store page for the package opens instead.
                    Intent i = context.getPackageManager().getLaunchIntentForPackage(intent.getComponent().getPackageName());
                    try {
                        if (opts == null)
                            context.startActivity(i);
                        else
                            context.startActivity(i, opts.toBundle());
                    } catch (Exception ex) {
                        Logger.debug("e1 " + ex.getMessage());
                        ViewUtils.openPlayStore(context, intent.getComponent().getPackageName());
                    }
                }
            }
            // Runs after every branch that does not throw, including the lock screen and the store
            // fallback, so the package is recorded even when it was not opened.
            app.getDatabase().addRecentApp(intent.getComponent().getPackageName());
        } catch (Exception e) {
        }
    }

    /**
     * Removes wallpaper/home.jpg if present; after this loadHomeWallpaper returns null.
     */
    public static void deleteHomeWallpaper(Context context) {
        File imageFile = new File(context.getFilesDir() + "/wallpaper/" + "home.jpg");
        if (imageFile.exists()) {
            try {
                imageFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by saveIcon so the old icon file is gone before the new one is created.
     */
    private static void deleteIcon(Context context, String path) {
        File imageFile = new File(context.getFilesDir() + "/icons/" + path + ".png");
        if (imageFile.exists()) {
            try {
                imageFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * path must end with a separator because fileName is appended directly: "a/b/" with "x.jpg"
     * gives a/b/x.jpg, while "a/b" gives a/bx.jpg. The old file is deleted and recreated, then
     * written as a quality-100 JPEG; each failing step is logged and the next one still runs.
     */
    public static void saveBitmapJpg(Bitmap bitmap, String path, String fileName) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File imageFile = new File(path + fileName);
        if (imageFile.exists()) {
            try {
                imageFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            imageFile.createNewFile();
        } catch (IOException e) {
            Logger.debug("save bitmap 0: " + e.getMessage());
        }
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            Logger.debug("save bitmap 1: " + e.getMessage());
        }
    }

    /**
     * Same steps as saveBitmapJpg with the fixed path wallpaper/home.jpg, which loadHomeWallpaper
     * and deleteHomeWallpaper use too.
     */
    public static void saveHomeWallpaper(Context context, Bitmap bitmap) {
        File folder = new File(context.getFilesDir() + "/wallpaper/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File imageFile = new File(context.getFilesDir() + "/wallpaper/" + "home.jpg");
        if (imageFile.exists()) {
            try {
                imageFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            imageFile.createNewFile();
        } catch (IOException e) {
            Logger.debug("save bitmap 0: " + e.getMessage());
        }
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            Logger.debug("save bitmap 1: " + e.getMessage());
        }
    }

    /**
     * Replaces icons/<path>.png with a PNG, which keeps alpha and ignores the quality argument;
     * loadCachedIcon reads this file.
     */
    public static void saveIcon(Context context, Bitmap bitmap, String path) {
        File folder = new File(context.getFilesDir() + "/icons/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File imageFile = new File(context.getFilesDir() + "/icons/" + path + ".png");
        deleteIcon(context, path);
        try {
            imageFile.createNewFile();
        } catch (IOException e) {
            Logger.debug("save icon 1: " + e.getMessage());
        }
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            Logger.debug("save icon 2: " + e.getMessage());
        }
    }

    /**
     * Writes iconCache/<path>.png for loadIconCache; replacing a cached icon needs the file
     * removed first, since an existing one makes this return early.
     */
    public static void saveIconCache(Context context, Bitmap bitmap, String path) {

        File folder = new File(context.getFilesDir() + "/iconCache/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File imageFile = new File(context.getFilesDir() + "/iconCache/" + path + ".png");
        // Cached icons are never overwritten
        if (imageFile.exists()) {
            return;
        }
        try {
            imageFile.createNewFile();
        } catch (IOException e) {
            Logger.debug("save icon 1: " + e.getMessage());
        }

        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            Logger.debug("save icon 2: " + e.getMessage());
        }
    }
}
