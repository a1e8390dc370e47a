/*
 * Constructing it requires the app's Solar, which is what the getSolar cast expects.
 */
package com.wellenia.pp.ziwei.baziUtil.model;

import com.wellenia.pp.ziwei.baziUtil.Solar;

/** The lunar library's JieQi, returning the app's Solar. */
public class JieQi extends com.nlf.calendar.JieQi {

    public JieQi(String name, Solar solar) {
        super(name, solar);
    }

    @Override
    public Solar getSolar() {
        return (Solar) super.getSolar();
    }
}
