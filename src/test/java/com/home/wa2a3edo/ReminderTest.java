/*
 * Tests reminders. The settings screen stores a time and ticked days and sets an alarm for the
 * next matching moment. AlarmReceiver posts a notification for the group and re-arms when days are
 * ticked, and AppUtil.getNextScheduledDay picks the day. Alarms and notifications are read from
 * Robolectric's shadow services. Deliveries are replayed either with PendingIntent.send or by
 * calling onReceive directly.
 */
package com.home.wa2a3edo;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TimePicker;

import com.home.wa2a3edo.activity.ZekrActivity;
import com.home.wa2a3edo.activity.ZekrGroupSettingsActivity;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.common.AppUtil;
import com.home.wa2a3edo.manager.PreferencesManager;
import com.home.wa2a3edo.manager.ZekrManager;
import com.home.wa2a3edo.model.ZekrGroup;
import com.home.wa2a3edo.receiver.AlarmReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReminderTest extends AppTestCase {

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Opens the reminder screen of a stored group, sets the time and ticks the given days. */
    private ZekrGroupSettingsActivity schedule(ZekrGroup group, int hour, int minute, int... dayBoxes) {
        Intent intent = new Intent(app, ZekrGroupSettingsActivity.class).putExtra("ZEKR_GROUP", group);
        ZekrGroupSettingsActivity settings = Robolectric.buildActivity(ZekrGroupSettingsActivity.class, intent).setup().get();
        TimePicker timePicker = settings.findViewById(R.id.timePkr);
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        for (int box : dayBoxes) {
            settings.findViewById(box).performClick();
        }
        settings.storeGroup(null);
        return settings;
    }

    @Test
    public void storeSetsTheAlarmOnTheNextTickedDayAndCancelStopsIt() {
        launch();
        ZekrGroup morning = storedGroups().get(0);
        // 6:30 with Monday ticked. The alarm must fall on a Monday at 06:30, after now and at most
        // seven days ahead. The stored group must hold that trigger time and [MONDAY], and the
        // toast must start with the saved message.
        ZekrGroupSettingsActivity settings = schedule(morning, 6, 30, R.id.monCb);

        assertTrue(settings.isFinishing());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertTrue(alarm.triggerAtTime <= System.currentTimeMillis() + 7L * 24 * 60 * 60 * 1000);
        ZekrGroup stored = ZekrManager.getInstance(app).getZekrGroup(morning.getId());
        assertEquals(alarm.triggerAtTime, stored.getReminderAt());
        assertEquals(Collections.singletonList(Calendar.MONDAY), stored.getScheduledDays());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.zkr_stngs_saved)));

        // Reopening with the stored group ticks the Monday box again. cancel removes the alarm and
        // its PendingIntent, so a FLAG_NO_CREATE lookup with the same request code returns null.
        Intent intent = new Intent(app, ZekrGroupSettingsActivity.class).putExtra("ZEKR_GROUP", stored);
        ZekrGroupSettingsActivity again = Robolectric.buildActivity(ZekrGroupSettingsActivity.class, intent).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.monCb)).isChecked());
        again.cancel(null);
        assertNull(alarms().getNextScheduledAlarm());
        assertNull(PendingIntent.getBroadcast(app, (int) morning.getId(), new Intent(app, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE));
    }

    @Test
    public void aTimeAlreadyPastTodayWithNoDaysIsSetForTomorrow() {
        launch();
        Calendar now = Calendar.getInstance();
        // The current hour and minute with no days is not in the future, so the alarm goes to
        // tomorrow at that minute.
        schedule(storedGroups().get(1), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));

        long triggerAt = alarms().getNextScheduledAlarm().triggerAtTime;
        long day = 24L * 60 * 60 * 1000;
        // Seconds are dropped. For example, at 14:20:45 the trigger is 14:20:00 tomorrow, 45
        // seconds short of a full day. The 61-second margin covers any second of the minute plus a
        // little slack.
        assertTrue(triggerAt > now.getTimeInMillis() + day - 61 * 1000);
        assertTrue(triggerAt <= now.getTimeInMillis() + day);
    }

    @Test
    public void deliveredReminderNotifiesOpensTheGroupAndSetsTheNextScheduledDay() throws Exception {
        launch();
        ZekrGroup evening = storedGroups().get(1);
        // All seven days are ticked, clicked out of order, so the next alarm after delivery falls
        // tomorrow.
        schedule(evening, 18, 15, R.id.sunCb, R.id.wedCb, R.id.friCb, R.id.satCb, R.id.thuCb, R.id.monCb, R.id.tueCb);
        PendingIntent operation = alarms().getNextScheduledAlarm().operation;
        // The schedule is emptied so that after delivery the only alarm present is the one the
        // receiver set.
        alarms().getScheduledAlarms().clear();

        operation.send();
        // send delivers the broadcast, and idling lets the receiver run.
        ShadowLooper.idleMainLooper();

        Notification notification = notifications().getNotification(AppConstants.Settings.NOTIFICATION_ID);
        assertEquals(evening.getTitle(), notification.extras.getString(Notification.EXTRA_TITLE));
        // With no sound choice stored in this test, the notification plays long_track through an
        // android.resource URI and vibrates.
        assertEquals(Uri.parse("android.resource://com.home.wa2a3edo/" + R.raw.long_track), notification.sound);
        assertTrue(notification.vibrate.length > 0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ZekrActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(evening.getId(), ((ZekrGroup) open.getSerializableExtra("ZEKR_GROUP")).getId());

        // The re-armed alarm is tomorrow at 18:15. It carries the same group id extra and the same
        // request code as the delivered one.
        ShadowAlarmManager.ScheduledAlarm next = alarms().getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.triggerAtTime);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
        assertEquals(String.valueOf(evening.getId()), shadowOf(next.operation).getSavedIntent().getStringExtra("ZEKR_GROUP_ID"));
        assertEquals(shadowOf(operation).getRequestCode(), shadowOf(next.operation).getRequestCode());
    }

    @Test
    public void oneOffReminderIsNotRepeatedAndSoundsAsChosen() {
        launch();
        PreferencesManager.getInstance(app).setSoundStart(AppConstants.SoundChoice.NO_TRACK);
        PreferencesManager.getInstance(app).setViberateRequired(false);
        ZekrGroup night = storedGroups().get(2);
        Intent reminder = new Intent(app, AlarmReceiver.class).putExtra("ZEKR_GROUP_ID", String.valueOf(night.getId()));

        // onReceive is called directly for a group with no days stored in this test, so no further
        // alarm may be set.
        new AlarmReceiver().onReceive(app, reminder);

        Notification notification = notifications().getNotification(AppConstants.Settings.NOTIFICATION_ID);
        // With NO_TRACK and vibration off, the notification has neither sound nor vibration.
        // Switching to SHORT_TRACK gives it short_track.
        assertNull(notification.sound);
        assertNull(notification.vibrate);
        assertNull(alarms().getNextScheduledAlarm());

        PreferencesManager.getInstance(app).setSoundStart(AppConstants.SoundChoice.SHORT_TRACK);
        new AlarmReceiver().onReceive(app, reminder);
        assertEquals(Uri.parse("android.resource://com.home.wa2a3edo/" + R.raw.short_track), notifications().getNotification(AppConstants.Settings.NOTIFICATION_ID).sound);
    }

    @Test
    public void reminderOfADeletedGroupPostsNothing() {
        launch();
        ZekrGroup night = storedGroups().get(2);
        ZekrManager.getInstance(app).deleteZekrGroup(night);

        // The group is already deleted, so a reminder carrying its id must post no notification at
        // all.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class).putExtra("ZEKR_GROUP_ID", String.valueOf(night.getId())));

        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void nextScheduledDayWrapsPastSaturday() {
        // Days use Calendar numbering, SUNDAY 1 to SATURDAY 7. With no days, the given day comes
        // back, except 8, one past Saturday, which wraps to SUNDAY. With MONDAY and FRIDAY, both 8
        // and SATURDAY give MONDAY and FRIDAY gives FRIDAY, so the search includes the given day
        // itself.
        assertEquals(Calendar.SUNDAY, AppUtil.getNextScheduledDay(8, Collections.<Integer>emptyList()));
        assertEquals(Calendar.TUESDAY, AppUtil.getNextScheduledDay(Calendar.TUESDAY, Collections.<Integer>emptyList()));
        assertEquals(Calendar.MONDAY, AppUtil.getNextScheduledDay(8, Arrays.asList(Calendar.MONDAY, Calendar.FRIDAY)));
        assertEquals(Calendar.FRIDAY, AppUtil.getNextScheduledDay(Calendar.FRIDAY, Arrays.asList(Calendar.MONDAY, Calendar.FRIDAY)));
        assertEquals(Calendar.MONDAY, AppUtil.getNextScheduledDay(Calendar.SATURDAY, Arrays.asList(Calendar.MONDAY, Calendar.FRIDAY)));
    }
}
