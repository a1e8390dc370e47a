/*
 * Mutable bean for one palace cell, filled through setters by the chart builder and read by the
 * drawing code. Palaces sit in a list in the order of EarthlyBranches, so gongZi matches the
 * branch at that position. Everything starts null or false, and only the fields for active layers
 * are set.
 */
package com.wellenia.pp.ziwei.ziweio;

import java.util.List;

/** One palace of a drawn Zi Wei chart; overlay fields stay null while their layer is off. */
public class ZiWeiFinalObject {
    /**
     * Defaults to false; a chart normally marks one palace true.
     */
    private boolean shengGong;
    private String gongGan;
    /**
     * The palace's branch, the same as EarthlyBranches.branches at this palace's list index.
     */
    private String gongZi;
    private String gongMing;
    private String daYun;
    private String changSheng;
    private String boShi;
    private String jiangQian;
    private String shuiQian;
    private String daXian;
    /**
     * Kept as text, so any formatting of the age range happens before it is set.
     */
    private String yearOld;
    /**
     * liuYear, liuMonth, liuDay and liuTime are the flowing overlays, each tied to the StarModel
     * field of the same layer.
     */
    private String liuYear;
    private String liuMonth;
    private String liuDay;
    private String liuTime;
    /**
     * Null until set, because this class creates no list; readers must handle a null list.
     */
    private List<StarModel> starList;

    public boolean isShengGong() {
        return shengGong;
    }

    public void setShengGong(boolean shengGong) {
        this.shengGong = shengGong;
    }

    public String getGongGan() {
        return gongGan;
    }

    public void setGongGan(String gongGan) {
        this.gongGan = gongGan;
    }

    public String getGongZi() {
        return gongZi;
    }

    public void setGongZi(String gongZi) {
        this.gongZi = gongZi;
    }

    public String getGongMing() {
        return gongMing;
    }

    public void setGongMing(String gongMing) {
        this.gongMing = gongMing;
    }

    public String getDaYun() {
        return daYun;
    }

    public void setDaYun(String daYun) {
        this.daYun = daYun;
    }

    public String getChangSheng() {
        return changSheng;
    }

    public void setChangSheng(String changSheng) {
        this.changSheng = changSheng;
    }

    public String getBoShi() {
        return boShi;
    }

    public void setBoShi(String boShi) {
        this.boShi = boShi;
    }

    public String getJiangQian() {
        return jiangQian;
    }

    public void setJiangQian(String jiangQian) {
        this.jiangQian = jiangQian;
    }

    public String getShuiQian() {
        return shuiQian;
    }

    public void setShuiQian(String shuiQian) {
        this.shuiQian = shuiQian;
    }

    public String getDaXian() {
        return daXian;
    }

    public void setDaXian(String daXian) {
        this.daXian = daXian;
    }

    public String getYearOld() {
        return yearOld;
    }

    public void setYearOld(String yearOld) {
        this.yearOld = yearOld;
    }

    public String getLiuYear() {
        return liuYear;
    }

    public void setLiuYear(String liuYear) {
        this.liuYear = liuYear;
    }

    public String getLiuMonth() {
        return liuMonth;
    }

    public void setLiuMonth(String liuMonth) {
        this.liuMonth = liuMonth;
    }

    public String getLiuDay() {
        return liuDay;
    }

    public void setLiuDay(String liuDay) {
        this.liuDay = liuDay;
    }

    public String getLiuTime() {
        return liuTime;
    }

    public void setLiuTime(String liuTime) {
        this.liuTime = liuTime;
    }

    public List<StarModel> getStarList() {
        return starList;
    }

    public void setStarList(List<StarModel> starList) {
        this.starList = starList;
    }
}
