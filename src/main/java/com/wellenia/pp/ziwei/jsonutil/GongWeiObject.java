/*
 * Mutable record that bundles six maps, eight String labels and one boolean flag, isSengGong.
 * Every field has one getter and one setter, and both pass values straight through with no checks
 * or copies. The fields can therefore be set in any order, and each map stays shared with whoever
 * supplied it. Fields that were never set read as null, and the flag reads as false.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.HashMap;

public class GongWeiObject {
    private HashMap<String, String> zhuXingMap;
    /**
     * The keys are arrays, and Java compares arrays by identity, so a lookup here and in
     * xiaoXingMap and jiXingMap matches only the very array object that was stored, not an equal
     * copy.
     */
    private HashMap<String[], String[]> shaXingMap;
    private HashMap<String[], String[]> xiaoXingMap;
    private HashMap<String, String> chiXingMap;
    private HashMap<String[], String[]> jiXingMap;
    private String gongMing;
    private String daYun;
    private String gongZhi;
    private String changSheng;
    private String jiangQian;
    private String shuiQian;
    private String boshi;
    /**
     * Read through isSengGong() and written through setSengGong(). A new object starts with false.
     */
    private boolean isSengGong;

    public String getBoshi() {
        return boshi;
    }

    public String getChangSheng() {
        return changSheng;
    }

    public HashMap<String, String> getChiXingMap() {
        return chiXingMap;
    }

    public String getDaYun() {
        return daYun;
    }

    public String getGongGan() {
        return gongGan;
    }

    public String getGongMing() {
        return gongMing;
    }

    public String getGongZhi() {
        return gongZhi;
    }

    public HashMap<String[], String[]> getJiXingMap() {
        return jiXingMap;
    }

    public String getJiangQian() {
        return jiangQian;
    }

    public HashMap<String[], String[]> getShaXingMap() {
        return shaXingMap;
    }

    public HashMap<String, String> getShiHuaYearMap() {
        return shiHuaYearMap;
    }

    public String getShuiQian() {
        return shuiQian;
    }

    public HashMap<String[], String[]> getXiaoXingMap() {
        return xiaoXingMap;
    }

    public HashMap<String, String> getZhuXingMap() {
        return zhuXingMap;
    }

    public boolean isSengGong() {
        return isSengGong;
    }

    public void setBoshi(String boshi) {
        this.boshi = boshi;
    }

    public void setChangSheng(String changSheng) {
        this.changSheng = changSheng;
    }

    public void setChiXingMap(HashMap<String, String> chiXingMap) {
        this.chiXingMap = chiXingMap;
    }

    public void setDaYun(String daYun) {
        this.daYun = daYun;
    }

    public void setGongGan(String gongGan) {
        this.gongGan = gongGan;
    }

    public void setGongMing(String gongMing) {
        this.gongMing = gongMing;
    }

    public void setGongZhi(String gongZhi) {
        this.gongZhi = gongZhi;
    }

    public void setJiXingMap(HashMap<String[], String[]> jiXingMap) {
        this.jiXingMap = jiXingMap;
    }

    public void setJiangQian(String jiangQian) {
        this.jiangQian = jiangQian;
    }

    public void setSengGong(boolean isSengGong) {
        this.isSengGong = isSengGong;
    }

    public void setShaXingMap(HashMap<String[], String[]> shaXingMap) {
        this.shaXingMap = shaXingMap;
    }

    public void setShiHuaYearMap(HashMap<String, String> shiHuaYearMap) {
        this.shiHuaYearMap = shiHuaYearMap;
    }

    public void setShuiQian(String shuiQian) {
        this.shuiQian = shuiQian;
    }

    public void setXiaoXingMap(HashMap<String[], String[]> xiaoXingMap) {
        this.xiaoXingMap = xiaoXingMap;
    }

    public void setZhuXingMap(HashMap<String, String> zhuXingMap) {
        this.zhuXingMap = zhuXingMap;
    }

    /**
     * These two fields are declared after the accessors that use them. Java resolves fields
     * whatever their position in the class, so the order has no effect.
     */
    private HashMap<String, String> shiHuaYearMap;
    private String gongGan;
}
