/*
 * Thin layer over the lunar library's LunarYear for building lunar month and day labels. Month
 * lengths and the leap month come from the library. Labels come from the fixed arrays here, which
 * hold 12 months and 30 days.
 */
package com.wellenia.pp.ziwei;

import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lunar month helper for the 流月/流日 rows. The month lists hold the twelve ordinary months of a
 * lunar year (a leap month is not listed), so leapMonth reports 0 for every year and ZiWeiModel
 * reads each list index i as month i + 1.
 */
public class ChinaDate {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /** The leap month among the listed months: always 0, since getMonths lists none. */
    public static int leapMonth(int year) {
        return 0;
    }

    /** Days of the year's leap month, 0 when the year has none. */
    public static int leapDays(int year) {
        // The library numbers a leap month negatively, so -leap fetches the leap month rather than
        // the ordinary month of the same number.
        int leap = LunarYear.fromYear(year).getLeapMonth();
        return leap == 0 ? 0 : LunarYear.fromYear(year).getMonth(-leap).getDayCount();
    }

    /** Days (29 or 30) of the ordinary lunar month (1-based) of the year. */
    public static int monthDays(int year, int month) {
        // month must be an ordinary month of that year, from 1 to 12.
        LunarMonth lunarMonth = LunarYear.fromYear(year).getMonth(month);
        return lunarMonth.getDayCount();
    }

    /** Day labels 初一 .. for a month of the given length. */
    public static ArrayList<String> getLunarDays(int days) {
        // days may be at most 30, the length of DAYS; for example, 29 gives 初一 through 廿九. The
        // result is a fresh list that callers may change.
        return new ArrayList<>(Arrays.asList(DAYS).subList(0, days));
    }

    /** Labels of the twelve months of the lunar year. */
    public static ArrayList<String> getMonths(int year) {
        // The year is not used; every year gets the same twelve labels as a new list.
        return new ArrayList<>(Arrays.asList(MONTHS));
    }
}
