/*
 * Wraps one String-to-String table, gong_gan, which its getter returns by reference.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.HashMap;

public class GongGanModel {
    private HashMap<String, String> gong_gan;

    public HashMap<String, String> getGong_gan() {
        return gong_gan;
    }
}
