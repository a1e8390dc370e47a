/*
 * Subclass with only a year constructor. Its inherited static fromYear still returns the library's
 * LunarYear, not this type.
 */
package com.wellenia.pp.ziwei.baziUtil.model;

/** The lunar library's LunarYear (fromYear and getJieQiJulianDays are inherited). */
public class LunarYear extends com.nlf.calendar.LunarYear {

    public LunarYear(int year) {
        super(year);
    }
}
