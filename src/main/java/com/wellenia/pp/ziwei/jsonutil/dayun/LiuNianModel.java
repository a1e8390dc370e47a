/*
 * Mutable bean for one liu nian entry, holding five strings and a selection flag. The one-argument
 * constructor fills only year and leaves the other strings null and the flag false.
 */
package com.wellenia.pp.ziwei.jsonutil.dayun;

public class LiuNianModel {

    String year;
    String yearGan;
    String yearZhi;
    String yearName;
    /**
     * Kept as a string like the other fields, so no arithmetic or range check applies to it here.
     */
    String yearOld;
    boolean isClick; // 判断选中状态

    /**
     * Leaves every field at its default, with strings null and the flag false.
     */
    public LiuNianModel() {
    }

    public LiuNianModel(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public String getYearGan() {
        return yearGan;
    }

    public String getYearName() {
        return yearName;
    }

    public String getYearOld() {
        return yearOld;
    }

    public String getYearZhi() {
        return yearZhi;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setYearGan(String yearGan) {
        this.yearGan = yearGan;
    }

    public void setYearName(String yearName) {
        this.yearName = yearName;
    }

    public void setYearOld(String yearOld) {
        this.yearOld = yearOld;
    }

    public void setYearZhi(String yearZhi) {
        this.yearZhi = yearZhi;
    }
}
