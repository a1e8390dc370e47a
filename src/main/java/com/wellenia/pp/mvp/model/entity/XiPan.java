/*
 * Gson fills a XiPan from one chart response, and callers read it back through plain getters; no
 * method here computes, checks or converts anything. The data comes mostly as parallel lists:
 * per-pillar lists (the SiZhu fields), per-period lists for 大运 and 流年, and nested lists where each
 * position holds several strings. ShenSha pairs a name with its string list and is shared by the
 * 大运 and 流年 神煞 fields. No code ties the lists together, so matching lengths and order across them
 * come only from the response itself.
 */
package com.wellenia.pp.mvp.model.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Chart data read from a JSON response. Each field's JSON key comes from its SerializedName annotation,
 * not from the Java field name. No constructor or setter assigns these fields, so any getter may
 * return null. The getters return the stored lists themselves, so a caller that changes one
 * changes this object.
 */
public class XiPan {
    /**
     * One named group of strings. Gson maps JSON "name" to key and "list" to value, so the Java
     * field names can change without affecting parsing, while changing the annotation strings
     * would leave these fields null.
     */
    public static class ShenSha {

        @SerializedName("name")
        private String key;

        /**
         * This is null when the object has no "list" key and empty when the array is [], so
         * readers must handle both cases.
         */
        @SerializedName("list")
        private List<String> value;

        public String getKey() {
            return key;
        }

        public List<String> getValue() {
            return value;
        }
    }

    /**
     * 地支六亲
     */
    @SerializedName("dizhi_liuyi")
    private List<String> diZhiLiuYi;
    /**
     * 天干六亲
     */
    @SerializedName("tiangan_liuyi")
    private List<String> tianGanLiuYi;

    /**
     * 公历日期
     */
    @SerializedName("solar")
    private String solar;
    /**
     * 农历日期
     */
    @SerializedName("lunar")
    private String lunar;
    /**
     * 八字
     */
    @SerializedName("name")
    private String name;
    /**
     * 起运
     */
    @SerializedName("qiyun")
    private String qiYun;
    /**
     * 交运
     */
    @SerializedName("jiaoyun")
    private String jiaoYun;
    /**
     * 大运
     */
    @SerializedName("dayun")
    private List<String> daYun;
    /**
     * 大运年龄
     */
    @SerializedName("dayun_age")
    private List<String> daYunAge;
    /**
     * Unlike the String lists around it, this holds Integers. Gson must read each element as an
     * int, so an element it cannot read that way makes the whole fromJson call throw instead of
     * leaving only this field unset.
     */
    @SerializedName("dayun_year")
    private List<Integer> daYunYear;
    /**
     * 小运
     */
    @SerializedName("dayun_small")
    private List<String> daYunSmall;
    /**
     * 流年
     */
    @SerializedName("liunian")
    private List<String> liuNian;
    /**
     * These are boxed Integers like daYunYear, so a JSON null element comes back as a null entry,
     * and unboxing that entry to int would throw a NullPointerException.
     */
    @SerializedName("liunian_year")
    private List<Integer> liuNianYear;
    /**
     * This has no label comment and is stored as plain strings like daYunSmall. Nothing here
     * checks its length against liuNian or liuNianYear.
     */
    @SerializedName("liunian_small")
    private List<String> liuNianSmall;
    /**
     * 大运神煞
     */
    @SerializedName("dayun_shensha")
    private List<ShenSha> daYunShenSha;
    /**
     * 流年神煞
     */
    @SerializedName("liunian_shensha")
    private List<ShenSha> liuNianShenSha;
    /**
     * 四柱天干
     */
    @SerializedName("tiangan_sizhu")
    private List<String> tianGanSiZhu;
    /**
     * 四柱地支
     */
    @SerializedName("dizhi_sizhu")
    private List<String> diZhiSiZhu;
    /**
     * 藏干六亲
     */
    @SerializedName("canggan_sizhu_ss")
    private List<List<String>> cangGanSiZhuSs;
    /**
     * 四柱藏干
     */
    @SerializedName("canggan_sizhu")
    private List<List<String>> cangGanSiZhu;
    /**
     * 四柱主星
     */
    @SerializedName("zhuxing_sizhu")
    private List<String> zhuXingSiZhu;
    /**
     * 纳音
     */
    @SerializedName("nayin_sizhu")
    private List<String> naYinSiZhu;
    /**
     * 空亡
     */
    @SerializedName("kongwang_sizhu")
    private List<String> kongWangSiZhu;
    /**
     * 自坐
     */
    @SerializedName("zizuo_sizhu")
    private List<String> ziZuoSiZhu;
    /**
     * 星运
     */
    @SerializedName("xingyun_sizhu")
    private List<String> xingYunSiZhu;
    /**
     * 四柱神煞
     */
    @SerializedName("sizhu_shensha")
    private List<List<String>> siZhuShenSha;
    /**
     * 地支大运
     */
    @SerializedName("dizhi_liunian_dayun")
    private List<String> diZhiLiuNianDaYun;
    /**
     * 天干大运
     */
    @SerializedName("tiangan_liunian_dayun")
    private List<String> tianGanLiuNianDaYun;
    /**
     * 藏干大运
     */
    @SerializedName("canggan_liunian_dayun")
    private List<List<String>> cangGanLiuNianDaYun;
    /**
     * 藏干大运 六亲
     */
    @SerializedName("canggan_liunian_dayun_ss")
    private List<List<String>> cangGanLiuNianDaYunSs;
    /**
     * 星运 大运
     */
    @SerializedName("xingyun_liunian_dayun")
    private List<String> xingYunLiuNianDaYun;
    /**
     * 自坐 大运
     */
    @SerializedName("zizuo_liunian_dayun")
    private List<String> ziZuoLiuNianDaYun;
    /**
     * 空亡 大运
     */
    @SerializedName("kongwang_liunian_dayun")
    private List<String> kongWangLiuNianDaYun;
    /**
     * 纳音 大运
     */
    @SerializedName("nayin_liunian_dayun")
    private List<String> naYinLiuNianDaYun;
    /**
     * 主星 大运
     */
    @SerializedName("zhuxing_liunian_dayun")
    private List<String> zhuXingLiuNianDaYun;

