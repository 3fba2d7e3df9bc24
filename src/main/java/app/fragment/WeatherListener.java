/*
 * Receives the current conditions whenever WeatherFragment shows them.
 */
package app.fragment;

import com.ralrefen.openlauncher.model.WeatherData;

public interface WeatherListener {
    void onWeatherUpdated(WeatherData.CurrentData currentData);
}
