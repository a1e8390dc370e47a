/*
 * Wraps one map from string keys to string arrays and exposes it only through a getter.
 */
package com.wellenia.pp.ziwei.jsonutil.chaowang;

import java.util.HashMap;

public class CWMenPaiModel {

    HashMap<String, String[]> result_map;

    public HashMap<String, String[]> getResult_map() {
        return result_map;
    }
}
