package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.service.OverlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.ui.binding.PrefsScreenBinding;
import app.ui.binding.SettingsBinding2;
import app.ui.binding.SettingsBinding4;
import app.ui.binding.ThreeImageBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsOverlaysTest {

    private OverlayService service;
    private int commands = 1;

    @Before
    public void startHome() {
        // the host's part: the user granted "draw over other apps"
        ShadowSettings.setCanDrawOverlays(true);
        DeviceApps.install("com.example.mail", "Mail");
        DeviceApps.startHome();
        // the system starts the OverlayService that Home asked for
        service = Robolectric.buildService(OverlayService.class).create().startCommand(0, commands).get();
        deliverCommands();
    }

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void notificationCenterSwitchShowsOrRemovesItsOverlay() {
        assertNotNull(service.notificationCenter);
        assertTrue(service.notificationCenter.isAttachedToWindow());
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent open = DeviceApps.tapRow(hub, R.string.string_7f13053a);
        assertEquals(SettingsNotificationCenter.class.getName(), open.getComponent().getClassName());
        SettingsNotificationCenter screen = Robolectric.buildActivity(SettingsNotificationCenter.class, open).setup().get();
        PrefsScreenBinding binding = ReflectionHelpers.getField(screen, "binding");
        assertTrue(binding.toggleSwitch.isChecked());

        binding.toggleSwitch.performClick();
        deliverCommands();
        assertNull(service.notificationCenter);
        assertNotNull(service.controlCenter);

        binding.toggleSwitch.performClick();
        deliverCommands();
        assertNotNull(service.notificationCenter);
        assertTrue(service.notificationCenter.isAttachedToWindow());
    }

    @Test
    public void aTileRemovedInTheSettingsLeavesTheControlCenter() {
        int tiles = tiles();
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent open = DeviceApps.tapRow(hub, R.string.string_7f130530);
        assertEquals(SettingsControlCenter.class.getName(), open.getComponent().getClassName());
        SettingsControlCenter screen = Robolectric.buildActivity(SettingsControlCenter.class, open).setup().get();
        SettingsBinding4 binding = ReflectionHelpers.getField(screen, "binding");
        // the control center's tiles (the first list): the user taps "remove" on the first one
        RecyclerView shown = binding.secondaryList;
        shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 1080, 1920);
        int listed = shown.getAdapter().getItemCount();
        ThreeImageBinding row = ReflectionHelpers.getField(shown.findViewHolderForAdapterPosition(0), "binding");
        row.firstImage.performClick();
        assertEquals(listed - 1, shown.getAdapter().getItemCount());

        screen.onBackPressed();
        AlertDialog save = (AlertDialog) lastDialog();
        save.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceApps.settle(1);
        deliverCommands();
        assertNotNull(service.controlCenter);
        assertTrue(service.controlCenter.isAttachedToWindow());
        assertEquals(tiles - 1, tiles());
    }

    @Test
    public void theNotchSwitchShowsTheNotch() {
        assertNull(ReflectionHelpers.getField(service, "taithoView"));
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent open = DeviceApps.tapRow(hub, R.string.hub_other_settings);
        assertEquals(SettingsOthers.class.getName(), open.getComponent().getClassName());
        SettingsOthers screen = Robolectric.buildActivity(SettingsOthers.class, open).setup().get();
        SettingsBinding2 binding = ReflectionHelpers.getField(screen, "binding");
        assertFalse(binding.checkOne.isChecked());

        binding.rowTwo.performClick();
        deliverCommands();
        View notch = ReflectionHelpers.getField(service, "taithoView");
        assertNotNull(notch);
        assertTrue(notch.isAttachedToWindow());

        binding.rowTwo.performClick();
        deliverCommands();
        assertNull(ReflectionHelpers.getField(service, "taithoView"));
        assertFalse(notch.isAttachedToWindow());
    }

    // the control-center tiles the overlay shows
    private int tiles() {
        List<?> items = ReflectionHelpers.callInstanceMethod(service.controlCenter, "getCCItems");
        return items.size();
    }

    // the system hands the service the commands the launcher sent it, then its posted work runs
    private void deliverCommands() {
        Intent command;
        while ((command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (OverlayService.class.getName().equals(command.getComponent().getClassName())) {
                service.onStartCommand(command, 0, ++commands);
            }
        }
        DeviceApps.settle(20);
    }

    private static Dialog lastDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertTrue(shown.size() > 0);
        return shown.get(shown.size() - 1);
    }

}
