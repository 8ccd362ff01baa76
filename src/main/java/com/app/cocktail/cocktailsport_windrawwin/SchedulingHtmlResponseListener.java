/*
 * Receives the page HTML fetched for the scheduling service and strips spaces, newlines and tabs.
 * It then compares the result with the copy stored under "html" in "prefs_scheduling". If the new
 * text is more than 1.5% longer, it pushes at once. Smaller changes are handed to LcsCompareTask
 * for a closer comparison.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;

class SchedulingHtmlResponseListener implements Response.Listener<String> {

    final SchedulingService service;

    SchedulingHtmlResponseListener(SchedulingService service) {
        this.service = service;
    }

    public void onHtmlReceived(
            final String html) {
        final String newHtml = html.replace(" ", "").replace("\n", "").replace("\t", "");
        final SharedPreferences pref = service.getSharedPreferences("prefs_scheduling", Context.MODE_PRIVATE);
        String oldHtml = pref.getString("html", "");
        int oldLength = oldHtml.length();
        int newLength = newHtml.length();

        if (!newHtml.equals(oldHtml)) {
            // Growth is measured against the new length. For example, 1000 new characters against
            // 980 stored gives 20/1000 = 0.02, which pushes. A shrinking page gives a negative
            // value and always goes to the LCS check.
            double growth = 1.0 * (newLength - oldLength) / newLength;
            if (growth > 0.015) {
                service.notifyPush(pref, newHtml);
            } else {
                // init the LCS in a background thread to avoid blocking the main thread
                new LcsCompareTask(this, newHtml, oldHtml, pref).execute();
            }

            Log.d(SchedulingService.TAG, "done onHandleIntent");
        }
    }

    @Override
    public void onResponse(String response) {
        onHtmlReceived(response);
    }
}
