/*
 * Wraps one String-to-String table, di_zhi, which getDiZhi returns by reference.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.HashMap;

public class DiZhiModel {
    private HashMap<String, String> di_zhi;

    public HashMap<String, String> getDiZhi() {
        return di_zhi;
    }
}
