/*
 * Checks ZiWeiModel's chart rules directly, with no screen involved. The model hands its results
 * back only through OnLunarGetGongInfo callbacks, so setUp wires a listener that stores the
 * palace, decade, month and day lists in fields. Each test first calls init, then optionally the
 * load methods for decade, year, month, day and hour, before reading those fields or the model's
 * getters. The lookup helpers find palaces by earthly branch and stars by name, so assertions rely
 * on list order only where a test says so.
 */
package com.wellenia.pp.ziwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellenia.pp.ziwei.baziUtil.model.EightChar;
import com.wellenia.pp.ziwei.baziUtil.model.Lunar;
import com.wellenia.pp.ziwei.jsonutil.dayun.DayunModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuMonthModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuNianModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuReModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuShiModel;
import com.wellenia.pp.ziwei.ziweio.StarModel;
import com.wellenia.pp.ziwei.ziweio.ZiWeiFinalObject;

import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 紫微 chart rules, on the worked example 1990-05-15 12:00 (solar, male) and on the days the rules fold. */
@RunWith(RobolectricTestRunner.class)
public class ZiWeiModelTest {
    private ZiWeiModel model;
    private List<ZiWeiFinalObject> palaces;
    private List<DayunModel> dayun;
    private List<LiuMonthModel> months;
    private List<LiuReModel> days;

    @Before
    public void setUp() {
        // Robolectric's application serves as the model's context.
        model = new ZiWeiModel(RuntimeEnvironment.getApplication(), new ZiWeiModel.OnLunarGetGongInfo() {
            public void onSuccessGetLunar(Lunar lunar) { }
            public void onSuccessGetEightChar(EightChar eightChar) { }
            // The 流年 map is not kept, and the empty callbacks ignore what they receive.
            public void onSuccessGetDayunList(List<DayunModel> list, HashMap<String, List<LiuNianModel>> map) { dayun = list; }
            public void onSuccessGetZiweiFinalObjectInfo(List<ZiWeiFinalObject> list) { palaces = list; }
            public void onSuccessGetLiuReList(List<LiuReModel> list) { days = list; }
            public void onSuccessGetLiuYueList(List<LiuMonthModel> list) { months = list; }
            public void onSuccessGetLiuTimeList(List<LiuShiModel> list) { }
        });
    }

    private ZiWeiFinalObject palaceOf(String branch) {
        for (ZiWeiFinalObject p : palaces) {
            // Returns the first palace whose branch matches.
            if (branch.equals(p.getGongZi())) return p;
        }
        // The failure message is the branch that was missing.
        throw new AssertionError(branch);
    }

    /** "name(brightness)[transform]" of each star in the palace of the branch. */
    private String starsOf(String branch) {
        StringBuilder sb = new StringBuilder();
        for (StarModel s : palaceOf(branch).getStarList()) {
            // A star with no transform prints as "name(brightness) " with nothing between the
            // bracket and the space.
            sb.append(s.getStarName()).append('(').append(s.getStarMiao()).append(')').append(s.getStarShihua() == null ? "" : s.getStarShihua()).append(' ');
        }
        return sb.toString();
    }

    private String branchOfStar(String star) {
        for (ZiWeiFinalObject p : palaces) {
            // Returns the branch of the first palace holding the star, or null if no palace has
            // it.
            for (StarModel s : p.getStarList()) if (star.equals(s.getStarName())) return p.getGongZi();
        }
        return null;
    }

