/*
 * Decides off the main thread whether a fetched page changed enough to notify. It first compares
 * the body sections of the new and stored HTML by longest common subsequence. Only when the bodies
 * match closely does it compare the head sections the same way. If either section differs by more
 * than 1.5%, the service's push is triggered with the new HTML.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

class LcsCompareTask extends AsyncTask<Void, Void, Void> {

    final SchedulingHtmlResponseListener listener;
    final String newHtml;
    final String oldHtml;
    final SharedPreferences preferences;

    LcsCompareTask(SchedulingHtmlResponseListener listener, String newHtml, String oldHtml, SharedPreferences pref) {
        this.listener = listener;
        this.newHtml = newHtml;
        this.oldHtml = oldHtml;
        preferences = pref;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The body span runs from the first "<body" to the last "</body" and leaves out the
        // closing tag itself.
        String newBody = newHtml.substring(newHtml.indexOf("<body"), newHtml.lastIndexOf("</body"));
        String oldBody = oldHtml.substring(oldHtml.indexOf("<body"), oldHtml.lastIndexOf("</body"));

        int bodyLCS = SchedulingService.longestCommonSubsequence(newBody, oldBody);
        // The share is the matched fraction of the new body. For example, an LCS of 980 over 1000
        // characters gives 0.98, a 2% difference, so it pushes.
        double bodyShare = 1.0 * bodyLCS / newBody.length();
        if (1 - bodyShare > 0.015) {
            Log.d(SchedulingService.TAG, "body push, bodyLCS = " + bodyLCS);
            listener.service.notifyPush(preferences, newHtml);
        } else {
            // Reached only when the bodies are within the threshold, so a change to the head alone
            // can still trigger a push.
            String newHead = newHtml.substring(newHtml.indexOf("<head"), newHtml.lastIndexOf("</head"));
            String oldHead = oldHtml.substring(oldHtml.indexOf("<head"), oldHtml.lastIndexOf("</head"));

            int headLCS = SchedulingService.longestCommonSubsequence(newHead, oldHead);
            double headShare = 1.0 * headLCS / newHead.length();
            if (1 - headShare > 0.015) {
                Log.d(SchedulingService.TAG, "head push, bodyLCS = " + bodyLCS + ", headLCS = " + headLCS);
                listener.service.notifyPush(preferences, newHtml);
            } else {
                Log.d(SchedulingService.TAG, "nothing push, bodyLCS = " + bodyLCS + ", headLCS = " + headLCS);
            }
        }
        Log.d(SchedulingService.TAG, "done onHandleIntent and lcs");
        return null;
    }
}
