/*
 * Shows the disclaimer text in an alert dialog when clicked, with an Ok button whose listener
 * closes the dialog.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.View;

class DisclaimerClickListener implements View.OnClickListener {

    final SettingActivity activity;

    DisclaimerClickListener(SettingActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {

        AlertDialog.Builder adb = new AlertDialog.Builder(activity.activity);
        adb.setTitle(activity.getString(R.string.disclaimers_title));
        Resources res = activity.getResources();

        // The disclaimer text resource is a format pattern, and its placeholder is filled with the
        // site title resource.
        adb.setMessage(String.format(res.getString(R.string.disclaimers_content), res.getString(R.string.the_web_title)));
        adb.setPositiveButton("Ok", new DismissDialogListener(this));
        adb.show();

    }

}
