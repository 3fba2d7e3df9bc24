package al;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsAL;
import com.ralrefen.openlauncher.activity.settings.SettingsALChildSelect;
import com.ralrefen.openlauncher.al.AppLibrary;
import com.ralrefen.openlauncher.al.CategoryFolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.binding.ImageGridItemBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLibraryTest {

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
    public void showsTheAppsInCategoryFoldersAndSearchFilters() {
        AppLibrary library = DeviceApps.openLibrary(DeviceApps.startHome());
        Map<String, List<String>> folders = folders(library);
        assertTrue(folders.toString(), folders.containsKey("Video"));
        assertTrue(folders.toString(), folders.get("Video").contains("Mail"));
        // the small icons of the folder: a tap opens the whole category
        CategoryFolder video = folder(library, "Video");
        video.getChildAt(video.getChildCount() - 1).performClick();
        DeviceApps.settle(3);
        assertTrue(listed(library).containsAll(Arrays.asList("Mail", "Maps", "Notes")));

        EditText search = find(library, EditText.class);
        search.setText("ma");
        DeviceApps.settle(3);
        List<String> listed = listed(library);
        assertTrue(listed.toString(), listed.contains("Mail"));
        assertTrue(listed.toString(), listed.contains("Maps"));
        assertFalse(listed.toString(), listed.contains("Notes"));
    }

    @Test
    public void tappingAnAppLaunchesIt() {
        AppLibrary library = DeviceApps.openLibrary(DeviceApps.startHome());
        View mail = icon(library, "Mail");
        assertNotNull(mail);
        mail.performClick();
        DeviceApps.settle(5);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.example.mail", started.getComponent().getPackageName());
    }

    @Test
    public void renamedCategoryAndAssignedAppShowAfterRefresh() {
        Home home = DeviceApps.startHome();
        AppLibrary library = DeviceApps.openLibrary(home);
        String news = Application.getInstance().getDatabase().getCategoryName(5);
        // SettingsAL: the category's pen opens the name dialog; back saves
        SettingsAL settings = Robolectric.buildActivity(SettingsAL.class).setup().get();
        View row = row(settings.getWindow().getDecorView(), news);
        assertNotNull(news, row);
        ImageGridItemBinding.bind(row).firstImage.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText("Reading");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceApps.settle(1);
        settings.onBackPressed();
        // SettingsALChildSelect of that category: a tap on Mail puts it there; back refreshes
        Intent select = new Intent(home, SettingsALChildSelect.class).putExtra("categoryId", 5);
        SettingsALChildSelect child = Robolectric.buildActivity(SettingsALChildSelect.class, select).setup().get();
        DeviceApps.settle(5);
        View mailRow = row(child.getWindow().getDecorView(), "Mail");
        assertNotNull(mailRow);
        mailRow.performClick();
        child.onBackPressed();
        DeviceApps.settle(3);

        Map<String, List<String>> folders = folders(library);
        assertTrue(folders.toString(), folders.containsKey("Reading"));
        assertEquals(folders.toString(), Collections.singletonList("Mail"), folders.get("Reading"));
    }

    // category name -> labels of the apps its folder shows
    private static Map<String, List<String>> folders(View view) {
        Map<String, List<String>> folders = new HashMap<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            CategoryFolder folder = null;
            TextView label = null;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof CategoryFolder) folder = (CategoryFolder) child;
                else if (child instanceof TextView) label = (TextView) child;
            }
            if (folder != null && label != null) {
                List<String> apps = new ArrayList<>();
                for (int i = 0; i < folder.getChildCount(); i++) {
                    View icon = folder.getChildAt(i);
                    if (icon.getVisibility() == View.VISIBLE && icon.getContentDescription() != null) {
                        apps.add(icon.getContentDescription().toString());
                    }
                }
                folders.put(label.getText().toString(), apps);
            } else {
                for (int i = 0; i < group.getChildCount(); i++) {
                    folders.putAll(folders(group.getChildAt(i)));
                }
            }
        }
        return folders;
    }

    // the list row (a RecyclerView child) that shows the text
    private static View row(View root, String text) {
        RecyclerView list = find(root, RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static CategoryFolder folder(View view, String name) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && name.contentEquals(((TextView) child).getText())) {
                    return find(group, CategoryFolder.class);
                }
                CategoryFolder found = folder(child, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View icon(View view, String label) {
        if (view instanceof CategoryFolder) {
            ViewGroup folder = (ViewGroup) view;
            for (int i = 0; i < folder.getChildCount(); i++) {
                View icon = folder.getChildAt(i);
                if (icon.getVisibility() == View.VISIBLE && icon.getContentDescription() != null
                        && label.contentEquals(icon.getContentDescription())) {
                    return icon;
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = icon(group.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    // the labels of the rows the search list shows
    private static List<String> listed(AppLibrary library) {
        RecyclerView list = find(library, RecyclerView.class);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = find(list.getChildAt(i), TextView.class);
            if (text != null) labels.add(text.getText().toString());
        }
        return labels;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
