/*
 * Mutable bean for one liu shi entry, holding five strings and a selection flag, each field set
 * and read on its own.
 */
package com.wellenia.pp.ziwei.jsonutil.dayun;

public class LiuShiModel {

    String liuTime;
    String liuTimeGan;
    String liuTimeZi;
    String liuTimeName;
    /**
     * Held separately from liuTimeName. Setting one never changes the other, so a caller that
     * shows both must set both.
     */
    String liuTimeDisplayName;
    /**
     * A new instance starts unselected because a boolean field defaults to false.
     */
    boolean isClick;

    public String getLiuTime() {
        return liuTime;
    }

    public String getLiuTimeDisplayName() {
        return liuTimeDisplayName;
    }

    public String getLiuTimeGan() {
        return liuTimeGan;
    }

    public String getLiuTimeName() {
        return liuTimeName;
    }

    public String getLiuTimeZi() {
        return liuTimeZi;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setLiuTime(String liuTime) {
        this.liuTime = liuTime;
    }

    public void setLiuTimeDisplayName(String liuTimeDisplayName) {
        this.liuTimeDisplayName = liuTimeDisplayName;
    }

    public void setLiuTimeGan(String liuTimeGan) {
        this.liuTimeGan = liuTimeGan;
    }

    public void setLiuTimeName(String liuTimeName) {
        this.liuTimeName = liuTimeName;
    }

    public void setLiuTimeZi(String liuTimeZi) {
        this.liuTimeZi = liuTimeZi;
    }
}
