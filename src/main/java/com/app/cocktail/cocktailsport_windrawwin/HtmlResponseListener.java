/*
 * Volley listener for the home page. It strips all spaces, newlines and tabs from the HTML, stores
 * the result under html in the scheduling preferences, and schedules the alarm from the saved
 * settings.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;

class HtmlResponseListener implements Response.Listener<String> {
    final CocktailActivity activity;

    HtmlResponseListener(CocktailActivity activity) {
        this.activity = activity;
    }

    public void handleHtml(String html) {
        // For example, <b> 1 - 0 </b> becomes <b>1-0</b>.
        String pureHtml = html.replace(" ", "").replace("\n", "").replace("\t", "");
        AlarmReceiver alarmReceiver = new AlarmReceiver();
        SharedPreferences pref = activity.getSharedPreferences("prefs_scheduling", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = pref.edit();
        prefEditor.putString("html", pureHtml);
        prefEditor.apply();
        alarmReceiver.scheduleFromPrefs(activity);
    }

    @Override
    public void onResponse(String response) {
        handleHtml(response);
    }
}
