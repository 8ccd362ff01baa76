/*
 * Volley error handler for the home page fetch. It only logs and prints the error, so on this path
 * nothing is stored and no alarm is scheduled.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener implements Response.ErrorListener {
    final CocktailActivity activity;

    ErrorResponseListener(CocktailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        Log.d(CocktailActivity.TAG, "volley err at " + CocktailActivity.TAG);
        error.printStackTrace();
    }
}
