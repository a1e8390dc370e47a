/*
 * Extends the library's Lunar so that every date, chart and jie-qi it hands out is the app's type,
 * and adds index-based gan-zhi and yin-yang helpers. Library results are wrapped on the way out:
 * Solar.of for dates and a new JieQi for prev and next jie. The EightChar is built once per
 * instance.
 */
package com.wellenia.pp.ziwei.baziUtil.model;

import com.wellenia.pp.ziwei.baziUtil.Solar;

/**
 * The lunar library's Lunar, returning the app's Solar, EightChar and JieQi, with the year
 * helpers the chart code calls.
 */
public class Lunar extends com.nlf.calendar.Lunar {
    /** The library's 31 jie-qi names in use (the same array, filled in place by the library). */
    public static final String[] JIE_QI_IN_USE = com.nlf.calendar.util.LunarUtil.JIE_QI_IN_USE;
    /** The twelve jie that start the months, from 立春. */
    public static final String[] JIE_QI_IN_USE_BIG = {"立春", "惊蛰", "清明", "立夏", "芒种", "小暑", "立秋", "白露", "寒露", "立冬", "大雪", "小寒"};
    /**
     * Indexed by lunar month minus one, so month 1 gives 孟春 and month 12 gives 季冬.
     */
    private static final String[] MONTH_WORD = {"孟春", "仲春", "季春", "孟夏", "仲夏", "季夏", "孟秋", "仲秋", "季秋", "孟冬", "仲冬", "季冬"};

    /**
     * Built lazily on first getEightChar and then reused.
     */
    private EightChar eightChar;

    public Lunar() {
        super();
    }

    public Lunar(int year, int month, int day, int hour, int minute, int second) {
        super(year, month, day, hour, minute, second);
    }

    public Lunar(com.nlf.calendar.Solar solar) {
        super(solar);
    }

    /** The lunar month 1..12; a leap month counts as its base month (the library gives it negative). */
    @Override
    public int getMonth() {
        // For example, a leap fourth month of -4 returns 4.
        return Math.abs(super.getMonth());
    }

    /** Stem of a 0-based stem index (甲 = 0). */
    public String getYearGan(int ganIndex) {
        // The library's GAN array starts at index 1, hence the +1; an index of 0 gives 甲.
        return com.nlf.calendar.util.LunarUtil.GAN[ganIndex + 1];
    }

    /** Branch of a 0-based branch index (子 = 0). */
    public String getYearZhi(int zhiIndex) {
        return com.nlf.calendar.util.LunarUtil.ZHI[zhiIndex + 1];
    }

    public String getYearInGanZhi(int ganIndex, int zhiIndex) {
        return getYearGan(ganIndex) + getYearZhi(zhiIndex);
    }

    /** "阳" or "阴" of the year stem. */
    public String getYinYang() {
        // For example, index 0 (甲) gives 阳 and index 1 (乙) gives 阴.
        return getYearGanIndex() % 2 == 0 ? "阳" : "阴";
    }

    /** "阳男", "阴男", "阳女" or "阴女" (gender 1 = male). */
    public String getGenderYinYang(int gender) {
        return getYinYang() + (gender == 1 ? "男" : "女");
    }

    /** Season name of the lunar month; a leap month takes its base month's name. */
    public String getMonthInChineseWord() {
        return MONTH_WORD[Math.abs(getMonth()) - 1];
    }

    @Override
    public Solar getSolar() {
        // Wrapping a library Solar this way sets gender to 0.
        return Solar.of(super.getSolar());
    }

    @Override
    public EightChar getEightChar() {
        if (eightChar == null) {
            eightChar = new EightChar(this);
        }
        return eightChar;
    }

    @Override
    public JieQi getPrevJie() {
        // Rebuilt so that callers receive the app's JieQi and Solar types; the name is kept as is.
        com.nlf.calendar.JieQi j = super.getPrevJie();
        return new JieQi(j.getName(), Solar.of(j.getSolar()));
    }

    @Override
    public JieQi getNextJie() {
        com.nlf.calendar.JieQi j = super.getNextJie();
        return new JieQi(j.getName(), Solar.of(j.getSolar()));
    }
}
