/*
 * Application subclass that holds one Volley request queue for the whole process. onCreate records
 * the instance for getInstance. The queue is created the first time it is needed.
 * addToRequestQueue tags each request with this class's name, so all of them share one tag.
 */
package com.app.cocktail.cocktailsport_windrawwin.common;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyRequestQueue extends Application {

    public static final String TAG = VolleyRequestQueue
            .class.getSimpleName();

    private RequestQueue requestQueue;

    private static VolleyRequestQueue instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until the system has called onCreate on the application.
     */
    public static synchronized VolleyRequestQueue getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Uses the application context, so the queue never holds a reference to an activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

}
