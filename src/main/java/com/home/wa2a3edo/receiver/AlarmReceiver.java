/*
 * Runs when a group's reminder alarm fires. It loads the group by the id in the intent and posts a
 * notification that opens ZekrActivity with that group. The notification uses the sound and
 * vibration set in the settings. If the group has scheduled days, it then sets a one-shot alarm
 * for the next of those days, which leads back here, so the alarms form a chain. If the group no
 * longer exists, nothing is posted and the chain stops.
 */
package com.home.wa2a3edo.receiver;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.home.wa2a3edo.R;
import com.home.wa2a3edo.activity.ZekrActivity;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.common.AppUtil;
import com.home.wa2a3edo.manager.PreferencesManager;
import com.home.wa2a3edo.manager.ZekrManager;
import com.home.wa2a3edo.model.ZekrGroup;

import java.util.Calendar;
import java.util.List;

/**
 * Receives a group's reminder set by ZekrGroupSettingsActivity: notifies with the group's title,
 * whose tap opens the group, and sets the alarm of the group's next scheduled day.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id arrives as a String extra, matching setNextAlarm. A missing or non-numeric extra
        // throws here.
        long groupId = Long.parseLong(intent.getStringExtra(AppConstants.Keys.ZEKR_GROUP_ID));
        ZekrGroup zekrGroup = ZekrManager.getInstance(context.getApplicationContext()).getZekrGroup(groupId);
        if (zekrGroup == null) {
            return;
        }

        Intent zekrIntent = new Intent(context, ZekrActivity.class);
        zekrIntent.putExtra(AppConstants.Keys.ZEKR_GROUP, zekrGroup);
        // The intent starts from a receiver context, not from an activity, so it needs a new task.
        zekrIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the group id as the request code keeps one pending intent per group.
        // FLAG_UPDATE_CURRENT puts this group's latest data into that pending intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) groupId, zekrIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        PreferencesManager prefManager = PreferencesManager.getInstance(context.getApplicationContext());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_alarm_on)
                .setContentTitle(zekrGroup.getTitle())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        int soundStart = prefManager.getSoundStart();
        if (soundStart != AppConstants.SoundChoice.NO_TRACK) {
            int track = soundStart == AppConstants.SoundChoice.SHORT_TRACK ? R.raw.short_track : R.raw.long_track;
            // This builds an android.resource Uri from the package name and the raw resource id.
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + track));
        }
        if (prefManager.isViberateRequired()) {
            // The pattern waits 0 ms, vibrates 500 ms, pauses 250 ms, then vibrates 500 ms.
            builder.setVibrate(new long[]{0, 500, 250, 500});
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every group uses the same notification id, so a newer reminder replaces the one still
        // showing.
        notificationManager.notify(AppConstants.Settings.NOTIFICATION_ID, builder.build());

        List<Integer> scheduledDays = zekrGroup.getScheduledDays();
        // A group with no days set fires only once.
        if (!scheduledDays.isEmpty()) {
            setNextAlarm(context, zekrGroup, scheduledDays);
        }
    }

    /**
     * Same receiver, request code, extra and flag as ZekrGroupSettingsActivity.storeGroup, so the
     * list's on/off check and cancel keep matching it.
     */
    private void setNextAlarm(Context context, ZekrGroup zekrGroup, List<Integer> scheduledDays) {
        Calendar reminderAt = Calendar.getInstance();
        reminderAt.setTimeInMillis(zekrGroup.getReminderAt());
        Calendar nextAlarm = Calendar.getInstance();
        int currentDay = nextAlarm.get(Calendar.DAY_OF_WEEK);
        // The search starts at tomorrow, so today is found only after wrapping a full week.
        int nextScheduledDay = AppUtil.getNextScheduledDay(currentDay + 1, scheduledDays);
        // Example: on Wednesday (4) with only Monday (2) scheduled, the next day is 2 and 2 - 4 =
        // -2, so 7 + (-2) = 5 days are added. If only Wednesday is scheduled, the difference is 0,
        // so 7 days are added.
        int daysToAdd = nextScheduledDay - currentDay > 0 ? nextScheduledDay - currentDay : Calendar.SATURDAY + (nextScheduledDay - currentDay);
        nextAlarm.add(Calendar.DAY_OF_WEEK, daysToAdd);
        nextAlarm.set(Calendar.HOUR_OF_DAY, reminderAt.get(Calendar.HOUR_OF_DAY));
        nextAlarm.set(Calendar.MINUTE, reminderAt.get(Calendar.MINUTE));
        // Zeroing the seconds and milliseconds makes the alarm fire at the start of the minute.
        nextAlarm.set(Calendar.SECOND, 0);
        nextAlarm.set(Calendar.MILLISECOND, 0);

        Intent alarmIntent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.Keys.ZEKR_GROUP_ID, String.valueOf(zekrGroup.getId()));
        alarmIntent.putExtras(bundle);
        // FLAG_CANCEL_CURRENT drops any older pending intent of this group before making the new
        // one.
        PendingIntent pending = PendingIntent.getBroadcast(context.getApplicationContext(), (int) zekrGroup.getId(), alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, nextAlarm.getTimeInMillis(), pending);
    }
}
