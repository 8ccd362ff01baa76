/*
 * Robolectric tests of the settings screen and the repeating check alarm it controls. open reaches
 * SettingActivity through the main screen's settings button, and choose sets the frequency
 * dialog's unit spinner and number field before pressing a button. The frequency is saved in
 * prefs_setting as update, the number, and unit, a spinner position where 0 means never and 1 to 4
 * mean minutes, hours, days and weeks. The tests read ShadowAlarmManager and BootReceiver's
 * enabled state to see that saving sets or cancels the alarm and that a boot broadcast sets it
 * again; PageCheckTest reuses HOUR and alarms.
 */
package com.app.cocktail.cocktailsport_windrawwin;

import static com.app.cocktail.cocktailsport_windrawwin.FavoriteScreenTest.tapToolbarArrow;
import static com.app.cocktail.cocktailsport_windrawwin.MainScreenTest.click;
import static com.app.cocktail.cocktailsport_windrawwin.MainScreenTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {
    /**
     * One hour in milliseconds; the default frequency is 4 of these.
     */
    static final long HOUR = 3600000L;

    /** Opens the settings screen with the main screen's settings button. */
    static SettingActivity open() {
        CocktailActivity main = launch();
        click(main, R.id.settingBg);
        // The screen is built from the intent the settings button started, so it gets the same
        // extras a real tap would give it.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return setting;
    }

    static String summary(SettingActivity setting) {
        return ((TextView) setting.findViewById(R.id.update_sub)).getText().toString();
    }

    static ShadowAlarmManager alarms() {
        // Alarms set through the application's AlarmManager, as both the settings screen and
        // AlarmReceiver use that context.
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    static int bootReceiverState(Context context) {
        // Whether BootReceiver is enabled in the package manager: setting an alarm enables it and
        // choosing never disables it.
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, BootReceiver.class));
    }

    /** Opens the frequency dialog, picks the unit, types the number and presses the button. */
    static AlertDialog choose(SettingActivity setting, int unit, String number, int button) {
        click(setting, R.id.update);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.unit)).setSelection(unit);
        // The looper is flushed after the unit is picked so that the spinner's selection callback
        // runs before the number is typed.
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.findViewById(R.id.update_input)).setText(number);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void screenShowsTheSavedFrequencyUnderItsToolbar() {
        SettingActivity setting = open();
        // With nothing saved, the summary shows the default of every 4 hours.
        assertEquals("Every 4 Hours", summary(setting));
        assertEquals(setting.getString(R.string.setting), tapToolbarArrow(setting).toString());
        assertTrue(setting.isFinishing());

        // Saving unit 0 directly makes a newly opened screen show never_update.
        setting.getSharedPreferences("prefs_setting", Context.MODE_PRIVATE).edit().putInt("unit", 0).commit();
        assertEquals(setting.getString(R.string.never_update), summary(open()));
    }

    @Test
    public void dialogShowsTheSavedChoiceAndNeverDisablesTheNumber() {
        SettingActivity setting = open();
        click(setting, R.id.update);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.update_input);
        Spinner unit = dialog.findViewById(R.id.unit);
        // The dialog starts from the default choice, 4 at position 2, which is hours.
        assertEquals("4", input.getText().toString());
        assertEquals(2, unit.getSelectedItemPosition());
        unit.setSelection(0);
        ShadowLooper.idleMainLooper();
        // Choosing position 0, never, disables the number field.
        assertFalse(input.isEnabled());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel closes the dialog, keeps the summary and sets no alarm.
        assertFalse(dialog.isShowing());
        assertEquals("Every 4 Hours", summary(setting));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void okSavesTheFrequencyAndSetsTheAlarmAndNeverCancelsIt() {
        SettingActivity setting = open();
        // Position 1 is minutes: 30 minutes is saved, shown in the summary and set as an
        // RTC_WAKEUP repeating alarm of 30 × 60000 ms aimed at AlarmReceiver, and BootReceiver is
        // enabled.
        choose(setting, 1, "30", DialogInterface.BUTTON_POSITIVE);
        SharedPreferences prefs = setting.getSharedPreferences("prefs_setting", Context.MODE_PRIVATE);
        assertEquals(30, prefs.getInt("update", 0));
        assertEquals(1, prefs.getInt("unit", 0));
        assertEquals("Every 30 Minutes", summary(setting));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(30 * 60000L, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState(setting));

        // Choosing never saves unit 0, removes the alarm and disables BootReceiver.
        choose(setting, 0, "30", DialogInterface.BUTTON_POSITIVE);
        assertEquals(setting.getString(R.string.never_update), summary(setting));
        assertEquals(0, prefs.getInt("unit", -1));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState(setting));
    }

    @Test
    public void okRefusesANumberThatIsNotPositiveOrNotWhole() {
        SettingActivity setting = open();
        // 0 and 1.5 are refused, each with its own toast; nothing is saved, so the unit key stays
        // absent, the summary keeps the default and no alarm is set.
        choose(setting, 3, "0", DialogInterface.BUTTON_POSITIVE);
        assertEquals(setting.getString(R.string.err_non_positive), ShadowToast.getTextOfLatestToast());
        choose(setting, 3, "1.5", DialogInterface.BUTTON_POSITIVE);
        assertEquals(setting.getString(R.string.err_int), ShadowToast.getTextOfLatestToast());

        assertFalse(setting.getSharedPreferences("prefs_setting", Context.MODE_PRIVATE).contains("unit"));
        assertEquals("Every 4 Hours", summary(setting));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void disclaimerShowsTheSiteInItsTextAndOkClosesIt() {
        SettingActivity setting = open();
        click(setting, R.id.disclaimers);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(setting.getString(R.string.disclaimers_title), shadowOf(dialog).getTitle().toString());
        // The message is disclaimers_content with the_web_title filled in.
        assertEquals(setting.getString(R.string.disclaimers_content, setting.getString(R.string.the_web_title)),
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bootSetsTheAlarmFromTheSavedSettings() {
        SettingActivity setting = open();
        // Position 3 is days: every 2 days.
        choose(setting, 3, "2", DialogInterface.BUTTON_POSITIVE);
        // Takes that alarm off the shadow's list, so the next one seen can only come from the boot
        // broadcast.
        alarms().getNextScheduledAlarm();
        assertNull(alarms().peekNextScheduledAlarm());

        // The broadcast reaches BootReceiver, enabled by the choice above, which sets the 2-day
        // alarm again from the saved settings.
        setting.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(2 * 24 * HOUR, alarms().getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void eachUnitConvertsToItsMillisecondsAndNeverSetsNoAlarm() {
        Context context = RuntimeEnvironment.getApplication();
        // Milliseconds per unit for positions 1 to 4: a minute, an hour, a day and a week.
        long[] millis = {60000L, HOUR, 24 * HOUR, 7 * 24 * HOUR};
        for (int unit = 1; unit <= 4; unit++) {
            new AlarmReceiver().setAlarm(context, 3, unit);
            // Three of each unit gives three times its milliseconds; for unit 2 that is 3 ×
            // 3600000 = 10800000 ms.
            assertEquals(3 * millis[unit - 1], alarms().getNextScheduledAlarm().getIntervalMs());
        }
        new AlarmReceiver().setAlarm(context, 3, 0);
        // Unit 0 sets no alarm at all.
        assertNull(alarms().peekNextScheduledAlarm());
    }
}
