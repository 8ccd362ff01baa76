/*
 * Handles the update dialog's buttons. The positive button parses the typed interval and, if it is
 * positive, saves it with the dialog's unit, hides the keyboard and dismisses. The negative button
 * just dismisses.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.DialogInterface;
import android.util.Log;

import com.app.cocktail.cocktailsport_windrawwin.common.KeyboardUtils;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final UpdateDialogFragment owner;

    UpdateDialogClickListener(UpdateDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                String number = owner.input.getText().toString();
                try {
                    // The value is stored on the dialog even when it is then rejected. For
                    // example, 12 with unit 2 saves every 12 hours, 0 shows err_non_positive, and
                    // abc throws NumberFormatException and shows err_int.
                    owner.updateInterval = Integer.parseInt(number);
                    Log.d(UpdateDialogFragment.TAG, "update = " + owner.updateInterval);
                    Log.e(UpdateDialogFragment.TAG, "act == null = " + (owner.activity == null ? "TRUE" : "FALSE"));
                    if (owner.updateInterval > 0) {
                        Log.d(UpdateDialogFragment.TAG, UpdateDialogFragment.TAG + " changeUpdate");
                        owner.activity.saveSettings(owner.updateInterval, owner.unit);
                        Log.d(UpdateDialogFragment.TAG, UpdateDialogFragment.TAG + " hideSoftKeyboard");
                        KeyboardUtils.hideSoftKeyboard(owner.activity);
                        Log.d(UpdateDialogFragment.TAG, UpdateDialogFragment.TAG + " dismiss");
                        dialog.dismiss();
                    } else {
                        Log.e(UpdateDialogFragment.TAG, "update<=0");
                        owner.activity.showMessage(R.string.err_non_positive);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    owner.activity.showMessage(R.string.err_int);
                }
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }
    }
}
