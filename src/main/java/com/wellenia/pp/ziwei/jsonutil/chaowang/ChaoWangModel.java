/*
 * Wraps the CWRelusModel that is reached from ChaoWang.
 */
package com.wellenia.pp.ziwei.jsonutil.chaowang;

public class ChaoWangModel {

    CWRelusModel relus;

    /**
     * Returns the relus field.
     */
    public CWRelusModel getChao_wang() {
        return relus;
    }
}
