/*
 * Holds a rule string with its results, kept both as a plain array and as a keyed map of arrays,
 * all read-only.
 */
package com.wellenia.pp.ziwei.jsonutil.xingxu;

import java.util.HashMap;

public class ShiJiModel {

    String rule;

    String[] result;

    HashMap<String, String[]> result_map;


    public String[] getResult() {
        return result;
    }

    public HashMap<String, String[]> getResult_map() {
        return result_map;
    }

    public String getRule() {
        return rule;
    }
}
