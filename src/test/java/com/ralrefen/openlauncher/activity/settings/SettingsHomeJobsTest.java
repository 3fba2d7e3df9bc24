package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.al.AppLibrary;
import com.ralrefen.openlauncher.al.CategoryFolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.overlay.AppIconView;
import app.ui.binding.FormBinding;
import app.ui.binding.HomeScreenBinding2;
import com.ralrefen.openlauncher.widget.CellContainerLayout;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SettingsHomeJobsTest.DeviceWithApps.class)
public class SettingsHomeJobsTest {

    // the device's apps are there before the launcher's process starts and reads them
    public static class DeviceWithApps extends Application {
        @Override
        public void onCreate() {
            installApps();
            super.onCreate();
        }
    }

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void dockIconCountChangesTheDock() {
        ActivityController<Home> controller = DeviceApps.startHomeController();
        Home home = controller.get();
        assertEquals(4, DeviceApps.iconLabels(home.binding.dock).size());
        controller.pause().stop();

        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsDock dock = Robolectric.buildActivity(SettingsDock.class, DeviceApps.tapRow(hub, R.string.hub_dock)).setup().get();
        FormBinding binding = ReflectionHelpers.getField(dock, "binding");
        binding.blockThird.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.common_dialog_number_picker)).setValue(3);
        picker.findViewById(R.id.common_dialog_ok_button).performClick();
        dock.onBackPressed();
        hub.onBackPressed();

        controller.restart().start().resume();
        DeviceApps.settle(10);
        List<String> inDock = DeviceApps.iconLabels(home.binding.dock);
        assertEquals(inDock.toString(), 3, inDock.size());
        // the app that lost its dock place is still on Home
        List<String> onHome = DeviceApps.iconLabels(home.binding.desktop);
        onHome.addAll(inDock);
        assertTrue(onHome.toString(), onHome.containsAll(Arrays.asList("Chrome", "Mail", "Maps", "Notes", "Surf", "Lens")));
    }

    @Test
    public void hiddenAppsLeaveTheDesktopAndTheAppLibrary() {
        ActivityController<Home> controller = DeviceApps.startHomeController();
        Home home = controller.get();
        assertTrue(DeviceApps.iconLabels(home.binding.dock).contains("Maps"));
        controller.pause().stop();

        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsHiddenApps hidden = Robolectric.buildActivity(SettingsHiddenApps.class,
                DeviceApps.tapRow(hub, R.string.hub_hidden_apps)).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) hidden.findViewById(android.R.id.content)).getChildAt(0);
        row(list, hidden.getString(R.string.add_hidden_app)).performClick();
        row(list, "Maps").performClick();
        hidden.onBackPressed();
        assertNotNull(row(list, "Maps"));
        hidden.onBackPressed();
        hub.onBackPressed();

        controller.restart().start().resume();
        DeviceApps.settle(10);
        List<String> onHome = DeviceApps.iconLabels(home.binding.desktop);
        onHome.addAll(DeviceApps.iconLabels(home.binding.dock));
        assertTrue(onHome.toString(), onHome.contains("Mail"));
        assertFalse(onHome.toString(), onHome.contains("Maps"));

        AppLibrary library = DeviceApps.openLibrary(home);
        List<String> inFolders = new ArrayList<>();
        for (CategoryFolder folder : all(library, CategoryFolder.class)) {
            for (int i = 0; i < folder.getChildCount(); i++) {
                View icon = folder.getChildAt(i);
                if (icon.getVisibility() == View.VISIBLE && icon.getContentDescription() != null) {
                    inFolders.add(icon.getContentDescription().toString());
                }
            }
        }
        assertFalse(inFolders.toString(), inFolders.contains("Maps"));
        all(library, EditText.class).get(0).setText("ma");
        DeviceApps.settle(3);
        List<String> found = texts(all(library, RecyclerView.class).get(0));
        assertTrue(found.toString(), found.contains("Mail"));
        assertFalse(found.toString(), found.contains("Maps"));
    }

    @Test
    public void defaultBrowserIsWhatItsDockIconOpens() {
        ActivityController<Home> controller = DeviceApps.startHomeController();
        Home home = controller.get();
        AppIconView first = dockIconAt(home, 0);
        assertEquals("Chrome", first.getLabel());
        controller.pause().stop();

        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsAppDefault defaults = Robolectric.buildActivity(SettingsAppDefault.class, DeviceApps.tapRow(hub, R.string.hub_default_apps)).setup().get();
        HomeScreenBinding2 binding = ReflectionHelpers.getField(defaults, "binding");
        row(binding.secondaryList, defaults.getString(R.string.web_search)).performClick();
        DeviceApps.settle(3);
        row(binding.primaryList, "Surf").performClick();
        DeviceApps.settle(3);
        assertNotNull(row(binding.secondaryList, "Surf"));
        defaults.onBackPressed();
        hub.onBackPressed();

        controller.restart().start().resume();
        DeviceApps.settle(10);
        AppIconView browser = dockIconAt(home, 0);
        assertEquals("Surf", browser.getLabel());
        browser.performClick();
        DeviceApps.settle(5);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.example.browser", started.getComponent().getPackageName());
    }

    // the dock's app icon in that column
    private static AppIconView dockIconAt(Home home, int column) {
        for (View cell : home.binding.dock.getCurrentPage().getAllCells()) {
            if (cell instanceof AppIconView
                    && ((CellContainerLayout.CellLayoutParams) cell.getLayoutParams()).x == column) {
                return (AppIconView) cell;
            }
        }
        throw new AssertionError("no dock icon in column " + column + ": " + DeviceApps.iconLabels(home.binding.dock));
    }

    private static void installApps() {
        installBrowser("com.android.chrome", "Chrome");
        installBrowser("com.example.browser", "Surf");
        DeviceApps.install("com.example.mail", "Mail");
        DeviceApps.install("com.example.maps", "Maps");
        DeviceApps.install("com.example.notes", "Notes");
        DeviceApps.install("com.example.camera", "Lens");
    }

    // the row of a list that shows the text, after laying the list out
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    // a browser: its launcher activity also opens web links
    private static ComponentName installBrowser(String packageName, String label) {
        ComponentName component = DeviceApps.install(packageName, label);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, web);
        return component;
    }
}
