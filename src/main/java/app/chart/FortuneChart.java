/*
 * Builds a Chinese eight-character fortune chart for one birth moment and serves its parts as
 * display strings and lists. The constructor loads the JSON lookup tables, turns a seconds value
 * into a GMT+8 solar and lunar date and derives the EightChar; the other methods only read that
 * state. Most per-period methods choose between three cases by DaYun position and XiaoYun count,
 * then look up the stems and branches they derive in LunarUtil maps or in the loaded tables. The
 * ShenSha methods share six star lists that computeShenShaForPillars resets and refills, so
 * callers copy allPillarStars or monthStars right after it returns. Relation text comes from key
 * lookups on pairs or triples, joined with "; ".
 */
package app.chart;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.DaYunModel;
import com.wellenia.pp.mvp.model.entity.LiuMonth;
import com.wellenia.pp.mvp.model.entity.LiuNian;
import com.wellenia.pp.ziwei.baziUtil.LogUtil;
import com.wellenia.pp.ziwei.baziUtil.LunarUtil;
import com.wellenia.pp.ziwei.baziUtil.Solar;
import com.wellenia.pp.ziwei.baziUtil.model.DaYun;
import com.wellenia.pp.ziwei.baziUtil.model.EightChar;
import com.wellenia.pp.ziwei.baziUtil.model.JieQi;
import com.wellenia.pp.ziwei.baziUtil.model.Lunar;
import com.wellenia.pp.ziwei.baziUtil.model.LunarYear;
import com.wellenia.pp.ziwei.baziUtil.model.XiaoYun;
import com.wellenia.pp.ziwei.baziUtil.model.Yun;
import com.wellenia.pp.ziwei.chengu.ChengGuModel;
import com.wellenia.pp.ziwei.jsonutil.DiZhiModel;
import com.wellenia.pp.ziwei.jsonutil.JsonUtil;
import com.wellenia.pp.ziwei.shengsha.LiuHeModel;
import com.wellenia.pp.ziwei.shengsha.ShengShaModel;
import com.wellenia.pp.ziwei.shengsha.ShengShaObject;
import com.wellenia.pp.ziwei.shengsha.TianGanShenShiJie;
import com.wellenia.pp.ziwei.ziweio.LiuMonthZWModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * One instance keeps mutable star lists, so its ShenSha calls must run one at a time; each call
 * overwrites the lists left by the one before.
 */
public class FortuneChart {

    /**
     * Stars for index 0 of the branch list given to computeShenShaForPillars; the month, day and
     * hour lists below take indexes 1, 2 and 3. Each is null until the first
     * computeShenShaForPillars call, which creates it, and every later call clears and refills it.
     */
    List<String> yearPillarStars;
    List<String> monthPillarStars;
    List<String> dayPillarStars;
    List<String> hourPillarStars;
    /**
     * Every matched star name once, from any index including those past 3; unlike the four pillar
     * lists it is never padded with "-", so an empty result stays empty.
     */
    List<String> allPillarStars;
    /**
     * Filled exactly like allPillarStars by addStarToPillar; getLiuMonthShenSha reads this list
     * rather than allPillarStars.
     */
    List<String> monthStars;

    /**
     * Holds the birth moment to the hour, plus the gender that every getYun call receives and that
     * picks the female or male ChengGu table and the ShenSha branch.
     */
    private Solar solar=null;
    private Lunar lunar;
    private EightChar eightChar;
    private JsonUtil jsonUtil;
    private LiuHeModel liuHeModel;
    private TianGanShenShiJie tianGanShenShiJie;
    private DiZhiModel diZhiModel;
    private ChengGuModel chengGuModel;
    /**
     * Maps a year stem character to an array of month GanZhi strings that getLiuMonths reads by
     * month position.
     */
    private LiuMonthZWModel liuMonthModel;
    private ShengShaObject shengShaObject;
    private Context context;


    /**
     * Birth moment as a GMT+8 solar Calendar, after any lunar-to-solar conversion; getLiuMonths
     * and getLiuMonthDiShi take its day of month, and getDaYunStartText works on a clone of it.
     */
    Calendar calendar;


