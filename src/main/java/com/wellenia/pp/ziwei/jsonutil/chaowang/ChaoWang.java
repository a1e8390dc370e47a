/*
 * Top of the nesting ChaoWang, ChaoWangModel, CWRelusModel, CWMenPaiModel.
 */
package com.wellenia.pp.ziwei.jsonutil.chaowang;

public class ChaoWang {
    ChaoWangModel chao_wang;

    public ChaoWangModel getChao_wang() {
        return chao_wang;
    }
}
