/*
 * Wraps one String-to-String table, sheng_zhu, which getShengZhu returns by reference.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.HashMap;

public class ShengZhuModel {

    private HashMap<String, String> sheng_zhu;

    public HashMap<String, String> getShengZhu() {
        return sheng_zhu;
    }
}
