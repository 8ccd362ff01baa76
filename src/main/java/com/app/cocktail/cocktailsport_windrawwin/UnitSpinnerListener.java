/*
 * Spinner listener that passes the selected position straight to the dialog as the unit code. The
 * spinner's entries must therefore follow AlarmReceiver's unit order: 0 for never, then minutes,
 * hours, days, weeks.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.view.View;
import android.widget.AdapterView;

class UnitSpinnerListener implements AdapterView.OnItemSelectedListener {
    final UpdateDialogFragment owner;

    UnitSpinnerListener(UpdateDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        owner.setUnit(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
