package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Scanner;

import app.device.AppSettings;
import app.fragment.WeatherFragment;
import app.ui.binding.AdListBinding;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = DeviceApps.startWeatherServer();
    }

    @After
    public void stopServer() {
        server.stop(0);
        DeviceApps.endProcess();
    }

    @Test
    public void searchingACityListsItAndChoosingItSavesTheLocation() {
        WeatherLocationActivity locations = Robolectric.buildActivity(WeatherLocationActivity.class).setup().get();
        int before = Application.getInstance().getDatabase().getAllLocationWeathers().size();
        locations.findViewById(R.id.btnAdd).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(locations).getNextStartedActivityForResult();
        assertEquals(WeatherSearchLocation.class.getName(), opened.intent.getComponent().getClassName());

        WeatherSearchLocation search = Robolectric.buildActivity(WeatherSearchLocation.class, opened.intent).setup().get();
        EditText input = search.findViewById(R.id.id_7f0a02b8);
        input.setText("Perth");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        DeviceApps.settle(20);

        RecyclerView list = search.findViewById(R.id.id_7f0a05a8);
        assertTrue(list.getAdapter().getItemCount() > 0);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.getChildAt(0).findViewById(R.id.id_7f0a077b);
        assertEquals("Perth", name.getText().toString());
        list.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());

        shadowOf(locations).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        ArrayList<LocationWeather> saved = Application.getInstance().getDatabase().getAllLocationWeathers();
        assertEquals(before + 1, saved.size());
        assertEquals("Perth", saved.get(saved.size() - 1).getName());
        assertNotNull(saved.get(saved.size() - 1).getLatitude());
    }

    @Test
    public void weatherActivityShowsTheSavedLocationsWeatherAndForecasts() throws Exception {
        Application.getInstance().getDatabase().addLocationWeather(
                new LocationWeather("Hanoi--VN", "Hanoi", "21.0245", "105.8412", "Hanoi, VN"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // the screen waits ~10 s for an interstitial ad (none loads), then asks for the location and shows the pages
        DeviceApps.settle(130);

        Fragment page = null;
        for (Fragment fragment : weather.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WeatherFragment) {
                page = fragment;
            }
        }
        assertNotNull(page);
        AdListBinding shown = ReflectionHelpers.getField(page, "binding");
        assertEquals("Hanoi", shown.textFifth.getText().toString());

        String units = AppSettings.get().getTemperatureUnit() == 0 ? "&units=metric" : "&units=imperial";
        JSONObject current = new JSONObject(get("/data/2.5/weather?lat=21.0245&lon=105.8412&appid=x&lang="
                + Locale.getDefault().getLanguage() + units));
        assertEquals((int) current.getJSONObject("main").getDouble("temp") + "°", shown.textTwelfth.getText().toString());
        assertTrue(shown.listSecond.getAdapter().getItemCount() > 1);
        assertTrue(shown.listFirst.getAdapter().getItemCount() > 1);
    }

    @Test
    public void theLocationPermissionDialogsAllowButtonAsksForTheLocation() {
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        DeviceApps.settle(5);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Location permission", ReflectionHelpers.getField(ReflectionHelpers.getField(dialog, "mAlert"), "mTitle").toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        Button allow = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Allow", allow.getText().toString());
        allow.performClick();
        DeviceApps.settle(1);

        ShadowActivity.PermissionsRequest asked = shadowOf(weather).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    private String get(String path) throws Exception {
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
        try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
