/*
 * Lets the user view, add and remove saved weather locations, adding new ones found through
 * WeatherSearchLocation. The adapter's list is loaded from the database in onCreate. Additions go
 * to both list and database at once, and removals reported through onWeatherChanged are deleted
 * from the database. On back, the adapter's current list replaces the stored set, and tapping a
 * row returns its position to the caller under "positionTmp".
 */
package com.ralrefen.openlauncher.activity;

import app.util.Logger;

import app.adapter.LocationWeatherAdapter;
import app.adapter.WeatherListener;
import app.device.ItemTouchCallback;
import app.ui.binding.RecyclerPanelBinding;

import base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.SearchLocation;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

public class WeatherLocationActivity extends BaseActivity {

    private RecyclerPanelBinding binding;
    /**
     * Matched in onActivityResult to recognise the search screen's result.
     */
    private static int searchRequestCode = 122;
    private LocationWeatherAdapter locationAdapter;


    private void onAddLocationClick(View view) {
        openLocationSearch();
    }

    private void openLocationSearch() {
        Intent intent = new Intent(this,WeatherSearchLocation.class);
        this.startActivityForResult(intent,searchRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == searchRequestCode) {
            if (resultCode == RESULT_OK) {
                try {
                    // The picked SearchLocation arrives as the "data" extra; a missing intent or
                    // extra throws, and the catch only logs it, so nothing is added.
                    SearchLocation location = (SearchLocation) data.getExtras().get("data");
                    // The id joins name, state and country with dashes, e.g. Springfield,
                    // Illinois, US gives "Springfield-Illinois-US".
                    LocationWeather weather = new LocationWeather(location.getName() + "-" + location.getState() + "-" + location.getCountry(), location.getName(), location.getCoord_lat(), location.getCoord_lon(),location.getAddress());
                    locationAdapter.getList().add(weather);
                    locationAdapter.notifyDataSetChanged();
                    Application.getInstance().getDatabase().addLocationWeather(weather);
                } catch (Exception e) {
                    Logger.error("AUTOCOMPLETE_REQUEST_CODE", e);
                }
            }
        }
    }

    /**
     * Saves the adapter's list as the complete stored set before leaving; a row tap also goes
     * through here, so the caller rebuilds from the saved list.
     */
    @Override
    public void onBackPressed() {
        Application.getInstance().getDatabase().replaceLocationWeathers(locationAdapter.getList());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = RecyclerPanelBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRootLayout());

        findViewById(R.id.btnAdd).setOnClickListener(this::onAddLocationClick);

        locationAdapter = new LocationWeatherAdapter(this);
        // The touch helper drives the adapter through ItemTouchCallback on this recycler view.
        ItemTouchCallback itemTouchCallback = new ItemTouchCallback(locationAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        locationAdapter.setOnLocationClickListener(new WeatherListener() {
            @Override
            public void onWeatherChanged(LocationWeather weather) {
                Application.getInstance().getDatabase().deleteLocationWeather(weather);
            }

            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("positionTmp",position);
                // The result is set before onBackPressed finishes the activity, so WeatherActivity
                // can read positionTmp under request 1237.
                setResult(RESULT_OK,intent);
                onBackPressed();
            }
        });
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(locationAdapter);

        // Cleared first so the list holds exactly the database contents even if the adapter
        // started with items.
        locationAdapter.getList().clear();
        locationAdapter.getList().addAll(Application.getInstance().getDatabase().getAllLocationWeathers());
        locationAdapter.notifyDataSetChanged();
    }
}
