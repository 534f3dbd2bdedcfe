/*
 * Stores the app's user settings and launch state in one private SharedPreferences file through a
 * single shared instance. Each setter writes its key with the one Editor opened in the constructor
 * and commits synchronously right away. Each getter reads straight from the preferences and
 * returns a fixed default when the key is absent. The Context given to the first getInstance()
 * call is the one kept; contexts passed later are ignored until destroy() clears the instance.
 */
package com.home.wa2a3edo.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.home.wa2a3edo.common.AppConstants;

public class PreferencesManager implements Destroyable {

    private static PreferencesManager INSTANCE;

    private SharedPreferences pref;
    /**
     * One Editor is reused by every setter, and each setter commits right after its put, so no
     * change waits for a later call.
     */
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * The context only matters on the first call, or on the first call after destroy(); otherwise
     * the existing instance is returned unchanged.
     */
    public static PreferencesManager getInstance(Context context) {
        if(INSTANCE == null) {
            synchronized (PreferencesManager.class) {
                if(INSTANCE == null){
                    INSTANCE = new PreferencesManager(context);
                    SessionManager.getInstance().addDestroyable(INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    // Shared preferences file name
    private static final String PREF_NAME = "wa2a3edo-pref";

    private static final String KEY_DATE_FIRST_LAUNCH = "DATE_FIRST_LAUNCH";

    private static final String KEY_IS_FIRST_TIME_LAUNCH = "IS_FIRST_TIME_LAUNCH";

    private static final String RATE_APP_FLAG = "RATE_APP_FLAG";

    private static final String RATE_APP_DSMS = "RATE_APP_DSMS";

    private static final String LAST_ACTIVITY_NAME = "LAST_ACTIVITY_NAME";

    private static final String KEY_BACKGROUND_COLOR = "BACKGROUND_COLOR";

    private static final String KEY_ACTION_BAR_COLOR = "ACTION_BAR_COLOR";

    private static final String KEY_CARD_COLOR = "CARD_COLOR";

    private static final String KEY_GROUPS_FONT_COLOR = "GROUPS_FONT_COLOR";

    private static final String KEY_ZEKR_FONT_COLOR = "ZEKR_FONT_COLOR";

    private static final String KEY_COUNTER_FONT_COLOR = "COUNTER_FONT_COLOR";

    private static final String KEY_SOUND_START = "SOUND_START";

    private static final String KEY_SOUND_END = "SOUND_END";
    
    private static final String VIBERATE_REQUIRED = "VIBERATE_REQUIRED";

    private PreferencesManager(Context context) {
        this.context = context;
        pref = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(KEY_IS_FIRST_TIME_LAUNCH, isFirstTime);
        // The first-launch time is rewritten on every call, whatever the flag, so it holds the
        // time of the latest call, not the first.
        editor.putLong(KEY_DATE_FIRST_LAUNCH, System.currentTimeMillis());

        // commit changes
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstTimeLaunch(false) is stored.
        return pref.getBoolean(KEY_IS_FIRST_TIME_LAUNCH, true);
    }

    public long getDateFirstLaunch() {
        // With nothing stored, the current time is returned, so the value reads as "now" until
        // setFirstTimeLaunch has run.
        return pref.getLong(KEY_DATE_FIRST_LAUNCH, System.currentTimeMillis());
    }

    public void disableRating() {
        editor.putBoolean(RATE_APP_FLAG, false);

        // commit changes
        editor.commit();
    }

    public boolean isRateAllowed() {
        // Rating stays allowed until disableRating stores false; no method in this class sets it
        // back to true.
        return pref.getBoolean(RATE_APP_FLAG, true);
    }

    public void dismissRating() {
        // The period triples on each dismissal (x + 2x): from the default 2 it becomes 6, then 18,
        // then 54.
        long dsmsSize = getDismissPeriod();
        dsmsSize = dsmsSize + 2 * dsmsSize;
        editor.putLong(RATE_APP_DSMS, dsmsSize);

        // commit changes
        editor.commit();
    }

    public long getDismissPeriod() {
        // Returns 2 until dismissRating first stores a value.
        return pref.getLong(RATE_APP_DSMS, 2);
    }

    public void setLastActivityName(String activityName) {
        editor.putString(LAST_ACTIVITY_NAME, activityName);

        // commit changes
        editor.commit();
    }

    public String getLastActivityName() {
        // Returns null when no activity name has been stored.
        return pref.getString(LAST_ACTIVITY_NAME, null);
    }

    @Override
    public void destroy() {
        // Only the static reference is dropped. The next getInstance() reopens the preferences
        // with the context it is given and registers again with SessionManager.
        PreferencesManager.INSTANCE = null;

    }

    public void setBackgroundColor(int color) {
        editor.putInt(KEY_BACKGROUND_COLOR, color);
        editor.commit();
    }
    
    public int getBackgroundColor() {
        // Unset colours read as 0, not as the theme defaults, until setDefaultSettings or a setter
        // stores a value; the same holds for every colour getter below.
        return pref.getInt(KEY_BACKGROUND_COLOR, 0);
    }
    
    public void setCardColor(int color) {
        editor.putInt(KEY_CARD_COLOR, color);
        editor.commit();
    }
    
    public int getCardColor() {
        return pref.getInt(KEY_CARD_COLOR, 0);
    }
    
    public void setActionBarColor(int color) {
        editor.putInt(KEY_ACTION_BAR_COLOR, color);
        editor.commit();
    }
    
    public int getActionBarColor() {
        return pref.getInt(KEY_ACTION_BAR_COLOR, 0);
    }
    
    public void setGroupsFontColor(int color) {
        editor.putInt(KEY_GROUPS_FONT_COLOR, color);
        editor.commit();
    }
    
    public int getGroupsFontColor() {
        return pref.getInt(KEY_GROUPS_FONT_COLOR, 0);
    }
    
    public void setZekrFontColor(int color) {
        editor.putInt(KEY_ZEKR_FONT_COLOR, color);
        editor.commit();
    }
    
    public int getZekrFontColor() {
        return pref.getInt(KEY_ZEKR_FONT_COLOR, 0);
    }
    
    public void setCounterFontColor(int color) {
        editor.putInt(KEY_COUNTER_FONT_COLOR, color);
        editor.commit();
    }
    
    public int getCounterFontColor() {
        return pref.getInt(KEY_COUNTER_FONT_COLOR, 0);
    }
    
    public void setSoundStart(int soundChoice) {
        editor.putInt(KEY_SOUND_START, soundChoice);
        editor.commit();
    }
    
    public int getSoundStart() {
        // Unset sound choices default to the values setDefaultSettings writes: LONG_TRACK for the
        // start sound, SHORT_TRACK for the end sound.
        return pref.getInt(KEY_SOUND_START, AppConstants.SoundChoice.LONG_TRACK);
    }
    
    public void setSoundEnd(int soundChoice) {
        editor.putInt(KEY_SOUND_END, soundChoice);
        editor.commit();
    }
    
    public int getSoundEnd() {
        return pref.getInt(KEY_SOUND_END, AppConstants.SoundChoice.SHORT_TRACK);
    }
    
    public void setViberateRequired(boolean isRequired) {
        editor.putBoolean(VIBERATE_REQUIRED, isRequired);
        editor.commit();
    }
    
    public boolean isViberateRequired() {
        return pref.getBoolean(VIBERATE_REQUIRED, true);
    }
    
    /**
     * Set the default setting values that was defined in this app. 
     */
    public void setDefaultSettings() {
        // Each setter commits on its own, so this makes nine separate synchronous writes. If a
        // later commit fails, the earlier values stay stored.
        setBackgroundColor(AppConstants.Settings.DefaultManTheme.BACKGROUND_COLOR);
        setCardColor(AppConstants.Settings.DefaultManTheme.CARD_COLOR);
        setActionBarColor(AppConstants.Settings.DefaultManTheme.ACTION_BAR_COLOR);
        setGroupsFontColor(AppConstants.Settings.DefaultManTheme.ZKR_GROUP_FONT_COLOR);
        setZekrFontColor(AppConstants.Settings.DefaultManTheme.ZKR_FONT_COLOR);
        setCounterFontColor(AppConstants.Settings.DefaultManTheme.COUNTER_COLOR);
        setSoundStart(AppConstants.SoundChoice.LONG_TRACK);
        setSoundEnd(AppConstants.SoundChoice.SHORT_TRACK);
        setViberateRequired(true);
    }
}
