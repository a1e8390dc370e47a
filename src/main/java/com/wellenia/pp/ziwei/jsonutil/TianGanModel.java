/*
 * Wraps one String-to-String table, tian_gan, which getTianGan returns by reference.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.HashMap;

public class TianGanModel {
    private HashMap<String, String> tian_gan;

    public HashMap<String, String> getTianGan() {
        return tian_gan;
    }
}
