/*
 * Keeps the Yun it was built with, because the library's XiaoYun needs the direction that
 * getXiaoYun reads from it.
 */
package com.wellenia.pp.ziwei.baziUtil.model;

/** The lunar library's DaYun, returning the app's XiaoYun and Lunar. */
public class DaYun extends com.nlf.calendar.eightchar.DaYun {
    private final Yun yun;

    public DaYun(Yun yun, int index) {
        super(yun, index);
        this.yun = yun;
    }

    @Override
    public XiaoYun[] getXiaoYun() {
        // The library's array is used only for its length; each entry is rebuilt as the app's
        // XiaoYun with the same index and direction.
        int n = super.getXiaoYun().length;
        XiaoYun[] l = new XiaoYun[n];
        for (int i = 0; i < n; i++) {
            l[i] = new XiaoYun(this, i, yun.isForward());
        }
        return l;
    }

    @Override
    public Lunar getLunar() {
        // The cast holds only when the underlying lunar is the app's Lunar; any other type throws
        // ClassCastException.
        return (Lunar) super.getLunar();
    }
}
