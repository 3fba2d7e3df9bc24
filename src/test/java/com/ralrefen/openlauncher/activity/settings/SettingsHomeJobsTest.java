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
import android.widget.ListView;
import android.widget.NumberPicker;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import app.overlay.AppIconView;
import app.ui.binding.FormBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsHomeJobsTest {

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void dockIconCountChangesTheDock() {
        installApps();
        ActivityController<Home> controller = startHome();
        Home home = controller.get();
        assertEquals(4, DeviceApps.iconLabels(home.binding.dock).size());
        controller.pause().stop();

        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsDock dock = Robolectric.buildActivity(SettingsDock.class, tapRow(hub, R.string.level_size)).setup().get();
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

    private static void installApps() {
        installBrowser("com.android.chrome", "Chrome");
        installBrowser("com.example.browser", "Surf");
        DeviceApps.install("com.example.mail", "Mail");
        DeviceApps.install("com.example.maps", "Maps");
        DeviceApps.install("com.example.notes", "Notes");
        DeviceApps.install("com.example.camera", "Lens");
    }

    // Home as the HOME intent starts it, kept as a controller to bring it back after the settings
    private static ActivityController<Home> startHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class, intent).setup();
        DeviceApps.settle(30);
        return controller;
    }

    // taps the hub's row with that label; returns what it starts
    private static Intent tapRow(SettingsActivity hub, int label) {
        ListView list = (ListView) ((ViewGroup) hub.findViewById(android.R.id.content)).getChildAt(0);
        String text = hub.getString(label);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                View row = list.getAdapter().getView(i, null, list);
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                Intent started = shadowOf(hub).getNextStartedActivity();
                assertNotNull(text, started);
                return started;
            }
        }
        throw new AssertionError("no row " + text);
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
