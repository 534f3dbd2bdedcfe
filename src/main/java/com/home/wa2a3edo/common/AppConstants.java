/*
 * Holds the app's fixed values as constants in nested classes, grouped by use: string keys,
 * database name and version, display levels, preference file and entry names, timing and default
 * colour settings, locale codes and sound choices. Every member is a static final primitive or
 * String, so other code reads them as AppConstants.Group.NAME and nothing here holds state.
 */
package com.home.wa2a3edo.common;

public class AppConstants {

    /**
     * List of Keys.
     */
    public class Keys {
        /**
         * Each key's string equals its constant name, so no two keys in this class share a value.
         */
        public static final String ZEKR_GROUP = "ZEKR_GROUP";
        public static final String ZEKR_GROUP_ID = "ZEKR_GROUP_ID";
        public static final String NEXT_CLASS = "NEXT_CLASS";
        public static final String EXTRA = "EXTRA";
    }

    /**
     * List of Db information.
     */
    public class DB {
        public static final int DATABASE_VERSION = 1;
        public static final String DATABASE_NAME = "ZKRDB";
    }

    /**
     * Zekr Level (How much to show)
     */
    public class ZekrLevel {
        public static final int GROUP = 1;
        public static final int FULL = 2;
    }

    /**
     * List of different preferences information.
     */
    public class Preferences {
        /**
         * Preferences Files.
         */
        public static final String PREF_NAME = "wa2a3edo-pref";
        /**
         * 0 is the same value as Context.MODE_PRIVATE.
         */
        public static final int PREF_PRIVATE_MODE = 0;

        public static final String IS_FIRST_TIME_LAUNCH = "IS_FIRST_TIME_LAUNCH";
        public static final String DATE_FIRST_LAUNCH = "DATE_FIRST_LAUNCH";
        public static final String RATE_APP_DSMS = "RATE_APP_DSMS";
        public static final String RATE_APP_FLAG = "RATE_APP_FLAG";
        public static final String INTRO_SKIP_INDEX = "INTRO_SKIP_INDEX";
        public static final String LAST_ACTIVITY_NAME = "LAST_ACTIVITY_NAME";
        /**
         * These hold the same strings as SOUND_START and SOUND_END in the nested Keys class, so
         * either constant gives the same key.
         */
        public static final String SOUND_START = "SOUND_START";
        public static final String SOUND_END = "SOUND_END";
        public static final String VIBERATE_REQUIRED = "VIBERATE_REQUIRED";

        /*Colors Preferences*/
        public static final String ACTION_BAR_COLOR = "ACTION_BAR_COLOR";
        public static final String BACKGROUND_COLOR = "BACKGROUND_COLOR";
        public static final String CARD_COLOR = "CARD_COLOR";
        public static final String COUNTER_FONT_COLOR = "COUNTER_FONT_COLOR";
        public static final String GROUPS_FONT_COLOR = "GROUPS_FONT_COLOR";
        public static final String ZEKR_FONT_COLOR = "ZEKR_FONT_COLOR";

        /**
         * List of preference entry Keys.
         */
        public class Keys {
            /**
             * Each string matches its constant name, including the CHNAGE spelling, so lookups
             * must use exactly these strings.
             */
            public static final String RESET_DEFAULT = "RESET_DEFAULT";
            public static final String CHNAGE_CRD_COLOR = "CHNAGE_CRD_COLOR";
            public static final String CHNAGE_BG_COLOR = "CHNAGE_BG_COLOR";
            public static final String CHNAGE_GROUPS_FONT_COLOR = "CHNAGE_GROUPS_FONT_COLOR";
            public static final String CHNAGE_ZEKR_FONT_COLOR = "CHNAGE_ZEKR_FONT_COLOR";
            public static final String CHNAGE_COUNTER_FONT_COLOR = "CHNAGE_COUNTER_FONT_COLOR";
            public static final String CHNAGE_BAR_COLOR = "CHNAGE_BAR_COLOR";
            public static final String SOUND_START = "SOUND_START";
            public static final String SOUND_END = "SOUND_END";
        }
    }

    /**
     * Application settings and Default Theme Information.
     */
    public class Settings {
        /**
         * Given in seconds, so it must be multiplied by 1000 before being passed to any API that
         * takes milliseconds.
         */
        public static final int SPLASH_WAITING_SECONDS = 2;
        public static final int DAYS_UNTIL_PROMPT = 2;

        public static final int NOTIFICATION_ID = 123454321;
        /**
         * A SimpleDateFormat pattern: EEEE is the full weekday name, dd-MM is the two-digit day
         * and month, and HH:mm is 24-hour time, so a Friday, 5 March at 14:07 prints as "Friday
         * 05-03 14:07" in English.
         */
        public static final String DEFAULT_DATE_PATTERN = "EEEE dd-MM HH:mm";
        /**
         * Held as a String rather than an int, so numeric use needs parsing; Integer.parseInt
         * gives 15.
         */
        public static final String ZKR_DFLT_MNTS = "15";

        public class DefaultManTheme {
            /**
             * Android colour ints packed as ARGB; the leading FF byte is full alpha, so each
             * colour is opaque.
             */
            public static final int CARD_COLOR = 0xFFEEEBD5;
            public static final int BACKGROUND_COLOR = 0xFFEEEBD0;
            public static final int ACTION_BAR_COLOR = 0xFF890202;
            public static final int COUNTER_COLOR = 0xFF187D0C;
            public static final int ZKR_FONT_COLOR = 0xFF631717;
            public static final int ZKR_GROUP_FONT_COLOR = 0xFF621D1D;
        }
    }

    /**
     * Locales Used in the application
     */
    public class Locale {
        /**
         * Two-letter language codes in the form java.util.Locale accepts.
         */
        public static final String ENGLISH = "en";
        public static final String ARABIC = "ar";
    }

    /**
     * List of different Tracks choices information.
     */
    public class SoundChoice {
        /**
         * The three choices have distinct int values, so a choice can be compared with ==.
         */
        public static final int SHORT_TRACK = 1;
        public static final int LONG_TRACK = 2;
        public static final int NO_TRACK = 3;
    }

}
