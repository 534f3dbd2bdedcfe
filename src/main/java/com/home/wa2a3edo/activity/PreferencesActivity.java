/*
 * Hosts a PreferenceFragment built from R.xml.preferences. The fragment listens for changes on
 * eight entries (six colours and two sound choices) and for clicks on the reset entry. Each change
 * is parsed and passed to PreferencesManager. The colours take effect when a screen next runs
 * BaseActivity.onResume.
 */
package com.home.wa2a3edo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.home.wa2a3edo.R;
import com.home.wa2a3edo.common.AppConstants.Preferences.Keys;
import com.home.wa2a3edo.manager.PreferencesManager;

/**
 * The settings screen. Its entries keep no value of their own: each picked value is stored through
 * the matching PreferencesManager setter.
 */
public class PreferencesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment replaces the content view, so the settings fill the whole screen.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }

    public static class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            // Each key must name a preference in the XML, because findPreference's result is used
            // with no null check.
            String[] keys = {Keys.CHNAGE_CRD_COLOR, Keys.CHNAGE_BG_COLOR, Keys.CHNAGE_GROUPS_FONT_COLOR, Keys.CHNAGE_ZEKR_FONT_COLOR,
                    Keys.CHNAGE_COUNTER_FONT_COLOR, Keys.CHNAGE_BAR_COLOR, Keys.SOUND_START, Keys.SOUND_END};
            for (String key : keys) {
                findPreference(key).setOnPreferenceChangeListener(this);
            }
            // Reset is wired for clicks only, because it is an action and not a value.
            findPreference(Keys.RESET_DEFAULT).setOnPreferenceClickListener(this);
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            PreferencesManager prefManager = PreferencesManager.getInstance(getActivity().getApplicationContext());
            // Every listed entry must supply its value as a String; any other type fails this
            // cast.
            String value = (String) newValue;
            switch (preference.getKey()) {
                case Keys.CHNAGE_CRD_COLOR:
                    // The value must be a colour string that Color.parseColor accepts, such as
                    // "#FF0000"; anything else throws IllegalArgumentException.
                    prefManager.setCardColor(Color.parseColor(value));
                    break;
                case Keys.CHNAGE_BG_COLOR:
                    prefManager.setBackgroundColor(Color.parseColor(value));
                    break;
                case Keys.CHNAGE_GROUPS_FONT_COLOR:
                    prefManager.setGroupsFontColor(Color.parseColor(value));
                    break;
                case Keys.CHNAGE_ZEKR_FONT_COLOR:
                    prefManager.setZekrFontColor(Color.parseColor(value));
                    break;
                case Keys.CHNAGE_COUNTER_FONT_COLOR:
                    prefManager.setCounterFontColor(Color.parseColor(value));
                    break;
                case Keys.CHNAGE_BAR_COLOR:
                    prefManager.setActionBarColor(Color.parseColor(value));
                    break;
                case Keys.SOUND_START:
                    // Sound entries carry numbers as text, such as "0"; text that is not a number
                    // throws NumberFormatException.
                    prefManager.setSoundStart(Integer.parseInt(value));
                    break;
                case Keys.SOUND_END:
                    prefManager.setSoundEnd(Integer.parseInt(value));
                    break;
            }
            // Returning true lets the preference accept the new value. A key matching no case is
            // still accepted, with nothing stored.
            return true;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            // setDefaultSettings restores the stored defaults.
            PreferencesManager.getInstance(getActivity().getApplicationContext()).setDefaultSettings();
            // Returning true marks the click as handled.
            return true;
        }
    }
}
