/*
 * Abstract base activity that stores a reference to itself in onCreate and shows a string resource
 * both as a long toast and in the log.
 */
package com.app.cocktail.cocktailsport_windrawwin.common;

import android.os.Bundle;
import android.support.v7.app.r;
import android.util.Log;
import android.widget.Toast;

public abstract class BaseActivity extends r {

    /**
     * Holds null until onCreate has run; after that it is this same activity.
     */
    public BaseActivity baseActivity;

    public void showMessage(int message) {
        Toast.makeText(this, getString(message), Toast.LENGTH_LONG).show();
        Log.d("Toast", getString(message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
    }

}
