/*
 * Handles a failed Volley request for the scheduling service by logging the failure and printing
 * the error's stack trace. Nothing here retries the request or notifies the user.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SchedulingErrorResponseListener implements Response.ErrorListener {

    final SchedulingService service;

    SchedulingErrorResponseListener(SchedulingService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d(SchedulingService.TAG, "volley err at " + SchedulingService.TAG);
        error.printStackTrace();
    }
}
