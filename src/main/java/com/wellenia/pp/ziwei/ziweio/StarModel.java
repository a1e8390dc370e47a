/*
 * Mutable bean describing one star as the chart shows it. The string fields start null and
 * starType starts 0, so each layer's text appears only after its setter runs. Field names are
 * matched by any JSON mapping, so renaming a field changes the serialised form.
 */
package com.wellenia.pp.ziwei.ziweio;

/** One star in a palace: type (ZiWeiModel.STAR_*), name, brightness and the transforms of each layer. */
public class StarModel {
    /**
     * Compared against the ZiWeiModel.STAR_* values.
     */
    private int starType;
    private String starName;
    private String starMiao;
    /**
     * The chart's own transform; starDaXian and the starliu fields hold the transform of one
     * overlay layer each.
     */
    private String starShihua;
    private String starDaXian;
    /**
     * The flowing layers come in the order year, month, day and time, matching ZiWeiFinalObject's
     * overlay fields.
     */
    private String starliuYear;
    private String starliuMonth;
    private String starliuDay;
    private String starliuTime;

    public int getStarType() {
        return starType;
    }

    public void setStarType(int starType) {
        this.starType = starType;
    }

    public String getStarName() {
        return starName;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    public String getStarMiao() {
        return starMiao;
    }

    public void setStarMiao(String starMiao) {
        this.starMiao = starMiao;
    }

    public String getStarShihua() {
        return starShihua;
    }

    public void setStarShihua(String starShihua) {
        this.starShihua = starShihua;
    }

    public String getStarDaXian() {
        return starDaXian;
    }

    public void setStarDaXian(String starDaXian) {
        this.starDaXian = starDaXian;
    }

    public String getStarliuYear() {
        return starliuYear;
    }

    public void setStarliuYear(String starliuYear) {
        this.starliuYear = starliuYear;
    }

    public String getStarliuMonth() {
        return starliuMonth;
    }

    public void setStarliuMonth(String starliuMonth) {
        this.starliuMonth = starliuMonth;
    }

    public String getStarliuDay() {
        return starliuDay;
    }

    public void setStarliuDay(String starliuDay) {
        this.starliuDay = starliuDay;
    }

    public String getStarliuTime() {
        return starliuTime;
    }

    public void setStarliuTime(String starliuTime) {
        this.starliuTime = starliuTime;
    }
}
