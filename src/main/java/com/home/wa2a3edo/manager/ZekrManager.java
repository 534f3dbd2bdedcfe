/*
 * Reads and writes zekr groups and their zekrs through two content providers. It also keeps a
 * cursor for stepping through one group's zekrs, with a counter per zekr. loadZekrList fills the
 * shared zekrList that the navigation methods index into, so it must run before any of them. Each
 * move that lands on a zekr sets currentZekr and resets zekrCounter to that zekr's count;
 * increment and decrement then move the counter within 0..count. setup wipes both tables and seeds
 * six built-in groups plus theme colours; restoreAll reseeds but keeps groups with other titles.
 */
package com.home.wa2a3edo.manager;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.home.wa2a3edo.R;
import com.home.wa2a3edo.common.AppConstants;
import com.home.wa2a3edo.common.AppUtil;
import com.home.wa2a3edo.common.BusinessUtil;
import com.home.wa2a3edo.model.Zekr;
import com.home.wa2a3edo.model.ZekrGroup;
import com.home.wa2a3edo.provider.ZekrGroupProvider;
import com.home.wa2a3edo.provider.ZekrProvider;

import java.util.ArrayList;
import java.util.List;

public class ZekrManager implements Destroyable {
    private static ZekrManager INSTANCE;

    private Context ctxt;

    /**
     * Replaced by every loadZekrList call, including the per-group calls made by
     * getZekrGroupList(1), after which it holds the last group's zekrs.
     */
    private List<Zekr> zekrList;

    /**
     * -1 means before the first zekr. getNextZekr lets it reach zekrList.size(), which marks the
     * end.
     */
    private int zekrIndex;

    private Zekr currentZekr;

    /**
     * Remaining repetitions of currentZekr. It starts at that zekr's count on each move and stays
     * within 0..count.
     */
    private int zekrCounter;

