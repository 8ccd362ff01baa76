/*
 * Builds the dialog for choosing how often updates are checked. It reads the saved unit (default
 * 2) and interval (default 4) from "prefs_setting". The interval goes into a text field and the
 * unit into a spinner filled from the units array. Both buttons share one
 * UpdateDialogClickListener and the spinner gets a UnitSpinnerListener; each is given this
 * fragment. The current unit, the interval and the input field are kept in fields those listeners
 * can reach.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

public class UpdateDialogFragment extends DialogFragment {

    public static final String TAG = UpdateDialogFragment.class.getName();
    EditText input;
    private Spinner unitSpinner;
    SettingActivity activity;
    int updateInterval;
    int unit;

    /**
     * While unit index 0 is chosen the interval field cannot be edited; any other index enables
     * it.
     */
    final void setUnit(int u) {
        unit = u;
        input.setEnabled(u != 0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.d(TAG, TAG + " onCreateDialog");

        activity = (SettingActivity) getActivity();
        if (activity == null) Log.e(TAG, "act null");
        SharedPreferences pref = activity.getSharedPreferences("prefs_setting", Context.MODE_PRIVATE);

        // The unit is stored as a spinner position, so the default 2 selects the third entry of
        // the units array.
        unit = pref.getInt("unit", 2);
        updateInterval = pref.getInt("update", 4);

        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        adb.setTitle(getString(R.string.notification));
        UpdateDialogClickListener listener = new UpdateDialogClickListener(this);
        adb.setNegativeButton(getString(R.string.cancel), listener);
        adb.setPositiveButton(getString(R.string.ok), listener);

        // The layout is inflated with no parent because the dialog attaches it through setView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_update, null);
        input = (EditText) view.findViewById(R.id.update_input);
        unitSpinner = (Spinner) view.findViewById(R.id.unit);

        input.setText(updateInterval + "");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.units));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        unitSpinner.setAdapter(adapter);
        unitSpinner.setSelection(unit);
        unitSpinner.setOnItemSelectedListener(new UnitSpinnerListener(this));

        adb.setView(view);
        Log.d(TAG, TAG + " end onCreateDialog");
        return adb.create();
    }

}
