/*
 * Robolectric tests for the group editor. Each test starts the app through launch(), which seeds
 * the six built-in groups. It then works the editor through its public add and save methods and
 * its rows, and checks the result by reading the stored groups through ZekrManager. Failed saves
 * are detected from the latest toast and from the editor not finishing.
 */
package com.home.wa2a3edo;

import android.view.View;
import android.widget.EditText;

import com.home.wa2a3edo.activity.ZekrEditorActivity;
import com.home.wa2a3edo.activity.ZekrGroupActivity;
import com.home.wa2a3edo.model.Zekr;
import com.home.wa2a3edo.model.ZekrGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditorTest extends AppTestCase {

    /**
     * Types into the two fields of an editor row, leaving the fields as text and not as parsed
     * values.
     */
    private static void type(View row, String contents, String count) {
        ((EditText) row.findViewById(R.id.zkrCntnts)).setText(contents);
        ((EditText) row.findViewById(R.id.zkrCnt)).setText(count);
    }

    @Test
    public void addGroupStoresTheNameAndTheTypedZekrs() {
        ZekrGroupActivity list = launch().get();
        shadowOf(list).clickMenuItem(R.id.action_add);
        // The editor is built from the intent that the add menu item started, so it opens in the
        // state that intent gives it.
        ZekrEditorActivity editor = Robolectric.buildActivity(ZekrEditorActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        ((EditText) editor.findViewById(R.id.grpName)).setText("Travel");
        // A null View is passed because the method is called directly, not from a click.
        editor.addNewZekr(null);
        type(row(editor, 0), "first", "3");
        editor.addNewZekr(null);
        type(row(editor, 1), "second", "7");
        editor.saveZekrGroup(null);

        // A finishing editor is the sign of a successful save.
        assertTrue(editor.isFinishing());
        List<Zekr> zekrs = storedGroup("Travel").getZekrList();
        assertEquals(2, zekrs.size());
        // The second zekr being stored at index 1 shows that the typed order is kept.
        assertEquals("second", zekrs.get(1).getContents());
        assertEquals(7, zekrs.get(1).getCount());
    }

    @Test
    public void emptyNameNoZekrOrEmptyContentsStoreNothing() {
        launch();
        // Built with no intent, the editor starts on a new, empty group.
        ZekrEditorActivity editor = Robolectric.buildActivity(ZekrEditorActivity.class).setup().get();

        editor.addNewZekr(null);
        type(row(editor, 0), "first", "1");
        editor.saveZekrGroup(null);
        // The name is checked first, even though a complete row is present.
        assertEquals(app.getString(R.string.zkr_edtr_mnd_grp_nm), ShadowToast.getTextOfLatestToast());

        ((EditText) editor.findViewById(R.id.grpName)).setText("Travel");
        // Removing the only row leaves the editor with no rows.
        row(editor, 0).findViewById(R.id.rmvBtn).performClick();
        editor.saveZekrGroup(null);
        assertEquals(app.getString(R.string.zkr_edtr_mnd_atlst_one), ShadowToast.getTextOfLatestToast());

        editor.addNewZekr(null);
        type(row(editor, 0), "first", "1");
        // The new second row is left blank, which triggers the empty-contents message.
        editor.addNewZekr(null);
        editor.saveZekrGroup(null);
        assertEquals(app.getString(R.string.zkr_edtr_mnd_zkr_cntnts), ShadowToast.getTextOfLatestToast());

        assertFalse(editor.isFinishing());
        assertNull(storedGroup("Travel"));
        // Six is the count of built-in groups, so none of the failed saves added a group.
        assertEquals(6, storedGroups().size());
    }

    @Test
    public void aSecondTapOnARemovedRowAndAnOverlongCountLeaveTheOtherRowAsTyped() {
        launch();
        ZekrEditorActivity editor = Robolectric.buildActivity(ZekrEditorActivity.class).setup().get();
        editor.addNewZekr(null);
        editor.addNewZekr(null);
        // An eleven-digit count is typed. The assertion below expects only its first nine digits,
        // 123456789, to be stored.
        type(row(editor, 1), "second", "12345678901");
        View remove = row(editor, 0).findViewById(R.id.rmvBtn);
        remove.performClick();
        // The second tap on the same, already removed row must not remove the row that moved into
        // its place.
        remove.performClick();
        ((EditText) editor.findViewById(R.id.grpName)).setText("Travel");
        editor.saveZekrGroup(null);

        List<Zekr> zekrs = storedGroup("Travel").getZekrList();
        assertEquals(1, zekrs.size());
        assertEquals("second", zekrs.get(0).getContents());
        assertEquals(123456789, zekrs.get(0).getCount());
    }

    @Test
    public void editFromTheRowMenuReplacesTheGroupsZekrs() {
        ZekrGroupActivity list = launch().get();
        // A long click on row 3 opens the row's menu as an AlertDialog.
        row(list, 3).performLongClick();
        GroupListTest.chooseFromMenu(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(), R.string.zekrgroupadapter_cntxtmnu_edit);
        ZekrEditorActivity editor = Robolectric.buildActivity(ZekrEditorActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Row 3 is the built-in group with this title, which the editor prefills.
        assertEquals(app.getString(R.string.zkr_grp_2stykaz), ((EditText) editor.findViewById(R.id.grpName)).getText().toString());

        // After row 0 is removed, the former row 1 becomes row 0, and that is the row typed into
        // next.
        row(editor, 0).findViewById(R.id.rmvBtn).performClick();
        type(row(editor, 0), "changed", "5");
        ((EditText) editor.findViewById(R.id.grpName)).setText("Waking");
        editor.saveZekrGroup(null);

        // Editing replaces the group in place, so the count stays at six and the group stays at
        // position 3.
        assertEquals(6, storedGroups().size());
        ZekrGroup waking = storedGroups().get(3);
        assertEquals("Waking", waking.getTitle());
        // Two zekrs remain after one removal, so this built-in group starts with three.
        assertEquals(2, waking.getZekrList().size());
        assertEquals("changed", waking.getZekrList().get(0).getContents());
        assertEquals(5, waking.getZekrList().get(0).getCount());
    }
}
