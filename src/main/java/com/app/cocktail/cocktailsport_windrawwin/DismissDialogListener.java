/*
 * Closes the disclaimer dialog when its Ok button is pressed. It also keeps the listener that
 * built the dialog in a field.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final DisclaimerClickListener disclaimerListener;

    DismissDialogListener(DisclaimerClickListener d) {
        this.disclaimerListener = d;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
