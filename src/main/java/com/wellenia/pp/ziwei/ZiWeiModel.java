/*
 * Builds a Zi Wei palace chart from a Gregorian birth moment, using rule tables parsed from JSON
 * assets. init(year, ...) converts the date to lunar and eight-character form, gives the twelve
 * palaces their stems, names, decade labels and stars, and reports the result through
 * OnLunarGetGongInfo. The loadDayun, loadliuNian, loadliuMonth, loadliuDay and loadliuTime calls
 * then lay rotated palace names and transformation maps over that chart and rebuild the output
 * through init(list). Those calls read the star arrays, star-to-palace maps and lunar fields that
 * init(year, ...) leaves behind, so it must run first.
 */
package com.wellenia.pp.ziwei;

import android.content.Context;

import com.wellenia.pp.ziwei.baziUtil.LogUtil;
import com.wellenia.pp.ziwei.baziUtil.LunarUtil;
import com.wellenia.pp.ziwei.baziUtil.Solar;
import com.wellenia.pp.ziwei.baziUtil.model.EightChar;
import com.wellenia.pp.ziwei.baziUtil.model.Lunar;
import com.wellenia.pp.ziwei.jsonutil.ConstantModel;
import com.wellenia.pp.ziwei.jsonutil.DiZhiModel;
import com.wellenia.pp.ziwei.jsonutil.GongGanModel;
import com.wellenia.pp.ziwei.jsonutil.GongMingModel;
import com.wellenia.pp.ziwei.jsonutil.GongWeiObject;
import com.wellenia.pp.ziwei.jsonutil.GongZhiModel;
import com.wellenia.pp.ziwei.jsonutil.JsonUtil;
import com.wellenia.pp.ziwei.jsonutil.MingZhuModel;
import com.wellenia.pp.ziwei.jsonutil.PaiPanModel;
import com.wellenia.pp.ziwei.jsonutil.ShengZhuModel;
import com.wellenia.pp.ziwei.jsonutil.TianGanModel;
import com.wellenia.pp.ziwei.jsonutil.WuXingModel;
import com.wellenia.pp.ziwei.jsonutil.ZhiDouModel;
import com.wellenia.pp.ziwei.jsonutil.chaowang.ChaoWang;
import com.wellenia.pp.ziwei.jsonutil.dayun.DayunModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuMonthModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuNianModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuReModel;
import com.wellenia.pp.ziwei.jsonutil.dayun.LiuShiModel;
import com.wellenia.pp.ziwei.jsonutil.shihua.ShiHuaModel;
import com.wellenia.pp.ziwei.jsonutil.xingxu.ShiJiModel;
import com.wellenia.pp.ziwei.jsonutil.xingxu.XingXuModel;
import com.wellenia.pp.ziwei.ziweio.LiuMonthZWModel;
import com.wellenia.pp.ziwei.ziweio.LiuTimeZWModel;
import com.wellenia.pp.ziwei.ziweio.StarModel;
import com.wellenia.pp.ziwei.ziweio.ZiWeiFinalObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZiWeiModel {

    /**
     * Star type codes stored on each StarModel: loadMapData is given the main or second code by
     * its caller, and loadMapXuXingData always sets the small code.
     */
    public static final int STAR_MAIN = 1;
    public static final int STAR_SECOND = 2;
    public static final int STAR_SMALL = 3;
    /**
     * Per-palace age labels such as 2024年35岁, indexed by branch position and filled by
     * loadLiuYearOld; init(list) reads slot i for every palace, so this array must exist before
     * that call.
     */
    String[] liuNianYearOldModels;
    private EightChar eightChar;
    /**
     * Both are set by init(year, ...); lunar also feeds the rule lookups in getXingXuRules, the
     * age labels and the base positions of the month, day and hour overlays.
     */
    private Lunar lunar;
    /**
     * Star name to an array read by palace index in loadChaoWang; init(year, ...) takes it from
     * the getNan() result map of the chao_wang table.
     */
    private HashMap<String, String[]> chaoWangMap;
    /**
     * The palace records built by init(year, ...), in branch order; every load method rebuilds the
     * output from this list.
     */
    private ArrayList<GongWeiObject> gongWeiObjectArrayList;
    /**
     * Overlay flags: each load method sets its own flag and clears the finer ones, and loadMapData
     * and init(list) copy overlay data only while the matching flag is set.
     */
    private boolean isShowDayun;
    private boolean isShowLiuNian;
    private boolean isShowLiuMonth;
    private boolean isShowLiuDay;
    private boolean isShowLiuTime;

    /**
     * Star name to transformation for each overlay, replaced by a fresh map whenever the matching
     * load method runs with its flag on.
     */
    private HashMap<String, String> shiHuaDayunMap;
    private HashMap<String, String> shiHualiuNianMap;
    private HashMap<String, String> shiHualiuMonthMap;
    private HashMap<String, String> shiHualiuDayMap;
    private HashMap<String, String> shiHualiuTimeMap;

    /**
     * Palace names for each overlay, indexed by branch position; each stays null until its load
     * method first runs, and init(list) leaves an empty string for a null list.
     */
    private String[] dayunGongList;

    private String[] liuNianGongList;
    private String[] liuMonthGongList;
    private String[] liuDayGongList;
    private String[] liuTimeGongList;

    /**
     * Results of init(year, ...), exposed through the getters and setters below.
     */
    private String mingZhu;
    private String shengZhu;
    private String wuxing;
    private String wuxingNumber;
    private String zidou;
    /**
     * Star name to transformation for the birth-year stem; it grows across all palaces in
     * init(year, ...) and no overlay method clears it.
     */
    private HashMap<String, String> shiHuaYearMap;
    /**
     * Star name to palace index as a decimal string from "0" to "11", filled by addXuXing for the
     * three groups of rule-placed stars.
     */
    private HashMap<String, String> jiXingMap;
    private HashMap<String, String> shaXingMap;
    private HashMap<String, String> xingxuMap;
    /**
     * Palace index 0..11 to a stem key of tianGanHashMap; indexes 10 and 11 repeat 0 and 1.
     */
    private HashMap<Integer, String> gongGanByIndex;
    /**
     * Lookup tables set by init(year, ...): stem or branch name to a number string, and gongZhiMap
     * from a branch to its 1-based palace position.
     */
    private HashMap<String, String> gongGanHashMap;
    private HashMap<String, String> tianGanHashMap;
    private HashMap<String, String> diZhiHashMap;
    private HashMap<String, String> gongZhiMap;
    /**
     * Parsed asset tables, loaded once in the constructor and read again on every init and overlay
     * call.
     */
    private JsonUtil jsonUtil;
    private ShengZhuModel shengZhuModel;
    private ZhiDouModel zhiDouModel;
    private GongZhiModel gongZhiModel;
    private GongGanModel gongGanModel;
    private TianGanModel tianGanModel;
    private DiZhiModel diZhiModel;
    private GongMingModel gongMingModel;
    private WuXingModel wuXingModel;
    private MingZhuModel mingZhuModel;
    private PaiPanModel paiPanModel;
    private ChaoWang chaoWang;
    private ShiHuaModel shiHuaModel;
    private LiuMonthZWModel liuMonthZWModel;
    private LiuTimeZWModel liuTimeZWModel;
    /**
     * Main and secondary star names per palace index, split from one table row in init(year, ...);
     * each slot is set there to a name or an empty string, which the overlays trim.
     */
    private String[] mainStar = new String[12];
    private String[] secondStar = new String[12];
    private Solar solar = null;
    /**
     * Palace indexes derived from the life palace, 7 and 5 steps on, both mod 12; getXingXuRules
     * uses them directly as 0-based result indexes.
     */
    private int jiEGongPosition = 0;
    private int jiaYouPosition = 0;
    /**
     * Body palace index, (hour-branch number + lunar month - 2) mod 12; init(year, ...) marks that
     * palace and records its branch in shengGongKey.
     */
    private int shengGongPosition = 0;
    /**
     * Branch names of the life and body palaces, used as result_map keys in getXingXuRules;
     * mingGongKey also locates the first decade.
     */
    private String mingGongKey = "";
    private String shengGongKey = "";
    /**
     * Decade label such as 4~13 to its ten LiuNianModel years, kept in decade order by the
     * LinkedHashMap built in countDayun.
     */
    private HashMap<String, List<LiuNianModel>> liuNianMap;
    /**
     * Key under which countDayun returns the twelve decade labels.
     */
    private String DAYUN = "DAYUN";
    /**
     * Label of the decade holding the device's current calendar year, set by countDayun; it keeps
     * its earlier value when no decade covers that year.
     */
    String currentDaYear = "";
    private OnLunarGetGongInfo onLunarGetGongInfo;

    /**
     * Parses every asset table up front; init(year, ...) dereferences them without null checks, so
     * each file must load into its model class before a chart can be built.
     */
    public ZiWeiModel(Context context, OnLunarGetGongInfo onLunarGetGongInfo) {
        this.onLunarGetGongInfo = onLunarGetGongInfo;
        //初始化
        jsonUtil = new JsonUtil(context);
        shengZhuModel = (ShengZhuModel) jsonUtil.loadFile("sheng_zhu.json",
                ShengZhuModel.class);
        zhiDouModel = (ZhiDouModel) jsonUtil.loadFile("zhi_dou.json",
                ZhiDouModel.class);
        gongZhiModel = (GongZhiModel) jsonUtil.loadFile("gong_zi.json",
                GongZhiModel.class);
        gongGanModel = (GongGanModel) jsonUtil.loadFile("gong_gan.json",
                GongGanModel.class);
        tianGanModel = (TianGanModel) jsonUtil.loadFile("tian_gan.json",
                TianGanModel.class);
        diZhiModel = (DiZhiModel) jsonUtil.loadFile("di_zhi.json",
                DiZhiModel.class);
        gongMingModel = (GongMingModel) jsonUtil.loadFile("gong_ming.json",
                GongMingModel.class);
        wuXingModel = (WuXingModel) jsonUtil.loadFile("wu_xing.json",
                WuXingModel.class);
        mingZhuModel = (MingZhuModel) jsonUtil.loadFile("ming_zhu.json",
                MingZhuModel.class);
        paiPanModel = (PaiPanModel) jsonUtil.loadFile("paipan.json",
                PaiPanModel.class);
        chaoWang = (ChaoWang) jsonUtil.loadFile("chao_wang.json",
                ChaoWang.class);
        shiHuaModel = (ShiHuaModel) jsonUtil.loadFile("shi_hua.json",
                ShiHuaModel.class);
        liuMonthZWModel = (LiuMonthZWModel) jsonUtil.loadFile("liu_month.json",
                LiuMonthZWModel.class);

        liuTimeZWModel = (LiuTimeZWModel) jsonUtil.loadFile("liu_time.json",
                LiuTimeZWModel.class);

    }

    /**
     * Records star xingxuName at palace gongswi when the branch its rule produced,
     * constantCondition, equals the palace branch gongName, ignoring case. The map is keyed by
     * star name, so a later match for the same name replaces the earlier one, and a null or empty
     * name adds nothing.
     */
    private void addXuXing(HashMap<String, String> resultXingList, String xingxuName, String constantCondition, String gongswi, String gongName) {

        if (xingxuName != null && xingxuName.length() > 0) {
            LogUtil.log("name=" + xingxuName + " nameKey=" + constantCondition
                    + " gongPosition=" + gongswi
                    + " gongName=" + gongName,"-----");
            if (gongName.equalsIgnoreCase(constantCondition)) {
                resultXingList.put(xingxuName, gongswi);
            }
        }
    }

    /**
     * Turns a lunar day and a bureau number into a 1-based count, possibly negative, that
     * init(year, ...) uses to pick a star row. An exact multiple returns the quotient: day 12 with
     * num 3 gives 4. Otherwise the shortfall bz to the next multiple decides: an even bz is added
     * to the rounded-up quotient, an odd bz is subtracted from it. Day 1 with num 6 gives bz 5 and
     * x = 1 - 5 = -4, and one more step down gives -5, which the caller lifts to 8 by adding 13.
     * num must not be 0.
     */
    private int countBu(int day, int num) {
        int shang = day / num;
        int y = day % num;
        if (y == 0) {
            return shang;
        } else {
            shang += 1;
            int bz = num * shang - day;// 补足数
            if (bz % 2 == 0) {
                return bz + shang;
            } else {
                int x = shang - bz;
                // Stepping past 0 means a non-positive x comes out at -1 or below, so the caller's
                // +13 turns -1 into 12 and never yields 13.
                if (x <= 0) {
                    x -= 1;
                }
                return x;
            }

        }
    }

    /**
     * Lists every day of one lunar month of yearSelect with its stem-branch. Each day's stem and
     * branch come from the Gregorian date of that lunar day at noon, passed to getLiuDayGan and
     * getLiuDayZi.
     */
    private List<LiuReModel> getLiuDayModel(int monthCount, int yearSelect, int monthSelect) {
        List<LiuReModel> list = new ArrayList<>();
        int days = 0;
        // With leap month 4, indexes 0..3 read months 1..4 through monthSelect + 1, index 4 reads
        // month 4 again, index 5 reads the leap month's days and index 6 reads month 6.
        if (ChinaDate.leapMonth(yearSelect) != 0 && monthSelect > ChinaDate.leapMonth(yearSelect) - 1) {
            if (monthSelect == ChinaDate.leapMonth(yearSelect) + 1) {
                days = ChinaDate.leapDays(yearSelect);
            } else {
                days = ChinaDate.monthDays(yearSelect, monthSelect);
            }
        } else {
            days = ChinaDate.monthDays(yearSelect, monthSelect + 1);
        }
        ArrayList<String> months = ChinaDate.getLunarDays(days);
        LogUtil.log("aaaa", "yearselect =" + yearSelect);
        LogUtil.log("aaaa", "monthSelect=" + monthSelect);
        for (int i = 0; i < months.size(); i++) {
            LiuReModel liuYueModel = new LiuReModel();
            // The Lunar date uses monthSelect + 1 as its month and hour 12; only the day count
            // above depends on the leap month.
            Lunar temp = new Lunar(yearSelect, monthSelect + 1, i + 1, 12, 0, 0);
            Solar solarTemp = temp.getSolar();
            String gan = LunarUtil.GAN[getLiuDayGan(solarTemp.getYear(), solarTemp.getMonth(), solarTemp.getDay())];
            String zi = LunarUtil.ZHI[getLiuDayZi(solarTemp.getYear(), solarTemp.getMonth(), solarTemp.getDay())];
            liuYueModel.setLiuRe(months.get(i));
            liuYueModel.setLiuReGan(gan);
            liuYueModel.setLiuReZi(zi);
            liuYueModel.setLiuReName(gan + zi);
            list.add(liuYueModel);
        }
        return list;
    }

    /**
     * Builds one entry per lunar month name of yearSelect. Month i takes its two-character
     * stem-branch from row shiJin of the liu_month table, the first character as stem and the
     * second as branch, so shiJin must be a key and its row must have at least as many entries as
     * there are months.
     */
    private List<LiuMonthModel> getLiuMonthModel(int yearSelect, String shiJin) {
        ArrayList<String> months = ChinaDate.getMonths(yearSelect);
        List<LiuMonthModel> list = new ArrayList<>();
        for (int i = 0; i < months.size(); i++) {
            LiuMonthModel liuYueModel = new LiuMonthModel();
            Map<String, String[]> stringMap = liuMonthZWModel.getLiuMonth();
            String gg = stringMap.get(shiJin)[i];
            String gan = gg.substring(0, 1);
            String zi = gg.substring(1, 2);
            liuYueModel.setLiuMonthName(months.get(i));
            liuYueModel.setLiuMonthGanZi(gg);
            liuYueModel.setLiuMonthGan(gan);
            liuYueModel.setLiuMonthZi(zi);
            liuYueModel.setLiuMonthYear(String.valueOf(yearSelect));
            list.add(liuYueModel);
        }
        return list;
    }

    /**
     * Builds the stem-branch record for Gregorian year i at age old. Stem and branch indexes are
     * (i - 4) mod 10 and mod 12, lifted into range when negative: 2024 gives 2020 % 10 = 0 and
     * 2020 % 12 = 4, while year 1 gives -3 + 10 = 7 and -3 + 12 = 9.
     */
    private LiuNianModel getLiuNianModel(int i, int old) {

        // A fresh Lunar is created here only to turn the two indexes into names.
        Lunar lunar1 = new Lunar();
        int gan = (i - 4) % 10;
        int zhi = (i - 4) % 12;
        if (gan < 0) {
            gan = gan + 10;
        }
        if (zhi < 0) {
            zhi = zhi + 12;
        }
        LiuNianModel liuNianModel = new LiuNianModel();
        liuNianModel.setYear(String.valueOf(i));
        liuNianModel.setYearGan(lunar1.getYearGan(gan));
        liuNianModel.setYearZhi(lunar1.getYearZhi(zhi));
        liuNianModel.setYearName(lunar1.getYearInGanZhi(gan, zhi));
        liuNianModel.setYearOld(String.valueOf(old));

        return liuNianModel;
    }

    /**
     * Builds twelve hour entries for stem key chineseMonthGan. The first covers 2300~0099 with
     * branch ZHI[1] and table entry 0; the loop then adds eleven slots from 0100~0259 to
     * 2100~2259, pairing ZHI[2..12] with table entries 1..11, so the liu_time row for the key
     * needs twelve entries.
     */
    private List<LiuShiModel> getLiuShiModel(String chineseMonthGan) {
        List<LiuShiModel> list = new ArrayList<>();
        Map<String, String[]> stringMap = liuTimeZWModel.getLiuMonth();
        LiuShiModel liuShiModel = new LiuShiModel();
        String zi = LunarUtil.ZHI[1];
        String gan = stringMap.get(chineseMonthGan)[0];
        liuShiModel.setLiuTime("2300~" + String.format("%04d", 99));
        liuShiModel.setLiuTimeGan(gan);
        liuShiModel.setLiuTimeZi(zi);
        liuShiModel.setLiuTimeName(gan + zi);
        liuShiModel.setLiuTimeDisplayName(zi + "时");
        list.add(liuShiModel);

        int start = 100;
        int zhiIndex = 2;

        while (start < 2300) {
            String zi1 = LunarUtil.ZHI[zhiIndex];
            String gan1 = stringMap.get(chineseMonthGan)[zhiIndex - 1];
            LiuShiModel liuShiModel1 = new LiuShiModel();
            // The end time is start + 159, so slot 0100 ends at 0259 and slot 2100 at 2259.
            liuShiModel1.setLiuTime(String.format("%04d", start) + "~" + String.format("%04d", start + 159));
            liuShiModel1.setLiuTimeGan(gan1);
            liuShiModel1.setLiuTimeDisplayName(zi1 + "时");
            liuShiModel1.setLiuTimeZi(zi1);
            liuShiModel1.setLiuTimeName(gan1 + zi1);

            start += 200;
            zhiIndex++;

            list.add(liuShiModel1);
        }

        return list;
    }

    private String getMingZhu(HashMap<String, String> map, String searchKey) {
        return map.get(searchKey);
    }

    /**
     * Row is the branch number of the life palace, column its stem; a missing row fails with a
     * NullPointerException.
     */
    private String getWuXinJu(Map<String, Map<String, String>> map, String searchKey, String searchString) {
        return map.get(searchKey).get(searchString);
    }

    private String getWuXinJuNumber(Map<String, String> map, String searchKey) {
        return map.get(searchKey);
    }

    private String getXingXuName(XingXuModel xingxuModel) {
        return xingxuModel.getName();
    }

    /**
     * Returns the branch name where one rule-placed star sits, read from that star's result table.
     * The condition string is split at its first comma; with a second part, each case picks a row
     * of result_map by one birth value and a column by another. Without one, a 1-based number is
     * derived from the birth data and result[number - 1] is returned, except for the two
     * palace-position rules, which index result directly. A condition matching no case leaves the
     * number 0 and reads index -1, which throws.
     */
    private String getXingXuRules(XingXuModel xingXuModel) {

        ShiJiModel shiJiModel = xingXuModel.getRulesModel().getShiJiModel();
        int condition = 0;
        String rawContdition = xingXuModel.getCondition();
        int dhi = rawContdition.indexOf(",");
        String subCondition = "";
        // A comma at index 0 does not count as a split, so such a condition goes whole to the
        // single-part cases.
        if (dhi > 0) {
            subCondition = rawContdition.substring(dhi + 1, rawContdition.length()).trim();
            rawContdition = rawContdition.substring(0, dhi).trim();

        }
        if (subCondition != null && subCondition.length() > 0) {
            if (rawContdition.equalsIgnoreCase("minggong_position")) {
                String[] key_array = shiJiModel.getResult_map().get(mingGongKey);
                // Row is the life palace branch, column the year-branch number minus one: branch
                // number 3 reads column 2.
                String xiaoXingName = key_array[Integer.parseInt(diZhiHashMap.get(lunar.getYearZhi())) - 1];
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " mingGongKey=" + mingGongKey + " time=" + lunar.getTimeZhi()
                        + " result=" + xiaoXingName);
                return xiaoXingName;
            } else if (rawContdition.equalsIgnoreCase("shengong_position")) {
                String[] key_array = shiJiModel.getResult_map().get(shengGongKey);
                String xiaoXingName = key_array[Integer.parseInt(diZhiHashMap.get(lunar.getYearZhi())) - 1];
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " shengGongKey=" + shengGongKey + " time=" + lunar.getTimeZhi()
                        + " result=" + xiaoXingName);
                return xiaoXingName;
            } else if (rawContdition.equalsIgnoreCase("nian_zhi_12")) {
                String[] key_array = shiJiModel.getResult_map().get(lunar.getYearZhi());
                // Here the row is the year branch and the column comes from the birth hour's
                // branch number.
                String xiaoXingName = key_array[Integer.parseInt(diZhiHashMap.get(lunar.getTimeZhi())) - 1];
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " shengshi=" + lunar.getYearZhi() + " time=" + lunar.getTimeZhi()
                        + " result=" + xiaoXingName);
                return xiaoXingName;
            } else if (rawContdition.equalsIgnoreCase("shengshi_number_12")) {
                String[] key_array = shiJiModel.getResult_map().get(lunar.getTimeZhi());
                // Day d reads index (d - 1) % 12: days 1 and 13 read 0, days 12 and 24 read 11.
                String xiaoXingName = key_array[(lunar.getDay() - 1) % 12];
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " shengshi=" + lunar.getTimeZhi() + " day=" + lunar.getDay() % 12
                        + " result=" + xiaoXingName);
                return xiaoXingName;
            } else if (rawContdition.equalsIgnoreCase("shengyue_number_12")) {
                String[] key_array = shiJiModel.getResult_map().get(String.valueOf(lunar.getMonth()));
                String xiaoXingName = key_array[(lunar.getDay() - 1) % 12];
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " shengshi=" + lunar.getMonth() + " day=" + lunar.getDay() % 12
                        + " result=" + xiaoXingName);
                return xiaoXingName;
            } else if (rawContdition.equalsIgnoreCase("nian_gan_10")) {
                String[] key_array = shiJiModel.getResult_map().get(lunar.getYearGan());
                // Only the exact second part nian_zhi_12 uses the year branch; any other second
                // part falls to the day branch.
                if (subCondition.equalsIgnoreCase("nian_zhi_12")) {
                    String xiaoXingName = key_array[Integer.parseInt(diZhiHashMap.get(lunar.getYearZhi())) - 1];
                    LogUtil.log("getXingXuRules", "name ="
                            + xingXuModel.getName() + " shengshi=" + lunar.getYearGan() + " year=" + lunar.getYearZhi()
                            + " result=" + xiaoXingName);
                    return xiaoXingName;
                } else {
                    String xiaoXingName = key_array[Integer.parseInt(diZhiHashMap.get(lunar.getDayZhi())) - 1];
                    LogUtil.log("getXingXuRules", "name ="
                            + xingXuModel.getName() + " shengshi=" + lunar.getYearGan() + " day=" + lunar.getDayZhi()
                            + " result=" + xiaoXingName);
                    return xiaoXingName;
                }
            }

        } else {
            if (rawContdition.equalsIgnoreCase("nian_gan_10")) {
                // Stem number 0 counts as the tenth stem, so it reads result[9] after the final
                // decrement.
                condition = Integer.parseInt(tianGanHashMap.get(lunar.getYearGan()));
                if (condition == 0) {
                    condition = 10;
                }
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " shengshi=" + lunar.getYearGan() + " number=" + condition + " condition=" + rawContdition);

            } else if (rawContdition.equalsIgnoreCase("nian_zhi_12")) {
                condition = Integer.parseInt(diZhiHashMap.get(lunar.getYearZhi()));
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " shengshi=" + lunar.getYearZhi() + " number=" + condition + " condition=" + rawContdition);
            } else if (rawContdition.equalsIgnoreCase("jiegong_position")) {
                // These positions are already 0-based palace indexes, so both cases return before
                // the shared decrement below.
                condition = jiEGongPosition;
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " jiEGongPosition=" + jiEGongPosition + " number=" + condition + " condition=" + rawContdition);
                return shiJiModel.getResult()[condition];
            } else if (rawContdition.equalsIgnoreCase("jiaoyougong_position")) {
                condition = jiaYouPosition;
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " jiEGongPosition=" + jiaYouPosition + " number=" + condition + " condition=" + rawContdition);
                return shiJiModel.getResult()[condition];
            } else if (rawContdition.equalsIgnoreCase("shengyue_number_12")) {
                // Lunar month 1..12 reads result[0..11].
                condition = lunar.getMonth();
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " shengshi=" + lunar.getMonth() + " number=" + condition + " condition=" + rawContdition);
            } else if (rawContdition.equalsIgnoreCase("shengshi_number_12")) {
                condition = Integer.parseInt(diZhiHashMap.get(lunar.getTimeZhi()));
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " shengshi=" + lunar.getTimeZhi() + " number=" + condition + " condition=" + rawContdition);
            } else if (rawContdition.equalsIgnoreCase("shengri_number_30")) {
                // The day is folded mod 12, so day 14 gives 2 and reads result[1], day 12 result[11].
                condition = (lunar.getDay() - 1) % 12 + 1;
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " shengshi=" + lunar.getDay() % 12 + " number=" + condition + " condition=" + rawContdition);
            } else if (rawContdition.equalsIgnoreCase("weigong_position")) {
                // The sum is (year-branch number + 未 position - 1) mod 12 with 0 read as 12:
                // branch 3 with position 8 gives 10 and reads result[9], branch 5 with position 8
                // gives 0, so 12 and result[11].
                int zhiPosition = Integer.parseInt(diZhiHashMap.get(lunar.getYearZhi()));
                int weiPosition = Integer.parseInt(gongZhiMap.get("未"));
                condition = (zhiPosition + weiPosition - 1) % 12;
                if (condition < 0) {
                    Math.abs(condition);
                } else if (condition == 0) {
                    condition = 12;
                }
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " shengshi=" + lunar.getYearZhi() + " number=" + condition + " condition=" + rawContdition);
            } else if ((rawContdition.equalsIgnoreCase("shigong_position"))) {
                // Same folding with the 巳 position: branch 4 with position 6 gives 9 and reads
                // result[8].
                int zhiPosition = Integer.parseInt(diZhiHashMap.get(lunar.getYearZhi()));
                int siPosition = Integer.parseInt(gongZhiMap.get("巳"));
                condition = (zhiPosition + siPosition - 1) % 12;
                if (condition < 0) {
                    Math.abs(condition);
                } else if (condition == 0) {
                    condition = 12;
                }
                LogUtil.log("getXingXuRules", "name ="
                        + xingXuModel.getName() + " shengshi=" + lunar.getYearZhi() + " number=" + condition + " condition=" + rawContdition);
            }

        }
        // Every remaining case produced a 1-based number, turned here into a 0-based index.
        condition = condition - 1;
        return shiJiModel.getResult()[condition];
    }

    /**
     * Row is the lunar month as a decimal string, column the birth hour's branch name.
     */
    private String getZiDou(Map<String, Map<String, String>> map) {
        return map.get(String.valueOf(lunar.getMonth())).get(lunar.getTimeZhi());
    }

    /**
     * Picks the value for star searchKey at palace gongIndex, folded into 0..11 so 13 would read
     * index 1; a star with no row gives an empty string, and gongIndex must parse as an int.
     */
    private String loadChaoWang(HashMap<String, String[]> map, String searchKey, String gongIndex) {
        String name = "";
        String[] key_array = map.get(searchKey);
        int index = Integer.parseInt(gongIndex) % 12;
        if (index < 0) {
            index = Math.abs(index);
        }
        if (key_array != null) {
            name = key_array[index];
        }
        return name;

    }

    /**
     * Reverse lookup: stores under palace index every stem key whose number string equals
     * searchKey. If two keys share a number the one iterated last wins, and when none matches the
     * index stays unset.
     */
    private void loadData(HashMap<String, String> map, String searchKey, int index) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue().equals(searchKey)) {
                gongGanByIndex.put(index, entry.getKey());
            }
        }
    }

    /**
     * Turns one star map of a palace into a single StarModel of the given type, adding the
     * birth-year transformation and, for each overlay whose flag is on, that overlay's
     * transformation. The maps built in init(year, ...) hold at most one entry; with more, later
     * entries overwrite the same model. An entry with an empty value is skipped, which leaves a
     * model carrying only its type.
     */
    private StarModel loadMapData(HashMap<String, String> map, GongWeiObject gongWeiObject, int starType) {
        StarModel starModel = new StarModel();
        starModel.setStarType(starType);
        HashMap<String, String> shiHuaNianMap = gongWeiObject.getShiHuaYearMap();
        // The overlay maps are fetched even when their flags are off; each is dereferenced only
        // under its flag, so a null map does no harm while that flag is clear.
        HashMap<String, String> hashMapDayun = getShiHuaDayunMap();
        HashMap<String, String> hashMapLiuNian = getShiHuaLiuNianMap();
        HashMap<String, String> hashMapliuMonth = getShiHuaLiuMonthMap();
        HashMap<String, String> hashMapliuDay = getShiHuaLiuDayMap();
        HashMap<String, String> hashMapliuTime = getShiHuaLiuTimeMap();

        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue().length() > 0) {
                    String name = entry.getKey();
                    String shihuaKey = shiHuaNianMap.get(name);
                    starModel.setStarName(entry.getKey());
                    starModel.setStarMiao(entry.getValue());
                    if (shihuaKey != null && shihuaKey.length() > 0) {
                        starModel.setStarShihua(shihuaKey);
                    }
                    if (isShowDayun()) {
                        String shihuaDaXian = hashMapDayun.get(name);
                        if (shihuaDaXian != null && shihuaDaXian.length() > 0) {
                            starModel.setStarDaXian(shihuaDaXian);

                        }
                    }
                    if (isShowliuNian()) {
                        String shihuaLiuNian = hashMapLiuNian.get(name);
                        if (shihuaLiuNian != null && shihuaLiuNian.length() > 0) {
                            starModel.setStarliuYear(shihuaLiuNian);
                        }
                    }
                    if (isShowliuMonth()) {
                        String shihuaLiuMonth = hashMapliuMonth.get(name);
                        if (shihuaLiuMonth != null && shihuaLiuMonth.length() > 0) {
                            starModel.setStarliuMonth(shihuaLiuMonth);
                        }
                    }
                    if (isShowliuDay()) {
                        String shihuaLiuDay = hashMapliuDay.get(name);
                        if (shihuaLiuDay != null && shihuaLiuDay.length() > 0) {
                            starModel.setStarliuDay(shihuaLiuDay);
                        }
                    }
                    if (isShowliuTime()) {
                        String shihuaLiuTime = hashMapliuTime.get(name);
                        if (shihuaLiuTime != null && shihuaLiuTime.length() > 0) {
                            starModel.setStarliuTime(shihuaLiuTime);
                        }
                    }
                }

            }
        }

        return starModel;
    }

    /**
     * Expands a map from star-name array to value array into one small-type StarModel per non-null
     * name, with the same transformation lookups as loadMapData.
     */
    private List<StarModel> loadMapXuXingData(String gongIndex, HashMap<String[], String[]> map, GongWeiObject gongWeiObject) {

        List<StarModel> starList = new ArrayList<>();
        HashMap<String, String> shiHuaNianMap = gongWeiObject.getShiHuaYearMap();
        HashMap<String, String> hashMapDayun = getShiHuaDayunMap();
        HashMap<String, String> hashMapLiuNian = getShiHuaLiuNianMap();
        HashMap<String, String> hashMapliuMonth = getShiHuaLiuMonthMap();
        HashMap<String, String> hashMapliuDay = getShiHuaLiuDayMap();
        HashMap<String, String> hashMapliuTime = getShiHuaLiuTimeMap();
        StarModel starModel;
        // The maps from the three-argument loadXuXing hold one entry, because every put reuses the
        // same key array; an empty map yields an empty list.
        for (Map.Entry<String[], String[]> entry : map.entrySet()) {
            for (int i = 0; i < entry.getValue().length; i++) {
                starModel = new StarModel();
                starModel.setStarType(STAR_SMALL);
                // The arrays are filled from slot 0, so the null slots after the last star are
                // skipped here.
                if (entry.getKey()[i] != null) {
                    String name = entry.getKey()[i];
                    String shihuaKey = shiHuaNianMap.get(name);
                    starModel.setStarName(name);
                    starModel.setStarMiao(entry.getValue()[i]);
                    if (shihuaKey != null && shihuaKey.length() > 0) {
                        starModel.setStarShihua(shihuaKey);
                    }
                    if (isShowDayun()) {
                        String shihuaDaXian = hashMapDayun.get(name);
                        if (shihuaDaXian != null && shihuaDaXian.length() > 0) {
                            starModel.setStarDaXian(shihuaDaXian);

                        }
                    }

                    if (isShowliuNian()) {
                        String liuNian = hashMapLiuNian.get(name);
                        if (liuNian != null && liuNian.length() > 0) {
                            starModel.setStarliuYear(liuNian);
                        }
                    }

                    if (isShowliuMonth()) {
                        String liuMonth = hashMapliuMonth.get(name);
                        if (liuMonth != null && liuMonth.length() > 0) {
                            starModel.setStarliuMonth(liuMonth);
                        }
                    }

                    if (isShowliuDay()) {
                        String liuDay = hashMapliuDay.get(name);
                        if (liuDay != null && liuDay.length() > 0) {
                            starModel.setStarliuDay(liuDay);
                        }
                    }

                    if (isShowliuTime()) {
                        String liuTime = hashMapliuTime.get(name);
                        if (liuTime != null && liuTime.length() > 0) {
                            starModel.setStarliuTime(liuTime);
                        }
                    }

                    starList.add(starModel);
                }
            }
        }

        return starList;
    }

    /**
     * Copies one star's transformation from table map into hashMap under the star name; empty or
     * unmatched names add nothing. map must be non-null, since it is read without a check.
     */
    private void loadShiHuaYear(HashMap<String, String> map, String gongKey, HashMap<String, String> hashMap) {
        if (gongKey != null && gongKey.length() > 0) {
            String starName = map.get(gongKey);
            if (starName != null && starName.length() > 0) {
                hashMap.put(gongKey, starName);
            }

        }

    }

    /**
     * Gathers the star lists of the three groups that the three-argument overload stored on the
     * palace, keeping the order jiXing, shaXing, xiaoXing.
     */
    private List<StarModel> loadXuXing(String gongIndex, GongWeiObject gongWeiObject) {
        List<StarModel> starModelList = new ArrayList<>();
        starModelList.addAll(loadMapXuXingData(gongIndex, gongWeiObject.getJiXingMap(), gongWeiObject));
        starModelList.addAll(loadMapXuXingData(gongIndex, gongWeiObject.getShaXingMap(), gongWeiObject));
        starModelList.addAll(loadMapXuXingData(gongIndex, gongWeiObject.getXiaoXingMap(), gongWeiObject));
        return starModelList;
    }

    /**
     * For palace gongIndex, collects every star of the three groups whose recorded palace matches,
     * pairing each name with its loadChaoWang value and recording its birth-year transformation in
     * the shared shiHuaYearMap. Each group is stored as a map from a name array to a value array
     * filled from slot 0; one palace can take at most 12 stars of the first group and 20 of each
     * of the others.
     */
    private void loadXuXing(String gongIndex, GongWeiObject gongWeiObject, HashMap<String, String> shiHuaYearMap) {

        //吉星
        int jixingIndex = 0;
        HashMap<String[], String[]> jiXingLiuNianMap = new HashMap<>();
        String[] gongList = new String[12];
        String[] chaoWangList = new String[12];

        // Stars match by their recorded palace string, so gongIndex must use the same decimal form
        // that addXuXing wrote.
        for (Map.Entry<String, String> entry : jiXingMap.entrySet()) {
            if (entry.getValue().equals(gongIndex)) {
                String name = entry.getKey();
                String chaoWang;
                if (name != null && name.length() > 0) {

                    chaoWang = loadChaoWang(chaoWangMap, name, entry.getValue());
                } else {
                    chaoWang = "";
                }
                gongList[jixingIndex] = name;
                chaoWangList[jixingIndex] = chaoWang;

                loadShiHuaYear(shiHuaYearMap, name, this.shiHuaYearMap);

                // Each match puts the same two arrays again, so the map keeps one entry whose
                // arrays have grown; a palace with no match gets an empty map.
                jiXingLiuNianMap.put(gongList, chaoWangList);
                jixingIndex++;
            }
        }

        gongWeiObject.setJiXingMap(jiXingLiuNianMap);

        //煞星
        int shaxingIndex = 0;
        HashMap<String[], String[]> shaXingLiuNianMap = new HashMap<>();
        String[] gongshaxingList = new String[20];
        String[] chaoshaxingWangList = new String[20];

        for (Map.Entry<String, String> entry : shaXingMap.entrySet()) {
            if (entry.getValue().equals(gongIndex)) {
                String name = entry.getKey();
                String chaoWang;
                if (name != null && name.length() > 0) {

                    chaoWang = loadChaoWang(chaoWangMap, name, entry.getValue());
                } else {
                    chaoWang = "";
                }
                gongshaxingList[shaxingIndex] = name;
                chaoshaxingWangList[shaxingIndex] = chaoWang;

                loadShiHuaYear(shiHuaYearMap, name, this.shiHuaYearMap);

                shaXingLiuNianMap.put(gongshaxingList, chaoshaxingWangList);
                shaxingIndex++;
            }
        }

        gongWeiObject.setShaXingMap(shaXingLiuNianMap);

        //小星
        int xiaoxingIndex = 0;
        HashMap<String[], String[]> xiaoXingLiuNianMap = new HashMap<>();
        String[] gongXiaoxingList = new String[20];
        String[] chaoxiaoxingWangList = new String[20];

        for (Map.Entry<String, String> entry : xingxuMap.entrySet()) {
            if (entry.getValue().equals(gongIndex)) {
                String name = entry.getKey();
                String chaoWang;
                if (name != null && name.length() > 0) {

                    chaoWang = loadChaoWang(chaoWangMap, name, entry.getValue());
                } else {
                    chaoWang = "";
                }
                gongXiaoxingList[xiaoxingIndex] = name;
                chaoxiaoxingWangList[xiaoxingIndex] = chaoWang;

                loadShiHuaYear(shiHuaYearMap, name, this.shiHuaYearMap);

                xiaoXingLiuNianMap.put(gongXiaoxingList, chaoxiaoxingWangList);
                xiaoxingIndex++;
            }
        }
        // The shared field is passed here, and loadMapData and loadMapXuXingData later read it
        // back from the palace to find year transformations.
        gongWeiObject.setShiHuaYearMap(this.shiHuaYearMap);
        gongWeiObject.setXiaoXingMap(xiaoXingLiuNianMap);

    }

    /**
     * Builds twelve ten-year decades from the bureau number and fills liuNianMap with their years,
     * noting which decade holds the current calendar year and loading that decade's age labels.
     * The first year is solar birth year + wuxingValue - 1 at age wuxingValue, and each later year
     * adds one to both, so age is always year - birth year + 1. With wuxingValue 4 and birth year
     * 1990, decade one is 4~13 over 1993..2002 and decade two is 14~23 over 2003..2012. The labels
     * are returned under DAYUN.
     */
    public HashMap<String, String[]> countDayun(int wuxingValue) {
        liuNianMap = new LinkedHashMap<>();
        HashMap<String, String[]> map = new HashMap<>();

        int currentYear = solar.getYear();

        // The current year comes from the device clock, so which decade counts as current depends
        // on the run date.
        Date dtd = new Date();
        Calendar dar = Calendar.getInstance();
        dar.setTime(dtd);
        int nian = dar.get(Calendar.YEAR);


        // startYear sits one before the first decade year, because both inner loops add one before
        // using it.
        int startYear = currentYear + wuxingValue - 2;
        int ageStart = wuxingValue;
        int startPostion = wuxingValue;
        String[] key = new String[12];
        for (int i = 1; i <= 12; i++) {
            // Decade i ends at i * 10 + wuxingValue - 1; with 4, decade 3 runs 24~33.
            int shuzi = i * 10 + startPostion;
            int start = shuzi - 10;
            int end = shuzi - 1;
            String years = "";
            List<LiuNianModel> list = null;
            // The first decade starts at age wuxingValue and skips the age increment on its first
            // year, which is why it is built apart from the others.
            if (i == 1) {
                years = String.valueOf(startPostion) + "~" + String.valueOf(end);
                key[i - 1] = years;
                list = new ArrayList<>();
                for (int j = 0; j < 10; j++) {
                    startYear += 1;
                    if (j != 0) {
                        ageStart += 1;
                    }
                    LiuNianModel liuNianModel = getLiuNianModel(startYear, ageStart);

                    list.add(liuNianModel);
                    // Years never repeat across decades, so at most one decade matches the current
                    // year.
                    if (nian ==  startYear){

                        currentDaYear = years;
                    }
                }

            } else {
                years = String.valueOf(start) + "~" + String.valueOf(end);
                key[i - 1] = years;
                list = new ArrayList<>();
                for (int j = 0; j < 10; j++) {
                    startYear += 1;

                    ageStart += 1;
                    LiuNianModel liuNianModel = getLiuNianModel(startYear, ageStart);

                    list.add(liuNianModel);
                    if (nian ==  startYear){

                        currentDaYear = years;
                    }
                }

            }

            liuNianMap.put(years, list);
        }
        // init(list) reads liuNianYearOldModels for every palace; an empty currentDaYear finds no
        // decade and leaves all twelve slots null.
        loadLiuYearOld(currentDaYear);
        map.put(DAYUN, key);
        return map;
    }

    /**
     * Joins the four pillars with two spaces; it needs init(year, ...) first, since eightChar is
     * null before that.
     */
    public String getBazhi() {
        return getYear() + "  " + getMonth() + "  " + getDay() + "  " + getTime();
    }

    public String getDay() {
        return eightChar.getDay();
    }

    public String[] getDayunGongList() {
        return dayunGongList;
    }

    /**
     * Reads both lunar and solar, so it needs init(year, ...) first.
     */
    public String getGenderYingYang() {
        return lunar.getGenderYinYang(solar.getGender());
    }

    /**
     * Formats the Gregorian birth moment; hour and minute are not zero-padded, so 9:05 reads 9时5分.
     */
    public String getGongLv() {

        return solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日 " + solar.getHour() + "时" + solar.getMinute() + "分";
    }

    public ArrayList<GongWeiObject> getGongWeiObjectArrayList() {
        return gongWeiObjectArrayList;
    }

    /**
     * Computes a day-stem number 1..10 from a Gregorian date. year/100 and year%100 are integer
     * operations, so Math.round changes nothing. For 2024-03-15: 80 + 5 + 120 + 6 + 2 + 15 - 3 =
     * 225, and 225 % 10 = 5. A remainder of 0 is returned as 10. January and February count as
     * months 13 and 14 of the year before.
     */
    public int getLiuDayGan(int year, int month, int day) {
        if (month < 3) {
            month += 12;
            year--;
        }
        int  g = (Math.round(year/100)*4 + Math.round(year/100)/4 +5*Math.round(year%100)+Math.round(year%100)/4 +3*(month+1)/5 +day -3)%10;
        LogUtil.log("ccccaaaaa gan"," year="+year+" month="+month+" day="+day+" g="+g);
        // The 1..10 range lets getLiuDayModel use the result directly as an index into
        // LunarUtil.GAN.
        return g==0?10:g;
    }

    public String[] getLiuDayGongList() {
        return liuDayGongList;
    }

    /**
     * Computes a day-branch number 1..12, adding 6 in even months. For 2024-03-15: 160 + 5 + 120 +
     * 6 + 2 + 15 + 7 + 0 = 315, and 315 % 12 = 3. A remainder of 0 is returned as 12. January and
     * February count as months 13 and 14 of the year before.
     */
    public int getLiuDayZi(int year, int month, int day) {
        if (month < 3) {
            month += 12;
            year--;
        }
        // The +6 depends on the parity of the shifted month, so January and February, counted as
        // 13 and 14, add 0 and 6.
        int  g = (Math.round(year/100)*8 + Math.round(year/100)/4 +5*Math.round(year%100)+Math.round(year%100)/4 +3*(month+1)/5 +day +7 + ((month%2)>0?0:6))%12;
        LogUtil.log("ccccaaaaa ziii"," year="+year+" month="+month+" day="+day+" g="+g);
        // The 1..12 range lets getLiuDayModel use the result directly as an index into
        // LunarUtil.ZHI.
        return g==0?12:g;
    }

    public String[] getLiuMonthGongList() {
        return liuMonthGongList;
    }

    public String[] getLiuNianGongList() {
        return liuNianGongList;
    }

    public HashMap<String, List<LiuNianModel>> getLiuNianMap() {
        return liuNianMap;
    }

    public String[] getLiuTimeGongList() {
        return liuTimeGongList;
    }

    public Lunar getLunar() {
        return lunar;
    }

    public String getMingZhu() {
        return mingZhu;
    }

    public String getMonth() {
        return eightChar.getMonth();
    }

    /**
     * Formats the lunar birth moment from the Lunar fields; it needs init(year, ...) first.
     */
    public String getNongLv() {

        return lunar.getYearInGanZhi() + "年(" + lunar.getShengxiao() + ")" + lunar.getMonthInChineseWord() + "(" + lunar.getMonthInChinese() + ")月" + lunar.getDayInChinese() + "日 " + lunar.getTimeZhi() + "时";
    }

    public String getShengZhu() {
        return shengZhu;
    }

    public HashMap<String, String> getShiHuaDayunMap() {
        return shiHuaDayunMap;
    }

    public HashMap<String, String> getShiHuaLiuDayMap() {
        return shiHualiuDayMap;
    }

    public HashMap<String, String> getShiHuaLiuMonthMap() {
        return shiHualiuMonthMap;
    }

    public HashMap<String, String> getShiHuaLiuNianMap() {
        return shiHualiuNianMap;
    }

    public HashMap<String, String> getShiHuaLiuTimeMap() {
        return shiHualiuTimeMap;
    }

    public String getTime() {
        return eightChar.getTime();
    }

    public String getWuxing() {
        return wuxing;
    }

    public String getWuxingNumber() {
        return wuxingNumber;
    }

    public String getYear() {
        return eightChar.getYear();
    }

    public String getZidou() {
        return zidou;
    }

    /**
     * Builds the full chart for one birth moment and gender, replacing every map and list left by
     * a previous call. Palaces are indexed in branch order 0..11, and each later step writes into
     * those indexes: stems, names, body and life palace, star rows, decade labels and rule-placed
     * stars. When a listener is set, it receives the final palace objects first, then the lunar
     * date, the eight characters and the decade list.
     */
    public void init(int year, int month, int day, int hour, int minute, int second, int gender) {
        solar = new Solar(year, month, day, hour, minute, second, gender);

        lunar = solar.getLunar();
        eightChar = lunar.getEightChar();
        // The sect is set once here, before any getter reads the pillars.
        eightChar.setSect(1);
        // Fresh maps here keep stars and transformations from an earlier chart out of this one.
        shaXingMap = new HashMap<>();
        chaoWangMap = new HashMap<>();
        shiHuaYearMap = new HashMap<>();
        jiXingMap = new HashMap<>();
        xingxuMap = new HashMap<>();
        gongGanByIndex = new HashMap<>();
        HashMap<String, String> shengZhuMap = shengZhuModel.getShengZhu();
        Map<String, Map<String, String>> zhiDouMap = zhiDouModel.getZhiDou();
        String[] gongZhiList = gongZhiModel.getGongZhi();
        gongZhiMap = gongZhiModel.getGongZhiList();
        gongGanHashMap = gongGanModel.getGong_gan();
        tianGanHashMap = tianGanModel.getTianGan();
        diZhiHashMap = diZhiModel.getDiZhi();
        HashMap<String, Map<String, String>> gongMingMap = gongMingModel.getGongMing().getDefault_ming();
        HashMap<String, String> mingGongMap = gongMingModel.getMingGong();
        gongMingModel.getLiu_nian();
        Map<String, Map<String, String>> wuxingMap = wuXingModel.getWu_xing();
        Map<String, String> wuXingNumberMap = wuXingModel.getWu_xing_number();
        HashMap<String, String> mingZhuMap = mingZhuModel.getMingZhu();
        HashMap<String, String[]> xingZuMap = paiPanModel.getZiwei_14zhuxing().getRules();
        ConstantModel constantModel = paiPanModel.getConstant();
        String[] shengYueArray = constantModel.getShengyue_number_12();
        HashMap<String, String[]> changShenYinMap = constantModel.getChang_sheng_yin();
        HashMap<String, String[]> changShengYangMap = constantModel.chang_sheng_yang();
        HashMap<String, String[]> boShiMap = constantModel.getBo_shi();
        HashMap<String, String[]> jiangQianMap = constantModel.getJiang_qian();
        HashMap<String, String[]> shuiQianMap = constantModel.getShui_qian();

        // Only the getNan() result map of the chao_wang table is used, whatever the gender.
        chaoWangMap = chaoWang.getChao_wang().getChao_wang().getNan().getResult_map();
        // Transformations for the birth-year stem; each main, secondary or rule-placed star that
        // has one gets it recorded in shiHuaYearMap.
        HashMap<String, String> shiHuaMap = shiHuaModel.getShi_hua().get(lunar.getYearGan());


        String wuxingMingZhu = "";
        String wuxingName = "";
        String wuxingNumber = "";
        // The stem offset is skipCount = year-stem number - gong_gan number + 1, lifted by 10 when
        // negative. With 3 and 5 it is -1, so 9, and palaces 0, 1 and 2 get the stems numbered 9,
        // 0 and 1.
        int wuxingNum = Integer.parseInt(tianGanHashMap.get(lunar.getYearGan()));
        int wuxingGong = Integer.parseInt(gongGanHashMap.get(lunar.getYearGan()));
        int skipCount = wuxingNum - wuxingGong + 1;
        if (skipCount < 0) {
            skipCount = skipCount + 10;

        }
        //排定各宫天干
        for (int i = 0; i < 10; i++) {
            int temp = skipCount + i;
            loadData(tianGanHashMap, String.valueOf(temp % 10), i);
        }
        // Only ten stems exist, so palaces 10 and 11 repeat the stems of palaces 0 and 1.
        gongGanByIndex.put(10, gongGanByIndex.get(0));
        gongGanByIndex.put(11, gongGanByIndex.get(1));

        //安排宫位
        String[] gongWeiList = new String[gongZhiList.length];
        // The life palace branch comes from the gong_ming table, row lunar month and column
        // hour-branch number; gongZi is its 0-based palace position.
        String mingGongZhi = gongMingMap.get(String.valueOf(lunar.getMonth())).get(diZhiHashMap.get(lunar.getTimeZhi()));

        int gongZi = Integer.parseInt(gongZhiMap.get(mingGongZhi)) - 1;
        // Hour-branch number 3 in lunar month 5 gives (3 + 5 - 2) % 12 = 6.
        shengGongPosition = (Integer.parseInt(diZhiHashMap.get(lunar.getTimeZhi())) + lunar.getMonth() - 2) % 12;
        for (int i = 0; i < gongZhiList.length; i++) {
            // Name key i + 1 goes i steps on from the life palace: with gongZi 10, key 3 lands on
            // (10 + 2) % 12 = 0.
            int gongWEI = (gongZi + i) % 12;
            if (gongWEI < 0) {
                gongWEI = Math.abs(gongWEI);
            }
            gongWeiList[gongWEI] = mingGongMap.get(String.valueOf(i + 1));
            String gongGan = gongGanByIndex.get(gongWEI);
            String gongZhi = gongZhiList[gongWEI];
            String gongNameValue = gongWeiList[gongWEI];

            if (shengGongPosition == gongWEI) {
                //是身宫 给身宫地址
                shengGongKey = gongZhi;

            }

            // The palace named 命宫 sets the five-element bureau, its number, the life master and
            // the two derived positions; if no palace carries that name, wuxingNumber stays empty
            // and parsing it below throws.
            if (gongNameValue.equalsIgnoreCase("命宫")) {
                //是命宫
                wuxingName = getWuXinJu(wuxingMap, diZhiHashMap.get(gongZhi), gongGan);
                wuxingNumber = getWuXinJuNumber(wuXingNumberMap, wuxingName);
                wuxingMingZhu = getMingZhu(mingZhuMap, gongZhi);
                // Life palace index 2 gives jiEGongPosition 9 and jiaYouPosition 7.
                jiEGongPosition = (gongWEI + 7) % 12;
                jiaYouPosition = (gongWEI + 5) % 12;

                mingGongKey = gongZhi;
            }
        }

        // Gender 0 in a 阴 year, or any other gender in a 阳 year, takes the yin table; the same
        // pairs set isAdd below and run the decades forward.
        String[] temp_changsheng_array;
        if (solar.getGender() == 0) {
            if (lunar.getYinYang().equalsIgnoreCase("阴")) {
                temp_changsheng_array = changShenYinMap.get(wuxingNumber);
            } else {
                temp_changsheng_array = changShengYangMap.get(wuxingNumber);
            }
        } else {
            if (lunar.getYinYang().equalsIgnoreCase("阳")) {
                temp_changsheng_array = changShenYinMap.get(wuxingNumber);
            } else {
                temp_changsheng_array = changShengYangMap.get(wuxingNumber);
            }
        }
        // boShiTemp is keyed by the gender yin-yang string, jiangQian and shuiQian by the year
        // branch; all three are read by palace index 0..11 below.
        String[] boShiTemp = boShiMap.get(lunar.getGenderYinYang(solar.getGender()));
        String[] boShiTemp_new = new String[12];
        String[] jiangQianTemp = jiangQianMap.get(lunar.getYearZhi());
        String[] shuiQianTemp = shuiQianMap.get(lunar.getYearZhi());

        // Rule results are branch names: addXuXing compares them with palace branches, and
        // lucunName also keys gongZhiMap below.
        String tiankuiName = getXingXuRules(paiPanModel.getTiankui());
        String tianyueName = getXingXuRules(paiPanModel.getTianyue());
        String zuofuName = getXingXuRules(paiPanModel.getZuofu());
        String youbiName = getXingXuRules(paiPanModel.getYoubi());
        String yinshaName = getXingXuRules(paiPanModel.getYinsha());
        String tianxingName = getXingXuRules(paiPanModel.getTianxing());
        String tianyaoName = getXingXuRules(paiPanModel.getTianyao());
        String tianyeName = getXingXuRules(paiPanModel.getTianye());
        String tianwuName = getXingXuRules(paiPanModel.getTianwu());
        String wenchangName = getXingXuRules(paiPanModel.getWenchang());
        String wenquName = getXingXuRules(paiPanModel.getWenqu());
        String dijieName = getXingXuRules(paiPanModel.getDijie());
        String dikongName = getXingXuRules(paiPanModel.getDikong());

        String huoxingName = getXingXuRules(paiPanModel.getHuoxing());
        String lingxingName = getXingXuRules(paiPanModel.getLingxing());
        String qingyangName = getXingXuRules(paiPanModel.getQingyang());
        String tuoluoName = getXingXuRules(paiPanModel.getTuoluo());

        String lucunName = getXingXuRules(paiPanModel.getLucun());
        String tianmaName = getXingXuRules(paiPanModel.getTianma());
        String jiekongName = getXingXuRules(paiPanModel.getJiekong());
        String posuiName = getXingXuRules(paiPanModel.getPosui());
        String guchenName = getXingXuRules(paiPanModel.getGuchen());
        String guasuName = getXingXuRules(paiPanModel.getGuasu());
        String feilianName = getXingXuRules(paiPanModel.getFeilian());
        String jieshenName = getXingXuRules(paiPanModel.getJieshen());
        String xunkongName = getXingXuRules(paiPanModel.getXunkong());
        String taifuName = getXingXuRules(paiPanModel.getTaifu());
        String fenggaoName = getXingXuRules(paiPanModel.getFenggao());
        String tiankuName = getXingXuRules(paiPanModel.getTianku());
        String tianxuName = getXingXuRules(paiPanModel.getTianxu());
        String hongluanName = getXingXuRules(paiPanModel.getHongluan());
        String tianxiName = getXingXuRules(paiPanModel.getTianxi());
        String longchiName = getXingXuRules(paiPanModel.getLongchi());
        String fenggeName = getXingXuRules(paiPanModel.getFengge());
        String huagaiName = getXingXuRules(paiPanModel.getHuagai());
        String jieshaName = getXingXuRules(paiPanModel.getJiesha());
        String xianchiName = getXingXuRules(paiPanModel.getXianchi());
        String dahaoName = getXingXuRules(paiPanModel.getDahao());
        String tiandeName = getXingXuRules(paiPanModel.getTiande());
        String tianguanName = getXingXuRules(paiPanModel.getTianguan());
        String tianfuName = getXingXuRules(paiPanModel.getTianfu());

        String santaiName = getXingXuRules(paiPanModel.getSantai());
        String bazuoName = getXingXuRules(paiPanModel.getBazuo());
        String tianguiName = getXingXuRules(paiPanModel.getTiangui());
        String enguangName = getXingXuRules(paiPanModel.getEnguang());
        String tiancaiName = getXingXuRules(paiPanModel.getTiancai());
        String tianshouName = getXingXuRules(paiPanModel.getTianshou());
        String tianshiName = getXingXuRules(paiPanModel.getTianshi());
        String tianshangName = getXingXuRules(paiPanModel.getTianshang());
        String longdeName = getXingXuRules(paiPanModel.getLongde());
        String yuedeName = getXingXuRules(paiPanModel.getYuede());
        // Display names of the same stars, which addXuXing stores as map keys.
        String tiankuiNameName = getXingXuName(paiPanModel.getTiankui());
        String tianyueNameName = getXingXuName(paiPanModel.getTianyue());
        String zuofuNameName = getXingXuName(paiPanModel.getZuofu());
        String youbiNameName = getXingXuName(paiPanModel.getYoubi());
        String yinshaNameName = getXingXuName(paiPanModel.getYinsha());
        String tianxingNameName = getXingXuName(paiPanModel.getTianxing());
        String tianyaoNameName = getXingXuName(paiPanModel.getTianyao());
        String tianyeNameName = getXingXuName(paiPanModel.getTianye());
        String tianwuNameName = getXingXuName(paiPanModel.getTianwu());
        String wenchangNameName = getXingXuName(paiPanModel.getWenchang());
        String wenquNameName = getXingXuName(paiPanModel.getWenqu());
        String dijieNameName = getXingXuName(paiPanModel.getDijie());
        String dikongNameName = getXingXuName(paiPanModel.getDikong());

        String huoxingNameName = getXingXuName(paiPanModel.getHuoxing());
        String lingxingNameName = getXingXuName(paiPanModel.getLingxing());
        String qingyangNameName = getXingXuName(paiPanModel.getQingyang());
        String tuoluoNameName = getXingXuName(paiPanModel.getTuoluo());

        String lucunNameName = getXingXuName(paiPanModel.getLucun());
        String tianmaNameName = getXingXuName(paiPanModel.getTianma());
        String jiekongNameName = getXingXuName(paiPanModel.getJiekong());
        String posuiNameName = getXingXuName(paiPanModel.getPosui());
        String guchenNameName = getXingXuName(paiPanModel.getGuchen());
        String guasuNameName = getXingXuName(paiPanModel.getGuasu());
        String feilianNameName = getXingXuName(paiPanModel.getFeilian());
        String jieshenNameName = getXingXuName(paiPanModel.getJieshen());
        String xunkongNameName = getXingXuName(paiPanModel.getXunkong());
        String taifuNameName = getXingXuName(paiPanModel.getTaifu());
        String fenggaoNameName = getXingXuName(paiPanModel.getFenggao());
        String tiankuNameName = getXingXuName(paiPanModel.getTianku());
        String tianxuNameName = getXingXuName(paiPanModel.getTianxu());
        String hongluanNameName = getXingXuName(paiPanModel.getHongluan());
        String tianxiNameName = getXingXuName(paiPanModel.getTianxi());
        String longchiNameName = getXingXuName(paiPanModel.getLongchi());
        String fenggeNameName = getXingXuName(paiPanModel.getFengge());
        String huagaiNameName = getXingXuName(paiPanModel.getHuagai());
        String jieshaNameName = getXingXuName(paiPanModel.getJiesha());
        String xianchiNameName = getXingXuName(paiPanModel.getXianchi());
        String dahaoNameName = getXingXuName(paiPanModel.getDahao());
        String tiandeNameName = getXingXuName(paiPanModel.getTiande());
        String tianguanNameName = getXingXuName(paiPanModel.getTianguan());
        String tianfuNameName = getXingXuName(paiPanModel.getTianfu());

        String santaiNameName = getXingXuName(paiPanModel.getSantai());
        String bazuoNameName = getXingXuName(paiPanModel.getBazuo());
        String tianguiNameName = getXingXuName(paiPanModel.getTiangui());
        String enguangNameName = getXingXuName(paiPanModel.getEnguang());
        String tiancaiNameName = getXingXuName(paiPanModel.getTiancai());
        String tianshouNameName = getXingXuName(paiPanModel.getTianshou());
        String tianshiNameName = getXingXuName(paiPanModel.getTianshi());
        String tianshangNameName = getXingXuName(paiPanModel.getTianshang());
        String longdeNameName = getXingXuName(paiPanModel.getLongde());
        String yuedeNameName = getXingXuName(paiPanModel.getYuede());

        // countBu can return a negative count; adding 13 maps -1 to 12 and -5 to 8.
        int dayunStart = countBu(lunar.getDay(), Integer.parseInt(wuxingNumber));

        if (dayunStart < 0) {
            dayunStart = dayunStart + 13;

        }

        // countDayun also fills liuNianMap and currentDaYear, which the listener and the age
        // labels use.
        HashMap<String, String[]> dayunMap = countDayun(Integer.parseInt(wuxingNumber));

        String[] dayunTemp = dayunMap.get(DAYUN);
        String[] dayun = new String[dayunTemp.length];
        List<DayunModel> dayunModelList = new ArrayList<>();
        // Decade positions count from the life palace, forward when isAdd and backward otherwise.
        int mingGongPosition = Integer.parseInt(gongZhiMap.get(mingGongKey)) - 1;
        boolean isAdd = false;
        if (solar.getGender() == 0) {
            if (lunar.getYinYang().equalsIgnoreCase("阴")) {
                isAdd = true;
            }
        } else {
            if (lunar.getYinYang().equalsIgnoreCase("阳")) {
                isAdd = true;
            }
        }

        // Count k from 寅 reads index (k - 1) % 12. Day 4 with num 3 gives 4 and reads index 3. Day
        // 29 with num 2 gives 14 and reads index 1.
        String[] xingzuTemp = xingZuMap.get(shengYueArray[(dayunStart - 1) % 12]);
        for (int i = 0; i < gongZhiList.length; i++) {
            // A cell A,B splits at the first comma into main star A and secondary B; a cell
            // without a comma, or one starting with a comma, goes whole to the main star, and an
            // empty cell leaves both empty.
            String starResult = xingzuTemp[i];
            if (starResult != null && starResult.length() > 0) {
                int bu = starResult.indexOf(",");
                if (bu > 0) {
                    mainStar[i] = starResult.substring(0, bu);
                    secondStar[i] = starResult.substring(bu + 1, starResult.length());
                } else {
                    mainStar[i] = starResult;
                    secondStar[i] = "";
                }
            } else {
                mainStar[i] = "";
                secondStar[i] = "";
            }
            String boshiTemp = boShiTemp[i];
            // Boshi entry i goes i palaces on from the lucunName branch: with that branch at
            // position 5, entry 0 lands on palace 4 and entry 9 on palace 1.
            int luCun = (Integer.parseInt(gongZhiMap.get(lucunName)) - 1 + i) % 12;
            if (luCun < 0) {
                luCun = Math.abs(luCun);
            }
            LogUtil.log("luchunPosition", "===========");
            boShiTemp_new[luCun] = boshiTemp;
            int dayunPosition;

            // Backward steps wrap by hand: life palace 2 with i = 5 gives -3, abs 3, then 12 - 3 =
            // 9.
            if (isAdd) {
                dayunPosition = (mingGongPosition + i) % 12;
            } else {
                dayunPosition = (mingGongPosition - i) % 12;
            }
            if (dayunPosition < 0) {
                dayunPosition = Math.abs(dayunPosition);

                if (!isAdd) {
                    dayunPosition = 12 - dayunPosition;

                }
            }

            // dayunPosition indexes both the stems and the branch list, so each decade model names
            // the palace it lands on.
            String gongGan = gongGanByIndex.get(dayunPosition);
            String gongZhi = gongZhiList[dayunPosition];

            DayunModel dayunModel = new DayunModel();
            // Decade label i is stored at its palace, while dayunModelList keeps decade order.
            dayun[dayunPosition] = dayunTemp[i];
            dayunModel.setDayunGan(gongGan);
            dayunModel.setDayunZi(gongZhi);
            dayunModel.setDayunName(gongGan + gongZhi + "限");
            dayunModel.setDayunYear(dayunTemp[i]);
            dayunModelList.add(dayunModel);
            //吉星
            addXuXing(jiXingMap, tiankuiNameName, tiankuiName, String.valueOf(i), gongZhiList[i]);
            addXuXing(jiXingMap, tianyueNameName, tianyueName, String.valueOf(i), gongZhiList[i]);
            addXuXing(jiXingMap, zuofuNameName, zuofuName, String.valueOf(i), gongZhiList[i]);
            addXuXing(jiXingMap, youbiNameName, youbiName, String.valueOf(i), gongZhiList[i]);
            addXuXing(jiXingMap, yinshaNameName, yinshaName, String.valueOf(i), gongZhiList[i]);
            addXuXing(jiXingMap, tianxingNameName, tianxingName, String.valueOf(i), gongZhiList[i]);
            addXuXing(jiXingMap, tianyaoNameName, tianyaoName, String.valueOf(i), gongZhiList[i]);
            addXuXing(jiXingMap, tianyeNameName, tianyeName, String.valueOf(i), gongZhiList[i]);
            addXuXing(jiXingMap, tianwuNameName, tianwuName, String.valueOf(i), gongZhiList[i]);
            addXuXing(jiXingMap, wenchangNameName, wenchangName, String.valueOf(i), gongZhiList[i]);
            addXuXing(jiXingMap, wenquNameName, wenquName, String.valueOf(i), gongZhiList[i]);
            //煞星
            addXuXing(shaXingMap, dijieNameName, dijieName, String.valueOf(i), gongZhiList[i]);
            addXuXing(shaXingMap, dikongNameName, dikongName, String.valueOf(i), gongZhiList[i]);
            addXuXing(shaXingMap, huoxingNameName, huoxingName, String.valueOf(i), gongZhiList[i]);
            addXuXing(shaXingMap, lingxingNameName, lingxingName, String.valueOf(i), gongZhiList[i]);

            LogUtil.log("---", "--10---");
            addXuXing(shaXingMap, qingyangNameName, qingyangName, String.valueOf(i), gongZhiList[i]);
            addXuXing(shaXingMap, tuoluoNameName, tuoluoName, String.valueOf(i), gongZhiList[i]);
            //小星
            addXuXing(xingxuMap, lucunNameName, lucunName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, tianmaNameName, tianmaName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, jiekongNameName, jiekongName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, posuiNameName, posuiName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, guchenNameName, guchenName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, guasuNameName, guasuName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, feilianNameName, feilianName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, jieshenNameName, jieshenName, String.valueOf(i), gongZhiList[i]);
            LogUtil.log("---", "--20---");
            addXuXing(xingxuMap, xunkongNameName, xunkongName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, taifuNameName, taifuName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, fenggaoNameName, fenggaoName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, tiankuNameName, tiankuName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, tianxuNameName, tianxuName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, hongluanNameName, hongluanName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, tianxiNameName, tianxiName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, longchiNameName, longchiName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, fenggeNameName, fenggeName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, huagaiNameName, huagaiName, String.valueOf(i), gongZhiList[i]);
            LogUtil.log("---", "--30---");
            addXuXing(xingxuMap, jieshaNameName, jieshaName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, xianchiNameName, xianchiName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, dahaoNameName, dahaoName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, tiandeNameName, tiandeName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, tianguanNameName, tianguanName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, tianfuNameName, tianfuName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, santaiNameName, santaiName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, bazuoNameName, bazuoName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, tianguiNameName, tianguiName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, enguangNameName, enguangName, String.valueOf(i), gongZhiList[i]);
            LogUtil.log("---", "--40---");
            addXuXing(xingxuMap, tiancaiNameName, tiancaiName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, tianshouNameName, tianshouName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, tianshiNameName, tianshiName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, tianshangNameName, tianshangName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, longdeNameName, longdeName, String.valueOf(i), gongZhiList[i]);
            addXuXing(xingxuMap, yuedeNameName, yuedeName, String.valueOf(i), gongZhiList[i]);
            LogUtil.log("---", "--44---");
        }

        ArrayList<GongWeiObject> temp0List = new ArrayList<>();
        // This second pass builds one GongWeiObject per palace, now that stems, names, decades,
        // star rows and star-to-palace maps are complete.
        for (int i = 0; i < gongZhiList.length; i++) {
            GongWeiObject gongWeiObject = new GongWeiObject();
            String gongGanValue = gongGanByIndex.get(i);
            String gongZhiValue = gongZhiList[i];
            String gongName1 = gongWeiList[i];
            String dayunValue = dayun[i];
            gongWeiObject.setGongGan(gongGanValue);
            gongWeiObject.setGongZhi(gongZhiValue);
            gongWeiObject.setGongMing(gongName1);
            gongWeiObject.setDaYun(dayunValue);
            if (shengGongPosition == i) {
                gongWeiObject.setSengGong(true);
            } else {
                gongWeiObject.setSengGong(false);
            }
            // Both arrays were filled for every index in the first loop, so trim never sees null
            // here.
            String mainStarName = mainStar[i].trim();
            String secondStarName = secondStar[i].trim();
            HashMap<String, String> zhuXingMap = new HashMap<>();
            // After trim the name is never null, so only the length decides; an empty slot leaves
            // zhuXingMap empty and init(list) makes no main StarModel for it.
            if (mainStarName != null && mainStarName.length() > 0) {
                String chaoWang;
                if (mainStarName.length() > 0) {
                    mainStarName = mainStarName.trim();

                    chaoWang = loadChaoWang(chaoWangMap, mainStarName, String.valueOf(i));
                } else {
                    chaoWang = "";
                }
                zhuXingMap.put(mainStarName, chaoWang);
                loadShiHuaYear(shiHuaMap, mainStarName, shiHuaYearMap);
            }

            gongWeiObject.setZhuXingMap(zhuXingMap);
            HashMap<String, String> chiXingMap = new HashMap<>();
            if (secondStarName != null && secondStarName.length() > 0) {
                String chaoWang;
                if (secondStarName.length() > 0) {
                    secondStarName = secondStarName.trim();
                    chaoWang = loadChaoWang(chaoWangMap, secondStarName, String.valueOf(i));
                } else {
                    chaoWang = "";
                }
                chiXingMap.put(secondStarName, chaoWang);
                loadShiHuaYear(shiHuaMap, secondStarName, shiHuaYearMap);
            }
            gongWeiObject.setChiXingMap(chiXingMap);
            // Run per palace, this also adds the rule stars' year transformations to shiHuaYearMap
            // before storing it on the palace.
            loadXuXing(String.valueOf(i), gongWeiObject, shiHuaMap);

            // The changsheng, boshi, jiangqian and shuiqian arrays are read by palace index and
            // need an entry for each of the twelve palaces.
            gongWeiObject.setChangSheng(temp_changsheng_array[i]);

            gongWeiObject.setBoshi(boShiTemp_new[i]);
            gongWeiObject.setJiangQian(jiangQianTemp[i]);
            gongWeiObject.setShuiQian(shuiQianTemp[i]);
            temp0List.add(gongWeiObject);
        }

        zidou = getZiDou(zhiDouMap);
        // The body master is keyed by the year branch's number string, not the branch name.
        this.shengZhu = shengZhuMap.get(diZhiHashMap.get(lunar.getYearZhi()));
        this.mingZhu = wuxingMingZhu;
        this.wuxing = wuxingName;
        this.wuxingNumber = wuxingNumber;
        gongWeiObjectArrayList = temp0List;
        // Without a listener the chart is stored, but no final objects are built or sent.
        if (onLunarGetGongInfo != null) {
            init(temp0List);
            onLunarGetGongInfo.onSuccessGetLunar(lunar);
            onLunarGetGongInfo.onSuccessGetEightChar(eightChar);
            onLunarGetGongInfo.onSuccessGetDayunList(dayunModelList, liuNianMap);
        }

    }

    /**
     * Wraps each palace record into a ZiWeiFinalObject for display and sends the whole list to the
     * listener. Overlay names and transformations are copied only for overlays whose flag is on,
     * and a null overlay list leaves an empty string. The listener must be set, and
     * liuNianYearOldModels must have at least as many slots as the list, as countDayun and
     * loadLiuYearOld leave it.
     */
    public void init(ArrayList<GongWeiObject> gongWeiObjectArrayList) {
        ZiWeiFinalObject ziWeiFinalObject = null;
        List<ZiWeiFinalObject> ziWeiFinalObjectList = new ArrayList<>();
        if (gongWeiObjectArrayList != null) {
            for (int i = 0; i < gongWeiObjectArrayList.size(); i++) {
                ziWeiFinalObject = new ZiWeiFinalObject();
                GongWeiObject gongWeiObject = gongWeiObjectArrayList.get(i);
                String ganZi = gongWeiObjectArrayList.get(i).getGongGan();
                String zhiZi = gongWeiObjectArrayList.get(i).getGongZhi();
                String minName = gongWeiObjectArrayList.get(i).getGongMing();
                String dayun = gongWeiObjectArrayList.get(i).getDaYun();
                boolean isShowDaxian = isShowDayun();
                String[] daxianGong = getDayunGongList();
                // The age label may be null when no year of the chosen decade falls on this
                // palace's branch.
                String liunianval = liuNianYearOldModels[i];
                String daxian = "";
                if (isShowDaxian) {
                    if (daxianGong != null) {
                        daxian = daxianGong[i];
                    }
                }
                boolean isShowLiuNian = isShowliuNian();
                String[] liunianGong = getLiuNianGongList();
                String liunian = "";
                if (isShowLiuNian) {
                    if (liunianGong != null) {
                        liunian = liunianGong[i];
                    }
                }
                boolean isShowliuMonth = isShowliuMonth();
                String[] liuMonthGong = getLiuMonthGongList();
                String liuMonth = "";
                if (isShowliuMonth) {
                    if (liuMonthGong != null) {
                        liuMonth = liuMonthGong[i];
                    }

                }
                boolean isShowliuDay = isShowliuDay();
                String[] liuReMonthGong = getLiuDayGongList();
                String liuDay = "";
                if (isShowliuDay) {
                    if (liuReMonthGong != null) {
                        liuDay = liuReMonthGong[i];
                    }
                }
                boolean isShowliuTime = isShowliuTime();
                String[] liuTimeGong = getLiuTimeGongList();
                String liuTime = "";
                if (isShowliuTime) {
                    if (liuTimeGong != null) {
                        liuTime = liuTimeGong[i];
                    }
                }
                ziWeiFinalObject.setShengGong(gongWeiObjectArrayList.get(i).isSengGong());
                ziWeiFinalObject.setGongGan(ganZi);
                ziWeiFinalObject.setGongZi(zhiZi);
                ziWeiFinalObject.setGongMing(minName);
                ziWeiFinalObject.setDaYun(dayun);
                ziWeiFinalObject.setChangSheng(gongWeiObjectArrayList.get(i).getChangSheng());
                ziWeiFinalObject.setBoShi(gongWeiObjectArrayList.get(i).getBoshi());
                ziWeiFinalObject.setJiangQian(gongWeiObjectArrayList.get(i).getJiangQian());
                ziWeiFinalObject.setShuiQian(gongWeiObjectArrayList.get(i).getShuiQian());
                if (isShowDaxian) {
                    ziWeiFinalObject.setDaXian(daxian);
                }
                ziWeiFinalObject.setYearOld(liunianval);
                if (isShowLiuNian) {
                    ziWeiFinalObject.setLiuYear(liunian);
                }
                if (isShowliuMonth) {
                    ziWeiFinalObject.setLiuMonth(liuMonth);
                }
                if (isShowliuDay) {
                    ziWeiFinalObject.setLiuDay(liuDay);
                }
                if (isShowliuTime) {
                    ziWeiFinalObject.setLiuTime(liuTime);
                }
                // Stars are listed main first, then secondary, then auxiliary.
                List<StarModel> starList = new ArrayList<>();
                HashMap<String, String> zhuXingList = gongWeiObject.getZhuXingMap();
                // An empty main-star map adds nothing, so a palace without a main star lists its
                // secondary star first.
                if (zhuXingList.size() > 0) {
                    starList.add(loadMapData(zhuXingList, gongWeiObject, STAR_MAIN)); //主星
                }
                HashMap<String, String> chiXingList = gongWeiObject.getChiXingMap();
                if (chiXingList.size() > 0) {
                    starList.add(loadMapData(chiXingList, gongWeiObject, STAR_SECOND));//次星
                }
                // The rule-star groups come from the maps stored on the palace by the
                // three-argument loadXuXing during init(year, ...).
                starList.addAll(loadXuXing(String.valueOf(i), gongWeiObject));

                ziWeiFinalObject.setStarList(starList);
                ziWeiFinalObjectList.add(ziWeiFinalObject);
            }

        }

        // This runs even for a null list, sending an empty result.
        onLunarGetGongInfo.onSuccessGetZiweiFinalObjectInfo(ziWeiFinalObjectList);
    }

    public boolean isShowDayun() {
        return isShowDayun;
    }

    public boolean isShowliuDay() {
        return isShowLiuDay;
    }

    public boolean isShowliuMonth() {
        return isShowLiuMonth;
    }

    public boolean isShowliuNian() {
        return isShowLiuNian;
    }

    public boolean isShowliuTime() {
        return isShowLiuTime;
    }

    /**
     * Turns the decade overlay on or off and clears the year, month, day and hour overlays. When
     * on, it loads age labels for decade currentLiuNian, lays da_yun names around the palace with
     * branch mingGong, and collects the transformations of stem currentTime for every placed star.
     * When off, the ages fall back to the current decade. The output is rebuilt either way.
     */
    public void loadDayun(boolean showDayun, String currentTime, String mingGong, String currentLiuNian, int dayunIndex) {
        this.isShowDayun = showDayun;
        isShowLiuNian = false;
        isShowLiuMonth = false;
        isShowLiuDay = false;
        isShowLiuTime = false;
        if (showDayun) {
            shiHuaDayunMap = new HashMap<>();
            String[] gongZhiList = gongZhiModel.getGongZhi();
            HashMap<String, String> dayunMap = gongMingModel.getDa_yun();
            loadLiuYearOld(currentLiuNian);
            // mingGong must be a branch key of gongZhiMap; name key 1 lands on that palace and
            // later keys step forward.
            int dayun = Integer.parseInt(gongZhiMap.get(mingGong)) - 1;
            dayunGongList = new String[gongZhiList.length];
            for (int i = 0; i < gongZhiList.length; i++) {
                int dayunPostion = (dayun + i) % 12;
                if (dayunPostion < 0) {
                    dayunPostion = Math.abs(dayunPostion);
                }
                dayunGongList[dayunPostion] = dayunMap.get(String.valueOf(i + 1));
            }
            // currentTime must be a stem key of the shi_hua table, since loadShiHuaYear reads the
            // map without a null check.
            HashMap<String, String> shiHuaMap = shiHuaModel.getShi_hua().get(currentTime);

            // Each placed star is visited once: main and secondary stars by palace slot, rule
            // stars when their recorded index matches; empty names are skipped by loadShiHuaYear.
            for (int i = 0; i < gongZhiList.length; i++) {
                String mainStarName = mainStar[i].trim();
                String secondStarName = secondStar[i].trim();
                loadShiHuaYear(shiHuaMap, mainStarName, shiHuaDayunMap);  //主星
                loadShiHuaYear(shiHuaMap, secondStarName, shiHuaDayunMap);//次星
                String inputString = String.valueOf(i);
                //吉星
                for (Map.Entry<String, String> entry : jiXingMap.entrySet()) {

                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHuaDayunMap);
                    }
                }

                //煞星
                for (Map.Entry<String, String> entry : shaXingMap.entrySet()) {
                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHuaDayunMap);
                    }
                }

                //小星
                for (Map.Entry<String, String> entry : xingxuMap.entrySet()) {
                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHuaDayunMap);
                    }
                }
            }
        } else {
            loadLiuYearOld(currentDaYear);
        }
        init(gongWeiObjectArrayList);
    }

    /**
     * Fills liuNianYearOldModels from the decade labelled gongIndex, putting each year's label at
     * the 0-based position of its branch. Age is year - lunar birth year + 1, so 2024 with lunar
     * year 1990 reads 2024年35岁. A decade has ten years, so two of the twelve slots stay null, and
     * an unknown label leaves all twelve null.
     */
    public void loadLiuYearOld(String gongIndex){
        List<LiuNianModel> liuNianModels = liuNianMap.get(gongIndex);
        liuNianYearOldModels = new String[12];
        if (liuNianModels != null) {
            for (int i = 0; i < liuNianModels.size(); i++) {
                // Null records and records without a year are skipped, so one bad entry does not
                // stop the rest of the decade.
                if (liuNianModels.get(i) == null){

                    continue;
                }
                if (liuNianModels.get(i).getYear() == null) {
                    continue;
                } else {
                    String zhi = liuNianModels.get(i).getYearZhi();
                    // Branch position minus one gives the slot, matching the palace indexing of
                    // init(year, ...).
                    int position = Integer.parseInt(gongZhiMap.get(zhi)) - 1;

                    int old = Integer.parseInt(liuNianModels.get(i).getYear()) - lunar.getYear() + 1;
                    liuNianYearOldModels[position] = liuNianModels.get(i).getYear() + "年" + old + "岁";
                }
            }
        }
    }

    /**
     * Switches the day overlay and clears the hour overlay. Sends the hour list for shiJin first,
     * then places the day palace names. monthNumber holds the month-branch number. The base is
     * mingGong index - month number + hour number + 2, taken mod 12, then shifted by dayIndex +
     * monthIndex. With mingGong index 4, month number 3, hour number 1 and indexes 2 and 1: (4 - 3
     * + 1 + 2) % 12 = 4, and 4 + 3 = 7, so name key "1" goes to palace 7.
     */
    public void loadliuDay(boolean liuDay, String shiJin, String mingGong, int monthIndex, int dayIndex) {
        this.isShowLiuDay = liuDay;
        isShowLiuTime = false;
        if (liuDay) {
            List<LiuShiModel> liuShiModelList = getLiuShiModel(shiJin);
            onLunarGetGongInfo.onSuccessGetLiuTimeList(liuShiModelList);
            shiHualiuDayMap = new HashMap<>();
            String[] gongZhiList = gongZhiModel.getGongZhi();
            HashMap<String, String> liuReMap = gongMingModel.getLiu_re();
            int liuTimegong = Integer.parseInt(gongZhiMap.get(mingGong)) - 1;
            String monthZhi = diZhiHashMap.get(lunar.getMonthZhi());
            int monthNumber = Integer.parseInt(monthZhi);
            String timeZhi = diZhiHashMap.get(lunar.getTimeZhi());
            int timeNumber = Integer.parseInt(timeZhi);
            int liuTimePosition = liuTimegong - monthNumber + timeNumber + 2;
            // The mod is applied before the two indexes are added, so the sum can pass 11 or stay
            // negative; the loop folds each slot into 0..11.
            liuTimePosition = (dayIndex + monthIndex + ((liuTimePosition) % 12));
            liuDayGongList = new String[gongZhiList.length];
            for (int i = 0; i < gongZhiList.length; i++) {
                // Adding 12 rather than taking abs keeps a negative remainder on the right palace:
                // -5 becomes 7.
                int dayunPostion = (liuTimePosition + i) % 12;
                if (dayunPostion < 0) {
                    dayunPostion += 12;
                }
                liuDayGongList[dayunPostion] = liuReMap.get(String.valueOf(i + 1));
            }
            // shiJin serves both as the hour-row key above and as the transformation stem key
            // here.
            HashMap<String, String> shiHuaMap = shiHuaModel.getShi_hua().get(shiJin);

            for (int i = 0; i < gongZhiList.length; i++) {
                String mainStarName = mainStar[i].trim();
                String secondStarName = secondStar[i].trim();
                loadShiHuaYear(shiHuaMap, mainStarName, shiHualiuDayMap);  //主星
                loadShiHuaYear(shiHuaMap, secondStarName, shiHualiuDayMap);//次星
                String inputString = String.valueOf(i);
                //吉星
                for (Map.Entry<String, String> entry : jiXingMap.entrySet()) {

                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHualiuDayMap);
                    }
                }

                //煞星
                for (Map.Entry<String, String> entry : shaXingMap.entrySet()) {
                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHualiuDayMap);
                    }
                }

                //小星
                for (Map.Entry<String, String> entry : xingxuMap.entrySet()) {
                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHualiuDayMap);
                    }
                }
            }
        }
        init(gongWeiObjectArrayList);
    }

    /**
     * Switches the month overlay and clears the day and hour overlays. Sends the day list first,
     * and liuYear must parse as an int. The base is the same as for the day overlay, shifted
     * only by monthIndex.
     */
    public void loadliuMonth(boolean liuMonth, int monthCount, String shiJin, String mingGong, String liuYear, int monthIndex) {

        this.isShowLiuMonth = liuMonth;
        isShowLiuDay = false;
        isShowLiuTime = false;
        if (liuMonth) {
            // monthIndex is passed as getLiuDayModel's 0-based month index and also shifts the
            // palace names below.
            List<LiuReModel> liuReModelList = getLiuDayModel(monthCount, Integer.parseInt(liuYear), monthIndex);
            onLunarGetGongInfo.onSuccessGetLiuReList(liuReModelList);
            shiHualiuMonthMap = new HashMap<>();
            String[] gongZhiList = gongZhiModel.getGongZhi();
            HashMap<String, String> liuYueMap = gongMingModel.getLiu_yue();
            int liuYuegong = Integer.parseInt(gongZhiMap.get(mingGong)) - 1;
            String monthZhi = diZhiHashMap.get(lunar.getMonthZhi());
            int monthNumber = Integer.parseInt(monthZhi);
            String timeZhi = diZhiHashMap.get(lunar.getTimeZhi());
            int timeNumber = Integer.parseInt(timeZhi);
            int liuYuePosition = liuYuegong - monthNumber + timeNumber + 2;
            // With mingGong index 0, month number 12 and hour number 1 the base is -9; with
            // monthIndex 0, slot i = 0 gives -9 % 12 = -9, plus 12 is 3, so name key 1 lands on
            // palace 3.
            liuYuePosition = monthIndex + ((liuYuePosition) % 12);
            liuMonthGongList = new String[gongZhiList.length];
            for (int i = 0; i < gongZhiList.length; i++) {
                int dayunPostion = (liuYuePosition + i) % 12;
                if (dayunPostion < 0) {
                    dayunPostion += 12;
                }
                liuMonthGongList[dayunPostion] = liuYueMap.get(String.valueOf(i + 1));
            }
            HashMap<String, String> shiHuaMap = shiHuaModel.getShi_hua().get(shiJin);

            for (int i = 0; i < gongZhiList.length; i++) {
                String mainStarName = mainStar[i].trim();
                String secondStarName = secondStar[i].trim();
                loadShiHuaYear(shiHuaMap, mainStarName, shiHualiuMonthMap);  //主星
                loadShiHuaYear(shiHuaMap, secondStarName, shiHualiuMonthMap);//次星
                String inputString = String.valueOf(i);
                //吉星
                for (Map.Entry<String, String> entry : jiXingMap.entrySet()) {

                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHualiuMonthMap);
                    }
                }

                //煞星
                for (Map.Entry<String, String> entry : shaXingMap.entrySet()) {
                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHualiuMonthMap);
                    }
                }

                //小星
                for (Map.Entry<String, String> entry : xingxuMap.entrySet()) {
                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHualiuMonthMap);
                    }
                }
            }
        }
        init(gongWeiObjectArrayList);
    }

    /**
     * Turns the year overlay on or off and clears the month, day and hour overlays. When on, it
     * first sends the month list for liuYear, then lays liu_nian names from the palace with branch
     * mingGong and collects stem shiJin's transformations for every placed star. liuYear must
     * parse as an int. The output is rebuilt either way.
     */
    public void loadliuNian(boolean liuNian, String shiJin, String mingGong, String liuYear) {

        this.isShowLiuNian = liuNian;
        isShowLiuMonth = false;
        isShowLiuDay = false;
        isShowLiuTime = false;
        if (liuNian) {
            List<LiuMonthModel> liuMonthModelList = getLiuMonthModel(Integer.parseInt(liuYear), shiJin);
            onLunarGetGongInfo.onSuccessGetLiuYueList(liuMonthModelList);
            shiHualiuNianMap = new HashMap<>();
            String[] gongZhiList = gongZhiModel.getGongZhi();
            // This local shadows the liuNianMap field; the names come from the gong_ming table,
            // not from the decade years.
            HashMap<String, String> liuNianMap = gongMingModel.getLiu_nian();
            int liuNiangong = Integer.parseInt(gongZhiMap.get(mingGong)) - 1;
            liuNianGongList = new String[gongZhiList.length];

            for (int i = 0; i < gongZhiList.length; i++) {
                // Both terms are non-negative, so the position stays within 0..11.
                int liuNianpostion = (liuNiangong + i) % 12;
                if (liuNianpostion < 0) {
                    liuNianpostion = Math.abs(liuNianpostion);
                }
                liuNianGongList[liuNianpostion] = liuNianMap.get(String.valueOf(i + 1));
            }

            HashMap<String, String> shiHuaMap = shiHuaModel.getShi_hua().get(shiJin);

            for (int i = 0; i < gongZhiList.length; i++) {
                String mainStarName = mainStar[i].trim();
                String secondStarName = secondStar[i].trim();
                loadShiHuaYear(shiHuaMap, mainStarName, shiHualiuNianMap);  //主星
                loadShiHuaYear(shiHuaMap, secondStarName, shiHualiuNianMap);//次星
                String inputString = String.valueOf(i);
                //吉星
                for (Map.Entry<String, String> entry : jiXingMap.entrySet()) {

                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHualiuNianMap);
                    }
                }

                //煞星
                for (Map.Entry<String, String> entry : shaXingMap.entrySet()) {
                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHualiuNianMap);
                    }
                }

                //小星
                for (Map.Entry<String, String> entry : xingxuMap.entrySet()) {
                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHualiuNianMap);
                    }
                }
            }
        }
        init(gongWeiObjectArrayList);
    }

    /**
     * Switches only the hour overlay and keeps the other flags. The shift is dayIndex +
     * monthIndex + timeIndex on top of the same base as the day overlay.
     */
    public void loadliuTime(boolean liuTime, String mingGong, String currentTime, int dayIndex, int monthIndex, int timeIndex) {
        this.isShowLiuTime = liuTime;
        if (liuTime) {
            shiHualiuTimeMap = new HashMap<>();
            String[] gongZhiList = gongZhiModel.getGongZhi();
            HashMap<String, String> liuShiMap = gongMingModel.getLiu_shi();
            int liuShigong = Integer.parseInt(gongZhiMap.get(mingGong)) - 1;
            String monthZhi = diZhiHashMap.get(lunar.getMonthZhi());
            int monthNumber = Integer.parseInt(monthZhi);
            String timeZhi = diZhiHashMap.get(lunar.getTimeZhi());
            int timeNumber = Integer.parseInt(timeZhi);
            int liuTimePosition = liuShigong - monthNumber + timeNumber + 2;
            // With mingGong index 4, month number 3, hour number 1 and indexes 2, 1 and 1, the
            // base is 4 and the shift makes 8, so name key 1 lands on palace 8.
            liuTimePosition = dayIndex + monthIndex + timeIndex + ((liuTimePosition) % 12);
            liuTimeGongList = new String[gongZhiList.length];

            for (int i = 0; i < gongZhiList.length; i++) {
                int dayunPostion = (liuTimePosition + i) % 12;
                if (dayunPostion < 0) {
                    dayunPostion += 12;
                }
                liuTimeGongList[dayunPostion] = liuShiMap.get(String.valueOf(i + 1));
            }
            // currentTime must be a stem key of the shi_hua table, since loadShiHuaYear reads the
            // map without a null check.
            HashMap<String, String> shiHuaMap = shiHuaModel.getShi_hua().get(currentTime);

            for (int i = 0; i < gongZhiList.length; i++) {
                String mainStarName = mainStar[i].trim();
                String secondStarName = secondStar[i].trim();
                loadShiHuaYear(shiHuaMap, mainStarName, shiHualiuTimeMap);  //主星
                loadShiHuaYear(shiHuaMap, secondStarName, shiHualiuTimeMap);//次星
                String inputString = String.valueOf(i);
                //吉星
                for (Map.Entry<String, String> entry : jiXingMap.entrySet()) {

                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHualiuTimeMap);
                    }
                }

                //煞星
                for (Map.Entry<String, String> entry : shaXingMap.entrySet()) {
                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHualiuTimeMap);
                    }
                }

                //小星
                for (Map.Entry<String, String> entry : xingxuMap.entrySet()) {
                    if (entry.getValue().equals(inputString)) {
                        loadShiHuaYear(shiHuaMap, entry.getKey(), shiHualiuTimeMap);
                    }
                }

            }
        }
        init(gongWeiObjectArrayList);
    }

    /**
     * Replaces the list every load method rebuilds from; the star arrays and star-to-palace maps
     * still describe the chart from init(year, ...).
     */
    public void setGongWeiObjectArrayList(ArrayList<GongWeiObject> gongWeiObjectArrayList) {
        this.gongWeiObjectArrayList = gongWeiObjectArrayList;
    }

    /**
     * A replaced Lunar feeds later age labels, rule lookups and overlay bases, while the stored
     * chart stays as computed.
     */
    public void setLunar(Lunar lunar) {
        this.lunar = lunar;
    }

    /**
     * Overwrites a value from init(year, ...); the next init(year, ...) overwrites it again.
     */
    public void setMingZhu(String mingZhu) {
        this.mingZhu = mingZhu;
    }

    public void setShengZhu(String shengZhu) {
        this.shengZhu = shengZhu;
    }

    /**
     * Turn a flag on here only after its load method has built the matching transformation map,
     * since loadMapData reads that map while the flag is set.
     */
    public void setShowLiuDay(boolean showLiuDay) {
        isShowLiuDay = showLiuDay;
    }

    public void setShowLiuMonth(boolean showLiuMonth) {
        isShowLiuMonth = showLiuMonth;
    }

    public void setShowLiuNian(boolean showLiuNian) {
        isShowLiuNian = showLiuNian;
    }

    public void setShowLiuTime(boolean showLiuTime) {
        isShowLiuTime = showLiuTime;
    }

    public void setWuxing(String wuxing) {
        this.wuxing = wuxing;
    }

    public void setWuxingNumber(String wuxingNumber) {
        this.wuxingNumber = wuxingNumber;
    }

    public void setZidou(String zidou) {
        this.zidou = zidou;
    }

    /**
     * Receives results by direct calls on the calling thread: init(year, ...) fires the
     * final-object, lunar, eight-character and decade callbacks, and the overlay loads fire their
     * list callbacks before rebuilding the palaces.
     */
    public interface OnLunarGetGongInfo {
        void onSuccessGetLunar(Lunar lunar);

        void onSuccessGetEightChar(EightChar eightChar);

        /**
         * The list is in decade order; the map holds the ten years of each decade under its label.
         */
        void onSuccessGetDayunList(List<DayunModel> liuDaYunList, HashMap<String, List<LiuNianModel>> liuNianMap);

        /**
         * Fired once per init(list) call, so every overlay switch sends a fresh list.
         */
        void onSuccessGetZiweiFinalObjectInfo(List<ZiWeiFinalObject> ziWeiFinalObjectList);

        /**
         * Fired by loadliuMonth with the days of the chosen lunar month.
         */
        void onSuccessGetLiuReList(List<LiuReModel> LiuReList);

        /**
         * Fired by loadliuNian with the months of the chosen year.
         */
        void onSuccessGetLiuYueList(List<LiuMonthModel> list);

        /**
         * Fired by loadliuDay with the twelve hour slots.
         */
        void onSuccessGetLiuTimeList(List<LiuShiModel> liuShiModels);
    }

}
