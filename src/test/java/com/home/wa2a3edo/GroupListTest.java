/*
 * Robolectric tests of the group list screen. Each test launches the list, acts on a row, a row's
 * popup or long-press menu, or the options menu, and then checks stored groups, started intents,
 * alarms, toasts or dialogs. Stored state is read back through ZekrManager and PreferencesManager,
 * so a change that only touches the displayed rows does not pass. The static helpers answer and
 * chooseFromMenu drive the latest dialog and a menu list, and ReadingTest reuses answer. Both
 * helpers idle the main looper after their click so that posted work has run before the test
 * asserts.
 */
package com.home.wa2a3edo;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.home.wa2a3edo.activity.ZekrGroupActivity;
import com.home.wa2a3edo.activity.ZekrGroupSettingsActivity;
import com.home.wa2a3edo.manager.PreferencesManager;
import com.home.wa2a3edo.manager.ZekrManager;
import com.home.wa2a3edo.model.Zekr;
import com.home.wa2a3edo.model.ZekrGroup;
import com.home.wa2a3edo.receiver.AlarmReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupListTest extends AppTestCase {

    @Test
    public void listShowsEachGroupInTheStoredColoursWithItsAlarmOff() {
        // The card colour is stored before the list launches, so the rows are bound with it. Row 1
        // carries the zkr_grp_msa2 title and has no alarm, so it shows the off message in
        // colorDefault with the alarm-off icon.
        PreferencesManager.getInstance(app).setCardColor(0xFF123456);
        ZekrGroupActivity list = launch().get();

        View row = row(list, 1);
        TextView name = row.findViewById(R.id.name);
        assertEquals(app.getString(R.string.zkr_grp_msa2), name.getText().toString());
        assertEquals(-10347235, name.getCurrentTextColor());
        assertNotNull(name.getTypeface());
        assertEquals(0xFF123456, ((CardView) row.findViewById(R.id.card_view)).getCardBackgroundColor().getDefaultColor());
        TextView days = row.findViewById(R.id.daysTxt);
        assertEquals(app.getString(R.string.zkr_alrm_alarm_off_msg), days.getText().toString());
        assertEquals(app.getResources().getColor(R.color.colorDefault), days.getCurrentTextColor());
        // getCreatedFromResId reports which drawable resource the background was built from, so
        // the icon is checked by resource id and not by pixels.
        assertEquals(R.drawable.ic_alarm_off, shadowOf(row.findViewById(R.id.alarmView).getBackground()).getCreatedFromResId());
    }

    @Test
    public void longPressDeleteAsksThenRemovesTheGroupAndItsZekrs() {
        ZekrGroupActivity list = launch().get();
        ZekrGroup night = storedGroups().get(2);

        row(list, 2).performLongClick();
        // A long press opens a framework AlertDialog that holds the context menu. Choosing delete
        // then opens a support-library confirmation dialog, which answer clicks.
        chooseFromMenu(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(), R.string.zekrgroupadapter_cntxtmnu_delete);
        answer(DialogInterface.BUTTON_POSITIVE);

        // Six groups are seeded at first launch, as LaunchTest asserts, so five remain after one
        // is deleted.
        assertEquals(5, storedGroups().size());
        assertNull(ZekrManager.getInstance(app).getZekrGroup(night.getId()));
        // loadZekrList refills the old object from storage. An empty list shows that the group's
        // zekrs were removed along with the group row.
        ZekrManager.getInstance(app).loadZekrList(night);
        assertTrue(night.getZekrList().isEmpty());
    }

    @Test
    public void popupRestorePutsBackTheOriginalZekrsOfABuiltInGroup() {
        ActivityController<ZekrGroupActivity> controller = launch();
        ZekrGroupActivity list = controller.get();
        ZekrGroup morning = storedGroups().get(0);
        morning.getZekrList().clear();
        morning.getZekrList().add(new Zekr(0, "edited", 2));
        ZekrManager.getInstance(app).storeZekrGroup(morning);
        // The pause and resume cycle lets the screen pick up the stored edit, one zekr "edited",
        // before the popup is opened.
        controller.pause().resume();

        // The dots view opens a popup menu in its own window. For that reason popupMenu finds it
        // through the window manager rather than through ShadowDialog.
        row(list, 0).findViewById(R.id.dots).performClick();
        chooseFromMenu(popupMenu(), R.string.zekrgroupadapter_cntxtmnu_restore);

        List<Zekr> zekrs = storedGroups().get(0).getZekrList();
        // 24 is the seeded size of group 0, the same count LaunchTest checks, and the restored
        // list starts with zkr_ayt_krsy again.
        assertEquals(24, zekrs.size());
        assertEquals(app.getString(R.string.zkr_ayt_krsy), zekrs.get(0).getContents());
    }

    @Test
    public void restoreAllResetsBuiltInGroupsAndKeepsOwnGroupsWithTheirZekrs() {
        ZekrGroupActivity list = launch().get();
        ZekrGroup own = new ZekrGroup(0, "Own");
        own.getZekrList().add(new Zekr(0, "first", 3));
        own.getZekrList().add(new Zekr(0, "second", 1));
        ZekrManager.getInstance(app).storeZekrGroup(own);
        // Group 3 loses its zekrs so that restore-all has something to put back, and it must come
        // back with 3. The user's own group "Own", with two zekrs, must survive untouched.
        ZekrManager.getInstance(app).deleteGroupZekrs(storedGroups().get(3));

        shadowOf(list).clickMenuItem(R.id.action_restor_all);

        // Six built-in groups plus "Own" give seven.
        assertEquals(7, storedGroups().size());
        assertEquals(3, storedGroup(app.getString(R.string.zkr_grp_2stykaz)).getZekrList().size());
        List<Zekr> kept = storedGroup("Own").getZekrList();
        assertEquals(2, kept.size());
        // The order of "Own" is kept, with "second" still at index 1.
        assertEquals("second", kept.get(1).getContents());
        // The adapter also counts seven, so the visible list is refreshed and not only storage.
        assertEquals(7, ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void alarmIconOpensTheReminderWhenOffAndStopsItWhenOn() {
        ActivityController<ZekrGroupActivity> controller = launch();
        ZekrGroupActivity list = controller.get();
        ZekrGroup morning = storedGroups().get(0);
        // With no alarm set, the icon starts the settings screen and passes the group as a
        // serializable extra under ZEKR_GROUP.
        row(list, 0).findViewById(R.id.alarmView).performClick();
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(ZekrGroupSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(morning.getId(), ((ZekrGroup) settings.getSerializableExtra("ZEKR_GROUP")).getId());

        // setAlarm schedules a real pending broadcast for group 0. After pause and resume, the row
        // is expected to show the alarm-on icon.
        PendingIntent pending = setAlarm(morning);
        controller.pause().resume();
        View row = row(list, 0);
        assertEquals(R.drawable.ic_alarm_on, shadowOf(row.findViewById(R.id.alarmView).getBackground()).getCreatedFromResId());
        row.findViewById(R.id.alarmView).performClick();

        // Stopping must give the stopped toast, leave no scheduled alarm and cancel the very
        // PendingIntent created above. The rebound row then falls back to the off message.
        assertEquals(app.getString(R.string.zkr_reminder_stoped), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(pending).isCanceled());
        TextView days = row(list, 0).findViewById(R.id.daysTxt);
        assertEquals(app.getString(R.string.zkr_alrm_alarm_off_msg), days.getText().toString());
    }

    @Test
    public void rowWithAlarmShowsTimeAndDaysOnceOrEveryDay() {
        launch();
        List<ZekrGroup> groups = storedGroups();
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 7);
        at.set(Calendar.MINUTE, 5);
        // Groups 0 to 2 all get 07:05. Group 0 ticks no day, group 1 ticks Monday and Friday, and
        // group 2 ticks all seven days.
        for (ZekrGroup group : groups.subList(0, 3)) {
            group.setReminderAt(at.getTimeInMillis());
        }
        groups.get(1).setMonScheduled(true);
        groups.get(1).setFriScheduled(true);
        for (ZekrGroup group : groups.subList(2, 3)) {
            group.setSunScheduled(true);
            group.setMonScheduled(true);
            group.setTueScheduled(true);
            group.setWedScheduled(true);
            group.setThuScheduled(true);
            group.setFriScheduled(true);
            group.setSatScheduled(true);
        }
        for (ZekrGroup group : groups.subList(0, 3)) {
            ZekrManager.getInstance(app).storeZekrGroup(group);
            // Each group is stored and then given an alarm before the list is launched again, so
            // the new list reads both.
            setAlarm(group);
        }
        ZekrGroupActivity list = launch().get();

        // The text is the time, " - ", then the days. No day gives the once string, all seven give
        // the every-day string, and a subset lists short day names, as in "7:05 - Mon Fri". The
        // hour has no leading zero but the minute is padded.
        assertEquals("7:05 - " + app.getString(R.string.zkr_alrm_rpt_once), daysText(list, 0));
        assertEquals("7:05 - Mon Fri", daysText(list, 1));
        assertEquals("7:05 - " + app.getString(R.string.zkr_alrm_rpt_evrydy), daysText(list, 2));
        assertEquals(app.getResources().getColor(R.color.alarmOn), ((TextView) row(list, 0).findViewById(R.id.daysTxt)).getCurrentTextColor());
    }

    @Test
    public void rateAndShareOpenTheStorePageAndAShareChooser() {
        ZekrGroupActivity list = launch().get();

        shadowOf(list).clickMenuItem(R.id.action_rate_app);
        Intent rate = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rate item opens a VIEW intent on the store details page for the app's package.
        assertEquals("https://play.google.com/store/apps/details?id=com.home.wa2a3edo", rate.getDataString());

        shadowOf(list).clickMenuItem(R.id.action_share_app);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, so the SEND intent is read back from
        // EXTRA_INTENT. Its text ends with the same details path.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.home.wa2a3edo"));
    }

    @Test
    public void ratePromptComesAfterTwoDaysAndLaterPutsItOff() {
        launch();
        // On a first launch no rate prompt is shown.
        assertNull(ShadowDialog.getLatestDialog());

        // DATE_FIRST_LAUNCH is moved three days back in the wa2a3edo-pref file, past two days.
        // commit writes it at once, so the next launch sees it and shows the prompt.
        app.getSharedPreferences("wa2a3edo-pref", Context.MODE_PRIVATE).edit()
                .putLong("DATE_FIRST_LAUNCH", System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000).commit();
        ZekrGroupActivity list = launch().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The neutral button puts the prompt off. Rating stays allowed and the dismiss period
        // reads 6.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(6, PreferencesManager.getInstance(app).getDismissPeriod());
        assertTrue(PreferencesManager.getInstance(app).isRateAllowed());

        // A third launch shows the prompt again. The positive button starts a VIEW intent through
        // the application context and turns rating off.
        launch();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(!PreferencesManager.getInstance(app).isRateAllowed());
    }

    private String daysText(ZekrGroupActivity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.daysTxt)).getText().toString();
    }

    /**
     * Schedules an alarm shaped like the one ReminderTest finds the app setting. It is a broadcast
     * to AlarmReceiver with the group id, as a string, under ZEKR_GROUP_ID, the id cast to int as
     * request code, and a trigger at the group's reminderAt. FLAG_CANCEL_CURRENT replaces an
     * earlier PendingIntent with the same request code. The returned intent lets a test check that
     * it was canceled.
     */
    private PendingIntent setAlarm(ZekrGroup group) {
        Intent intent = new Intent(app, AlarmReceiver.class);
        intent.putExtra("ZEKR_GROUP_ID", String.valueOf(group.getId()));
        PendingIntent pending = PendingIntent.getBroadcast(app, (int) group.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, group.getReminderAt(), pending);
        return pending;
    }

    /** The list of the row popup that is showing. */
    private ListView popupMenu() {
        // Idling first lets the popup finish showing so that its window is registered. The newest
        // window is then taken as the popup.
        ShadowLooper.idleMainLooper();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return findList(windows.get(windows.size() - 1));
    }

    /**
     * Depth-first search that returns the first ListView in the view tree, or null when there is
     * none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks a button of the latest dialog, which must be a support AlertDialog; a framework
     * dialog here fails the cast.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looks for the item whose toString equals the title string and clicks it with a null view,
     * passing the index as both position and id. If no item matches, the test fails with an
     * AssertionError naming the title.
     */
    static void chooseFromMenu(ListView menu, int title) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().equals(menu.getContext().getString(title))) {
                menu.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu item " + menu.getContext().getString(title));
    }
}
