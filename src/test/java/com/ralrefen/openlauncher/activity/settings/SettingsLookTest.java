package com.ralrefen.openlauncher.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.dao.BaseTypeface;
import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.overlay.AppIconView;
import app.ui.binding.BannerRecyclerBinding;
import app.ui.binding.TextViewsBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsLookTest {

    @Before
    public void installApps() {
        DeviceApps.install("com.example.mail", "Mail");
    }

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void aChosenFontDrawsTheLabelsOnHome() throws Exception {
        // an applied theme left its font in filesDir/fonts (as IconPackManager copies it): the "Custom" font
        installThemeFont("fonts/ComingSoon.ttf");
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent open = DeviceApps.tapRow(hub, R.string.hub_fonts);
        SettingsFonts fonts = Robolectric.buildActivity(SettingsFonts.class, open).setup().get();
        BannerRecyclerBinding list = ReflectionHelpers.getField(fonts, "binding");
        View custom = row(list.recyclerView, BaseTypeface.STYLE.Custom.getRealName());
        custom.performClick();
        Intent detail = shadowOf(fonts).getNextStartedActivity();
        assertEquals(SettingsFontsDetail.class.getName(), detail.getComponent().getClassName());
        SettingsFontsDetail screen = Robolectric.buildActivity(SettingsFontsDetail.class, detail).setup().get();
        TextViewsBinding binding = ReflectionHelpers.getField(screen, "binding");
        binding.textEleven.performClick();
        AlertDialog restart = (AlertDialog) lastDialog();
        restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeviceApps.settle(1);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(screen.isFinishing());

        AppIconView mail = DeviceApps.findIcon(DeviceApps.startHome().binding.getRoot(), "Mail");
        assertNotNull(mail);
        Typeface label = ((TextPaint) ReflectionHelpers.getField(mail, "labelPaint")).getTypeface();
        assertEquals(BaseTypeface.STYLE.Custom.getMedium(), label);
        assertNotEquals(BaseTypeface.STYLE.Roboto.getMedium(), label);
    }

    @Test
    public void darkModeSwitchesTheColoursOfHomeAndTheSettings() {
        Home home = DeviceApps.startHome();
        // the today view's "Edit" button
        TextView edit = ((app.ui.binding.ScreenLayoutBinding) ReflectionHelpers.getField(home.binding.slideMenu, "binding")).setup;
        assertNotEquals(Color.WHITE, edit.getCurrentTextColor());
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertNotEquals(Color.BLACK, background(hub.getWindow().getDecorView()));

        Intent open = DeviceApps.tapRow(hub, R.string.hub_dark_mode);
        assertEquals(SettingsDarkMode.class.getName(), open.getComponent().getClassName());
        SettingsDarkMode screen = Robolectric.buildActivity(SettingsDarkMode.class, open).setup().get();
        app.ui.binding.SettingsBinding5 binding = ReflectionHelpers.getField(screen, "binding");
        binding.row3.performClick();
        DeviceApps.settle(3);

        assertTrue(binding.firstCheckBox.isChecked());
        assertEquals(Color.WHITE, edit.getCurrentTextColor());
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(Color.BLACK, background(again.getWindow().getDecorView()));
        ListView rows = (ListView) ((android.view.ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(again.getColor(2131099649), background(rows));
        assertNotEquals(again.getColor(2131099655), background(rows));
    }

    @Test
    public void aLanguageChangesTheStringsOfHomeAndTheSettings() {
        Home home = DeviceApps.startHome();
        assertEquals("App Library", hint(home));
        SettingsActivity hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent open = DeviceApps.tapRow(hub, R.string.hub_language);
        assertEquals(SettingsLanguage.class.getName(), open.getComponent().getClassName());
        SettingsLanguage screen = Robolectric.buildActivity(SettingsLanguage.class, open).setup().get();
        app.ui.binding.NativeAdListBinding binding = ReflectionHelpers.getField(screen, "binding");
        int[] exits = {0};
        SecurityManager system = System.getSecurityManager();
        // Home restarts the whole program for a new language: the process ends here, as on the device
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits[0]++;
                throw new SecurityException("the process ends");
            }
        });
        try {
            row(binding.recyclerList, java.util.Locale.FRENCH.getDisplayLanguage(java.util.Locale.FRENCH)).performClick();
            DeviceApps.settle(5);
        } catch (SecurityException end) {
            // nothing more runs in the old process
        } finally {
            System.setSecurityManager(system);
        }
        assertEquals(1, exits[0]);

        // the program comes back through the alarm it set: Home and the settings in French
        android.app.AlarmManager alarms = (android.app.AlarmManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertTrue(restart.hasCategory(Intent.CATEGORY_HOME));
        DeviceApps.endProcess();
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("Bibliothèque d’apps", hint(DeviceApps.startHome()));
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(SettingsAL.class.getName(), DeviceApps.tapRow(again, R.string.app_library).getComponent().getClassName());
        assertEquals("Bibliothèque d’apps", again.getString(R.string.app_library));
    }

    // the App Library's search field hint
    private static String hint(Home home) {
        app.ui.binding.AppDrawerBinding drawer = ReflectionHelpers.getField(home.binding.appLibrary, "binding");
        return drawer.editText.getHint().toString();
    }

    private static int background(View view) {
        return ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
    }

    private static android.app.Dialog lastDialog() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        assertTrue(shown.size() > 0);
        return shown.get(shown.size() - 1);
    }

    // the font file under every face name a theme installs
    private static void installThemeFont(String resource) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fonts");
        dir.mkdirs();
        for (String face : new String[]{"regular", "medium", "thin", "bold", "italic"}) {
            try (InputStream in = SettingsLookTest.class.getClassLoader().getResourceAsStream(resource);
                 OutputStream out = new FileOutputStream(new File(dir, face + ".tff"))) {
                assertNotNull(resource, in);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    // the list row whose text is this, laid out as the screen shows it
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (hasText(child, text)) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

}
