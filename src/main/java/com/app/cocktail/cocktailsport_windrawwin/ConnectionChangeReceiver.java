/*
 * On each received broadcast, checks for an active connection and passes the result to the live
 * CocktailActivity's setCacheEnabled. With no activity alive it only logs.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectionChangeReceiver
        extends BroadcastReceiver {

    public static final String TAG =
            ConnectionChangeReceiver.class.getSimpleName();

    /**
     * Returns false when there is no active network and also when the lookup throws, so a failure
     * counts as offline.
     */
    private boolean isDataConnected(Context context) {
        boolean isDataConnected = false;
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null) {
                isDataConnected = networkInfo.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            // nothing
        }

        return isDataConnected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "receive");
        CocktailActivity activity = CocktailActivity.getInstance();
        Log.d(TAG, "activity null = " + (activity == null ? "TRUE" : "FALSE"));
        if (activity != null) {
            boolean isDataConnected = isDataConnected(context);
            Log.d(TAG, "dataConnected = "+isDataConnected);
            activity.setCacheEnabled(isDataConnected);
        }
    }
}
