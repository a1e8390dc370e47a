/*
 * Passes the DaYun, index and direction straight to the library; DaYun.getXiaoYun creates these.
 */
package com.wellenia.pp.ziwei.baziUtil.model;

/** The lunar library's XiaoYun. */
public class XiaoYun extends com.nlf.calendar.eightchar.XiaoYun {

    public XiaoYun(DaYun daYun, int index, boolean forward) {
        super(daYun, index, forward);
    }
}
