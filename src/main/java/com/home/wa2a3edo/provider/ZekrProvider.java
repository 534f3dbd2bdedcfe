package com.home.wa2a3edo.provider;

import android.net.Uri;

/**
 * The azkar of every group, each row holding its group's id.
 */
public class ZekrProvider extends BaseProvider {

    static final String TABLE = "zekr";

    public static final Uri CONTENT_URI = Uri.parse("content://com.home.wa2a3edo.provider.ZekrProvider/" + TABLE);

    public ZekrProvider() {
        super(TABLE);
    }
}
