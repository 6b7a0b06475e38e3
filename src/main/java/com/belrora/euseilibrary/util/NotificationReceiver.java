/*
 * Schedules one-shot alarms that come back to this receiver, which then posts a notification. The
 * flag name travels as the intent action: it names the preference that scheduling sets false and
 * delivery sets true, and its hash is the notification id, so each flag has one pending alarm and
 * one posted notification.
 */
package com.belrora.euseilibrary.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import com.belrora.eusei.R;

/**
 * Local notifications: each is scheduled with a flag of the default SharedPreferences, which
 * scheduling sets false and the notification, when due, sets true.
 */
public class NotificationReceiver extends BroadcastReceiver {

    private static final String CHANNEL = "game";
    private static final String EXTRA_TEXT = "text";

    public static void schedule(Context context, String flag, int textId, double seconds) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(flag, false).apply();
        Intent intent = new Intent(context, NotificationReceiver.class).setAction(flag).putExtra(EXTRA_TEXT, textId);
        // Intents that differ only in extras count as the same, so every request uses code 0 and
        // the action tells them apart; scheduling the same flag again replaces its pending alarm,
        // and FLAG_UPDATE_CURRENT replaces its text id.
        PendingIntent alarm = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Seconds may be fractional and are cast only after conversion to milliseconds, so 1.5
        // gives a delay of 1500 ms.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (long) (seconds * 1000), alarm);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(intent.getAction(), true).apply();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a builder must name a channel, so the channel is created before the
            // builder that uses it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        manager.notify(intent.getAction().hashCode(), builder
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(intent.getIntExtra(EXTRA_TEXT, 0)))
                .setAutoCancel(true)
                .build());
    }
}