    /**
     * Nested list: the outer list and each inner list can have any length, and an inner entry is
     * null wherever the JSON array held null.
     */
    public List<List<String>> getCangGanLiuNianDaYun() {
        return cangGanLiuNianDaYun;
    }

    public List<List<String>> getCangGanLiuNianDaYunSs() {
        return cangGanLiuNianDaYunSs;
    }

    /**
     * Same nested shape as getCangGanLiuNianDaYun. A caller indexing by pillar must check both the
     * outer size and each inner size.
     */
    public List<List<String>> getCangGanSiZhu() {
        return cangGanSiZhu;
    }

    public List<List<String>> getCangGanSiZhuSs() {
        return cangGanSiZhuSs;
    }

    public List<String> getDaYun() {
        return daYun;
    }

    public List<String> getDaYunAge() {
        return daYunAge;
    }

    /**
     * Each ShenSha element can itself have a null key or value when its JSON object left out
     * "name" or "list".
     */
    public List<ShenSha> getDaYunShenSha() {
        return daYunShenSha;
    }

    public List<String> getDaYunSmall() {
        return daYunSmall;
    }

    public List<Integer> getDaYunYear() {
        return daYunYear;
    }

    public List<String> getDiZhiLiuNianDaYun() {
        return diZhiLiuNianDaYun;
    }

    public List<String> getDiZhiLiuYi() {
        return diZhiLiuYi;
    }

    public List<String> getDiZhiSiZhu() {
        return diZhiSiZhu;
    }

    public String getJiaoYun() {
        return jiaoYun;
    }

    public List<String> getKongWangLiuNianDaYun() {
        return kongWangLiuNianDaYun;
    }

    public List<String> getKongWangSiZhu() {
        return kongWangSiZhu;
    }

    public List<String> getLiuNian() {
        return liuNian;
    }

    public List<ShenSha> getLiuNianShenSha() {
        return liuNianShenSha;
    }

    public List<String> getLiuNianSmall() {
        return liuNianSmall;
    }

    public List<Integer> getLiuNianYear() {
        return liuNianYear;
    }

    public String getLunar() {
        return lunar;
    }

    public List<String> getNaYinLiuNianDaYun() {
        return naYinLiuNianDaYun;
    }

    public List<String> getNaYinSiZhu() {
        return naYinSiZhu;
    }

    /**
     * This reads JSON key "name", the same key ShenSha uses for its key. The two do not clash
     * because Gson binds each to its own object level.
     */
    public String getName() {
        return name;
    }

    public String getQiYun() {
        return qiYun;
    }

    public List<List<String>> getSiZhuShenSha() {
        return siZhuShenSha;
    }

    public String getSolar() {
        return solar;
    }

    public List<String> getTianGanLiuNianDaYun() {
        return tianGanLiuNianDaYun;
    }

    public List<String> getTianGanLiuYi() {
        return tianGanLiuYi;
    }

    public List<String> getTianGanSiZhu() {
        return tianGanSiZhu;
    }

    public List<String> getXingYunLiuNianDaYun() {
        return xingYunLiuNianDaYun;
    }

    public List<String> getXingYunSiZhu() {
        return xingYunSiZhu;
    }

    public List<String> getZhuXingLiuNianDaYun() {
        return zhuXingLiuNianDaYun;
    }

    public List<String> getZhuXingSiZhu() {
        return zhuXingSiZhu;
    }

    public List<String> getZiZuoLiuNianDaYun() {
        return ziZuoLiuNianDaYun;
    }

    public List<String> getZiZuoSiZhu() {
        return ziZuoSiZhu;
    }
}
