/*
 * Read-only holder for a chart response parsed by Gson. The top-level object maps four keys to the
 * nested Base, DaYun, MingPan and XiPan classes, and every field is bound by its @SerializedName
 * key, not by its Java name. There are only getters, so values come only from deserialization. A
 * key missing from the payload leaves its field null. Each list getter hands out the same list
 * instance Gson built, so changes to it are seen by every other reader.
 */
package com.wellenia.pp.mvp.model.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Any section getter can return null when its key is absent, so check it before reaching into a
 * nested section.
 */
public class BaZi {

    @SerializedName("base")
    private Base base;

    @SerializedName("dayun")
    private DaYun daYun;

    @SerializedName("mingpan")
    private MingPan mingPan;

    @SerializedName("xipan")
    private XiPan xiPan;

    public Base getBase() {
        return base;
    }

    public DaYun getDaYun() {
        return daYun;
    }

    public MingPan getMingPan() {
        return mingPan;
    }

    public XiPan getXiPan() {
        return xiPan;
    }

    /**
     * Summary section made of flat Strings, two name/value pair objects and two string lists.
     */
    public static class Base {

        @SerializedName("fangshi")
        private String fangShi;

        /**
         * A boxed Boolean, so a missing or null gender key gives null, not false. Check for null
         * before unboxing it into a boolean.
         */
        @SerializedName("gender")
        private Boolean gender;

        @SerializedName("huanyun")
        private String huanYun;

        @SerializedName("jiaoyun")
        private String jiaoYun;

        /**
         * Strings in payload order. Nothing here fixes the length of the list; it is whatever the
         * server sends.
         */
        @SerializedName("jieqi")
        private List<String> jieQi;

        @SerializedName("lunar")
        private String lunar;

        @SerializedName("minggong")
        private MingGong mingGong;

        @SerializedName("name")
        private String name;

        @SerializedName("qiyun")
        private String qiYun;

        @SerializedName("shengxiao")
        private String shengXiao;

        @SerializedName("solar")
        private String solar;

        @SerializedName("taiyuan")
        private TaiYuan taiYuan;

        @SerializedName("wuxing")
        private List<String> wuXing;

        public String getFangShi() {
            return fangShi;
        }

        public Boolean getGender() {
            return gender;
        }

        public String getHuanYun() {
            return huanYun;
        }

        public String getJiaoYun() {
            return jiaoYun;
        }

        public List<String> getJieQi() {
            return jieQi;
        }

        public String getLunar() {
            return lunar;
        }

        public MingGong getMingGong() {
            return mingGong;
        }

        public String getName() {
            return name;
        }

        public String getQiYun() {
            return qiYun;
        }

        public String getShengXiao() {
            return shengXiao;
        }

        public String getSolar() {
            return solar;
        }

        public TaiYuan getTaiYuan() {
            return taiYuan;
        }

        public List<String> getWuXing() {
            return wuXing;
        }

        /**
         * TaiYuan and MingGong have the same name/value shape but are separate classes, so one
         * cannot be used in place of the other.
         */
        public static class TaiYuan {
            @SerializedName("name")
            private String name;
            @SerializedName("value")
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class MingGong {
            @SerializedName("name")
            private String name;
            @SerializedName("value")
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }

    /**
     * dayun, dizhishishen and nian are nested lists (List<List<String>>), and the other three
     * fields are flat lists. Nothing here makes the indexes of these lists line up.
     */
    public static class DaYun {

        @SerializedName("dayun")
        private List<List<String>> daYun;

        @SerializedName("dizhishishen")
        private List<List<String>> diZhiShiShen;

        @SerializedName("nian")
        private List<List<String>> nian;

        @SerializedName("shiershen")
        private List<String> shiErShen;

        /**
         * Gson matches keys case-sensitively, so this field binds only to the capitalised key Sui,
         * unlike the lowercase keys everywhere else.
         */
        @SerializedName("Sui")
        private List<String> sui;

        @SerializedName("tianganshishen")
        private List<String> tianGanShiShen;

        public List<List<String>> getDaYun() {
            return daYun;
        }

        public List<List<String>> getDiZhiShiShen() {
            return diZhiShiShen;
        }

        public List<List<String>> getNian() {
            return nian;
        }

        public List<String> getShiErShen() {
            return shiErShen;
        }

        public List<String> getSui() {
            return sui;
        }

        public List<String> getTianGanShiShen() {
            return tianGanShiShen;
        }
    }

    /**
     * Holds flat per-position lists such as tiangan and dizhi, nested lists (canggan, shensha)
     * with several strings per entry, and four plain Strings.
     */
    public static class MingPan {

        @SerializedName("canggan")
        private List<List<String>> cangGan;

        @SerializedName("dizhi")
        private List<String> diZhi;

        @SerializedName("dizhiliuyi")
        private String diZhiLiuYi;

        @SerializedName("guzhong")
        private String guZhong;

        @SerializedName("kongwang")
        private List<String> kongWang;

        @SerializedName("nayin")
        private List<String> naYin;

        @SerializedName("pingyu")
        private String pingYu;

        /**
         * Inner lists may differ in length from one another. Read each inner list's size instead
         * of assuming a fixed count.
         */
        @SerializedName("shensha")
        private List<List<String>> shenSha;

        @SerializedName("shishen")
        private List<String> shiShen;

        @SerializedName("tiangan")
        private List<String> tianGan;

        @SerializedName("tianganliuyi")
        private String tianGanLiuYi;

        public List<List<String>> getCangGan() {
            return cangGan;
        }

        public List<String> getDiZhi() {
            return diZhi;
        }

        public String getDiZhiLiuYi() {
            return diZhiLiuYi;
        }

        public String getGuZhong() {
            return guZhong;
        }

        public List<String> getKongWang() {
            return kongWang;
        }

        public List<String> getNaYin() {
            return naYin;
        }

        public String getPingYu() {
            return pingYu;
        }

        public List<List<String>> getShenSha() {
            return shenSha;
        }

        public List<String> getShiShen() {
            return shiShen;
        }

        public List<String> getTianGan() {
            return tianGan;
        }

        public String getTianGanLiuYi() {
            return tianGanLiuYi;
        }
    }

    /**
     * Here dayun is a list of objects with dizhi, tiangan and year. In DaYun the same key dayun
     * holds a list of string lists. The key appears at two levels with different shapes.
     */
    public static class XiPan {

        @SerializedName("dayun")
        private List<XiPanDaYun> daYun;

        @SerializedName("sizhu")
        private List<String> siZhu;

        @SerializedName("start")
        private List<String> start;

        public List<XiPanDaYun> getDaYun() {
            return daYun;
        }

        public List<String> getSiZhu() {
            return siZhu;
        }

        public List<String> getStart() {
            return start;
        }

        public static class XiPanDaYun {

            @SerializedName("dizhi")
            private String diZhi;

            @SerializedName("tiangan")
            private String tianGan;

            /**
             * year is kept as a String, so it must be parsed before any numeric sorting or
             * arithmetic.
             */
            @SerializedName("year")
            private String year;

            public String getDiZhi() {
                return diZhi;
            }

            public String getTianGan() {
                return tianGan;
            }

            public String getYear() {
                return year;
            }
        }
    }
}
