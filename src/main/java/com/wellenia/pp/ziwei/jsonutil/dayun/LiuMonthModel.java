/*
 * Mutable bean for one liu month entry, holding six strings and an isClick selection flag. Each
 * field is written and read through its own accessor, with no checks and no derivation.
 */
package com.wellenia.pp.ziwei.jsonutil.dayun;

public class LiuMonthModel {

    String liuMonth;
    String liuMonthGan;
    String liuMonthZi;
    String liuMonthYear;
    String liuMonthName;
    /**
     * Stored separately from liuMonthGan and liuMonthZi. Setting either of those leaves this value
     * unchanged, so callers must keep the three consistent themselves.
     */
    String liuMonthGanZi;
    /**
     * Defaults to false in a new instance.
     */
    boolean isClick;

    public String getLiuMonth() {
        return liuMonth;
    }

    public String getLiuMonthGan() {
        return liuMonthGan;
    }

    public void setLiuMonthGan(String liuMonthGan) {
        this.liuMonthGan = liuMonthGan;
    }

    public String getLiuMonthGanZi() {
        return liuMonthGanZi;
    }

    public String getLiuMonthName() {
        return liuMonthName;
    }

    public String getLiuMonthYear() {
        return liuMonthYear;
    }

    public String getLiuMonthZi() {
        return liuMonthZi;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setLiuMonth(String liuMonth) {
        this.liuMonth = liuMonth;
    }

    public void setLiuMonthGanZi(String liuMonthGanZi) {
        this.liuMonthGanZi = liuMonthGanZi;
    }

    public void setLiuMonthName(String liuMonthName) {
        this.liuMonthName = liuMonthName;
    }

    public void setLiuMonthYear(String liuMonthYear) {
        this.liuMonthYear = liuMonthYear;
    }

    public void setLiuMonthZi(String liuMonthZi) {
        this.liuMonthZi = liuMonthZi;
    }
}
