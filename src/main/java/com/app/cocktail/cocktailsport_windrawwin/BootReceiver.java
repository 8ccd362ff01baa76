package com.app.cocktail.cocktailsport_windrawwin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the alarm again after a reboot; AlarmReceiver enables it only while an alarm is set.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcasts reaching this receiver are ignored. Only boot completion reschedules
        // from the stored preferences.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new AlarmReceiver().scheduleFromPrefs(context);
        }
    }
}
