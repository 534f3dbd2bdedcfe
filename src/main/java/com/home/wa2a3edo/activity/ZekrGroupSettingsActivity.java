/*
 * Edits one zekr group's reminder: a time of day and a set of weekdays, then saves the group and
 * schedules or cancels its alarm. onCreate takes the group from the launching intent, and setTime
 * copies its time and day flags into the widgets. updateScheduledDays copies the checkbox states
 * back into the group, and storeGroup computes the next firing time with readScheduledTime,
 * persists the group through ZekrManager and sets a one-shot alarm aimed at AlarmReceiver. The
 * alarm's PendingIntent uses the group id as its request code, and cancel and the group list's
 * adapter reuse that key to find the same alarm.
 */
package com.home.wa2a3edo.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.home.wa2a3edo.R;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.common.AppUtil;
import com.home.wa2a3edo.manager.ZekrManager;
import com.home.wa2a3edo.model.ZekrGroup;
import com.home.wa2a3edo.receiver.AlarmReceiver;

import java.util.Calendar;
import java.util.List;

public class ZekrGroupSettingsActivity extends BaseActivity{

    @Bind(R.id.rootLayout)
    RelativeLayout rootLayout;
    @Bind(R.id.sunCb)
    CheckBox sunCb;
    @Bind(R.id.monCb)
    CheckBox monCb;
    @Bind(R.id.tueCb)
    CheckBox tueCb;
    @Bind(R.id.wedCb)
    CheckBox wedCb;
    @Bind(R.id.thuCb)
    CheckBox thuCb;
    @Bind(R.id.friCb)
    CheckBox friCb;
    @Bind(R.id.satCb)
    CheckBox satCb;
    @Bind(R.id.timePkr)
    TimePicker timePicker;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The group being edited: day changes land here at once, but the group is persisted only when
     * storeGroup runs.
     */
    private ZekrGroup zekrGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zekr_group_settings);
        ButterKnife.bind(this);

        // The toolbar must be installed first, or getSupportActionBar on the next lines returns
        // null.
        setSupportActionBar(toolbar);
        Bundle bundle = getIntent().getExtras();
        // The extras must hold a Serializable ZekrGroup under ZEKR_GROUP, as ZekrGroupAdapter puts
        // there; without extras, bundle is null and this line throws.
        zekrGroup = (ZekrGroup) bundle.getSerializable(AppConstants.Keys.ZEKR_GROUP);
        getSupportActionBar().setTitle(zekrGroup.getTitle());
        setTime();
    }



    /**
     * Only the hour and minute of the stored time reach the picker; its date part is not shown.
     */
    private void setTime() {
        Calendar reminderAt = Calendar.getInstance();
        reminderAt.setTimeInMillis(zekrGroup.getReminderAt());
        timePicker.setCurrentHour(reminderAt.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(reminderAt.get(Calendar.MINUTE));

        sunCb.setChecked(zekrGroup.isSunScheduled());
        monCb.setChecked(zekrGroup.isMonScheduled());
        tueCb.setChecked(zekrGroup.isTueScheduled());
        wedCb.setChecked(zekrGroup.isWedScheduled());
        thuCb.setChecked(zekrGroup.isThuScheduled());
        friCb.setChecked(zekrGroup.isFriScheduled());
        satCb.setChecked(zekrGroup.isSatScheduled());
    }

    /**
     * The schedule is read from zekrGroup and not from the checkboxes, so day changes count only
     * once updateScheduledDays has copied them.
     */
    public void storeGroup(View view) {

        long reminderAt = readScheduledTime(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        zekrGroup.setReminderAt(reminderAt);
        ZekrManager.getInstance(getApplicationContext()).storeZekrGroup(zekrGroup);

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(getApplicationContext(), AlarmReceiver.class);

        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.Keys.ZEKR_GROUP_ID, String.valueOf(zekrGroup.getId()));
        alarmIntent.putExtras(bundle);
        // Extras play no part in PendingIntent matching, so the group id alone as request code
        // picks the slot; FLAG_CANCEL_CURRENT drops any earlier intent in that slot so the new
        // extras are delivered.
        PendingIntent pending = PendingIntent.getBroadcast(getApplicationContext(), (int) zekrGroup.getId(), alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // RTC_WAKEUP takes a wall-clock time and wakes the device when it fires; this is a single
        // alarm, not a repeating one.
        am.set(AlarmManager.RTC_WAKEUP, reminderAt, pending);


        Calendar reminderAtCalendar = Calendar.getInstance();
        reminderAtCalendar.setTimeInMillis(reminderAt);

        // The toast shows the full computed date, not just the time, so the user sees which day
        // the reminder moved to.
        StringBuilder builder = new StringBuilder(getResources().getString(R.string.zkr_stngs_saved));
        builder.append(" ").append(AppUtil.formatDate(reminderAtCalendar.getTime(), AppConstants.Settings.DEFAULT_DATE_PATTERN));
        Toast.makeText(getApplicationContext(), builder.toString(), Toast.LENGTH_LONG).show();

        finish();
    }

    /**
     * Returns today at the picked hour and minute, with seconds and milliseconds zeroed, if that
     * is still ahead and today is allowed; otherwise it returns the same time on the day
     * AppUtil.getNextScheduledDay picks.
     */
    private long readScheduledTime(int currentHour, int currentMinute) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        Calendar reminderAt = Calendar.getInstance();
        reminderAt.set(Calendar.HOUR_OF_DAY, currentHour);
        reminderAt.set(Calendar.MINUTE, currentMinute);
        reminderAt.set(Calendar.SECOND, 0);
        reminderAt.set(Calendar.MILLISECOND, 0);
        long reminder = reminderAt.getTimeInMillis();

        List<Integer> scheduledDays = zekrGroup.getScheduledDays();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // An empty day list counts as a one-time reminder that is allowed on any day, so it stays
        // today when the time is still ahead.
        if(reminder > currentTime && (scheduledDays.isEmpty() || scheduledDays.indexOf(currentDay) != -1)){
            return reminder;
        }

        // Otherwise move the reminder forward to the next scheduled day, wrapping into next week
        int nextScheduledDay = AppUtil.getNextScheduledDay(currentDay + 1, scheduledDays);
        // Day numbers run from Calendar.SUNDAY=1 to SATURDAY=7. From Friday (6) to Monday (2), the
        // difference -4 is not positive, so 7 + (-4) = 3 days; if the only scheduled day is today
        // and its time has passed, the difference is 0 and 7 days are added.
        int daysToAdd = nextScheduledDay - currentDay > 0 ? nextScheduledDay - currentDay : Calendar.SATURDAY + (nextScheduledDay - currentDay);
        // Adding to DAY_OF_WEEK adds whole days, and Calendar carries the change into the month
        // and year.
        reminderAt.add(Calendar.DAY_OF_WEEK, daysToAdd);
        return reminderAt.getTimeInMillis();
    }

    /**
     * Copies all seven checkbox states into the model each time, so it does not matter which box
     * triggered it.
     */
    public void updateScheduledDays(View view) {
        zekrGroup.setSunScheduled(sunCb.isChecked());
        zekrGroup.setMonScheduled(monCb.isChecked());
        zekrGroup.setTueScheduled(tueCb.isChecked());
        zekrGroup.setWedScheduled(wedCb.isChecked());
        zekrGroup.setThuScheduled(thuCb.isChecked());
        zekrGroup.setFriScheduled(friCb.isChecked());
        zekrGroup.setSatScheduled(satCb.isChecked());
    }

    /**
     * The intent here has no extras but still matches the one storeGroup scheduled, because
     * matching ignores extras and the request code is the same group id.
     */
    public void cancel(View view) {
        Context context = getApplicationContext();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, (int) zekrGroup.getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pending);
        // Cancelling the PendingIntent itself makes the adapter's FLAG_NO_CREATE lookup return
        // null afterwards, so the group list shows the alarm as off.
        pending.cancel();

        Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.zkr_reminder_stoped), Toast.LENGTH_SHORT).show();
        finish();
    }
}
