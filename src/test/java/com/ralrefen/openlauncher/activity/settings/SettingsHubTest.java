package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.widget.CellContainerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.device.AppSettings;
import app.ui.binding.ExtendedFormBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsHubTest {

    @Before
    public void installApps() {
        DeviceApps.install("com.example.mail", "Mail");
        DeviceApps.install("com.example.maps", "Maps");
    }

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void rowsOpenTheirScreens() {
        assertFalse(AppSettings.get().settingsOpened);
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        DeviceApps.settle(3);
        assertTrue(AppSettings.get().settingsOpened);

        assertEquals(SettingsDesktop.class.getName(), DeviceApps.tapRow(hub, R.string.hub_home_screen).getComponent().getClassName());
        assertEquals(SettingsAL.class.getName(), DeviceApps.tapRow(hub, R.string.app_library).getComponent().getClassName());
    }

    @Test
    public void desktopColumnsChangeTheHomeGrid() {
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent open = DeviceApps.tapRow(hub, R.string.hub_home_screen);
        SettingsDesktop desktop = Robolectric.buildActivity(SettingsDesktop.class, open).setup().get();
        int columns = AppSettings.get().getDesktopColumns() == 6 ? 5 : 6;

        ExtendedFormBinding binding = ReflectionHelpers.getField(desktop, "binding");
        binding.blockSecond.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        ((NumberPicker) picker.findViewById(R.id.common_dialog_number_picker)).setValue(columns);
        picker.findViewById(R.id.common_dialog_ok_button).performClick();
        DeviceApps.settle(3);

        Home home = DeviceApps.startHome();
        CellContainerLayout page = home.binding.desktop.getPages().get(0);
        assertEquals(columns, (int) ReflectionHelpers.<Integer>getField(page, "columns"));
        assertTrue(page.getWidth() > 0);
        assertEquals((page.getWidth() - page.getPaddingLeft() - page.getPaddingRight()) / columns, page.cellWidth);
    }

}
