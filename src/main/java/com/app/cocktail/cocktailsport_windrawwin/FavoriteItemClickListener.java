/*
 * Opens a favorite from the list. On click it puts the row's stored URL in the "url" extra of an
 * OK result and then closes the favorites screen.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class FavoriteItemClickListener implements View.OnClickListener {
    final FavoriteListAdapter adapter;
    final JSONObject json;

    FavoriteItemClickListener(FavoriteListAdapter adap, JSONObject js) {
        adapter = adap;
        json = js;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        try {
            intent.putExtra("url", json.getString("url"));
            adapter.activity.activity.setResult(Activity.RESULT_OK, intent);
        } catch (JSONException e) {
            e.printStackTrace();
            // If the JSON has no "url" key, no result is set and a loading error message is shown
            // instead.
            adapter.activity.activity.showMessage(R.string.loading_err);
        }
        // Runs on both paths, so an entry that cannot be read still closes the list.
        adapter.activity.finish();
    }
}
