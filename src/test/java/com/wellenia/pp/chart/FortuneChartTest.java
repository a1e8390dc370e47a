/*
 * Checks FortuneChart against hand-worked values. Each test builds a chart from epoch seconds, a
 * calendar type and a sex, then compares the pillars, palaces, start age, 大运, 流年 and 流月 lists and
 * the 称骨 text. The Robolectric application only supplies the Context the chart asks for.
 */
package com.wellenia.pp.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.wellenia.pp.mvp.model.entity.DaYunModel;
import com.wellenia.pp.mvp.model.entity.LiuMonth;
import com.wellenia.pp.mvp.model.entity.LiuNian;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.chart.FortuneChart;

/** The 八字 rules on the worked example 1990-05-15 12:00 (GMT+8), checked by hand. */
@RunWith(RobolectricTestRunner.class)
public class FortuneChartTest {
    /** 1990-05-15 12:00 GMT+8 in epoch seconds. */
    static final long BIRTH = 642744000L;

    /**
     * In these tests calenderType "1" means a solar date and "2" a lunar one, and sex "1" means a
     * male chart and "0" a female one.
     */
    private FortuneChart chart(long seconds, String calenderType, String sex) {
        Context context = RuntimeEnvironment.getApplication();
        return new FortuneChart(seconds, calenderType, sex, context);
    }

    @Test
    public void maleChartOfTheWorkedExample() {
        FortuneChart c = chart(BIRTH, "1", "1");
        // Year, month, day and hour stems: 1990 is 庚午, 15 May falls after 立夏 so the month is 辛巳,
        // and a 庚 day at noon gives the 壬午 hour.
        assertEquals(Arrays.asList("庚", "辛", "庚", "壬"), c.getGanExact());
        assertEquals(Arrays.asList("午", "巳", "辰", "午"), c.getZhiExactList());
        assertEquals("壬午[杨柳木]", c.getMingGong().toString());
        assertEquals("戊子[霹雳火]", c.getShenGong().toString());
        assertEquals("壬申[剑锋金]", c.getTaiYuan().toString());
        assertEquals("出生后7年3月0天0时起运", c.getStartAgeText());
        assertEquals("以后每逢尾数带7年份换运", c.getDaYunSuffixText());
        assertEquals("1990-05-06 02:35:26 立夏\n1990-06-06 06:46:18 芒种", c.getJieQiText());
        assertEquals(Arrays.asList("沐浴", "长生", "养", "沐浴"), c.getDiShiList());
        assertEquals(Arrays.asList("比肩", "劫财", "元男", "食神"), c.getShiShenGan());
        assertEquals(Arrays.asList("丁(正官)", "己(正印)"), c.getShiShenZhiList().get(0));
        assertEquals(Arrays.asList("戊(偏印)", "乙(正财)", "癸(伤官)"), c.getShiShenZhiList().get(2));
        // 称骨: 庚午年 0.9 + 四月 0.8 + 廿一 1.0 + 午时 1.0
        assertEquals("三两七钱", c.getChuangGuKey());
        assertFalse(c.getChuangGuDescription().isEmpty());

        List<DaYunModel> daYun = c.getDaYunModels();
        assertEquals(10, daYun.size());
        assertEquals("小运", daYun.get(0).getTitle());
        // This male chart's 大运 step forward from the month pillar 辛巳, so the first is 壬午, and it
        // starts 7 years after birth, in 1997.
        assertEquals("壬午", daYun.get(1).getTitle());
        assertEquals("1997", daYun.get(1).getYear());
        assertEquals("食官", daYun.get(1).getContent());

        // Index 1 is the 大运 that starts in 1997, so entry 2 of its 流年 list is 1997 + 2 = 1999, a
        // 己卯 year.
        LiuNian y1999 = c.getLiuNianList(1).get(2);
        assertEquals("1999", y1999.getYear());
        assertEquals("己卯", y1999.getTitle());
        List<LiuMonth> months = c.getLiuMonths(y1999, 5, 5);
        assertEquals(12, months.size());
        // The months of a 己 year start at 丙寅 with 立春 and end twelve months later at 丁丑 with 小寒.
        assertEquals("丙寅", months.get(0).getGanzi());
        assertEquals("立春", months.get(0).getTitle());
        assertEquals("丁丑", months.get(11).getGanzi());
        assertEquals("小寒", months.get(11).getTitle());
    }

    @Test
    public void femaleChartRunsBackward() {
        FortuneChart c = chart(BIRTH, "1", "0");
        // The female chart steps back from 辛巳, so its first 大运 is 庚辰, starting 3 years after
        // birth, in 1993.
        assertEquals("出生后3年1月20天0时起运", c.getStartAgeText());
        assertEquals("庚辰", c.getDaYunModels().get(1).getTitle());
        assertEquals("1993", c.getDaYunModels().get(1).getYear());
        assertEquals("女生", c.getGenderText());
    }

    @Test
    public void midnightJanuaryLunarAndCommaLocaleBirthsGiveTheirCharts() {
        // 1990-01-15 00:00: the 交大运 line used to build a date from the hour (day 0) and throw.
        FortuneChart midnight = chart(632332800L, "1", "1");
        // A birth at midnight falls in the 子 hour.
        assertEquals("子", midnight.getZhiExactList().get(3));
        // its third 大运 starts in 2003 (癸未) and the next named year is 2008 (戊子): calendar years
        assertTrue(midnight.getDaYunStartText(), midnight.getDaYunStartText().startsWith("逢癸，戊年 "));

        // lunar 1990 四月廿一 12:00 is the solar worked example
        FortuneChart lunar = chart(640670400L, "2", "1");
        assertEquals(Arrays.asList("庚", "辛", "庚", "壬"), lunar.getGanExact());
        assertEquals("1990年5月15日 12时0分", lunar.getSolarDateText());

        Locale saved = Locale.getDefault();
        try {
            // Germany writes decimals with a comma; the test expects the same key, so the weight
            // text must not depend on the default locale.
            Locale.setDefault(Locale.GERMANY);
            assertEquals("三两七钱", chart(BIRTH, "1", "1").getChuangGuKey());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
