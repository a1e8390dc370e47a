/*
 * Wraps the library's luck-cycle start so it hands out the app's DaYun. The start hour is exposed
 * as getStartTime.
 */
package com.wellenia.pp.ziwei.baziUtil.model;

/** The lunar library's Yun, returning the app's DaYun. */
public class Yun extends com.nlf.calendar.eightchar.Yun {

    public Yun(EightChar eightChar, int gender) {
        super(eightChar, gender);
    }

    public int getStartTime() {
        return getStartHour();
    }

    @Override
    public DaYun[] getDaYun() {
        // Always ten cycles, indexed 0 to 9, whatever the library's own count is.
        DaYun[] l = new DaYun[10];
        for (int i = 0; i < l.length; i++) {
            l[i] = new DaYun(this, i);
        }
        return l;
    }
}
