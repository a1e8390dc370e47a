/*
 * Holds wu_xing_number, a flat String-to-String table, and wu_xing, a two-level table in which
 * each String key leads to a String-to-String map.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.Map;

public class WuXingModel {
    private Map<String, String> wu_xing_number;
    private Map<String, Map<String, String>> wu_xing;

    public Map<String, Map<String, String>> getWu_xing() {
        return wu_xing;
    }

    public Map<String, String> getWu_xing_number() {
        return wu_xing_number;
    }
}
