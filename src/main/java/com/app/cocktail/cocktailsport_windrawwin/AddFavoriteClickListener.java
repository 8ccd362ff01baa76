/*
 * Marks the star selected and saves the page shown in the activity's web view as a favorite. The
 * page title and URL are packed into a JSON string and checked against the activity's favorites
 * set. A new entry is added, and the whole set is written to the "favorite" preferences under
 * "favorite_list".
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class AddFavoriteClickListener implements View.OnClickListener {

	final CocktailActivity activity;
	
	AddFavoriteClickListener(CocktailActivity act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
        // The star is marked selected even when the page turns out to be a favorite already.
        activity.starButton.setSelected(true);
        JSONObject json = new JSONObject();
        try {
            json.put("web_name", activity.webView.getTitle());
            json.put("url", activity.webView.getUrl());
            // Duplicates are found by exact string match, so the same URL saved under a different
            // title counts as a new entry.
            if (activity.favorites.contains(json.toString())) {
                activity.showMessage(R.string.already_add);
            } else {
                activity.favorites.add(json.toString());
                SharedPreferences pref = activity.getSharedPreferences("favorite", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putStringSet("favorite_list", activity.favorites);
                editor.apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

}
