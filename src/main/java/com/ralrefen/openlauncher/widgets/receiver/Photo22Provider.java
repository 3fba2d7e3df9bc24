package com.ralrefen.openlauncher.widgets.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.ralrefen.openlauncher.Application;

/**
 * Home-screen widget showing a photo the user picked; Application.updatePhotoWidgetsAsync draws it.
 */
public class Photo22Provider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Application.getInstance().updatePhotoWidgetsAsync(appWidgetIds, true);
    }
}
