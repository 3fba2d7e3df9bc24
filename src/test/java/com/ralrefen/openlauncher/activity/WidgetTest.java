package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.CellContainerLayout;
import com.ralrefen.openlauncher.widget.WidgetContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.device.PopupMenuHelper;
import app.ui.binding.ButtonGroupBinding;
import app.ui.binding.IconPickerBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {

    @Before
    public void installApps() throws Exception {
        DeviceApps.install("com.example.mail", "Mail");
        DeviceApps.install("com.example.maps", "Maps");
        installOwnWidgetProviders();
    }

    @After
    public void endProcess() {
        DeviceApps.endProcess();
    }

    @Test
    public void batteryWidgetChosenInEditModeShowsTheBatteryLevel() {
        Home home = DeviceApps.startHome();
        WidgetContainer widget = addOwnWidget(home, "layoutFirst");
        assertNotNull(widget);
        int widgetId = ((Item) widget.getTag()).intValue;
        assertEquals("com.ralrefen.openlauncher.widgets.receiver.Battery11Provider",
                AppWidgetManager.getInstance(home).getAppWidgetInfo(widgetId).provider.getClassName());

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 57);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        DeviceApps.settle(3);
        View shown = widgetContent(widgetId);
        TextView percent = shown.findViewById(R.id.battery_percent);
        assertEquals("57%", percent.getText().toString());
    }

    // ------------------------------------------------------------------ the user's steps

    // Home's edit mode "+", then in WidgetChoose the family row (a view of the button row) and "add"
    private static WidgetContainer addOwnWidget(Home home, String familyRow) {
        List<View> before = widgets(home.binding.desktop);
        home.enterEditMode();
        DeviceApps.settle(2);
        assertEquals(View.VISIBLE, home.binding.desktopTopIcon.getVisibility());
        home.binding.desktopTopIcon.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WidgetChoose.class.getName(), opened.getComponent().getClassName());
        WidgetChoose choose = Robolectric.buildActivity(WidgetChoose.class, opened).setup().get();
        DeviceApps.settle(20);
        IconPickerBinding picker = ReflectionHelpers.getField(choose, "binding");
        RecyclerView list = picker.recyclerView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        ButtonGroupBinding families = ReflectionHelpers.getField(list.findContainingViewHolder(row), "binding");
        ((View) ReflectionHelpers.getField(families, familyRow)).performClick();
        DeviceApps.settle(10);
        picker.container.performClick();
        DeviceApps.settle(5);
        assertTrue(choose.isFinishing());
        List<View> after = widgets(home.binding.desktop);
        after.removeAll(before);
        return after.isEmpty() ? null : (WidgetContainer) after.get(0);
    }

    // ------------------------------------------------------------------ the device's part

    // the system lists the launcher's own providers from its manifest, and a launcher may bind them
    private static void installOwnWidgetProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(context));
        manager.setAllowedToBindAppWidgets(true);
        String[] names = {"Battery11", "Battery21", "Battery22", "Photo11", "Photo21", "Photo22",
                "Weather11", "Weather21", "Weather22"};
        int[] xml = {R.xml.widget_battery_11, R.xml.widget_battery_21, R.xml.widget_battery_22,
                R.xml.widget_photo_11, R.xml.widget_photo_21, R.xml.widget_photo_22,
                R.xml.widget_weather_11, R.xml.widget_weather_21, R.xml.widget_weather_22};
        for (int i = 0; i < names.length; i++) {
            ComponentName component = new ComponentName(context,
                    "com.ralrefen.openlauncher.widgets.receiver." + names[i] + "Provider");
            ActivityInfo receiver = context.getPackageManager().getReceiverInfo(component, PackageManager.GET_META_DATA);
            AppWidgetProviderInfo info = new AppWidgetProviderInfo();
            info.provider = component;
            info.providerInfo = receiver;
            XmlResourceParser parser = context.getResources().getXml(xml[i]);
            while (parser.next() != XmlResourceParser.START_TAG) {
                // up to <appwidget-provider>
            }
            String android = "http://schemas.android.com/apk/res/android";
            info.minWidth = dp(context, parser.getAttributeValue(android, "minWidth"));
            info.minHeight = dp(context, parser.getAttributeValue(android, "minHeight"));
            info.initialLayout = parser.getAttributeResourceValue(android, "initialLayout", 0);
            String configure = parser.getAttributeValue(android, "configure");
            if (configure != null) {
                info.configure = new ComponentName(context.getPackageName(), configure);
            }
            manager.addInstalledProvider(info);
        }
    }

    private static int dp(Context context, String value) {
        float dp = Float.parseFloat(value.replaceAll("[^0-9.]", ""));
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // what the widget's RemoteViews draw, as the system's widget host renders them
    private static View widgetContent(int widgetId) {
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
    }

    private static List<View> widgets(View view) {
        List<View> found = new ArrayList<>();
        if (view instanceof WidgetContainer) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(widgets(group.getChildAt(i)));
            }
        }
        return found;
    }
}
