/*
 * Holds one string-to-string map that is exposed only through a getter.
 */
package com.wellenia.pp.ziwei.shengsha;

import java.util.HashMap;

public class TianGanShenShiJie {
    HashMap<String, String> tianGanShenShiJie;

    public HashMap<String, String> getTianGanShenShiJie() {
        return tianGanShenShiJie;
    }
}
