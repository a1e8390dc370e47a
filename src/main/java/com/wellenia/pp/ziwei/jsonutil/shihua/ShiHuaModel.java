/*
 * Holds a read-only map from string keys to inner string-to-string maps.
 */
package com.wellenia.pp.ziwei.jsonutil.shihua;

import java.util.HashMap;

public class ShiHuaModel {
    private HashMap<String, HashMap<String, String>> shi_hua;

    public HashMap<String, HashMap<String, String>> getShi_hua() {
        return shi_hua;
    }
}
