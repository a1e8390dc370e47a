/*
 * Mutable bean for one liu re entry, holding five strings, an int index and a selection flag, each
 * set and read on its own.
 */
package com.wellenia.pp.ziwei.jsonutil.dayun;

public class LiuReModel {

    String liuDay;
    String liuReGan;
    String liuReZi;
    String liuReName;
    /**
     * This is a primitive int, so an unset index reads as 0 and cannot be told apart from a stored
     * 0.
     */
    int liuDayGanIndex;
    /**
     * Independent of liuDay, liuReGan and liuReZi, and no accessor here fills one from another.
     */
    String liuRe;
    /**
     * Stays false until setClick(true) is called.
     */
    boolean isClick;

    public String getLiuRe() {
        return liuRe;
    }

    public void setLiuRe(String liuRe) {
        this.liuRe = liuRe;
    }

    public String getLiuDay() {
        return liuDay;
    }

    public String getLiuReGan() {
        return liuReGan;
    }

    public String getLiuReName() {
        return liuReName;
    }

    public String getLiuReZi() {
        return liuReZi;
    }

    public int getLiuDayGanIndex() {
        return liuDayGanIndex;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setLiuDay(String liuDay) {
        this.liuDay = liuDay;
    }

    public void setLiuDayGanIndex(int liuDayGanIndex) {
        this.liuDayGanIndex = liuDayGanIndex;
    }

    public void setLiuReGan(String liuReGan) {
        this.liuReGan = liuReGan;
    }

    public void setLiuReName(String liuReName) {
        this.liuReName = liuReName;
    }

    public void setLiuReZi(String liuReZi) {
        this.liuReZi = liuReZi;
    }
}