    /**
     * dateTime is in seconds. When calendarType is "2", the GMT+8 fields of that instant are read
     * as a lunar date and converted to solar. When sex is "1" the gender is 1, otherwise 0, and
     * the rest of the class treats 0 as female.
     */
    public FortuneChart(long dateTime, String calendarType, String sex, Context context) {
        this.context=context;
        // All six tables load here, and later methods use them without null checks, so each asset
        // has to parse into its model.
        jsonUtil = new JsonUtil(context);
        shengShaObject = (ShengShaObject) jsonUtil.loadFile("sheng_sha.json", ShengShaObject.class);
        liuHeModel = (LiuHeModel) jsonUtil.loadFile("liu_he.json", LiuHeModel.class);
        tianGanShenShiJie = (TianGanShenShiJie) jsonUtil.loadFile("tianGanShenWangShiJie.json", TianGanShenShiJie.class);
        diZhiModel = (DiZhiModel) jsonUtil.loadFile("di_zhi.json", DiZhiModel.class);
        chengGuModel = (ChengGuModel) jsonUtil.loadFile("chen_gu.json", ChengGuModel.class);
        liuMonthModel = (LiuMonthZWModel) jsonUtil.loadFile("liu_month.json", LiuMonthZWModel.class);
        // For type "2" the GMT+8 wall-clock year, month, day and hour of the instant are read as a
        // lunar date, minutes dropped, and the solar Calendar of that lunar date replaces it.
        if ("2".equals(calendarType)) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.setTime(new Date(dateTime * 1000));
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int year = calendar.get(Calendar.YEAR);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            calendar = new Lunar(year, month, day, hour, 0, 0).getSolar().getCalendar();
        } else {
            // Any other type, null included, treats the instant as the solar birth time in GMT+8.
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            calendar.setTime(new Date(dateTime * 1000));
        }
        // Minutes and seconds are set to zero, so two births in the same hour give the same chart;
        // sex "1" gives gender 1 and any other value gives 0.
        solar = new Solar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), 0, 0, ("1".equals(sex) ? 1 : 0));
        lunar = solar.getLunar();
        eightChar = lunar.getEightChar();
        // Applied once here, so every later EightChar call runs with sect 1.
        eightChar.setSect(1);
    }

    /**
     * Maps a year to 0..59 with 2001 as 0: 2024 gives 24-1=23, 2000 gives 59, and 1984 gives
     * -16+59=43, which is the same as 2044. The result, as a decimal string, keys the ChengGu year
     * table.
     */
    private int sixtyCycleIndex(int year) {
        return (year - 2000) % 60 < 0 ? (year - 2000) % 60 + 59 : (year - 2000) % 60 == 0 ? 59 : (year - 2000) % 60 - 1;
    }

    /**
     * Adds scoreName for each index of list whose branch equals value. Indexes 0 to 3 go to the
     * year, month, day and hour lists, and every match also goes to allPillarStars and monthStars,
     * each without duplicates. A null value matches nothing. The lists must already exist, so
     * computeShenShaForPillars has to create them first.
     */
    private void addStarToPillar(String scoreName, String value, List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(value)) {
                if (i == 0) {
                    if (!yearPillarStars.contains(scoreName)) {
                        this.yearPillarStars.add(scoreName);
                    }
                } else if (i == 1) {
                    if (!monthPillarStars.contains(scoreName)) {
                        this.monthPillarStars.add(scoreName);
                    }
                } else if (i == 2) {
                    if (!dayPillarStars.contains(scoreName)) {
                        this.dayPillarStars.add(scoreName);
                    }
                } else if (i == 3) {
                    if (!hourPillarStars.contains(scoreName)) {
                        this.hourPillarStars.add(scoreName);
                    }
                }
                if (!allPillarStars.contains(scoreName)) {
                    LogUtil.log("aaaaaaaa","cccccccc==9");
                    this.allPillarStars.add(scoreName);
                    LogUtil.log("aaaaaaaa","cccccccc==8");

                }
                if (!monthStars.contains(scoreName)) {
                    LogUtil.log("aaaaaaaa","cccccccc==9");
                    this.monthStars.add(scoreName);
                    LogUtil.log("aaaaaaaa","cccccccc==8");

                }
            }
        }
    }

    /**
     * Adds the four weights and rounds to one decimal in Locale.US, so the key always uses a dot:
     * 0.6+0.5+0.7+1.2 gives "3.0".
     */
    private String sumScore(double time, double day, double month, double year) {
        return String.format(Locale.US, "%.1f", time + day + month + year);
    }

    /**
     * Colours the inside of the bracketed second part. For "AB" and "[CDE]" the result is
     * "AB[CDE]", 7 characters, and the span runs from 3 up to 6, which covers "CDE". format2 needs
     * at least two characters or the span end falls before its start.
     */
    private SpannableString highlightedText(String format1, String format2) {
        String result = String.format("%s%s", format1, format2);
        int color = context.getResources().getColor(R.color.green);
        SpannableString ss = new SpannableString(result);
        ss.setSpan(new ForegroundColorSpan(color), format1.length() + 1, result.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Converts a Gregorian year to stem index (year-4) mod 10 and branch index (year-4) mod 12;
     * 2024 gives 0 and 4. Callers take character 0 of the result as the stem and character 1 as
     * the branch.
     */
    private String yearGanZhi(int year) {
        Lunar lunar2 = new Lunar();
        int gi = (year - 4) % 10;
        int ji = (year - 4) % 12;
        // Java's % keeps the sign, so years below 4 give negative indexes that are moved into
        // range here: year 1 gives -3, then 7.
        if (gi < 0) gi += 10;
        if (ji < 0) ji += 12;
        return lunar2.getYearInGanZhi(gi, ji);
    }

    /**
     * Returns one LiuNian per XiaoYun of the chosen DaYun, holding the year, its GanZhi and two
     * labels joined together. The first label comes from the ten-god of the day stem against the
     * year stem, the second from the ten-god of the year branch, each mapped through SHE_SHENG.
     * dayunIndex must be a valid DaYun index.
     */
    public List<LiuNian> getLiuNianList(int dayunIndex) {
        List<LiuNian> liuNianList = new ArrayList<>();
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        if (daYunlist[dayunIndex].getXiaoYun().length > 0) {

            LiuNian liuNian;
            XiaoYun[] xiaoyunList = daYunlist[dayunIndex].getXiaoYun();
            for (int i = 0; i < xiaoyunList.length; i++) {
                Lunar lunar2 = new Lunar();
                int gz = (xiaoyunList[i].getYear() - 4) % 10;
                int zz = (xiaoyunList[i].getYear() - 4) % 12;
                if (gz < 0) gz += 10;
                if (zz < 0) zz += 12;
                String ganZhiStr = lunar2.getYearInGanZhi(gz, zz);
                // SHI_SHEN_GAN is keyed by the day stem followed by the other stem.
                String shishengun = LunarUtil.SHI_SHEN_GAN.get(eightChar.getDayGan() + lunar2.getYearGan(gz));
                String shishenzhi = eightChar.getShiShenZhiSingle(lunar2.getYearZhi(zz));
                String shisheng1 = LunarUtil.SHE_SHENG.get(shishengun);
                String shisheng2 = LunarUtil.SHE_SHENG.get(shishenzhi);
                liuNian = new LiuNian(xiaoyunList[i].getYear() + "", ganZhiStr, shisheng1 + shisheng2);
                liuNianList.add(liuNian);

            }
        } else {
            // A DaYun with no XiaoYun yields one entry for the birth lunar year, built from the
            // same stem and branch indexes.
            LiuNian liuNian;
            int qyear = lunar.getYear();
            int gz = (qyear - 4) % 10;
            int zz = (qyear - 4) % 12;
            if (gz < 0) gz += 10;
            if (zz < 0) zz += 12;
            String ganZhiStr = lunar.getYearInGanZhi(gz, zz);
            String shishengun = LunarUtil.SHI_SHEN_GAN.get(eightChar.getDayGan() + lunar.getYearGan(gz));
            String shishenzhi = eightChar.getShiShenZhiSingle(lunar.getYearZhi(zz));
            String shisheng1 = LunarUtil.SHE_SHENG.get(shishengun);
            String shisheng2 = LunarUtil.SHE_SHENG.get(shishenzhi);
            liuNian = new LiuNian(qyear + "", ganZhiStr, shisheng1 + shisheng2);
            liuNianList.add(liuNian);
        }

        return liuNianList;
    }

    /**
     * Only the XiaoYun at xiaoYunIndex is evaluated, so the result has at most one element. It is
     * empty when xiaoYunIndex is out of range.
     */
    public List<ShengShaModel> getXiaoYunShenSha(int dayunIndex, int xiaoYunIndex) {
        // Goes through every XiaoYun but only acts on the one at xiaoYunIndex.
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        XiaoYun[] xiaoyunList = daYunlist[dayunIndex].getXiaoYun();
        List<ShengShaModel> shengShaModels = new ArrayList<>();
        for (int i = 0; i < xiaoyunList.length; i++) {
            if (i == xiaoYunIndex) {
                Lunar lunar2 = new Lunar();
                int gz = (xiaoyunList[i].getYear() - 4) % 10;
                int zz = (xiaoyunList[i].getYear() - 4) % 12;
                if (gz < 0) gz += 10;
                if (zz < 0) zz += 12;
                String ganZhiStr = lunar2.getYearInGanZhi(gz, zz);
                List<String> zhiShenShaList = new ArrayList<>();
                // Only the branch, character 1, is matched, so stars land in the year list and in
                // allPillarStars.
                zhiShenShaList.add(ganZhiStr.substring(1, 2));
                if (allPillarStars == null) {
                    allPillarStars = new ArrayList<>();
                } else {
                    allPillarStars.clear();
                }
                LogUtil.log("aaaaaaaa","cccccccc==5");
                computeShenShaForPillars(zhiShenShaList);
                LogUtil.log("aaaaaaaa","cccccccc==6");
                // Copied because the next computeShenShaForPillars call clears allPillarStars.
                List<String> stringList = new ArrayList<>(allPillarStars);
                ShengShaModel shengShaModel = new ShengShaModel();
                shengShaModel.setName(ganZhiStr);
                shengShaModel.setValue(stringList);
                shengShaModels.add(shengShaModel);
            }
        }
        return shengShaModels;
    }

    public String getLunarDateText() {
        return lunar.getYear() + "年" + lunar.getMonthInChineseWord() + "(" + lunar.getMonthInChinese() + ")月" + lunar.getDayInChinese() + "日 " + lunar.getTimeZhi() + "时";
    }

    /**
     * Result shows the MingGong text, then its NaYin in coloured brackets.
     */
    public SpannableString getMingGong() {
        return highlightedText(eightChar.getMingGong(), "[" + eightChar.getMingGongNaYin() + "]");
    }

    /**
     * Order is year, month, day, hour, the same order as the other per-pillar lists.
     */
    public List<String> getNaYinList() {
        List<String> list = new ArrayList<>();
        list.add(lunar.getYearNaYin());
        list.add(lunar.getMonthNaYin());
        list.add(lunar.getDayNaYin());
        list.add(lunar.getTimeNaYin());

        return list;
    }

    /**
     * Holds one element, which is null when value is not a NAYIN key.
     */
    public List<String> getNaYinOf(String value) {
        List<String> list = new ArrayList<>();
        String naYinDay = LunarUtil.NAYIN.get(value);
        list.add(naYinDay);
        return list;
    }

    /**
     * Returns two NaYin values. For position > 0 they are the XiaoYun year's GanZhi and the
     * DaYun's GanZhi. For position 0 with XiaoYun they are the XiaoYun year and the XiaoYun's own
     * GanZhi. Otherwise they are the birth year's NaYin and the EightChar year pillar's NaYin.
     * Here dayunIndex indexes the XiaoYun array.
     */
    public List<String> getDaYunNaYin(int position, int dayunIndex) {
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        List<String> list = new ArrayList<>();
        String data;
        if (position > 0) {
            XiaoYun xiaoyun = daYunlist[position].getXiaoYun()[dayunIndex];
            data = LunarUtil.NAYIN.get(yearGanZhi(xiaoyun.getYear()));
            list.add(data);
            data = LunarUtil.NAYIN.get(daYunlist[position].getGanZhi());
            list.add(data);

        } else if (daYunlist[position].getXiaoYun().length > 0) {
            XiaoYun xiaoyun = daYunlist[position].getXiaoYun()[dayunIndex];
            data = LunarUtil.NAYIN.get(yearGanZhi(xiaoyun.getYear()));
            list.add(data);
            data = LunarUtil.NAYIN.get(xiaoyun.getGanZhi());
            list.add(data);

        } else {
            data = lunar.getYearNaYin();
            list.add(data);
            data = LunarUtil.NAYIN.get(eightChar.getYearGan() + eightChar.getYearZhi());
            list.add(data);

        }

        return list;
    }

    public String getStartAgeText() {
        Yun yun = eightChar.getYun(solar.getGender());
        return "出生后" + yun.getStartYear() + "年" + yun.getStartMonth() + "月" + yun.getStartDay() + "天" + yun.getStartTime() + "时起运";

    }

    public SpannableString getShenGong() {
        return highlightedText(eightChar.getShenGong(), "[" + eightChar.getShenGongNaYin() + "]");

    }

    /**
     * Runs the ShenSha match on the four birth branches, so each returned list belongs to one
     * pillar.
     */
    public List<List<String>> getPillarZhiShenSha() {
        List<String> list = new ArrayList<>();
        list.add(lunar.getYearZhi());
        list.add(lunar.getMonthZhi());
        list.add(lunar.getDayZhi());
        list.add(lunar.getTimeZhi());
        return computeShenShaForPillars(list);
    }

    /**
     * Clears the six star lists, runs every ShenSha rule against pillarsZhi, and returns copies of
     * the four pillar lists in year, month, day, hour order. Entries past index 3 in pillarsZhi
     * only add to allPillarStars and monthStars. With fewer than four entries the lists for the
     * missing pillars end up as just "-".
     */
    public List<List<String>> computeShenShaForPillars(List<String> pillarsZhi) {

        // Each list is created on first use and cleared afterwards, so results never carry over
        // from an earlier call.
        if (yearPillarStars == null) {
            yearPillarStars = new ArrayList<>();
        } else {
            yearPillarStars.clear();
        }
        if (monthPillarStars == null) {
            monthPillarStars = new ArrayList<>();
        } else {
            monthPillarStars.clear();
        }
        if (dayPillarStars == null) {
            dayPillarStars = new ArrayList<>();
        } else {
            dayPillarStars.clear();
        }

        if (hourPillarStars == null) {
            hourPillarStars = new ArrayList<>();
        } else {
            hourPillarStars.clear();
        }
        if (allPillarStars == null) {
            allPillarStars = new ArrayList<>();
        } else {
            allPillarStars.clear();
        }
        if (monthStars == null) {
            monthStars = new ArrayList<>();
        } else {
            monthStars.clear();
        }
        LogUtil.log("aaaaaaaa","cccccccc==7");

        // Each getter returns one rule from sheng_sha.json; a rule holds a condition, a name, and
        // a lookup map or array map.
        ShengShaModel tianJiGuiRen = shengShaObject.getTianJiGuiRen();
        ShengShaModel tianYi = shengShaObject.getTianYiGuiRen();
        ShengShaModel xueRen = shengShaObject.getXueRen();
        ShengShaModel wenChang = shengShaObject.getWenChangGuiRen();
        ShengShaModel wenChangNian = shengShaObject.getWenChangGuiNian();
        ShengShaModel muyu = shengShaObject.getMuYu();
        ShengShaModel ganlu = shengShaObject.getGanLu();
        ShengShaModel yangRen = shengShaObject.getYangRen();
        ShengShaModel hongyan = shengShaObject.getHongYan();
        ShengShaModel jinxing = shengShaObject.getJinXing();
        ShengShaModel yima = shengShaObject.getYiMa();
        ShengShaModel huagai = shengShaObject.getHuaGai();
        ShengShaModel taohua = shengShaObject.getTaoHua();
        ShengShaModel jiesha = shengShaObject.getJieSha();
        ShengShaModel wangsheng = shengShaObject.getWangSheng();
        ShengShaModel jiangxing = shengShaObject.getJiangXing();
        ShengShaModel tiande = shengShaObject.getTianDe();
        ShengShaModel tiandehe = shengShaObject.getTianDeHe();
        ShengShaModel yuede = shengShaObject.getYueDe();
        ShengShaModel jiangxingnian = shengShaObject.getJiangXingNian();
        ShengShaModel yimanian = shengShaObject.getYiMaNian();
        ShengShaModel huagainian = shengShaObject.getHuaGaiNian();
        ShengShaModel jieshanian = shengShaObject.getJieShaNian();
        ShengShaModel zaishanian = shengShaObject.getZaiShaNian();
        ShengShaModel taohuanian = shengShaObject.getTaoHuaNian();
        ShengShaModel hongluannian = shengShaObject.getHongLuanNian();
        ShengShaModel tianxinian = shengShaObject.getTianXiNian();
        ShengShaModel guchen = shengShaObject.getGuChen();
        ShengShaModel guguanian = shengShaObject.getGuGuaNian();
        ShengShaModel yangchenyangnan = shengShaObject.getYangChenYangNanYinNv();
        ShengShaModel yuanchenyinnan = shengShaObject.getYuanChenYinNanYangNv();

        // The call order sets the order of names inside every star list.
        matchShenSha(tianJiGuiRen, pillarsZhi);
        matchShenSha(tianYi, pillarsZhi);
        matchShenSha(xueRen, pillarsZhi);
        matchShenSha(wenChang, pillarsZhi);
        matchShenSha(wenChangNian, pillarsZhi);
        matchShenSha(muyu, pillarsZhi);
        matchShenSha(ganlu, pillarsZhi);
        matchShenSha(yangRen, pillarsZhi);
        matchShenSha(hongyan, pillarsZhi);
        matchShenSha(jinxing, pillarsZhi);
        matchShenSha(yima, pillarsZhi);
        matchShenSha(huagai, pillarsZhi);
        matchShenSha(taohua, pillarsZhi);
        matchShenSha(jiesha, pillarsZhi);
        matchShenSha(wangsheng, pillarsZhi);
        matchShenSha(jiangxing, pillarsZhi);
        matchShenSha(tiande, pillarsZhi);
        matchShenSha(tiandehe, pillarsZhi);
        matchShenSha(yuede, pillarsZhi);
        matchShenSha(jiangxingnian, pillarsZhi);
        matchShenSha(yimanian, pillarsZhi);
        matchShenSha(huagainian, pillarsZhi);
        matchShenSha(jieshanian, pillarsZhi);
        matchShenSha(zaishanian, pillarsZhi);
        matchShenSha(taohuanian, pillarsZhi);
        matchShenSha(hongluannian, pillarsZhi);
        matchShenSha(tianxinian, pillarsZhi);
        matchShenSha(guchen, pillarsZhi);
        matchShenSha(guguanian, pillarsZhi);

        matchShenSha(guguanian, pillarsZhi);
        // Exactly one of the two gender-dependent rules runs: gender 0 with year 阴, or a non-zero
        // gender with 阳, picks the first one, and every other case picks the second.
        if (solar.getGender() == 0) {
            if (lunar.getYinYang().equalsIgnoreCase("阴")) {
                matchShenSha(yangchenyangnan, pillarsZhi);
            } else {
                matchShenSha(yuanchenyinnan, pillarsZhi);
            }
        } else {
            if (lunar.getYinYang().equalsIgnoreCase("阳")) {
                matchShenSha(yangchenyangnan, pillarsZhi);
            } else {
                matchShenSha(yuanchenyinnan, pillarsZhi);
            }
        }
        // A pillar with no stars gets "-" so that it still shows a value; allPillarStars and
        // monthStars are not padded.
        if (yearPillarStars.size() <= 0) {
            yearPillarStars.add("-");
        }
        if (monthPillarStars.size() <= 0) {
            monthPillarStars.add("-");
        }
        if (dayPillarStars.size() <= 0) {
            dayPillarStars.add("-");
        }
        if (hourPillarStars.size() <= 0) {
            hourPillarStars.add("-");
        }

        // The copies stay valid after later calls clear the shared lists.
        List<List<String>> myArray = new ArrayList<>();
        myArray.add(new ArrayList<>(yearPillarStars));
        myArray.add(new ArrayList<>(monthPillarStars));
        myArray.add(new ArrayList<>(dayPillarStars));
        myArray.add(new ArrayList<>(hourPillarStars));
        return myArray;
    }

    /**
     * Matches the four birth branches plus a fifth derived branch; the fifth only affects
     * allPillarStars and monthStars, so the four returned lists match getPillarZhiShenSha. The
     * first DaYun needs at least one XiaoYun whenever its GanZhi is non-empty.
     */
    public List<List<String>> getDaYunShenSha() {
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        List<String> list = new ArrayList<>();
        list.add(lunar.getYearZhi());
        list.add(lunar.getMonthZhi());
        list.add(lunar.getDayZhi());
        list.add(lunar.getTimeZhi());
        String dayun;
        // An empty first DaYun GanZhi means the year pillar branch is used; otherwise it is the
        // branch of the first XiaoYun of the first DaYun.
        if (daYunlist[0].getGanZhi() == null || daYunlist[0].getGanZhi().length() <= 0) {
            dayun = eightChar.getYearZhi();
        } else {
            dayun = daYunlist[0].getXiaoYun()[0].getGanZhi().substring(1, 2);

        }
        list.add(dayun);

        return computeShenShaForPillars(list);
    }


    /**
     * Picks a lookup key from the birth chart according to the rule's condition, then marks every
     * pillar whose branch equals the looked-up value. The keys are the day stem, year stem, year
     * branch, day branch or month branch. A condition outside the six cases adds nothing, and a
     * key missing from the result map gives null, which also matches nothing.
     */
    public void matchShenSha(ShengShaModel shaModel, List<String> pillarsZhi) {
        String dayGan = lunar.getDayGan();
        String yearGan = lunar.getYearGan();
        String dayZhi = lunar.getDayZhi();
        String monthZhi = lunar.getMonthZhi();
        String yearZhi = lunar.getYearZhi();

        switch (shaModel.getCondition()) {
            case "re_gan_10":
                String ganRe_Check = shaModel.getResult().get(dayGan);
                addStarToPillar(shaModel.getName(), ganRe_Check, pillarsZhi);
                break;
            case "nian_gan_10":
                String ganNian_Check = shaModel.getResult().get(yearGan);
                addStarToPillar(shaModel.getName(), ganNian_Check, pillarsZhi);
                break;
            case "nian_zhi_12":
                String value = shaModel.getResult().get(yearZhi);
                addStarToPillar(shaModel.getName(), value, pillarsZhi);
                break;
            case "re_zhi_12":
                String zhiRe_Check = shaModel.getResult().get(dayZhi);
                addStarToPillar(shaModel.getName(), zhiRe_Check, pillarsZhi);
                break;
            case "ye_zhi_12":
                String zhiMonth_Check = shaModel.getResult().get(monthZhi);
                addStarToPillar(shaModel.getName(), zhiMonth_Check, pillarsZhi);
                break;
            case "re_gan_10_list":
                // The list variant marks every branch in the array; the array map must hold the
                // day stem.
                String zhiRe_List_Check[] = shaModel.getResult_list().get(dayGan);
                for (String string : zhiRe_List_Check) {
                    addStarToPillar(shaModel.getName(), string, pillarsZhi);
                }
                break;
        }

    }

    public String getZodiac() {
        return lunar.getShengxiao();

    }

    /**
     * The third slot holds a gender label instead of a day-stem ten-god, because the day stem is
     * the reference for the other three.
     */
    public List<String> getShiShenGan() {
        List<String> list = new ArrayList<>();
        String gender = solar.getGender() == 0 ? "元女" : "元男";
        list.add(eightChar.getYearShiShenGan());
        list.add(eightChar.getMonthShiShenGan());
        list.add(gender);
        list.add(eightChar.getTimeShiShenGan());
        return list;
    }

    /**
     * Ten-god of the given stem against the day stem; it is null when the pair is not a map key.
     */
    public List<String> getShiShenGanOf(String ganZhi) {
        List<String> list = new ArrayList<>();
        String shistgan = LunarUtil.SHI_SHEN_GAN.get(eightChar.getDayGan() + ganZhi);
        list.add(shistgan);
        return list;
    }

    /**
     * Returns two ten-gods against the day stem: the XiaoYun year's stem, then the stem of the
     * DaYun, the XiaoYun GanZhi, or the birth year, depending on the case.
     */
    public List<String> getXiaoYunShiShen(int position, int xiaoYunIndex) {
        List<String> list = new ArrayList<>();
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        // The loop below only writes log lines and leaves no state.
        LogUtil.log("dayun=",""+daYunlist.length);
        for (DaYun dayun:daYunlist){
            Lunar dayunlunar=dayun.getLunar();
            LogUtil.log("dayun=",""+dayun.getStartYear());
            LogUtil.log("dayun=",""+dayun.getStartAge());
            LogUtil.log("dayun=",""+dayun.getEndYear());
            LogUtil.log("dayun=",""+dayun.getEndAge());
            LogUtil.log("dayun=",""+dayun.getGanZhi());
            LogUtil.log("dayun=",""+dayunlunar.getYearInGanZhi());
            LogUtil.log("dayun=",""+dayun.getXiaoYun().length);
            LogUtil.log("dayun=","----------------------------------------------------------------------");
        }
        String shistgan;
        // Same three cases as getDaYunNaYin. xiaoYunIndex must be a valid XiaoYun index whenever that
        // array is read.
        if (position > 0) {
            XiaoYun xiaoyun = daYunlist[position].getXiaoYun()[xiaoYunIndex];

            Lunar lunar2 = new Lunar();
            int gz = (xiaoyun.getYear() - 4) % 10;
            int zz = (xiaoyun.getYear() - 4) % 12;
            if (gz < 0) gz += 10;
            if (zz < 0) zz += 12;
            String shishengan = LunarUtil.SHI_SHEN_GAN.get(eightChar.getDayGan() + lunar2.getYearGan(gz));
            list.add(shishengan);

            // Character 0 of the DaYun GanZhi is its stem.
            shistgan = LunarUtil.SHI_SHEN_GAN.get(eightChar.getDayGan() + daYunlist[position].getGanZhi().substring(0, 1));
            list.add(shistgan);
        } else {
            if (daYunlist[position].getXiaoYun().length > 0) {
                XiaoYun xiaoyun = daYunlist[position].getXiaoYun()[xiaoYunIndex];

                Lunar lunar2 = new Lunar();
                int gz = (xiaoyun.getYear() - 4) % 10;
                int zz = (xiaoyun.getYear() - 4) % 12;
                if (gz < 0) gz += 10;
                if (zz < 0) zz += 12;
                String shishengan = LunarUtil.SHI_SHEN_GAN.get(eightChar.getDayGan() + lunar2.getYearGan(gz));
                list.add(shishengan);

                shistgan = LunarUtil.SHI_SHEN_GAN.get(eightChar.getDayGan() + xiaoyun.getGanZhi().substring(0, 1));
                list.add(shistgan);
            } else {
                // With no XiaoYun, both entries come from the year pillar.
                list.add(eightChar.getYearShiShenGan());
                shistgan = LunarUtil.SHI_SHEN_GAN.get(eightChar.getDayGan() + eightChar.getYearGan());
                list.add(shistgan);

            }
        }


        return list;
    }

    /**
     * The minute is always 0 because the Solar is built with zero minutes.
     */
    public String getSolarDateText() {
        return solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日 " + solar.getHour() + "时" + solar.getMinute() + "分";
    }

    public SpannableString getTaiYuan() {
        return highlightedText(eightChar.getTaiYuan(), "[" + eightChar.getTaiYuanNaYin() + "]");
    }

    public List<String> getGanExact() {
        List list = new ArrayList();
        list.add(lunar.getYearGanExact());
        list.add(lunar.getMonthGanExact());
        list.add(lunar.getDayGanExact());
        list.add(lunar.getTimeGan());
        return list;
    }

    /**
     * Returns two stems for the same three cases as getXiaoYunShiShen. Character 0 of each GanZhi
     * is the stem.
     */
    public List<String> getXiaoYunGan(int position, int xiaoYunIndex) {
        List<String> list = new ArrayList<>();
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        if (position > 0) {
            XiaoYun xiaoYun = daYunlist[position].getXiaoYun()[xiaoYunIndex];
            list.add(yearGanZhi(xiaoYun.getYear()).substring(0, 1));
            list.add(daYunlist[position].getGanZhi().substring(0, 1));
        } else {
            if (daYunlist[position].getXiaoYun().length > 0) {
                XiaoYun xiaoYun = daYunlist[position].getXiaoYun()[xiaoYunIndex];
                list.add(yearGanZhi(xiaoYun.getYear()).substring(0, 1));
                list.add(xiaoYun.getGanZhi().substring(0, 1));
            } else {
                list.add(lunar.getYearGanExact());
                list.add(eightChar.getYearGan());
            }
        }
        return list;
    }

    /**
     * Both lists hold the same four birth stems, so every ordered pair is looked up, self-pairs
     * included.
     */
    public String getGanHeChong() {
        String yGan = lunar.getYearGanExact();
        String mGan = lunar.getMonthGanExact();
        String dGan = lunar.getDayGanExact();
        String tGan = lunar.getTimeGan();
        List<String> yearGanList = new ArrayList<>();
        List<String> searchGanList = new ArrayList<>();

        yearGanList.add(yGan);
        yearGanList.add(mGan);
        yearGanList.add(dGan);
        yearGanList.add(tGan);
        searchGanList.add(yGan);
        searchGanList.add(mGan);
        searchGanList.add(dGan);
        searchGanList.add(tGan);

        return getGanCombos(yearGanList, searchGanList);

    }

    /**
     * Returns the TianGanWuHe matches, then the TianGanShiChong matches, each followed by "; "
     * when not empty. For example "X" and "Y" give "X; Y; ", and two empty results give "".
     */
    public String getGanCombos(List<String> compareList, List<String> dataList) {

        HashMap<String, String> tianGanWuHe = liuHeModel.getTianGanWuHe();
        HashMap<String, String> tianGanShiChong = liuHeModel.getTianGanShiChong();

        String tianGanWuHeResult = getHeResult(compareList, dataList, tianGanWuHe);
        String tianGanShiChongResult = getHeResult(compareList, dataList, tianGanShiChong);
        return appendSeparator(tianGanWuHeResult) + appendSeparator(tianGanShiChongResult);
    }

    public String getGanWithDaYun(int dayunIndex, int xiaoYunIndex) {
        return getGanAll(dayunIndex, xiaoYunIndex, false, null);
    }

    /**
     * Adds period stems to both lists before comparing: two for dayunIndex > 0 or a first DaYun
     * with XiaoYun, and one, the year pillar stem, otherwise. With isAll the month stem is added
     * as well, and liuYueList must then be non-null with a GanZhi of at least one character.
     */
    public String getGanAll(int dayunIndex, int xiaoYunIndex, boolean isAll, LiuMonth liuYueList) {
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        String yGan = lunar.getYearGanExact();
        String mGan = lunar.getMonthGanExact();
        String dGan = lunar.getDayGanExact();
        String tGan = lunar.getTimeGan();
        List<String> yearGanList = new ArrayList<>();
        List<String> searchGanList = new ArrayList<>();
        yearGanList.add(yGan);
        yearGanList.add(mGan);
        yearGanList.add(dGan);
        yearGanList.add(tGan);
        searchGanList.add(yGan);
        searchGanList.add(mGan);
        searchGanList.add(dGan);
        searchGanList.add(tGan);

        if (dayunIndex > 0) {
            XiaoYun xiaoYun = daYunlist[dayunIndex].getXiaoYun()[xiaoYunIndex];
            yearGanList.add(yearGanZhi(xiaoYun.getYear()).substring(0, 1));
            yearGanList.add(daYunlist[dayunIndex].getGanZhi().substring(0, 1));
            searchGanList.add(yearGanZhi(xiaoYun.getYear()).substring(0, 1));
            searchGanList.add(daYunlist[dayunIndex].getGanZhi().substring(0, 1));

        } else {

            if (daYunlist[dayunIndex].getXiaoYun().length > 0) {
                XiaoYun xiaoYun = daYunlist[dayunIndex].getXiaoYun()[xiaoYunIndex];

                searchGanList.add(yearGanZhi(xiaoYun.getYear()).substring(0, 1));
                searchGanList.add(xiaoYun.getGanZhi().substring(0, 1));

                yearGanList.add(yearGanZhi(xiaoYun.getYear()).substring(0, 1));
                yearGanList.add(xiaoYun.getGanZhi().substring(0, 1));
            } else {
                searchGanList.add(eightChar.getYearGan());
                yearGanList.add(eightChar.getYearGan());
            }
        }
        if (isAll) {
            yearGanList.add(liuYueList.getGanzi().substring(0, 1));
            searchGanList.add(liuYueList.getGanzi().substring(0, 1));
        }
        return getGanCombos(yearGanList, searchGanList);
    }



    /**
     * Leaves null and "" as they are and appends "; " to anything else, so "A" gives "A; ".
     */
    public String appendSeparator(String data) {
        return data != null && data.length() > 0 ? data + "; " : data;
    }

    public List<String> getDiShiList() {
        List<String> list = new ArrayList<>();
        list.add(eightChar.getYearDiShi());
        list.add(eightChar.getMonthDiShi());
        list.add(eightChar.getDayDiShi());
        list.add(eightChar.getTimeDiShi());
        return list;
    }

    public List<List<String>> getShiShenZhiList() {
        List<List<String>> list = new ArrayList<>();
        list.add(eightChar.getYearShiShenZhi());
        list.add(eightChar.getMonthShiShenZhi());
        list.add(eightChar.getDayShiShenZhi());
        list.add(eightChar.getTimeShiShenZhi());
        return list;
    }

    /**
     * Finds the month branch for the liuMonth's month in the liuNian year at the birth day and the
     * given hour, and returns its DiShi. The month comes from the first two characters of
     * liuMonth's date, in the "MM/..." form getLiuMonths sets.
     */
    public List<String> getLiuMonthDiShi(LiuNian liuNian, int hour, LiuMonth liuMonth) {
        String curDate = liuMonth.getDate();

        int month = Integer.parseInt(curDate.substring(0, 2));
        String year = liuNian.getYear();
        // Takes the birth day of month; this Solar gives both the ymd and the ymdhms strings
        // compared below.
        Solar curSolar = new Solar(Integer.parseInt(year), month, calendar.get(Calendar.DAY_OF_MONTH), hour, 0, 0);
        String str = curSolar.toYmd();
        String str2 = curSolar.toYmdHms();
        Map<String, Solar> m = new LinkedHashMap<String, Solar>();
        Solar tmpSolar = null;
        Solar tmpSolar2 = null;
        String[] lunarJie2 = Lunar.JIE_QI_IN_USE;
        int sx = lunarJie2.length;

        curSolar.getLunar();
        List<Double> jd = LunarYear.fromYear(Integer.parseInt(year)).getJieQiJulianDays();
        int ds = lunarJie2.length;
        for (int i = 0; i < ds; i++) {
            // Fills the map in JIE_QI_IN_USE order with the Julian days of that year, so the loops
            // below see the terms in time order.
            m.put(Lunar.JIE_QI_IN_USE[i], Solar.fromJulianDay(jd.get(i)));
        }

        for (int i = 0; i < sx; i += 2) {
            Solar s = m.get(Lunar.JIE_QI_IN_USE[i]);
            if (str.compareTo(tmpSolar2 == null ? str : tmpSolar2.toYmd()) >= 0 && str.compareTo(s.toYmd()) < 0) {
                break;
            }
            tmpSolar2 = s;
        }

        // counts the jie passed before the given moment to get the month branch index
        int ms = -3;
        for (int i = 0; i < sx; i += 2) {
            Solar s = m.get(Lunar.JIE_QI_IN_USE[i]);
            // On the first pass tmpSolar is null, so str2 is compared with itself and the test
            // reduces to str2 being before the first jie.
            if (str2.compareTo(tmpSolar == null ? str2 : tmpSolar.toYmdHms()) >= 0 && str2.compareTo(s.toYmdHms()) < 0) {
                break;
            }
            ms++;
            tmpSolar = s;

        }
        // Breaking at the first jie leaves ms at -3, which wraps to 9.
        if (ms < 0) {
            ms += 12;
        }
        // Example: ms 9 gives (9+2)%12=11, and ms 0, after three jie passed, gives index 2.
        int zhiIndex = (ms + 2) % 12;
        List<String> list = new ArrayList<>();
        list.add(eightChar.getDiShi(zhiIndex));
        return list;

    }

    public List<List<String>> getShiShenZhiOf(String value) {
        List<List<String>> list = new ArrayList<>();
        list.add(eightChar.getShiShenZhi(value));
        return list;

    }

    /**
     * Returns two DiShi values: the first from the XiaoYun year branch index (year-4) mod 12, or
     * the year pillar's DiShi when there is no XiaoYun, the second from the branch looked up in
     * di_zhi.json.
     */
    public List<String> getDiShiXiaoYun(int position, int xiaoYunIndex) {
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        List<String> list = new ArrayList<>();
        String shistgan, shishenzhi;
        if (position > 0) {
            XiaoYun xiaoyun = daYunlist[position].getXiaoYun()[xiaoYunIndex];

            Lunar lunar2 = new Lunar();
            int gz = (xiaoyun.getYear() - 4) % 10;
            int zz = (xiaoyun.getYear() - 4) % 12;
            if (zz < 0) zz += 12;
            // di_zhi.json maps a branch character to a 1-based numeric string; the minus one below
            // turns it into a DiShi index.
            shistgan = diZhiModel.getDiZhi().get(daYunlist[position].getGanZhi().substring(1, 2));
            shishenzhi = eightChar.getDiShi(zz);
            list.add(shishenzhi);
            list.add(eightChar.getDiShi(Integer.parseInt(shistgan) - 1));
        } else if (daYunlist[position].getXiaoYun().length > 0) {
            XiaoYun xiaoyun = daYunlist[position].getXiaoYun()[xiaoYunIndex];

            int gz = (xiaoyun.getYear() - 4) % 10;
            int zz = (xiaoyun.getYear() - 4) % 12;
            if (zz < 0) zz += 12;
            shistgan = diZhiModel.getDiZhi().get(xiaoyun.getGanZhi().substring(1, 2));
            shishenzhi = eightChar.getDiShi(zz);

            list.add(shishenzhi);
            list.add(eightChar.getDiShi(Integer.parseInt(shistgan) - 1));
        } else {
            shistgan = diZhiModel.getDiZhi().get(eightChar.getYearZhi());
            shishenzhi = eightChar.getYearDiShi();
            list.add(shishenzhi);
            list.add(eightChar.getDiShi(Integer.parseInt(shistgan) - 1));
        }
        return list;
    }

    /**
     * Returns two ten-god lists for the branches of the XiaoYun year and of the DaYun or XiaoYun
     * GanZhi, or for the year pillar branch twice when there is no XiaoYun. daYunNumber indexes
     * the XiaoYun array.
     */
    public List<List<String>> getShiShenZhiDaYun(int position, int daYunNumber) {
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        List<List<String>> list = new ArrayList<>();
        if (position > 0) {
            XiaoYun xiaoYun = daYunlist[position].getXiaoYun()[daYunNumber];
            list.add(eightChar.getShiShenZhi(yearGanZhi(xiaoYun.getYear()).substring(1, 2)));
            list.add(eightChar.getShiShenZhi(daYunlist[position].getGanZhi().substring(1, 2)));
        } else if (daYunlist[position].getXiaoYun().length > 0) {
            XiaoYun xiaoYun = daYunlist[position].getXiaoYun()[daYunNumber];
            list.add(eightChar.getShiShenZhi(yearGanZhi(xiaoYun.getYear()).substring(1, 2)));
            list.add(eightChar.getShiShenZhi(xiaoYun.getGanZhi().substring(1, 2)));
        } else {
            list.add(eightChar.getYearShiShenZhi());
            list.add(eightChar.getShiShenZhi(eightChar.getYearZhi()));

        }
        return list;
    }

    /**
     * Looks up each pillar's full GanZhi; a pillar missing from the table yields a null entry.
     */
    public List<String> getTianGanShenShiJieList() {
        List<String> list = new ArrayList<>();
        HashMap<String, String> map = tianGanShenShiJie.getTianGanShenShiJie();
        list.add(map.get(lunar.getYearInGanZhi()));
        list.add(map.get(lunar.getMonthInGanZhi()));
        list.add(map.get(lunar.getDayInGanZhi()));
        list.add(map.get(lunar.getTimeInGanZhi()));
        return list;
    }

    /**
     * Adds the hour, day, month and year weights into a one-decimal key and returns the key of the
     * matching gender result. Each table must hold its lookup key, because the Double values are
     * unboxed into double, and the sum must be a key of the result table.
     */
    public String getChuangGuKey() {
        HashMap<String, Double> day = chengGuModel.getDay();
        HashMap<String, Double> time = chengGuModel.getTime();
        HashMap<String, Double> month = chengGuModel.getMonth();
        HashMap<String, Double> year = chengGuModel.getYear();
        double tValue = time.get(lunar.getTimeZhi());
        double dValue = day.get(lunar.getDayInChinese());
        double mValue = month.get(lunar.getMonthInChineseWord());
        // The year weight is keyed by the 60-cycle index, so for 2024 the key is "23".
        double yValue = year.get(sixtyCycleIndex(lunar.getYear()) + "");
        String calculate = sumScore(tValue, dValue, mValue, yValue);
        LogUtil.log("value check", "calculate =" + tValue + "=" + lunar.getTimeZhi());
        LogUtil.log("value check", "calculate =" + dValue + "=" + lunar.getDayInChinese());
        LogUtil.log("value check", "calculate =" + mValue + "=" + lunar.getMonthInChineseWord());
        LogUtil.log("value check", "calculate =" + yValue + "=" + lunar.getYear() + "____" + sixtyCycleIndex(lunar.getYear()));
        LogUtil.log("value check", "calculate =" + calculate);

        if (solar.getGender() == 0) {
            return chengGuModel.getFemale_result().get(calculate).getKey();
        } else {
            return chengGuModel.getMale_result().get(calculate).getKey();
        }

    }

    public List<String> getTianGanShenShiJieOf(String value) {
        List<String> list = new ArrayList<>();
        HashMap<String, String> map = tianGanShenShiJie.getTianGanShenShiJie();
        list.add(map.get(value));
        return list;

    }

    /**
     * Same sum and lookup as getChuangGuKey, but returns the description.
     */
    public String getChuangGuDescription() {
        HashMap<String, Double> day = chengGuModel.getDay();
        HashMap<String, Double> time = chengGuModel.getTime();
        HashMap<String, Double> month = chengGuModel.getMonth();
        HashMap<String, Double> year = chengGuModel.getYear();
        double tValue = time.get(lunar.getTimeZhi());
        double dValue = day.get(lunar.getDayInChinese());
        double mValue = month.get(lunar.getMonthInChineseWord());
        double yValue = year.get(sixtyCycleIndex(lunar.getYear()) + "");
        String calculate = sumScore(tValue, dValue, mValue, yValue);
        LogUtil.log("value check", "calculate =" + tValue + "=" + lunar.getTimeZhi());
        LogUtil.log("value check", "calculate =" + dValue + "=" + lunar.getDayInChinese());
        LogUtil.log("value check", "calculate =" + mValue + "=" + lunar.getMonthInChineseWord());
        LogUtil.log("value check", "calculate =" + yValue + "=" + lunar.getYear() + "____" + sixtyCycleIndex(lunar.getYear()));
        LogUtil.log("value check", "calculate =" + calculate);

        if (solar.getGender() == 0) {
            return chengGuModel.getFemale_result().get(calculate).getDescription();
        } else {
            return chengGuModel.getMale_result().get(calculate).getDescription();
        }
    }

    /**
     * Returns the TianGanShenShiJie entries of the XiaoYun year's GanZhi and of the DaYun, XiaoYun
     * or year-pillar GanZhi; missing keys give null entries.
     */
    public List<String> getXiaoYunTianGanShenShi(int position, int xiaoYunIndex) {
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        HashMap<String, String> map = tianGanShenShiJie.getTianGanShenShiJie();
        List<String> list = new ArrayList<>();
        String value;
        if (position > 0) {
            XiaoYun xiaoyun = daYunlist[position].getXiaoYun()[xiaoYunIndex];
            list.add(map.get(yearGanZhi(xiaoyun.getYear())));
            value = daYunlist[position].getGanZhi();
        } else {
            if (daYunlist[position].getXiaoYun().length > 0) {
                XiaoYun xiaoyun = daYunlist[position].getXiaoYun()[xiaoYunIndex];
                list.add(map.get(yearGanZhi(xiaoyun.getYear())));
                value = xiaoyun.getGanZhi();
            } else {
                list.add(map.get(lunar.getYearInGanZhi()));
                value = eightChar.getYearGan() + eightChar.getYearZhi();
            }
        }
        list.add(map.get(value));
        return list;

    }

    /**
     * Builds one display model per DaYun. An entry with an empty GanZhi is shown as "小运" with
     * empty stem, branch and label fields; other entries get their SHE_SHENG labels, stem and
     * branch. The first loop only logs.
     */
    public List<DaYunModel> getDaYunModels() {
        List<DaYunModel> list = new ArrayList<>();
        DaYun[] daYunArray = eightChar.getYun(solar.getGender()).getDaYun();
        for (DaYun dayun:daYunArray){
            Lunar dayunlunar=dayun.getLunar();
            LogUtil.log("dayun=",""+dayun.getStartYear());
            LogUtil.log("dayun=",""+dayun.getStartAge());
            LogUtil.log("dayun=",""+dayun.getEndYear());
            LogUtil.log("dayun=",""+dayun.getEndAge());
            LogUtil.log("dayun=",""+dayun.getGanZhi());
            LogUtil.log("dayun=",""+dayunlunar.getYearInGanZhi());
            LogUtil.log("dayun=","----------------------------------------------------------------------");
        }
        String gz;
        DaYunModel daYunModel;
        String shistgan, shishenzhi;

        for (DaYun daYun : daYunArray) {
            shistgan = "";
            shishenzhi = "";
            gz = daYun.getGanZhi();
            if (gz != null && gz.length() > 0) {
                shistgan = LunarUtil.SHI_SHEN_GAN.get(eightChar.getDayGan() + daYun.getGanZhi().substring(0, 1));
                shishenzhi = eightChar.getShiShenZhiSingle(daYun.getGanZhi().substring(1, 2));
                shistgan = LunarUtil.SHE_SHENG.get(shistgan);
                shishenzhi = LunarUtil.SHE_SHENG.get(shishenzhi);
            }
            // The age text is start age, "～", end age and "岁", for example "8～17岁".
            daYunModel = new DaYunModel(daYun.getStartYear() + "", daYun.getStartAge() + "～" + daYun.getEndAge() + "岁",
                    (gz == null || gz.length() <= 0) ? "小运" : gz, shistgan + shishenzhi,
                    (gz == null || gz.length() <= 0) ? "" : daYun.getGanZhi().substring(0, 1), (gz == null || gz.length() <= 0) ? "" : daYun.getGanZhi().substring(1, 2));

            list.add(daYunModel);
        }
        return list;
    }

    /**
     * The first link of a chain that ends in buildZhiRelations with no triples and no XiangXing
     * pass, so only pairs are looked up.
     */
    public String getHeResult(List<String> compareList, List<String> dataList, HashMap<String, String> diZhiSanXing) {
        return getHeResultWithSan(compareList, dataList, null, diZhiSanXing, false);
    }

    /**
     * Runs the ShenSha match once per DaYun model whose branch is not empty, one branch at a time,
     * and names each result after the model's title. Each call resets the shared lists, so the
     * copy has to be taken before the next model.
     */
    public List<ShengShaModel> getShenShaPerDaYun() {
        List<DaYunModel> daYunArray = getDaYunModels();
        List<ShengShaModel> shengShaModels = new ArrayList<>();
        for (DaYunModel daYunModel : daYunArray) {
            if (daYunModel.getZhi() != null && daYunModel.getZhi().length() > 0) {
                List<String> zhiShenShaList = new ArrayList<>();
                zhiShenShaList.add(daYunModel.getZhi());
                if (allPillarStars == null) {
                    allPillarStars = new ArrayList<>();
                } else {
                    allPillarStars.clear();
                }

                computeShenShaForPillars(zhiShenShaList);
                List<String> stringList = new ArrayList<>(allPillarStars);
                ShengShaModel shengShaModel = new ShengShaModel();
                shengShaModel.setName(daYunModel.getTitle());
                shengShaModel.setValue(stringList);
                shengShaModels.add(shengShaModel);
            }
        }
        return shengShaModels;
    }

    /**
     * Passes onlySan=false, so a triple table is always searched by three-character keys.
     */
    public String getHeResultWithSan(List<String> compareList, List<String> dataList, List<String> searchSanList, HashMap<String, String> diZhiSanXing, boolean isSan) {
        return getZhiHeResult(compareList, dataList, searchSanList, diZhiSanXing, isSan, false);
    }

    public List<String> getZhiExactList() {

        List list = new ArrayList();
        list.add(lunar.getYearZhiExact());
        list.add(lunar.getMonthZhiExact());
        list.add(lunar.getDayZhiExact());
        list.add(lunar.getTimeZhi());
        return list;
    }

    /**
     * Turns the XiangXing pass off; only buildZhiRelationText turns it on, in a direct call.
     */
    public String getZhiHeResult(List<String> yearZhiList, List<String> searchZhiList, List<String> searchSanList, HashMap<String, String> diZi, boolean isSan, boolean onlySan) {
        return buildZhiRelations(yearZhiList, searchZhiList, searchSanList, diZi, isSan, onlySan, false);
    }

    /**
     * Returns two branches, character 1 of each GanZhi, for the same three cases as the stem
     * methods.
     */
    public List<String> getXiaoYunZhi(int position, int xiaoYunIndex) {
        List<String> list = new ArrayList<>();
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        if (position > 0) {
            list.add(yearGanZhi(daYunlist[position].getXiaoYun()[xiaoYunIndex].getYear()).substring(1, 2));
            list.add(daYunlist[position].getGanZhi().substring(1, 2));
        } else {
            if (daYunlist[position].getXiaoYun().length > 0) {
                XiaoYun xiaoYun = daYunlist[position].getXiaoYun()[xiaoYunIndex];
                list.add(yearGanZhi(xiaoYun.getYear()).substring(1, 2));
                list.add(xiaoYun.getGanZhi().substring(1, 2));
            } else {
                list.add(lunar.getYearZhiExact());
                list.add(eightChar.getYearZhi());

            }
        }
        return list;
    }

    // Looks up pairs (or triples when isSan) of the lists in the relation table and joins the matches with "; "
    public String buildZhiRelations(List<String> yearZhiList, List<String> searchZhiList, List<String> searchSanList, HashMap<String, String> diZi, boolean isSan, boolean onlySan, boolean isXiangXing) {
        // Starts as "" so the method never returns null; a match is skipped when its text already
        // appears anywhere in the result.
        String result = "";
        for (int i = 0; i < yearZhiList.size(); i++) {
            for (int j = 0; j < searchZhiList.size(); j++) {

                if (isSan) {
                    if (onlySan) {
                        // In onlySan mode a first branch of "子" is searched as a pair and "辰" as a
                        // four-character key ending in "亥"; any other first branch uses a triple
                        // key.
                        if (yearZhiList.get(i).equals("子")) {
                            String temp = diZi.get(yearZhiList.get(i) + searchZhiList.get(j));
                            if (temp != null && temp.length() > 0) {
                                String all = yearZhiList.get(i) + searchZhiList.get(j) + temp;
                                if (!result.contains(all)) {
                                    result = appendSeparator(result) + all;
                                }
                            }
                        } else if (yearZhiList.get(i).equals("辰")) {
                            for (int s = 0; s < searchSanList.size(); s++) {

                                String temp = diZi.get(yearZhiList.get(i) + searchZhiList.get(j) + searchSanList.get(s) + "亥");
                                if (temp != null && temp.length() > 0) {
                                    String all = yearZhiList.get(i) + searchZhiList.get(j) + searchSanList.get(s) + temp;
                                    if (!result.contains(all)) {
                                        result = appendSeparator(result) + all;
                                    }
                                }
                            }
                        } else {
                            for (int s = 0; s < searchSanList.size(); s++) {

                                String temp = diZi.get(yearZhiList.get(i) + searchZhiList.get(j) + searchSanList.get(s));
                                if (temp != null && temp.length() > 0) {
                                    String all = yearZhiList.get(i) + searchZhiList.get(j) + searchSanList.get(s) + temp;
                                    if (!result.contains(all)) {
                                        result = appendSeparator(result) + all;
                                    }
                                }
                            }
                        }
                    } else {
                        for (int s = 0; s < searchSanList.size(); s++) {

                            String temp = diZi.get(yearZhiList.get(i) + searchZhiList.get(j) + searchSanList.get(s));
                            if (temp != null && temp.length() > 0) {
                                String all = yearZhiList.get(i) + searchZhiList.get(j) + searchSanList.get(s) + temp;
                                if (!result.contains(all)) {
                                    result = appendSeparator(result) + all;
                                }
                            }
                        }
                    }
                } else {

                    String temp = diZi.get(yearZhiList.get(i) + searchZhiList.get(j));
                    if (temp != null && temp.length() > 0) {
                        String all = yearZhiList.get(i) + searchZhiList.get(j) + temp;
                        if (!result.contains(all)) {
                            result = appendSeparator(result) + all;
                        }
                    }
                }
            }
        }
        // The XiangXing pass looks up pairs again. When a first branch is 辰, 午, 亥 or 酉, each of
        // those four is taken once out of searchZhiList, which changes the caller's list and
        // shortens the loops that follow.
        if (isXiangXing) {
            for (int i = 0; i < yearZhiList.size(); i++) {
                if (yearZhiList.get(i).equals("辰") || yearZhiList.get(i).equals("午") || yearZhiList.get(i).equals("亥") || yearZhiList.get(i).equals("酉")) {
                    searchZhiList.remove("辰");
                    searchZhiList.remove("亥");
                    searchZhiList.remove("酉");
                    searchZhiList.remove("午");
                }
                for (int j = 0; j < searchZhiList.size(); j++) {
                    String temp = diZi.get(yearZhiList.get(i) + searchZhiList.get(j));
                    if (temp != null && temp.length() > 0) {
                        String all = yearZhiList.get(i) + searchZhiList.get(j) + temp;
                        if (!result.contains(all)) {
                            result = appendSeparator(result) + all;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Uses the plain year, month and day branches, while buildZhiRelationsAt uses the Exact
     * branches.
     */
    public String getZhiRelations() {
        String yZhi = lunar.getYearZhi();
        String mZhi = lunar.getMonthZhi();
        String dZhi = lunar.getDayZhi();
        String tZhi = lunar.getTimeZhi();
        List<String> yearZhiList = new ArrayList<>();
        List<String> searchZhiList = new ArrayList<>();
        List<String> searchSanList = new ArrayList<>();
        yearZhiList.add(yZhi);
        yearZhiList.add(mZhi);
        yearZhiList.add(dZhi);
        yearZhiList.add(tZhi);
        searchZhiList.add(yZhi);
        searchZhiList.add(mZhi);
        searchZhiList.add(dZhi);
        searchZhiList.add(tZhi);
        searchSanList.add(yZhi);
        searchSanList.add(mZhi);
        searchSanList.add(dZhi);
        searchSanList.add(tZhi);
        return buildZhiRelationText(yearZhiList, searchZhiList, searchSanList);
    }

    /**
     * Runs each LiuHe table over the same lists and joins the results, each non-empty one followed
     * by "; ".
     */
    public String buildZhiRelationText(List<String> yearZhiList, List<String> searchZhiList, List<String> searchSanList) {
        HashMap<String, String> diZhiLiuHe = liuHeModel.getDiZhiLiuHe();
        HashMap<String, String> diZhiSanHui = liuHeModel.getDiZhiSanHui();
        HashMap<String, String> diZhiSanHe = liuHeModel.getDiZhiSanHe();
        HashMap<String, String> diZhiSanXing = liuHeModel.getDiZhiSanXing();
        HashMap<String, String> diZhiLiuChong = liuHeModel.getDiZhiLiuChong();
        HashMap<String, String> diZhiLiuHai = liuHeModel.getDiZhiLiuHai();
        HashMap<String, String> diZhiLiuPo = liuHeModel.getDiZhiLiuPo();
        HashMap<String, String> diZhiBanShanHe = liuHeModel.getDiZhiBanShanHe();
        HashMap<String, String> diZhiGongHe = liuHeModel.getDiZhiGongHe();
        HashMap<String, String> xiangxing = liuHeModel.getXiangxing();
        String result = getHeResult(yearZhiList, searchZhiList, diZhiLiuHe);
        String sanHui = getHeResultWithSan(yearZhiList, searchZhiList, searchSanList, diZhiSanHui, true);
        String sanHe = getHeResultWithSan(yearZhiList, searchZhiList, searchSanList, diZhiSanHe, true);
        String sanXing = getZhiHeResult(yearZhiList, searchZhiList, searchSanList, diZhiSanXing, true, true);
        String liuChong = getHeResult(yearZhiList, searchZhiList, diZhiLiuChong);
        String liuHai = getHeResult(yearZhiList, searchZhiList, diZhiLiuHai);
        String liuPo = getHeResult(yearZhiList, searchZhiList, diZhiLiuPo);
        String banHe = getHeResult(yearZhiList, searchZhiList, diZhiBanShanHe);
        String gongHe = getHeResult(yearZhiList, searchZhiList, diZhiGongHe);
        // Must stay last, because the XiangXing pass removes branches from searchZhiList, which
        // every lookup above also reads.
        String xiangXing = buildZhiRelations(yearZhiList, searchZhiList, searchSanList, xiangxing, true, false, true);
        // Output order: SanHui, SanHe, BanHe, LiuHe, GongHe, SanXing, LiuChong, LiuHai, XiangXing,
        // LiuPo.
        return appendSeparator(sanHui) + appendSeparator(sanHe) + appendSeparator(banHe) + appendSeparator(result) + appendSeparator(gongHe) + appendSeparator(sanXing) +
                appendSeparator(liuChong) + appendSeparator(liuHai) + appendSeparator(xiangXing) + appendSeparator(liuPo);

    }

    public String getZhiRelationsAt(int dayunIndex, int xiaoYunIndex) {
        return buildZhiRelationsAt(dayunIndex, xiaoYunIndex, false, null);
    }

    /**
     * Adds the period's branches to all three lists, then builds the relation text. dayunIndex > 0
     * adds the XiaoYun year branch and the DaYun branch. Index 0 with XiaoYun adds the XiaoYun
     * GanZhi branch and then the XiaoYun year branch; otherwise it adds only the year pillar
     * branch. isAll also adds the month branch.
     */
    public String buildZhiRelationsAt(int dayunIndex, int xiaoYunIndex, boolean isAll, LiuMonth liuYueList) {
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();

        String yzhi;
        String yZhi = lunar.getYearZhiExact();
        String mZhi = lunar.getMonthZhiExact();
        String dZhi = lunar.getDayZhiExact();
        String tZhi = lunar.getTimeZhi();
        List<String> yearZhiList = new ArrayList<>();
        List<String> searchZhiList = new ArrayList<>();
        List<String> searchSanList = new ArrayList<>();
        yearZhiList.add(yZhi);
        yearZhiList.add(mZhi);
        yearZhiList.add(dZhi);
        yearZhiList.add(tZhi);
        searchZhiList.add(yZhi);
        searchZhiList.add(mZhi);
        searchZhiList.add(dZhi);
        searchZhiList.add(tZhi);
        searchSanList.add(yZhi);
        searchSanList.add(mZhi);
        searchSanList.add(dZhi);
        searchSanList.add(tZhi);

        if (dayunIndex > 0) {
            XiaoYun xiaoYun = daYunlist[dayunIndex].getXiaoYun()[xiaoYunIndex];
            searchZhiList.add(yearGanZhi(xiaoYun.getYear()).substring(1, 2));
            searchZhiList.add(daYunlist[dayunIndex].getGanZhi().substring(1, 2));
            yearZhiList.add(yearGanZhi(xiaoYun.getYear()).substring(1, 2));
            yearZhiList.add(daYunlist[dayunIndex].getGanZhi().substring(1, 2));
            searchSanList.add(yearGanZhi(xiaoYun.getYear()).substring(1, 2));
            searchSanList.add(daYunlist[dayunIndex].getGanZhi().substring(1, 2));
        } else {
            if (daYunlist[dayunIndex].getXiaoYun().length > 0) {

                XiaoYun xiaoYun = daYunlist[dayunIndex].getXiaoYun()[xiaoYunIndex];
                yzhi = yearGanZhi(xiaoYun.getYear()).substring(1, 2);
                searchZhiList.add(xiaoYun.getGanZhi().substring(1, 2));
                yearZhiList.add(xiaoYun.getGanZhi().substring(1, 2));
                searchSanList.add(xiaoYun.getGanZhi().substring(1, 2));
            } else {
                yzhi = eightChar.getYearZhi();
            }
            searchZhiList.add(yzhi);
            yearZhiList.add(yzhi);
            searchSanList.add(yzhi);
        }
        if (isAll) {
            searchZhiList.add(liuYueList.getGanzi().substring(1, 2));
            yearZhiList.add(liuYueList.getGanzi().substring(1, 2));
            searchSanList.add(liuYueList.getGanzi().substring(1, 2));
        }
        return buildZhiRelationText(yearZhiList, searchZhiList, searchSanList);
    }

    public String getGenderText() {
        return solar.getGender() == 0 ? "女生" : "男生";
    }

    /**
     * Takes the fourth digit of the third DaYun's start year, so 1993 gives 3; at least three
     * DaYun and a four-digit year are needed.
     */
    public String getDaYunSuffixText() {
        Yun yun = eightChar.getYun(solar.getGender());
        DaYun[] daYunlist = yun.getDaYun();
        return "以后每逢尾数带" + Integer.parseInt(Integer.toString(daYunlist[2].getStartYear()).substring(3, 4)) + "年份换运";
    }

    /**
     * Names the stems of the third DaYun's start year and of five years later, which always sit
     * five places apart in the ten-stem cycle (start 2003 gives indexes 9 and 4). It then counts
     * whole days from the jie before the start moment.
     */
    public String getDaYunStartText() {
        String shisheng1 = null, shisheng2 = null;
        int chinaYear = 0, chinaDiff = 0;
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        chinaYear = daYunlist[2].getStartYear();
        chinaDiff = daYunlist[2].getStartYear() + 5;
        shisheng1 = yearGanZhi(chinaYear).substring(0, 1);
        shisheng2 = yearGanZhi(chinaDiff).substring(0, 1);
        Yun yun = eightChar.getYun(solar.getGender());
        // work on a copy so the birth calendar used by the other methods stays unchanged
        Calendar startCalendar = (Calendar) calendar.clone();
        // Years, months, days and hours are added in that order, since each add clamps the day to
        // its month; Jan 31 plus one month becomes the month's last day before the days are added.
        startCalendar.add(Calendar.YEAR, yun.getStartYear());
        startCalendar.add(Calendar.MONTH, yun.getStartMonth());
        startCalendar.add(Calendar.DATE, yun.getStartDay());
        startCalendar.add(Calendar.HOUR_OF_DAY, yun.getStartTime());
        Solar se = new Solar(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.get(Calendar.HOUR_OF_DAY), 0, 0);
        Lunar lunar1 = se.getLunar();
        // The start moment is rebuilt as a Solar at hour precision, and its previous jie sets the
        // reference date.
        JieQi jq = lunar1.getPrevJie();
        Date start = jq.getSolar().getCalendar().getTime();
        Date end = startCalendar.getTime();
        long difference = start.getTime();
        long diff = Math.abs(end.getTime() - difference);
        // The conversion truncates, so 10 days 20 hours counts as 10; abs keeps the count positive
        // when the jie lies after the start.
        long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);


        return "逢" + shisheng1 + "，" + shisheng2 + "年 " + jq.getName() + "后" + (int) diffDays + "天 交大运";

    }

    /**
     * Previous jie on the first line, next jie on the second, each shown as its ymdhms time
     * followed by its name.
     */
    public String getJieQiText() {
        JieQi jq0 = lunar.getNextJie();
        JieQi jq1 = lunar.getPrevJie();
        String jq0Text = jq0.getSolar().toYmdHms() + " " + jq0.getName();
        String jq1Text = jq1.getSolar().toYmdHms() + " " + jq1.getName();
        return jq1Text + "\n" + jq0Text;
    }

    public List<String> getXunKongList() {
        List<String> list = new ArrayList<>();
        list.add(lunar.getYearXunKong());
        list.add(lunar.getMonthXunKong());
        list.add(lunar.getDayXunKong());
        list.add(lunar.getTimeXunKong());
        return list;
    }

    public List<String> getXunKongOf(String ganZhi) {
        List<String> list = new ArrayList<>();
        list.add(LunarUtil.getXunKong(ganZhi));
        return list;
    }

    /**
     * Returns two XunKong values for the XiaoYun year and for the DaYun, XiaoYun or year-pillar
     * GanZhi, using the same three cases as the other per-period methods.
     */
    public List<String> getXiaoYunXunKong(int position, int xiaoYunIndex) {
        DaYun[] daYunlist = eightChar.getYun(solar.getGender()).getDaYun();
        List<String> list = new ArrayList<>();
        if (position > 0) {
            list.add(LunarUtil.getXunKong(yearGanZhi(daYunlist[position].getXiaoYun()[xiaoYunIndex].getYear())));
            list.add(LunarUtil.getXunKong(daYunlist[position].getGanZhi()));
        } else {
            if (daYunlist[position].getXiaoYun().length > 0) {
                XiaoYun xiaoYun = daYunlist[position].getXiaoYun()[xiaoYunIndex];
                list.add(LunarUtil.getXunKong(yearGanZhi(xiaoYun.getYear())));
                list.add(LunarUtil.getXunKong(xiaoYun.getGanZhi()));
            } else {
                list.add(lunar.getYearXunKong());
                list.add(LunarUtil.getXunKong(eightChar.getYearGan() + eightChar.getYearZhi()));
            }
        }
        return list;
    }



    /**
     * Lists the month-opening terms from 立春 in the liuNian year, then fills in from the next
     * year's table up to 小寒. Each month gets a GanZhi from the month table, chosen by the year's
     * stem and the month's position, and SHE_SHENG labels for it.
     */
    public List<LiuMonth> getLiuMonths(LiuNian liuNian, int month, int hour) {

        List<LiuMonth> liuYueList = new ArrayList<>();

        String year = liuNian.getYear();

        // Only the year matters for the jie table here; month, birth day and hour just place the
        // Solar inside that year.
        Solar curSolar = new Solar(Integer.parseInt(year), month, calendar.get(Calendar.DAY_OF_MONTH), hour, 0, 0);
        // This local shadows the birth field lunar, which stays unchanged.
        Lunar lunar = curSolar.getLunar();
        boolean isHide = false;
        Map jieQiTable = lunar.getJieQiTable();


        for (Object obj : jieQiTable.entrySet()) {

            LiuMonth liuMonth = new LiuMonth();


            Map.Entry entry = (Map.Entry) obj;
            LogUtil.log("aaaa", "ccc_____" + entry.getKey() + "/" + entry.getValue());
            String lnyear = entry.getValue() + "";
            // Drops the first five characters of the value's text and turns '-' into '/', which
            // gives the "MM/..." date that getLiuMonthDiShi parses.
            String date = lnyear.substring(5, lnyear.length()).replaceAll("-", "/");
            String jq = String.valueOf(entry.getKey());

            for (String s : Lunar.JIE_QI_IN_USE_BIG) {
                // Once 立春 is seen the flag stays set, so 立春 and every later listed term in the
                // map's iteration order are kept.
                if (jq.equals("立春")) {
                    isHide = true;
                }
                if (isHide && jq.equals(s)) {
                    liuMonth.setDate(date);
                    liuMonth.setTitle(s);
                    liuYueList.add(liuMonth);
                }

            }

        }

        // With 12 or fewer months collected, the count at exactly 12 included, terms are taken
        // from the next year's table.
        if (liuYueList.size() <= 12) {
            boolean go = true;
            Map nextJieQiTable = new Solar(Integer.parseInt(year) + 1, month, calendar.get(Calendar.DAY_OF_MONTH), hour, 0, 0).getLunar().getJieQiTable();
            for (Object obj : nextJieQiTable.entrySet()) {
                LiuMonth liuMonth = new LiuMonth();
                Map.Entry entry = (Map.Entry) obj;
                LogUtil.log("aaaa", "ccc_____" + entry.getKey() + "/" + entry.getValue());
                String lnyear = entry.getValue() + "";
                String date = lnyear.substring(5, lnyear.length()).replaceAll("-", "/");
                String jq = String.valueOf(entry.getKey());

                for (String s : Lunar.JIE_QI_IN_USE_BIG) {
                    if (go && jq.equals(s)) {

                        liuMonth.setDate(date);
                        liuMonth.setTitle(s);
                        liuYueList.add(liuMonth);
                    }
                }
                // The flag drops after the 小寒 entry is handled, so 小寒 itself can still be added,
                // but nothing after it.
                if (jq.equals("小寒")) {
                    go = false;
                }
            }
        }
        // The array must hold at least as many entries as months collected; a null or empty GanZhi
        // gives empty label text.
        String[] liushenArray = liuMonthModel.getLiuMonth().get(liuNian.getTitle().substring(0, 1));
        for (int i = 0; i < liuYueList.size(); i++) {
            String shistgan = "";
            String shishenzhi = "";
            String ganzi = liushenArray[i];

            if (ganzi != null && ganzi.length() > 0) {
                shistgan = LunarUtil.SHI_SHEN_GAN.get(eightChar.getDayGan() + ganzi.substring(0, 1));
                shishenzhi = eightChar.getShiShenZhiSingle(ganzi.substring(1, 2));
                shistgan = LunarUtil.SHE_SHENG.get(shistgan);
                shishenzhi = LunarUtil.SHE_SHENG.get(shishenzhi);
            }
            liuYueList.get(i).setGanzi(liushenArray[i]);
            liuYueList.get(i).setContent(shistgan + shishenzhi);

        }
        return liuYueList;
    }


    /**
     * Matches the month's branch, character 1 of its GanZhi, so the GanZhi must have at least two
     * characters.
     */
    public List<ShengShaModel> getLiuMonthShenSha(LiuMonth liuMonth) {


        List<ShengShaModel> shengShaModels = new ArrayList<>();
        List<String> zhiShenShaList = new ArrayList<>();
        zhiShenShaList.add(liuMonth.getGanzi().substring(1, 2));
        computeShenShaForPillars(zhiShenShaList);
        LogUtil.log("aaaaaaaa","cccccccc==6");

        // With a one-branch list monthStars holds the same names as allPillarStars; it is copied
        // before any later call clears it.
        List<String> stringList = new ArrayList<>(monthStars);

        ShengShaModel shengShaModel = new ShengShaModel();
        shengShaModel.setName(liuMonth.getGanzi());
        shengShaModel.setValue(stringList);
        shengShaModels.add(shengShaModel);


        return shengShaModels;
    }
}
