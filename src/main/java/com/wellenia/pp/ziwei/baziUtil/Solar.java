/*
 * Extends the library's Solar so that conversions return the app's Lunar, and stores an optional
 * gender alongside the date. Library Solar objects are adapted through of. getCalendar turns the
 * date into a java.util.Calendar at a fixed offset.
 */
package com.wellenia.pp.ziwei.baziUtil;

import com.wellenia.pp.ziwei.baziUtil.model.Lunar;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The lunar library's Solar that also carries the gender (1 = male, 0 = female) of the chart.
 */
public class Solar extends com.nlf.calendar.Solar {
    /**
     * Stays 0, read as female, unless the seven-argument constructor sets it.
     */
    private int gender;

    public Solar(int year, int month, int day) {
        super(year, month, day);
    }

    public Solar(int year, int month, int day, int hour, int minute, int second) {
        super(year, month, day, hour, minute, second);
    }

    public Solar(int year, int month, int day, int hour, int minute, int second, int gender) {
        super(year, month, day, hour, minute, second);
        this.gender = gender;
    }

    public Solar(double julianDay) {
        super(julianDay);
    }

    public static Solar fromJulianDay(double julianDay) {
        return new Solar(julianDay);
    }

    /**
     * Already an app Solar: the same instance, gender kept. Otherwise a copy down to the second,
     * with gender 0.
     */
    public static Solar of(com.nlf.calendar.Solar s) {
        if (s instanceof Solar) {
            return (Solar) s;
        }
        return new Solar(s.getYear(), s.getMonth(), s.getDay(), s.getHour(), s.getMinute(), s.getSecond());
    }

    public int getGender() {
        return gender;
    }

    /** The same moment as a GMT+8 calendar, the zone of the library and of every caller. */
    public Calendar getCalendar() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        // Clearing first stops the milliseconds and other fields of the current time from leaking
        // in.
        c.clear();
        // Calendar months are 0-based, so month 3 becomes Calendar.MARCH, which is 2.
        c.set(getYear(), getMonth() - 1, getDay(), getHour(), getMinute(), getSecond());
        return c;
    }

    @Override
    public Lunar getLunar() {
        // A new app Lunar each call, so its cached EightChar is not shared between calls.
        return new Lunar(this);
    }
}
