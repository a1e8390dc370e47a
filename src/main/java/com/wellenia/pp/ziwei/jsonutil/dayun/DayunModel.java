/*
 * Mutable bean for one dayun entry, holding four strings and an isClick flag for selection state,
 * each set and read on its own.
 */
package com.wellenia.pp.ziwei.jsonutil.dayun;

public class DayunModel {

    /**
     * No setter checks or derives a value, so each string stays null until its setter is called.
     */
    String dayunGan;
    String dayunZi;
    String dayunYear;
    String dayunName;
    /**
     * Starts false, and the accessor pair isClick/setClick names the bean property click, not
     * isClick.
     */
    boolean isClick;

    public String getDayunGan() {
        return dayunGan;
    }

    public String getDayunName() {
        return dayunName;
    }

    public String getDayunYear() {
        return dayunYear;
    }

    public String getDayunZi() {
        return dayunZi;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setDayunGan(String dayunGan) {
        this.dayunGan = dayunGan;
    }

    public void setDayunName(String dayunName) {
        this.dayunName = dayunName;
    }

    public void setDayunYear(String dayunYear) {
        this.dayunYear = dayunYear;
    }

    public void setDayunZi(String dayunZi) {
        this.dayunZi = dayunZi;
    }
}
