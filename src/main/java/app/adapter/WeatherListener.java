/*
 * Receives weather updates for a location and clicks by item position.
 */
package app.adapter;

import com.ralrefen.openlauncher.model.LocationWeather;

public interface WeatherListener {
    void onWeatherChanged(LocationWeather weather);

    void onClick(int position);
}
