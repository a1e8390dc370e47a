/*
 * Wraps rules, a single table that maps each String key to a String array.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.HashMap;

public class ZiWeiZhuXing {
    private HashMap<String,String[]> rules;

    public HashMap<String, String[]> getRules() {
        return rules;
    }
}
