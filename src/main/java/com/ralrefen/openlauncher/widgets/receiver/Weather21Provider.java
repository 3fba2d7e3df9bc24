package com.ralrefen.openlauncher.widgets.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.ralrefen.openlauncher.Application;

/**
 * Home-screen widget showing the current weather; Application.updateWeatherWidgets21 draws it.
 */
public class Weather21Provider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Application.getInstance().updateWeatherWidgets21(appWidgetIds, true);
    }
}
