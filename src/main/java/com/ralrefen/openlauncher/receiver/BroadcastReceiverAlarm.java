package com.ralrefen.openlauncher.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.WeatherData.CurrentData;

import app.analytics.WeatherLoader;
import app.device.AppSettings;
import app.util.Logger;

/**
 * The periodic weather refresh: each time the weather of the current location (id "1") has been
 * fetched, an alarm is set for the next refresh, one refresh interval later; when it goes off the
 * launcher fetches the weather again.
 */
public class BroadcastReceiverAlarm extends BroadcastReceiver {

    public static void onCurrentWeatherUpdated(Context context, CurrentData currentData) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, BroadcastReceiverAlarm.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long interval = Math.max(AppSettings.get().getWeatherRefreshInterval(), 1) * 60000L;
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("weather alarm");
        AppSettings.get().setForceUpdateWeather(true);
        if (Home.instance != null) {
            WeatherLoader.updateWeather(Home.instance);
        }
    }
}
