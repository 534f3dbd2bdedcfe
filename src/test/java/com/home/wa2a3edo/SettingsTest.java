/*
 * Drives the settings screen the way a user would and checks the results through the preferences
 * manager and a freshly launched list screen. It opens settings from the list screen's menu, taps
 * entries by key and picks values in the dialog each list entry shows. openSettings returns the
 * fragment that pick and tap act on, and pick relies on tap to open the dialog before it clicks a
 * row.
 */
package com.home.wa2a3edo;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v7.widget.Toolbar;

import com.home.wa2a3edo.activity.PreferencesActivity;
import com.home.wa2a3edo.activity.ZekrGroupActivity;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.common.AppConstants.Preferences.Keys;
import com.home.wa2a3edo.manager.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestCase {

    /**
     * Clicks the settings menu item, then builds the activity that click requested from the intent
     * Robolectric recorded, and returns the fragment held in that activity's content container.
     */
    private PreferenceFragment openSettings(ZekrGroupActivity list) {
        shadowOf(list).clickMenuItem(R.id.action_settings);
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the entry, then the value in the list that it shows. */
    private static void pick(PreferenceFragment settings, String key, String value) {
        tap(settings, key);
        ListPreference entry = (ListPreference) settings.findPreference(key);
        // The dialog rows follow the entry's value order, so the index of the value is the row to
        // click; a value missing from the entry gives -1.
        int index = entry.findIndexOfValue(value);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        // Runs the work the click queued on the main looper, so the choice is stored before the
        // next pick or assertion reads it.
        ShadowLooper.idleMainLooper();
    }

    private static void tap(PreferenceFragment settings, String key) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        // onItemClick takes a position rather than a key, so the root adapter is scanned for the
        // first row whose key matches.
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (key.equals(((Preference) screen.getRootAdapter().getItem(i)).getKey())) {
                screen.onItemClick(null, null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached only when no row has the key, so a renamed or removed entry fails here rather
        // than at a later cast or assertion.
        throw new AssertionError("no entry " + key);
    }

    @Test
    public void pickedColoursAreStoredAndShownOnTheNextScreen() {
        PreferenceFragment settings = openSettings(launch().get());

        pick(settings, Keys.CHNAGE_BAR_COLOR, "#000000");
        pick(settings, Keys.CHNAGE_BG_COLOR, "#FFFFFF");

        // Launches a new list screen so the check covers how a newly created screen applies the
        // stored colours.
        ZekrGroupActivity list = launch().get();
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        // The picked "#000000" is expected back as the opaque int 0xFF000000, with full alpha
        // placed in front of the six hex digits.
        assertEquals(0xFF000000, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) list.findViewById(android.R.id.content).getBackground()).getColor());
    }

    @Test
    public void eachEntryStoresThroughItsOwnSetterAndResetBringsTheDefaultsBack() {
        PreferenceFragment settings = openSettings(launch().get());
        PreferencesManager prefs = PreferencesManager.getInstance(app);

        pick(settings, Keys.CHNAGE_CRD_COLOR, "#FFFFFF");
        pick(settings, Keys.CHNAGE_BG_COLOR, "#E0E0E0");
        pick(settings, Keys.CHNAGE_GROUPS_FONT_COLOR, "#890202");
        pick(settings, Keys.CHNAGE_ZEKR_FONT_COLOR, "#631717");
        pick(settings, Keys.CHNAGE_COUNTER_FONT_COLOR, "#187D0C");
        pick(settings, Keys.CHNAGE_BAR_COLOR, "#0D47A1");
        // Sound entries are picked by the string form of the choice constant, and the getter is
        // expected to return the constant itself.
        pick(settings, Keys.SOUND_START, String.valueOf(AppConstants.SoundChoice.SHORT_TRACK));
        pick(settings, Keys.SOUND_END, String.valueOf(AppConstants.SoundChoice.NO_TRACK));

        // Each colour picked above is distinct, so a getter that read another entry's key would
        // fail its own assertion.
        assertEquals(0xFFFFFFFF, prefs.getCardColor());
        assertEquals(0xFFE0E0E0, prefs.getBackgroundColor());
        assertEquals(0xFF890202, prefs.getGroupsFontColor());
        assertEquals(0xFF631717, prefs.getZekrFontColor());
        assertEquals(0xFF187D0C, prefs.getCounterFontColor());
        assertEquals(0xFF0D47A1, prefs.getActionBarColor());
        assertEquals(AppConstants.SoundChoice.SHORT_TRACK, prefs.getSoundStart());
        assertEquals(AppConstants.SoundChoice.NO_TRACK, prefs.getSoundEnd());

        // Reset is a plain entry, so it is tapped and no dialog row is clicked; the four
        // assertions after it sample two colours and both sounds against their expected defaults.
        tap(settings, Keys.RESET_DEFAULT);
        assertEquals(-1119275, prefs.getCardColor());
        assertEquals(-7798270, prefs.getActionBarColor());
        assertEquals(AppConstants.SoundChoice.LONG_TRACK, prefs.getSoundStart());
        assertEquals(AppConstants.SoundChoice.SHORT_TRACK, prefs.getSoundEnd());
    }
}
