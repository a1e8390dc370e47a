package com.wellenia.pp.mvp.model.entity;

import java.util.List;

import z.c_2;

/**
 * Fields are private and never assigned in this class, so any part not filled from outside is
 * null. Check each getter's result before use.
 */
public class BaZi {

    @c_2("base")
    private Base base;

    @c_2("dayun")
    private DaYun daYun;

    @c_2("mingpan")
    private MingPan mingPan;

    @c_2("xipan")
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
     * Getters hand out the stored lists themselves, not copies, so a caller's changes are seen by
     * everyone sharing the object.
     */
    public static class Base {

        @c_2("fangshi")
        private String fangShi;

        /**
         * Boxed Boolean: it may be null, and unboxing a null to boolean throws
         * NullPointerException.
         */
        @c_2("gender")
        private Boolean gender;

        @c_2("huanyun")
        private String huanYun;

        @c_2("jiaoyun")
        private String jiaoYun;

        @c_2("jieqi")
        private List<String> jieQi;

        @c_2("lunar")
        private String lunar;

        @c_2("minggong")
        private MingGong mingGong;

        @c_2("name")
        private String name;

        @c_2("qiyun")
        private String qiYun;

        @c_2("shengxiao")
        private String shengXiao;

        @c_2("solar")
        private String solar;

        @c_2("taiyuan")
        private TaiYuan taiYuan;

        @c_2("wuxing")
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
         * TaiYuan and MingGong have the same name/value shape but are separate types, so neither
         * can stand in for the other.
         */
        public static class TaiYuan {
            @c_2("name")
            private String name;
            @c_2("value")
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class MingGong {
            @c_2("name")
            private String name;
            @c_2("value")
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
     * Three fields are lists of lists and three are flat lists. Their lengths are not checked
     * against each other here.
     */
    public static class DaYun {

        @c_2("dayun")
        private List<List<String>> daYun;

        @c_2("dizhishishen")
        private List<List<String>> diZhiShiShen;

        @c_2("nian")
        private List<List<String>> nian;

        @c_2("shiershen")
        private List<String> shiErShen;

        /**
         * The key starts with a capital S, unlike the lowercase keys beside it.
         */
        @c_2("Sui")
        private List<String> sui;

        @c_2("tianganshishen")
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
     * Mixes flat lists, nested lists and single Strings; cangGan and shenSha are the nested ones.
     */
    public static class MingPan {

        @c_2("canggan")
        private List<List<String>> cangGan;

        @c_2("dizhi")
        private List<String> diZhi;

        @c_2("dizhiliuyi")
        private String diZhiLiuYi;

        @c_2("guzhong")
        private String guZhong;

        @c_2("kongwang")
        private List<String> kongWang;

        @c_2("nayin")
        private List<String> naYin;

        @c_2("pingyu")
        private String pingYu;

        @c_2("shensha")
        private List<List<String>> shenSha;

        @c_2("shishen")
        private List<String> shiShen;

        @c_2("tiangan")
        private List<String> tianGan;

        @c_2("tianganliuyi")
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
     * Its daYun is a list of XiPanDaYun objects, whereas DaYun.daYun under the same key is a list
     * of String lists.
     */
    public static class XiPan {

        @c_2("dayun")
        private List<XiPanDaYun> daYun;

        @c_2("sizhu")
        private List<String> siZhu;

        @c_2("start")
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

        /**
         * year is a String, not a number, so parse it before doing arithmetic.
         */
        public static class XiPanDaYun {

            @c_2("dizhi")
            private String diZhi;

            @c_2("tiangan")
            private String tianGan;

            @c_2("year")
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
