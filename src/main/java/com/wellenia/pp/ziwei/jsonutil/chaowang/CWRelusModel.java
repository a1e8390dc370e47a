/*
 * Pairs two CWMenPaiModel values, bei and nan, and exposes them read-only.
 */
package com.wellenia.pp.ziwei.jsonutil.chaowang;

public class CWRelusModel {

    CWMenPaiModel bei;
    CWMenPaiModel nan;

    public CWMenPaiModel getBei() {
        return bei;
    }

    public CWMenPaiModel getNan() {
        return nan;
    }
}
