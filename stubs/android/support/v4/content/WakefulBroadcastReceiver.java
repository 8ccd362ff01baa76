/*
 * Stand-in for the support library's WakefulBroadcastReceiver (no registry serves it): starts a
 * service while holding a partial wake lock, which lets go after a minute at the latest.
 */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {

    public static ComponentName startWakefulService(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock =
                powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:" + intent.getComponent());
        // Freed only by timeout, not by completeWakefulIntent.
        wakeLock.acquire(60 * 1000);
        return context.startService(intent);
    }
}
