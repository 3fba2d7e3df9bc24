package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.device.DragDropHandler;
import app.device.PopupMenuHelper;
import app.overlay.AppIconView;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.CellContainerLayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeEditTest {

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
    public void longPressPopupRemovesTheIconFromHome() {
        Home home = DeviceApps.startHome();
        AppIconView maps = DeviceApps.homeIcon(home, "Maps");
        assertNotNull(DeviceApps.iconLabels(home.binding.desktop).toString(), maps);
        assertTrue(maps.performLongClick());
        DeviceApps.settle(5);
        assertNotNull(PopupMenuHelper.popupWindow);
        assertTrue(PopupMenuHelper.popupWindow.isShowing());
        View row = DeviceApps.findText(PopupMenuHelper.popupWindow.getContentView(), home.getString(R.string.string_7f13018a));
        assertNotNull(texts(PopupMenuHelper.popupWindow.getContentView()).toString(), row);
        ((View) row.getParent()).performClick();
        DeviceApps.settle(5);
        assertFalse(DeviceApps.iconLabels(home.binding.desktop).contains("Maps"));
        assertFalse(DeviceApps.iconLabels(home.binding.dock).contains("Maps"));
    }

    @Test
    public void removingTheLastDockIconLeavesAnEmptyDock() {
        Home home = DeviceApps.startHome();
        List<String> docked = DeviceApps.iconLabels(home.binding.dock);
        assertFalse(docked.isEmpty());
        for (String label : docked) {
            assertTrue(DeviceApps.findIcon(home.binding.dock, label).performLongClick());
            DeviceApps.settle(5);
            View row = DeviceApps.findText(PopupMenuHelper.popupWindow.getContentView(), home.getString(R.string.string_7f13018a));
            ((View) row.getParent()).performClick();
            DeviceApps.settle(5);
        }
        home.binding.dock.requestLayout();
        DeviceApps.settle(5);
        assertTrue(DeviceApps.iconLabels(home.binding.dock).isEmpty());
        assertEquals(1, home.binding.dock.getAdapter().getCount());
    }

    @Test
    public void todayViewOpensAndItsSearchFindsAnApp() throws Exception {
        Home home = DeviceApps.startHome();
        assertTrue(home.binding.slideMenu.getTranslationX() != 0);
        swipeRight(home.binding.desktop);
        DeviceApps.settle(5);
        assertEquals(View.VISIBLE, home.binding.slideMenu.getVisibility());
        assertEquals(0f, home.binding.slideMenu.getTranslationX(), 0.5f);

        EditText search = home.binding.slideMenu.binding.edtSearch;
        assertTrue(search.requestFocus());
        search.setText("map");
        DeviceApps.settle(10);
        RecyclerView results = home.binding.slideMenu.binding.content;
        List<String> found = texts(results);
        assertTrue(found.toString(), found.contains("Maps"));
        assertFalse(found.toString(), found.contains("Mail"));

        // drawn, the field and the first result are both on screen, each in its own place
        View screen = home.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/today-search.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View first = results.getChildAt(0);
        Rect field = new Rect();
        Rect result = new Rect();
        assertTrue(search.isShown() && search.getGlobalVisibleRect(field));
        assertTrue(first.isShown() && first.getGlobalVisibleRect(result));
        assertFalse(field + " " + result, Rect.intersects(field, result));
    }

    @Test
    public void iconDroppedOnAnotherMakesAFolderThatOpensAndLaunches() {
        Home home = DeviceApps.startHome();
        AppIconView mail = DeviceApps.findIcon(home.binding.desktop.getCurrentPage(), "Mail");
        AppIconView weather = DeviceApps.findIcon(home.binding.desktop.getCurrentPage(), home.getString(R.string.string_7f1305c5));
        assertNotNull(DeviceApps.iconLabels(home.binding.desktop.getCurrentPage()).toString(), mail);
        assertNotNull(weather);
        home.enterEditMode();
        DeviceApps.settle(3);
        assertTrue(mail.performLongClick());
        assertNotNull(DragDropHandler.draggedItem);
        // Robolectric makes no drag surface (startDragAndDrop fails), so the test plays the system's drag events
        float x = weather.getX() + weather.getWidth() / 2f;
        float y = weather.getY() + weather.getHeight() / 2f;
        drag(home.binding.desktop, DragEvent.ACTION_DRAG_STARTED, x, y, false);
        drag(home.binding.desktop, DragEvent.ACTION_DRAG_LOCATION, x, y, false);
        drag(home.binding.desktop, DragEvent.ACTION_DROP, x, y, false);
        drag(home.binding.desktop, DragEvent.ACTION_DRAG_ENDED, x, y, true);
        DeviceApps.settle(5);
        home.exitEditMode();
        DeviceApps.settle(5);

        AppIconView folder = findFolder(home.binding.desktop.getCurrentPage());
        assertNotNull(DeviceApps.iconLabels(home.binding.desktop.getCurrentPage()).toString(), folder);
        assertEquals(2, folder.getItem().getGroupItems().size());
        folder.performClick();
        DeviceApps.settle(10);
        assertEquals(View.VISIBLE, home.binding.groupPopup.getVisibility());
        AppIconView inFolder = DeviceApps.findIcon(home.binding.groupPopup, "Mail");
        assertNotNull(DeviceApps.iconLabels(home.binding.groupPopup).toString(), inFolder);
        inFolder.performClick();
        DeviceApps.settle(5);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.example.mail", started.getComponent().getPackageName());
    }

    @Test
    public void iconMovedInEditModeStaysAfterHomeIsRecreated() {
        Home home = DeviceApps.startHome();
        CellContainerLayout page = home.binding.desktop.getCurrentPage();
        AppIconView mail = DeviceApps.findIcon(page, "Mail");
        assertNotNull(DeviceApps.iconLabels(page).toString(), mail);
        CellContainerLayout.CellLayoutParams before = (CellContainerLayout.CellLayoutParams) mail.getLayoutParams();
        int freeX = -1;
        int freeY = -1;
        CellContainerLayout.CellLayoutParams free = null;
        for (int py = page.getHeight() - 10; py > 0 && free == null; py -= 20) {
            for (int px = 10; px < page.getWidth() && free == null; px += 20) {
                free = page.coordinateToLayoutParams(px, py, 1, 1);
                freeX = px;
                freeY = py;
            }
        }
        assertNotNull(free);
        home.enterEditMode();
        DeviceApps.settle(3);
        assertTrue(mail.performLongClick());
        // Robolectric makes no drag surface (startDragAndDrop fails), so the test plays the system's drag events
        drag(home.binding.desktop, DragEvent.ACTION_DRAG_STARTED, freeX, freeY, false);
        drag(home.binding.desktop, DragEvent.ACTION_DROP, freeX, freeY, false);
        drag(home.binding.desktop, DragEvent.ACTION_DRAG_ENDED, freeX, freeY, true);
        DeviceApps.settle(5);
        home.exitEditMode();
        DeviceApps.settle(5);
        home.finish();
        DeviceApps.settle(3);

        Home again = DeviceApps.startHome();
        AppIconView moved = DeviceApps.findIcon(again.binding.desktop.getCurrentPage(), "Mail");
        assertNotNull(DeviceApps.iconLabels(again.binding.desktop).toString(), moved);
        CellContainerLayout.CellLayoutParams after = (CellContainerLayout.CellLayoutParams) moved.getLayoutParams();
        assertTrue(after.x != before.x || after.y != before.y);
        assertEquals(free.x, after.x);
        assertEquals(free.y, after.y);
    }

    private static void drag(View view, int action, float x, float y, boolean result) {
        ClipData data = ClipData.newIntent("DRAG_DROP_INTENT", new Intent());
        DragEvent event = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
                ClassParameter.from(int.class, action),
                ClassParameter.from(float.class, x),
                ClassParameter.from(float.class, y),
                ClassParameter.from(float.class, 0f),
                ClassParameter.from(float.class, 0f),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(Object.class, null),
                ClassParameter.from(ClipDescription.class, data.getDescription()),
                ClassParameter.from(ClipData.class, action == DragEvent.ACTION_DROP ? data : null),
                ClassParameter.from(android.view.SurfaceControl.class, null),
                ClassParameter.from(com.android.internal.view.IDragAndDropPermissions.class, null),
                ClassParameter.from(boolean.class, result));
        view.dispatchDragEvent(event);
    }

    private static AppIconView findFolder(View view) {
        if (view instanceof AppIconView && ((AppIconView) view).getItem() != null
                && ((AppIconView) view).getItem().getType() == Item.Type.GROUP) {
            return (AppIconView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AppIconView found = findFolder(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void swipeRight(View view) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float x = view.getWidth() / 5f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    x + i * view.getWidth() / 8f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP,
                x + view.getWidth() / 2f, y, 0));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
