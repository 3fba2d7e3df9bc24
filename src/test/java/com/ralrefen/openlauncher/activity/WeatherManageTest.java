package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.activity.settings.SettingsWeather;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import app.fragment.WeatherFragment;
import app.ui.binding.AdListBinding;
import app.ui.binding.FiveLabelBinding;
import app.ui.binding.RecyclerPanelBinding;
import app.ui.binding.ScrollCardBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherManageTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = DeviceApps.startWeatherServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() {
        server.stop(0);
        DeviceApps.endProcess();
    }

    @Test
    public void locationsReorderAndDeleteAndTheListStaysSo() {
        save(new LocationWeather("1", "Hanoi", "21.0245", "105.8412", "Hanoi VN"));
        save(new LocationWeather("Perth-Scotland-GB", "Perth", "56.395", "-3.4308", "Perth, Scotland, GB"));
        save(new LocationWeather("Paris-Texas-US", "Paris", "33.6609", "-95.5555", "Paris, Texas, US"));
        save(new LocationWeather("Tokyo--JP", "Tokyo", "35.6762", "139.6503", "Tokyo, JP"));
        WeatherLocationActivity locations = Robolectric.buildActivity(WeatherLocationActivity.class).setup().get();
        RecyclerView list = shown(locations);
        assertEquals(names(list).toString(), 4, list.getAdapter().getItemCount());

        // what the list's touch helper does when Tokyo is dragged above Paris and Perth is swiped away
        ItemTouchHelper.Callback touch = ReflectionHelpers.getField(list.getItemDecorationAt(0), "mCallback");
        assertTrue(touch.onMove(list, list.findViewHolderForAdapterPosition(3), list.findViewHolderForAdapterPosition(2)));
        layout(list);
        touch.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.START);
        DeviceApps.settle(3);
        layout(list);
        assertEquals("[Hanoi, Tokyo, Paris]", names(list).toString());
        locations.onBackPressed();

        WeatherLocationActivity again = Robolectric.buildActivity(WeatherLocationActivity.class).setup().get();
        assertEquals("[Hanoi, Tokyo, Paris]", names(shown(again)).toString());
        List<String> saved = new ArrayList<>();
        for (Object location : Application.getInstance().getDatabase().getAllLocationWeathers()) {
            saved.add(((LocationWeather) location).getId());
        }
        assertEquals("[1, Tokyo--JP, Paris-Texas-US]", saved.toString());
    }

    @Test
    public void fahrenheitSettingShowsTheTemperatureInFahrenheit() throws Exception {
        save(new LocationWeather("Hanoi--VN", "Hanoi", "21.0245", "105.8412", "Hanoi, VN"));
        ActivityController<WeatherActivity> controller = Robolectric.buildActivity(WeatherActivity.class).setup();
        WeatherActivity weather = controller.get();
        // the screen waits ~10 s for an interstitial ad (none loads), then shows the pages
        DeviceApps.settle(130);
        assertEquals(temperature("metric"), page(weather).textTwelfth.getText().toString());

        weather.findViewById(R.id.btnSetting).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(weather).getNextStartedActivityForResult();
        assertEquals(SettingsWeather.class.getName(), opened.intent.getComponent().getClassName());
        SettingsWeather settings = Robolectric.buildActivity(SettingsWeather.class, opened.intent).setup().get();
        ScrollCardBinding rows = ReflectionHelpers.getField(settings, "binding");
        rows.layoutThird.performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        assertTrue(units.isShowing());
        ((AlertDialog) units).getListView().performItemClick(null, 1, 1);
        assertEquals(settings.getString(2131952856), rows.textThird.getText().toString());
        settings.onBackPressed();
        shadowOf(weather).receiveResult(opened.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // the screen is built anew (and waits for its ad again)
        DeviceApps.settle(130);

        assertEquals(temperature("imperial"), page(controller.get()).textTwelfth.getText().toString());
    }

    @Test
    public void serverErrorLeavesTheScreenInItsErrorState() {
        // a saved place whose coordinates the weather service refuses (latitude beyond 90: "cod" 400)
        save(new LocationWeather("North--XX", "North", "95.0", "105.8412", "North"));
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        DeviceApps.settle(130);

        assertFalse(weather.isFinishing());
        AdListBinding shown = page(weather);
        assertEquals(View.GONE, shown.progress.getVisibility());
        assertEquals("", shown.textFifth.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(weather.getString(2131953097),
                ReflectionHelpers.getField(ReflectionHelpers.getField(dialog, "mAlert"), "mTitle").toString());
    }

    private static void save(LocationWeather location) {
        Application.getInstance().getDatabase().addLocationWeather(location);
    }

    private static RecyclerView shown(WeatherLocationActivity activity) {
        RecyclerPanelBinding binding = ReflectionHelpers.getField(activity, "binding");
        layout(binding.recyclerView);
        return binding.recyclerView;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            FiveLabelBinding row = ReflectionHelpers.getField(list.findViewHolderForAdapterPosition(i), "binding");
            names.add(row.labelThree.getText().toString().split(" - ")[0]);
        }
        return names;
    }

    private static AdListBinding page(WeatherActivity weather) {
        Fragment page = null;
        for (Fragment fragment : weather.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WeatherFragment) {
                page = fragment;
            }
        }
        assertNotNull(page);
        return ReflectionHelpers.getField(page, "binding");
    }

    // the shown temperature for Hanoi now, as the weather service gives it in these units
    private String temperature(String units) throws Exception {
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/data/2.5/weather?lat=21.0245&lon=105.8412&appid=x&lang="
                + Locale.getDefault().getLanguage() + "&units=" + units);
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            return (int) new JSONObject(in.useDelimiter("\\A").next()).getJSONObject("main").getDouble("temp") + "°";
        }
    }
}