    @Test
    public void workedExampleChart() {
        model.init(1990, 5, 15, 12, 0, 0, 1);

        assertEquals(12, palaces.size());
        // Palaces are listed from 寅, so index i is the i-th branch counted on from 寅.
        assertEquals("寅", palaces.get(0).getGongZi());
        ZiWeiFinalObject ming = palaceOf("亥");
        assertEquals("命宫", ming.getGongMing());
        assertEquals("丁", ming.getGongGan());
        assertTrue(ming.isShengGong());
        assertEquals("戊", palaceOf("寅").getGongGan());
        assertEquals("土五局", model.getWuxing());
        assertEquals("阳男", model.getGenderYingYang());
        assertEquals("巨门", model.getMingZhu());
        assertEquals("火星", model.getShengZhu());
        assertEquals("庚午  辛巳  庚辰  壬午", model.getBazhi());
        // 紫微 in 戌 with 天相; 庚 year: 太阳 禄, 武曲 权, 太阴 科, 天同 忌
        assertTrue(starsOf("戌").startsWith("紫微(得) 天相(得) "));
        assertTrue(starsOf("未").startsWith("太阳(得)禄 太阴(不)科 "));
        assertTrue(starsOf("午").startsWith("武曲(旺)权 天府(旺) "));
        assertTrue(starsOf("巳").startsWith("天同(庙)忌 "));
        assertEquals("申", branchOfStar("禄存"));
        assertEquals("酉", branchOfStar("擎羊"));
        assertEquals("未", branchOfStar("陀螺"));
        assertEquals("卯", branchOfStar("三台"));
        int stars = 0;
        for (ZiWeiFinalObject p : palaces) stars += p.getStarList().size();
        // Stars across all twelve palaces add up to 65.
        assertEquals(14 + 51, stars);
        // 土五局 阳男: 长生 at 申 and the 博士 ring from 禄存, decades forward from 5
        assertEquals("长生", palaceOf("申").getChangSheng());
        assertEquals("博士", palaceOf("申").getBoShi());
        assertEquals("丁亥限", dayun.get(0).getDayunName());
        assertEquals("5~14", ming.getDaYun());
        // Decades advance 10 years a palace, forward from 命 at 亥, so 5~14 is followed by 15~24 at
        // 子.
        assertEquals("15~24", palaceOf("子").getDaYun());

        // the first decade, then 1995 (乙亥): decade names from 命, months by 五虎遁, ages counted up
        model.loadDayun(true, "丁", "亥", "5~14", 0);
        assertEquals("大命", palaceOf("亥").getDaXian());
        // Age counts the birth year as 1, so 1995 − 1990 + 1 gives 6.
        assertEquals("1995年6岁", palaceOf("亥").getYearOld());
        model.loadliuNian(true, "乙", "亥", "1995");
        assertEquals(12, months.size());
        // An 乙 year starts its months at 戊寅.
        assertEquals("戊寅", months.get(0).getLiuMonthGanZi());
        assertEquals("年命", palaceOf("亥").getLiuYear());
    }

    @Test
    public void dayPillarsOfAJanuaryMonthAreTheCalendarOnes() {
        model.init(1990, 5, 15, 12, 0, 0, 1);
        // lunar 2023 冬月 runs into January 2024; its 二十 is 2024-01-01, a 甲子 day
        model.loadliuMonth(true, 12, "甲", "亥", "2023", 10);
        // Index 19 is the twentieth day of the month.
        assertEquals("二十", days.get(19).getLiuRe());
        assertEquals("甲子", days.get(19).getLiuReName());
        // The next day follows in the sixty-day cycle.
        assertEquals("乙丑", days.get(20).getLiuReName());
    }

    @Test
    public void overlaysWrapPastTheFirstPalace() {
        // 亥 month, 子 hour, 流年 寅: 斗君 counts 0 - 12 + 1 + 2 = -9, i.e. palace 3 (巳)
        model.init(1990, 11, 25, 0, 30, 0, 1);
        assertEquals("亥子", model.getLunar().getMonthZhi() + model.getLunar().getTimeZhi());
        model.loadliuMonth(true, 12, "甲", "寅", "1990", 0);
        // −9 wrapped by 12 is 3, and index 3 counted from 寅 is 巳.
        assertEquals("月命", model.getLiuMonthGongList()[3]);
        // The month palace names run forward from there, so 午 comes next.
        assertEquals("月父", model.getLiuMonthGongList()[4]);
        model.loadliuDay(true, "甲", "寅", 0, 0);
        // The day and hour overlays land on the same wrapped palace.
        assertEquals("日命", model.getLiuDayGongList()[3]);
        model.loadliuTime(true, "寅", "甲", 0, 0, 0);
        assertEquals("时命", model.getLiuTimeGongList()[3]);
    }

    @Test
    public void foldedDaysPlaceTheStars() {
        // 水二局 on lunar 正月廿九 1980: 紫微 counts 14 from 寅, i.e. 卯
        model.init(1980, 3, 15, 12, 0, 0, 1);
        assertEquals("水二局", model.getWuxing());
        assertEquals("卯", branchOfStar("紫微"));
        // lunar 1990 四月十二: 三台 is 左辅 (未) moved on 11 days, i.e. 午; 八座 is 右弼 (未) moved back 11, i.e. 申
        model.init(1990, 5, 6, 12, 0, 0, 1);
        // The lunar day is 12, confirming the solar date maps to 十二.
        assertEquals(12, model.getLunar().getDay());
        assertEquals("午", branchOfStar("三台"));
        assertEquals("申", branchOfStar("八座"));
    }

    @Test
    public void leapMonthBirthCountsAsItsBaseMonth() {
        // 2023-03-22 is 闰二月初一: 命宫 counts from 寅 to month 2 (卯), back to 午 hour, i.e. 酉
        model.init(2023, 3, 22, 12, 0, 0, 0);
        assertEquals(12, palaces.size());
        assertEquals("命宫", palaceOf("酉").getGongMing());
        // The lunar text marks the month as a leap one.
        assertTrue(model.getNongLv().contains("(闰二)月"));
    }
}
