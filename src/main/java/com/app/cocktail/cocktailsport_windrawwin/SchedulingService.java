/*
 * Background service started by AlarmReceiver. Each intent enqueues a Volley GET of the site and
 * returns, and the scheduling listeners handle the response and errors. notifyPush posts a
 * notification that opens CocktailActivity and stores the given HTML in the given preferences.
 * longestCommonSubsequence measures how many characters two strings share in order.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.bn;
import android.support.v4.app.bo;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.app.cocktail.cocktailsport_windrawwin.common.VolleyRequestQueue;

public class SchedulingService extends IntentService {
    public static final String TAG = SchedulingService.class.getSimpleName();
    private NotificationManager mNotifyMgr;

    public SchedulingService() {
        super("SchedulingService");
    }

    /**
     * Returns the length, not the subsequence; an empty input gives 0. Example with ABC and AC:
     * after the A row, num is [0,1,1,1], then C matches with diagonal 1, so num[3] = 2 and the
     * result is 2. It uses one row of memory, proportional to the length of s1.
     */
    public synchronized static int longestCommonSubsequence(String s1, String s2) {
        // Dynamic programming over a single row of LCS lengths; a match extends the previous
        // row's diagonal value, kept before the row overwrites it
        int[] num = new int[s1.length() + 1];

        char[] chars1 = s1.toCharArray();
        char[] chars2 = s2.toCharArray();
        for (int i = 0; i < num.length; i++) {
            num[i] = 0;
        }
        for (int j = 1; j <= s2.length(); j++) {
            int diagonal = 0;
            for (int i = 1; i <= s1.length(); i++) {
                int above = num[i];
                if (chars1[i - 1] == chars2[j - 1])
                    num[i] = diagonal + 1;
                else
                    num[i] = Math.max(num[i], num[i - 1]);
                // Saved before the loop moves on, so at i+1 it holds the previous row's value at
                // i.
                diagonal = above;
            }
        }

        return num[num.length - 1];
    }

    private void showNotification(String msg) {
        mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        Intent resultIntent = new Intent(this, CocktailActivity.class);
        // SINGLE_TOP with CLEAR_TOP reuses an existing CocktailActivity and removes activities
        // above it, instead of stacking a new copy.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                |Intent.FLAG_ACTIVITY_SINGLE_TOP
                |Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        PendingIntent notificationIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);
        bo mBuilder =
                new bo(this)
                        .a(R.mipmap.ic_launcher)
                        .a(getString(R.string.app_name))
                        .a(
                                new bn()
                                .a(msg))
                        .b(msg)
                        .a(true);
        mBuilder.a(notificationIntent);
        // Uses the fixed id 1, so each new notification replaces the previous one.
        mNotifyMgr.notify(1, mBuilder.a());
    }

    /**
     * The notice text is the fixed noti_msg string, not derived from the HTML; the HTML is only
     * saved to the given preferences.
     */
    public void notifyPush(SharedPreferences pref, String html) {
        showNotification(getString(R.string.noti_msg));
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("html", html);
        editor.apply();
        Log.d(TAG, "notiPush ");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "onHandleIntent");

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                "http://www.windrawwin.com/",
                new SchedulingHtmlResponseListener(this),
                new SchedulingErrorResponseListener(this));

        // This only enqueues the request. IntentService stops itself when no intents remain, while
        // the reply arrives later through the listeners.
        VolleyRequestQueue.getInstance().addToRequestQueue(stringRequest);
    }
}
