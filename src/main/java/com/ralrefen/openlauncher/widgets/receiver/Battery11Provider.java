package com.ralrefen.openlauncher.widgets.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.ralrefen.openlauncher.Application;

/**
 * Home-screen widget showing the battery level; Application.updateBatteryWidgets draws it.
 */
public class Battery11Provider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Application.getInstance().updateBatteryWidgets(appWidgetIds, true);
    }
}
