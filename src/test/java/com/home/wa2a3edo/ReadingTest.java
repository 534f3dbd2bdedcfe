/*
 * Tests the reading screen, which is reached by tapping a row of the group list and building a
 * ZekrActivity from the intent that the tap started. The tests step through a group with the
 * counter and with the first, last, next and previous calls. They also check the back
 * confirmation, the options menu, the stored colours and which raw tracks start. Finally they
 * follow the closing message screen back to MainActivity.
 */
package com.home.wa2a3edo;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.widget.TextView;

import com.home.wa2a3edo.activity.MainActivity;
import com.home.wa2a3edo.activity.MessageActivity;
import com.home.wa2a3edo.activity.ZekrActivity;
import com.home.wa2a3edo.activity.ZekrEditorActivity;
import com.home.wa2a3edo.activity.ZekrGroupActivity;
import com.home.wa2a3edo.activity.ZekrGroupSettingsActivity;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.manager.PreferencesManager;
import com.home.wa2a3edo.manager.ZekrManager;
import com.home.wa2a3edo.model.ZekrGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadingTest extends AppTestCase {

    /** Taps a group of the list and opens the screen that the tap starts. */
    private ActivityController<ZekrActivity> open(int position) {
        ZekrGroupActivity list = launch().get();
        row(list, position).performClick();
        // Robolectric does not start the next activity by itself, so the captured intent is built
        // into a ZekrActivity and run through setup.
        return Robolectric.buildActivity(ZekrActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    private static String text(ZekrActivity reading) {
        return ((TextView) reading.findViewById(R.id.zekrTxt)).getText().toString();
    }

    private static String counter(ZekrActivity reading) {
        return ((TextView) reading.findViewById(R.id.pbCounter)).getText().toString();
    }

    @Test
    public void tappingTheCounterReadsTheGroupThroughThenTheMessageLeadsBackToTheStart() {
        ZekrActivity reading = open(3).get();
        // Group 3 opens on zkr_2stykaz_zkr1 with the counter at 1. One click shows
        // zkr_2stykaz_zkr3 and has started pistol twice.
        assertEquals(app.getString(R.string.zkr_2stykaz_zkr1), text(reading));
        assertEquals("1", counter(reading));

        reading.findViewById(R.id.pbCounter).performClick();
        assertEquals(app.getString(R.string.zkr_2stykaz_zkr3), text(reading));
        assertEquals(Arrays.asList(R.raw.pistol, R.raw.pistol), startedTracks());
        reading.findViewById(R.id.pbCounter).performClick();
        // Two more clicks end the group. The reading screen then starts MessageActivity and
        // finishes.
        reading.findViewById(R.id.pbCounter).performClick();

        Intent message = shadowOf(reading).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
        assertTrue(reading.isFinishing());
        MessageActivity closing = Robolectric.buildActivity(MessageActivity.class, message).setup().get();
        // Setting up the message screen starts short_track. After SPLASH_WAITING_SECONDS it starts
        // MainActivity and finishes.
        assertEquals(R.raw.short_track, (int) startedTracks().get(startedTracks().size() - 1));
        ShadowLooper.idleMainLooper(AppConstants.Settings.SPLASH_WAITING_SECONDS, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(closing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(closing.isFinishing());
    }

    @Test
    public void firstLastNextPreviousMoveAndTheCounterFollowsTheShownZekr() {
        ZekrActivity reading = open(0).get();

        // The navigation and counter handlers take a View, and they are called directly here with
        // null.
        reading.displayLast(null);
        assertEquals(app.getString(R.string.zkr_sba7_sal_mohamed), text(reading));
        // On group 0 the last zekr, zkr_sba7_sal_mohamed, reads 9 after one decrement.
        reading.decrement(null);
        assertEquals("9", counter(reading));

        reading.displayFirst(null);
        reading.decrement(null);
        // From the first zekr, one decrement moves on to zkr_srt_e5las, which shows 3.
        assertEquals(app.getString(R.string.zkr_srt_e5las), text(reading));
        assertEquals("3", counter(reading));

        reading.decrement(null);
        reading.increment(null);
        reading.increment(null);
        // One decrement and two increments leave the counter at 3, not 4.
        assertEquals("3", counter(reading));

        reading.displayNext(null);
        assertEquals(app.getString(R.string.zkr_srt_falak), text(reading));
        reading.displayPrevious(null);
        reading.displayPrevious(null);
        reading.displayPrevious(null);
        // From zkr_srt_falak, three previous calls end on zkr_ayt_krsy, the first zekr of group 0.
        assertEquals(app.getString(R.string.zkr_ayt_krsy), text(reading));
    }

    @Test
    public void backOnTheFirstZekrLeavesAndPastItAsksFirst() {
        ZekrActivity first = open(0).get();
        // Back on the first zekr finishes at once and shows no dialog.
        first.onBackPressed();
        assertTrue(first.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());

        ZekrActivity reading = open(0).get();
        reading.displayNext(null);
        reading.onBackPressed();
        // After moving past the first zekr, back asks first. The negative answer keeps reading,
        // and the positive answer finishes the screen and resets the current index to -1.
        assertFalse(reading.isFinishing());
        GroupListTest.answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(reading.isFinishing());
        reading.onBackPressed();
        GroupListTest.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(reading.isFinishing());
        assertEquals(-1, ZekrManager.getInstance(app).getCurrentZekrIndex());
    }

    @Test
    public void menuOpensTheReminderAndTheEditorOnTheGroupRead() {
        ZekrActivity reading = open(1).get();
        // The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill. Item 0 is
        // then the reminder and item 1 is the editor.
        Menu menu = new PopupMenu(reading, reading.findViewById(R.id.toolbar)).getMenu();
        reading.onCreateOptionsMenu(menu);

        reading.onOptionsItemSelected(menu.getItem(0));
        Intent schedule = shadowOf(reading).getNextStartedActivity();
        assertEquals(ZekrGroupSettingsActivity.class.getName(), schedule.getComponent().getClassName());
        // The settings intent carries the group being read, here group 1 with the zkr_grp_msa2
        // title.
        assertEquals(app.getString(R.string.zkr_grp_msa2), ((ZekrGroup) schedule.getSerializableExtra("ZEKR_GROUP")).getTitle());

        reading.onOptionsItemSelected(menu.getItem(1));
        assertEquals(ZekrEditorActivity.class.getName(), shadowOf(reading).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReadingScreenUsesTheStoredColoursAndTheMessagePlaysNoTrackWhenSoChosen() {
        launch();
        // The font colour and the NO_TRACK end sound are stored before the reading screen opens,
        // so the screen reads them when it is created.
        PreferencesManager.getInstance(app).setZekrFontColor(0xFF0000AA);
        PreferencesManager.getInstance(app).setSoundEnd(AppConstants.SoundChoice.NO_TRACK);
        ZekrActivity reading = open(3).get();
        assertEquals(0xFF0000AA, ((TextView) reading.findViewById(R.id.zekrTxt)).getCurrentTextColor());
        assertEquals(-15172340, ((TextView) reading.findViewById(R.id.pbCounter)).getCurrentTextColor());

        // Three decrements finish group 3 and start the message screen, whose setup must start no
        // track.
        for (int i = 0; i < 3; i++) {
            reading.decrement(null);
        }
        int before = startedTracks().size();
        Robolectric.buildActivity(MessageActivity.class, shadowOf(reading).getNextStartedActivity()).setup();
        assertEquals(before, startedTracks().size());
    }
}
