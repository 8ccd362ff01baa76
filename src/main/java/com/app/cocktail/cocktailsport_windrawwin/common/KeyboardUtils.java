/*
 * Hides the soft keyboard for the view that currently has focus in an activity, and does nothing
 * when the activity is null.
 */
package com.app.cocktail.cocktailsport_windrawwin.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideSoftKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            Log.e("keyboard","inputMethodManager == null = " + (inputMethodManager == null ? "TRUE" : "FALSE"));

            // getCurrentFocus() returns null when no view has focus, and the manager may also be
            // null; either case throws here, and the catch prints the trace and leaves the
            // keyboard as it is.
            try{
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
