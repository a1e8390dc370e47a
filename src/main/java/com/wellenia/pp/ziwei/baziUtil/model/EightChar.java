/*
 * Reworks the library's eight-character chart for the chart screens. Hidden-stem lookups combine
 * the day stem, the branch and each hidden stem into one key for LunarUtil.SHI_SHEN_ZHI. The four
 * pillar overrides all use that format. getDiShi walks the twelve stages from the day stem's
 * offset, and getYun hands out the app's Yun.
 */
package com.wellenia.pp.ziwei.baziUtil.model;

import com.nlf.calendar.util.LunarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The lunar library's EightChar, returning the app's Yun, with the branch ten-god and
 * twelve-stage lookups open to the chart code; hidden-stem ten gods carry their stem.
 */
public class EightChar extends com.nlf.calendar.EightChar {

    public EightChar(Lunar lunar) {
        super(lunar);
    }

    /**
     * One line per hidden stem of a branch: the stem, then its ten god against the day stem in
     * brackets, e.g. "丁(正官)". The chart screens colour the stem and shrink the rest.
     */
    public List<String> getShiShenZhi(String zhi) {
        List<String> l = new ArrayList<String>();
        // A branch missing from ZHI_HIDE_GAN yields null, and the loop then throws
        // NullPointerException.
        for (String hideGan : LunarUtil.ZHI_HIDE_GAN.get(zhi)) {
            l.add(hideGan + "(" + LunarUtil.SHI_SHEN_ZHI.get(getDayGan() + zhi + hideGan) + ")");
        }
        return l;
    }

    /** Ten god of a branch's main hidden stem. */
    public String getShiShenZhiSingle(String zhi) {
        // Element 0 of a branch's hidden stems is taken as the main one.
        return LunarUtil.SHI_SHEN_ZHI.get(getDayGan() + zhi + LunarUtil.ZHI_HIDE_GAN.get(zhi).get(0));
    }

    @Override
    public List<String> getYearShiShenZhi() {
        // All four pillar overrides replace the library's plain names with the stem-plus-bracket
        // format above.
        return getShiShenZhi(getYearZhi());
    }

    @Override
    public List<String> getMonthShiShenZhi() {
        return getShiShenZhi(getMonthZhi());
    }

    @Override
    public List<String> getDayShiShenZhi() {
        return getShiShenZhi(getDayZhi());
    }

    @Override
    public List<String> getTimeShiShenZhi() {
        return getShiShenZhi(getTimeZhi());
    }

    /** Twelve-stage of the day stem on a branch, by 0-based branch index (子 = 0). */
    public String getDiShi(int zhiIndex) {
        int offset = LunarUtil.CHANG_SHENG_OFFSET.get(getDayGan());
        // Even, or yang, day stems step forward through the branches and odd, or yin, stems step
        // backward from the offset.
        int index = offset + (getDayGanIndex() % 2 == 0 ? zhiIndex : -zhiIndex);
        // Java's % keeps the sign, so adding 12 and taking % again maps any sum into 0..11; for
        // example, offset 5 minus 7 gives -2, which becomes 10.
        index = ((index % 12) + 12) % 12;
        return LunarUtil.CHANG_SHENG[index];
    }

    @Override
    public Yun getYun(int gender) {
        // gender follows Solar's convention, with 1 meaning male.
        return new Yun(this, gender);
    }
}
