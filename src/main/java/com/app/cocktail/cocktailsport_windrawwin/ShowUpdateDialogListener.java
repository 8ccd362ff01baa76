/*
 * Opens the update interval dialog on click. It shows a new UpdateDialogFragment through the
 * setting activity's fragment manager, using the activity's TAG as the fragment tag.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.app.DialogFragment;
import android.util.Log;
import android.view.View;

class ShowUpdateDialogListener implements View.OnClickListener {

    final SettingActivity activity;

    ShowUpdateDialogListener(SettingActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        Log.d(SettingActivity.TAG, SettingActivity.TAG + " update dialog create");
        DialogFragment frag = new UpdateDialogFragment();
        frag.show(activity.getFragmentManager(), SettingActivity.TAG);
    }

}
