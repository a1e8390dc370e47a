/*
 * Wraps zhi_dou, a two-level table in which each String key leads to its own String-to-String map.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.Map;

public class ZhiDouModel {
    private Map<String, Map<String, String>> zhi_dou;

    public Map<String, Map<String, String>> getZhiDou() {
        return zhi_dou;
    }
}
