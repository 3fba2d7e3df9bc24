package com.ralrefen.openlauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.DeviceApps;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.network.AppContext;
import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = WeatherServer.start(0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        AppContext.getInstance().getConfig().setWeatherHost(host);
        AppContext.getInstance().getConfig().setOpenWeatherHost(host);
        AppContext.getInstance().getConfig().setOpenWeatherProHost(host);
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
}
