/*
 * Widget configuration step that passes the new widget id to the running Home and reports it back.
 * With no extras or no Home instance it returns RESULT_CANCELED with id 0; otherwise it calls
 * onWidgetConfigured and returns RESULT_OK with the same id.
 */
package com.ralrefen.openlauncher.activity;

import base.BaseActivity;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;

public class ConfigureWidgetPhoto extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras == null || Home.instance == null) {
            Intent resultValue = new Intent();
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            setResult(RESULT_CANCELED, resultValue);
            finish();
            return;
        }

        // A missing id falls back to 0 and is still forwarded.
        int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        Home.instance.onWidgetConfigured(appWidgetId);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }
}
