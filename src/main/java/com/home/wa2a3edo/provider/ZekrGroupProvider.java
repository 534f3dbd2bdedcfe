package com.home.wa2a3edo.provider;

import android.net.Uri;

/**
 * The zekr groups: title, reminder time and one flag a weekday.
 */
public class ZekrGroupProvider extends BaseProvider {

    static final String TABLE = "zekr_group";

    public static final Uri CONTENT_URI = Uri.parse("content://com.home.wa2a3edo.provider.ZekrGroupProvider/" + TABLE);

    public ZekrGroupProvider() {
        super(TABLE);
    }
}
