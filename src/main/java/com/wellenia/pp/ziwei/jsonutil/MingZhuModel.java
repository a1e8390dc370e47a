/*
 * Wraps one String-to-String table, ming_zhu, which getMingZhu returns by reference.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.HashMap;

public class MingZhuModel {
    private HashMap<String, String> ming_zhu;

    public HashMap<String, String> getMingZhu() {
        return ming_zhu;
    }

}
