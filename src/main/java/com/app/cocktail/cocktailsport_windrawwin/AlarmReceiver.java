/*
 * Schedules and cancels a repeating wake-up alarm whose broadcast comes back to this receiver and
 * starts SchedulingService. scheduleFromPrefs passes the saved interval and unit to setAlarm.
 * setAlarm converts them to milliseconds, registers the alarm and enables BootReceiver.
 * cancelAlarm removes the alarm and disables BootReceiver. Both methods build the same
 * PendingIntent (this receiver, request code 999), which is how a cancel matches the alarm that
 * was set.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.Calendar;

public class AlarmReceiver extends WakefulBroadcastReceiver {
    public static final String TAG = AlarmReceiver.class.getSimpleName();

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    /**
     * With nothing saved, the defaults 4 and 2 mean every 4 hours, the same defaults
     * SettingActivity shows.
     */
    public void scheduleFromPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs_setting", Context.MODE_PRIVATE);
        setAlarm(context,
                prefs.getInt("update", 4),
                prefs.getInt("unit", 2));

    }

    public void setAlarm(Context context, int interval, int unit) {
        Log.d(TAG, TAG + " start set");
        // Unit 0 means never update. The method returns before touching the alarm manager or
        // BootReceiver, so an earlier alarm is left as it was.
        if (unit == 0) {
            return;
        }
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(context, 999, intent, 0);

        // Start the alarm at approximately 12:00.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only the hour and minute are set, so the first trigger is today at 12:00 with the
        // current seconds, even if noon has already passed.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);

        // Convert the interval to milliseconds according to its unit
        long intervalMillis = interval;
        // Units 1 to 4 are minutes, hours, days and weeks; any other unit keeps the raw interval
        // as milliseconds. For example, interval 4 with unit 2 gives 4 × 3,600,000 = 14,400,000
        // ms. The DateUtils constants are long, so the product does not overflow int.
        if (unit == 1) {
            intervalMillis = DateUtils.MINUTE_IN_MILLIS * interval;
        } else if (unit == 2) {
            intervalMillis = DateUtils.HOUR_IN_MILLIS * interval;
        } else if (unit == 3) {
            intervalMillis = DateUtils.DAY_IN_MILLIS * interval;
        } else if (unit == 4) {
            intervalMillis = DateUtils.WEEK_IN_MILLIS * interval;
        }

        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                intervalMillis, alarmIntent);

        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        Log.d(TAG, TAG + "rec set alarm");
    }

    public void cancelAlarm(Context context) {

        // A receiver created just to cancel has no stored alarm manager. This branch rebuilds the
        // identical PendingIntent so the cancel still matches the registered alarm.
        if (alarmMgr != null) {
            alarmMgr.cancel(alarmIntent);
        } else {
            alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, AlarmReceiver.class);
            alarmIntent = PendingIntent.getBroadcast(context, 999, intent, 0);

            alarmMgr.cancel(alarmIntent);
        }
        // Disable {@code BootReceiver} so that it doesn't automatically restart the
        // alarm when the device is rebooted.
        ComponentName receiver = new ComponentName(context, BootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        Log.d(TAG, TAG + "rec cancel alarm");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, TAG + " get intent");
        Intent schedulingIntent = new Intent(context, SchedulingService.class);
        // startWakefulService holds a wake lock while it hands the work to SchedulingService.
        startWakefulService(context, schedulingIntent);
    }
}
