/*
 * Plain data holder for a group and its azkar. It is Serializable because AlarmReceiver puts a
 * whole group into an Intent extra. The seven day flags are turned into Calendar day numbers by
 * getScheduledDays, which AlarmReceiver uses to decide whether to set a next alarm and for which
 * day.
 */
package com.home.wa2a3edo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A titled group of azkar with its reminder time and the weekdays the reminder repeats on.
 */
public class ZekrGroup implements Serializable {

    private long id;
    private String title;
    /**
     * These are epoch milliseconds. AlarmReceiver reads only the hour and minute from them, so the
     * date part does not matter for repeats.
     */
    private long reminderAt;
    private boolean sunScheduled;
    private boolean monScheduled;
    private boolean tueScheduled;
    private boolean wedScheduled;
    private boolean thuScheduled;
    private boolean friScheduled;
    private boolean satScheduled;
    /**
     * This starts as an empty list, so getZekrList never returns null unless setZekrList(null) is
     * called.
     */
    private List<Zekr> zekrList = new ArrayList<Zekr>();

    public ZekrGroup() {
    }

    public ZekrGroup(long id, String title) {
        this.id = id;
        this.title = title;
    }

    public ZekrGroup(long id, String title, long reminderAt, boolean sunScheduled, boolean monScheduled,
                     boolean tueScheduled, boolean wedScheduled, boolean thuScheduled, boolean friScheduled,
                     boolean satScheduled) {
        // Chains to the two-argument constructor, so both constructors set id and title the same
        // way.
        this(id, title);
        this.reminderAt = reminderAt;
        this.sunScheduled = sunScheduled;
        this.monScheduled = monScheduled;
        this.tueScheduled = tueScheduled;
        this.wedScheduled = wedScheduled;
        this.thuScheduled = thuScheduled;
        this.friScheduled = friScheduled;
        this.satScheduled = satScheduled;
    }

    /**
     * The Calendar.SUNDAY..SATURDAY values of the set day flags, in week order.
     */
    public List<Integer> getScheduledDays() {
        // The flag order must match Calendar's week order starting at Sunday, because an index i
        // maps to Calendar.SUNDAY + i.
        boolean[] flags = {sunScheduled, monScheduled, tueScheduled, wedScheduled, thuScheduled, friScheduled, satScheduled};
        List<Integer> days = new ArrayList<Integer>();
        for (int i = 0; i < flags.length; i++) {
            if (flags[i]) {
                // Calendar.SUNDAY is 1. For example, with only mon and fri set, the result is [2,
                // 6]. With no flag set, the list is empty, and AlarmReceiver then sets no next
                // alarm.
                days.add(Calendar.SUNDAY + i);
            }
        }
        return days;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getReminderAt() {
        return reminderAt;
    }

    public void setReminderAt(long reminderAt) {
        this.reminderAt = reminderAt;
    }

    public boolean isSunScheduled() {
        return sunScheduled;
    }

    public void setSunScheduled(boolean sunScheduled) {
        this.sunScheduled = sunScheduled;
    }

    public boolean isMonScheduled() {
        return monScheduled;
    }

    public void setMonScheduled(boolean monScheduled) {
        this.monScheduled = monScheduled;
    }

    public boolean isTueScheduled() {
        return tueScheduled;
    }

    public void setTueScheduled(boolean tueScheduled) {
        this.tueScheduled = tueScheduled;
    }

    public boolean isWedScheduled() {
        return wedScheduled;
    }

    public void setWedScheduled(boolean wedScheduled) {
        this.wedScheduled = wedScheduled;
    }

    public boolean isThuScheduled() {
        return thuScheduled;
    }

    public void setThuScheduled(boolean thuScheduled) {
        this.thuScheduled = thuScheduled;
    }

    public boolean isFriScheduled() {
        return friScheduled;
    }

    public void setFriScheduled(boolean friScheduled) {
        this.friScheduled = friScheduled;
    }

    public boolean isSatScheduled() {
        return satScheduled;
    }

    public void setSatScheduled(boolean satScheduled) {
        this.satScheduled = satScheduled;
    }

    /**
     * Returns the held list itself, so changes made by the caller change this group.
     */
    public List<Zekr> getZekrList() {
        return zekrList;
    }

    public void setZekrList(List<Zekr> zekrList) {
        // Stores the given reference without copying it.
        this.zekrList = zekrList;
    }
}
