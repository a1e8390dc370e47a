/*
 * Holds gong_zhi, a String array, and gong_zhi_list, a String-to-String table. Both getters return
 * the stored object rather than a copy.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.HashMap;

public class GongZhiModel {
    private String[] gong_zhi;
    private HashMap<String, String> gong_zhi_list;

    public String[] getGongZhi() {
        return gong_zhi;
    }

    public HashMap<String, String> getGongZhiList() {
        return gong_zhi_list;
    }
}
