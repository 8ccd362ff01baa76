/*
 * Settings screen: shows an update frequency summary built from the saved settings, and opens the
 * update dialog and the disclaimers from their rows. saveSettings applies a new interval and unit
 * by replacing the alarm and persisting both values.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import com.app.cocktail.cocktailsport_windrawwin.common.ToolbarActivity;

public class SettingActivity extends ToolbarActivity {
    public static final String TAG =
            SettingActivity.class.getSimpleName();
    private TextView updateSubText;
    SettingActivity activity;

    /**
     * Indexes R.array.units by the unit code, so the array must list its labels in code order; an
     * out-of-range unit throws ArrayIndexOutOfBoundsException.
     */
    public static String getUnitLabel(Context context, int unit) {
        String[] strings = context.getResources().getStringArray(R.array.units);
        return strings[unit];
    }

    private void showUpdateSummary(int update, int unit) {
        Log.d(TAG, "config sub update = " + update);
        String subText;
        // Unit 0 has its own never-update text. Other units fill the format with the number and
        // the unit label, for example 4 and the label at index 2.
        if (unit == 0) {
            subText = getString(R.string.never_update);
        } else {
            subText = String.format(getString(R.string.sub_update_frequency), "" + update, getUnitLabel(activity, unit));
        }
        updateSubText.setText(subText);
    }

    private void loadSettings() {
        SharedPreferences prefs = getSharedPreferences("prefs_setting", MODE_PRIVATE);

        // Same defaults as AlarmReceiver.scheduleFromPrefs, so with nothing saved the screen shows
        // the value that gets scheduled.
        showUpdateSummary(prefs.getInt("update", 4), prefs.getInt("unit", 2));
    }

    public void saveSettings(int update, int unit) {
        showUpdateSummary(update, unit);

        AlarmReceiver alarmReceiver = new AlarmReceiver();
        // Cancelling first also disables BootReceiver, and setAlarm enables it again. With unit 0,
        // both the alarm and the restart after boot stay off.
        alarmReceiver.cancelAlarm(activity);

        if (unit != 0) {
            alarmReceiver.setAlarm(activity, update, unit);
        }

        SharedPreferences prefs = getSharedPreferences("prefs_setting", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("update", update);
        editor.putInt("unit", unit);
        // Values are saved after the alarm is set and written in the background by apply.
        editor.apply();

        Log.d(TAG, "number = " + update);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(toolbar);
        setToolbarTitle(getString(R.string.setting));

        updateSubText = (TextView) findViewById(R.id.update_sub);

        loadSettings();
        findViewById(R.id.update)
                .setOnClickListener(new ShowUpdateDialogListener(this));
        findViewById(R.id.disclaimers).setOnClickListener(new DisclaimerClickListener(this));

        showBackButton(true);

        Log.d(TAG, TAG + " onCreate done");
    }
}
