/*
 * Shared base for the two table providers. Each subclass passes its table name, and query, insert,
 * update and delete forward to that table with the caller's arguments as given. The helper is
 * built in onCreate; the database file is opened when a query or write first asks for it.
 */
package com.home.wa2a3edo.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.home.wa2a3edo.common.AppConstants;

/**
 * Serves one table of the shared azkar database. Selection and arguments pass through as given.
 */
public abstract class BaseProvider extends ContentProvider {

    private SQLiteOpenHelper dbHelper;

    private final String table;

    protected BaseProvider(String table) {
        this.table = table;
    }

    @Override
    public boolean onCreate() {
        // Both providers open the same database file; whichever opens it first creates both tables.
        dbHelper = new SQLiteOpenHelper(getContext(), AppConstants.DB.DATABASE_NAME, null, AppConstants.DB.DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + ZekrGroupProvider.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, reminder_at INTEGER,"
                        + " sun_flg INTEGER, mon_flg INTEGER, tue_flg INTEGER, wed_flg INTEGER, thu_flg INTEGER, fri_flg INTEGER, sat_flg INTEGER)");
                db.execSQL("CREATE TABLE " + ZekrProvider.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, count INTEGER, group_id INTEGER)");
            }

            // With this empty body, raising DATABASE_VERSION runs onUpgrade without changing any
            // table.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Grouping and having are passed as null, so no grouping is done.
        return dbHelper.getReadableDatabase().query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Returning null gives no MIME type for any Uri.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        long id = dbHelper.getWritableDatabase().insert(table, null, values);
        // Example: inserting row 7 through ZekrGroupProvider.CONTENT_URI returns that Uri with
        // "/7" appended.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows removed. A null selection deletes every row of the table.
        return dbHelper.getWritableDatabase().delete(table, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return dbHelper.getWritableDatabase().update(table, values, selection, selectionArgs);
    }
}