    /**
     * The context is used only when the instance is created; every ContentResolver call goes
     * through that first context until destroy().
     */
    public static ZekrManager getInstance(Context ctxt) {
        if (INSTANCE == null) {
            synchronized (ZekrManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ZekrManager(ctxt);
                    SessionManager.getInstance().addDestroyable(INSTANCE);
                }
            }
        }
        return INSTANCE;
    }

    private ZekrManager(Context ctxt) {
        this.zekrIndex = -1;
        this.ctxt = ctxt;
    }

    public int getCurrentZekrIndex(){
        return zekrIndex;
    }
    
    public Zekr getNextZekr() {
        // Example with 3 zekrs: starting from -1, successive calls return items 0, 1 and 2. The
        // fourth call moves the index to 3 and returns null; later calls stay at 3 and keep
        // returning null, while currentZekr and zekrCounter keep the last zekr's values.
        if (zekrIndex < zekrList.size()) {
            zekrIndex++;
        }
        if(zekrIndex == zekrList.size()){
            return null;
        } else {
            currentZekr = zekrList.get(zekrIndex);
            zekrCounter = currentZekr.getCount();
            return currentZekr;
        }
    }

    public Zekr getPreviousZekr() {
        // At index 0 the index stays put and the first zekr is returned again; after the end
        // (index == size) this steps back to the last zekr. At the initial -1 the get throws, so
        // getNextZekr or getFirstZekr must run first.
        if (zekrIndex > 0) {
            zekrIndex--;
        }
        currentZekr = zekrList.get(zekrIndex);
        zekrCounter = currentZekr.getCount();
        return currentZekr;
    }
    
    public Zekr getCurrentZekr() {
        // With no current zekr this advances the cursor, so the first call after construction or
        // reset moves to index 0.
        if (currentZekr != null) {
            return currentZekr;
        }
        return getNextZekr();
    }

    public Zekr getFirstZekr() {
        // An empty list throws.
        zekrIndex = 0;
        currentZekr = zekrList.get(zekrIndex);
        zekrCounter = currentZekr.getCount();
        return currentZekr;
    }

    public Zekr getLastZekr() {
        // With an empty list the index becomes -1 and the get throws.
        zekrIndex = zekrList.size() - 1;
        currentZekr = zekrList.get(zekrIndex);
        zekrCounter = currentZekr.getCount();
        return currentZekr;
    }

    public List<ZekrGroup> getZekrGroupList(int withZekrs) {
        List<ZekrGroup> zekrGroupList = new ArrayList<ZekrGroup>();

        // Same columns as getZekrGroup. The ZekrGroup constructor takes them by position, and each
        // day flag becomes true only when its column holds 1.
        String[] projection = { "_id", "title", "reminder_at", "sun_flg",
                "mon_flg", "tue_flg", "wed_flg", "thu_flg", "fri_flg",
                "sat_flg" };
        ContentResolver crResolver = ctxt.getContentResolver();
        Cursor cursor = crResolver.query(ZekrGroupProvider.CONTENT_URI,
                projection, null, null, null);
        // A null cursor or a table with no rows yields an empty list, not null.
        if (cursor != null && cursor.moveToFirst()) {
            ZekrGroup zekrGroup;
            do {
                zekrGroup = new ZekrGroup(cursor.getLong(cursor
                        .getColumnIndex("_id")), cursor.getString(cursor
                        .getColumnIndex("title")), cursor.getLong(cursor
                        .getColumnIndex("reminder_at")), cursor.getInt(cursor
                        .getColumnIndex("sun_flg")) == 1, cursor.getInt(cursor
                        .getColumnIndex("mon_flg")) == 1, cursor.getInt(cursor
                        .getColumnIndex("tue_flg")) == 1, cursor.getInt(cursor
                        .getColumnIndex("wed_flg")) == 1, cursor.getInt(cursor
                        .getColumnIndex("thu_flg")) == 1, cursor.getInt(cursor
                        .getColumnIndex("fri_flg")) == 1, cursor.getInt(cursor
                        .getColumnIndex("sat_flg")) == 1);

                // Only 1 loads each group's zekrs. Any other value skips loading.
                if (withZekrs == 1) {
                    loadZekrList(zekrGroup);
                }
                zekrGroupList.add(zekrGroup);
            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            cursor.close();
        }

        return zekrGroupList;
    }

    public void loadZekrList(ZekrGroup zekrGroup) {
        // A new list is made on each call, so a list handed to an earlier group is not cleared. No
        // sort order is passed, so rows come back in the provider's default order.
        zekrList = new ArrayList<Zekr>();
        Zekr zekr;
        String[] projection = { "_id", "content", "count" };
        String[] selectionArgs = new String[] { String.valueOf(zekrGroup
                .getId()) };

        ContentResolver crResolver = ctxt.getContentResolver();
        Cursor cursor = crResolver.query(ZekrProvider.CONTENT_URI, projection,
                "group_id = ?", selectionArgs, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                zekr = new Zekr(cursor.getLong(cursor.getColumnIndex("_id")),
                        cursor.getString(cursor.getColumnIndex("content")),
                        cursor.getInt(cursor.getColumnIndex("count")));
                zekrList.add(zekr);
            } while (cursor.moveToNext());

        }
        if (cursor != null) {
            cursor.close();
        }
        // The group and the manager now share this one list object.
        zekrGroup.setZekrList(zekrList);
    }

    @Override
    public void destroy() {
        ZekrManager.INSTANCE = null;
    }

    /**
     * Setup database for the first time the user use the application.
     */
    public void setup() {
        // Zekrs are deleted before groups. Neither delete passes a selection, so every row in both
        // tables goes.
        deleteAllZekr();
        deleteAllZekrGroups();
        // Zekr groups
        storeZekrGroup(BusinessUtil.getAzkarSaba7(ctxt));
        storeZekrGroup(BusinessUtil.getAzkarMasa2(ctxt));
        storeZekrGroup(BusinessUtil.getAzkarNom(ctxt));
        storeZekrGroup(BusinessUtil.getAzkar2stykaz(ctxt));
        storeZekrGroup(BusinessUtil.getAzkarAfterSala(ctxt));
        storeZekrGroup(BusinessUtil.getAzkarRokya(ctxt));

        // Default settings
        PreferencesManager prefManager = PreferencesManager.getInstance(ctxt);
        // Only five theme colours are written here; card colour, sounds and vibration keep their
        // stored values, unlike PreferencesManager.setDefaultSettings.
        prefManager.setActionBarColor(AppConstants.Settings.DefaultManTheme.ACTION_BAR_COLOR);
        prefManager.setBackgroundColor(AppConstants.Settings.DefaultManTheme.BACKGROUND_COLOR);
        prefManager.setGroupsFontColor(AppConstants.Settings.DefaultManTheme.ZKR_GROUP_FONT_COLOR);
        prefManager.setZekrFontColor(AppConstants.Settings.DefaultManTheme.ZKR_FONT_COLOR);
        prefManager.setCounterFontColor(AppConstants.Settings.DefaultManTheme.COUNTER_COLOR);
    }

    // Zekr Provider Functionalities

    private void deleteAllZekr() {
        ContentResolver crResolver = ctxt.getContentResolver();
        crResolver.delete(ZekrProvider.CONTENT_URI, null, null);
    }

    public void deleteGroupZekrs(ZekrGroup zekrGroup) {
        String[] selectionArgs = new String[] { String.valueOf(zekrGroup
                .getId()) };
        ContentResolver crResolver = ctxt.getContentResolver();
        // Removes only zekr rows; the group row stays.
        crResolver.delete(ZekrProvider.CONTENT_URI, "group_id = ?",
                selectionArgs);
    }

    // Zekr Group Provider Functionalities

    private void deleteAllZekrGroups() {
        ContentResolver crResolver = ctxt.getContentResolver();
        crResolver.delete(ZekrGroupProvider.CONTENT_URI, null, null);
    }

    public void deleteZekrGroup(ZekrGroup group) {
        String[] selectionArgs = new String[] { String.valueOf(group.getId()) };
        ContentResolver crResolver = ctxt.getContentResolver();
        // Removes only the group row; its zekrs stay unless deleteGroupZekrs is also called.
        crResolver
                .delete(ZekrGroupProvider.CONTENT_URI, "_id = ?", selectionArgs);
    }

    public void storeZekrGroup(ZekrGroup group) {
        ContentValues groupValues = new ContentValues();
        groupValues.put("title", group.getTitle());
        groupValues.put("reminder_at", group.getReminderAt());
        groupValues.put("sun_flg", group.isSunScheduled() ? 1 : 0);
        groupValues.put("mon_flg", group.isMonScheduled() ? 1 : 0);
        groupValues.put("tue_flg", group.isTueScheduled() ? 1 : 0);
        groupValues.put("wed_flg", group.isWedScheduled() ? 1 : 0);
        groupValues.put("thu_flg", group.isThuScheduled() ? 1 : 0);
        groupValues.put("fri_flg", group.isFriScheduled() ? 1 : 0);
        groupValues.put("sat_flg", group.isSatScheduled() ? 1 : 0);
        
        long groupId = group.getId();
        
        // Id 0 marks a group not yet in the table. It is inserted and given the id parsed from the
        // returned URI: a URI ending in /7 gives id 7.
        if(groupId == 0) {
            Uri uri = ctxt.getContentResolver().insert(
                    ZekrGroupProvider.CONTENT_URI, groupValues);
            // set the id of the added zekr group
            groupId = ContentUris.parseId(uri);
            group.setId(groupId);
        }else{
            String[] selectionArgs = new String[] { String.valueOf(groupId) };
            // An existing group is updated by id. Its old zekrs are deleted only when the new list
            // is non-empty, so saving a group with an empty list keeps the old zekrs and adds
            // none.
            ctxt.getContentResolver().update(
                    ZekrGroupProvider.CONTENT_URI, groupValues, "_id = ?" , selectionArgs);
            //delete the existing zekr underneath the group.
            if(!AppUtil.isEmptyOrNull(group.getZekrList())){
                deleteGroupZekrs(group);
            }
        }

        // store all the zekr underneath this group.
        for (Zekr zekr : group.getZekrList()) {
            // Every zekr is inserted as a new row under the group's id, even after an update,
            // which is why the old rows are deleted first.
            storeZekr(group.getId(), zekr);
        }
    }

    /**
     * Store the zekr object in the database and add a relation between the zekr
     * object and its belonging group
     * <p>
     * <b>Note: </b> The <i>groupId</i> should already be set.
     * </p>
     * 
     * @param zekr
     *            the zekr object
     */
    public void storeZekr(long groupId, Zekr zekr) {
        ContentValues zekrValues = new ContentValues();
        zekrValues.put("content", zekr.getContents());
        zekrValues.put("count", zekr.getCount());
        // group_id ties the row to its group; deleteGroupZekrs and loadZekrList select on this
        // column.
        zekrValues.put("group_id", groupId);
        Uri uri = ctxt.getContentResolver().insert(ZekrProvider.CONTENT_URI,
                zekrValues);
        // set the id of the added zekr
        zekr.setId(ContentUris.parseId(uri));
    }

    public void reset() {
        // After reset zekrList is null, so loadZekrList must run again before any navigation call.
        currentZekr = null;
        zekrCounter = 0;
        zekrIndex = -1;
        zekrList = null;
    }

    public ZekrGroup getZekrGroup(long groupId){
        ZekrGroup zekrGroup = null;
        String[] projection = { "_id", "title", "reminder_at", "sun_flg",
                "mon_flg", "tue_flg", "wed_flg", "thu_flg", "fri_flg",
                "sat_flg" };
        
        String[] selectionArgs = new String[] { String
                .valueOf(groupId) };
        ContentResolver crResolver = ctxt.getContentResolver();
        Cursor cursor = crResolver.query(ZekrGroupProvider.CONTENT_URI,
                projection, "_id = ?", selectionArgs, null);
        // Returns null when no row matches. The group's zekrs are not loaded here.
        if (cursor != null && cursor.moveToFirst()) {
            zekrGroup = new ZekrGroup(cursor.getLong(cursor
                    .getColumnIndex("_id")), cursor.getString(cursor
                    .getColumnIndex("title")), cursor.getLong(cursor
                    .getColumnIndex("reminder_at")), cursor.getInt(cursor
                    .getColumnIndex("sun_flg")) == 1, cursor.getInt(cursor
                    .getColumnIndex("mon_flg")) == 1, cursor.getInt(cursor
                    .getColumnIndex("tue_flg")) == 1, cursor.getInt(cursor
                    .getColumnIndex("wed_flg")) == 1, cursor.getInt(cursor
                    .getColumnIndex("thu_flg")) == 1, cursor.getInt(cursor
                    .getColumnIndex("fri_flg")) == 1, cursor.getInt(cursor
                    .getColumnIndex("sat_flg")) == 1);
        }
        if (cursor != null) {
            cursor.close();
        }
        
        return zekrGroup;
    }

    public void restoreAll() {
        // Groups are read with their zekrs before setup wipes both tables.
        List<ZekrGroup> groups = getZekrGroupList(1);
        setup();
        for(ZekrGroup group : groups){
            // Groups titled like one of the six built-in groups are skipped, because setup has
            // just stored those groups again. The copies read before setup are dropped.
            if (!group.getTitle().equals(
                    ctxt.getResources().getString(R.string.zkr_grp_sba7))
                    && !group.getTitle().equals(
                            ctxt.getResources().getString(R.string.zkr_grp_msa2))
                    && !group.getTitle().equals(
                            ctxt.getResources().getString(R.string.zkr_grp_nom))
                    && !group.getTitle().equals(
                            ctxt.getResources().getString(R.string.zkr_grp_2stykaz))
                    && !group.getTitle().equals(
                            ctxt.getResources().getString(R.string.zkr_grp_aftersala))
                    && !group.getTitle().equals(
                            ctxt.getResources().getString(R.string.zkr_grp_rokya))) {
                // Id 0 sends the group down the insert path of storeZekrGroup, so the group and
                // its zekrs get new ids.
                group.setId(0);
                storeZekrGroup(group);
            }
        }
    }

    public int decrementZekrCount() {
        // Counts down to 0 and stops there: for count 3, successive calls return 2, 1, 0, 0.
        if (zekrCounter > 0) {
            return --zekrCounter;
        }
        return 0;
    }

    public int incrementZekrCount() {
        // Counts back up to the current zekr's full count and stops there. currentZekr must be
        // set, so a navigation call has to come first.
        if (zekrCounter < currentZekr.getCount()) {
            return ++zekrCounter;
        }
        return currentZekr.getCount();
    }
}
