/*
 * Groups six String-to-String tables with a GongMingDefaultModel, whose default_ming table adds a
 * second level of keys. The fields are private and have no setters, so values arrive only by
 * reflection, as Gson does by field name. A key that is absent from the input leaves its field
 * null.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.HashMap;

public class GongMingModel {
    private HashMap<String, String> da_yun;
    private HashMap<String, String> liu_shi;
    private HashMap<String, String> liu_nian;
    private HashMap<String, String> liu_re;
    private HashMap<String, String> liu_yue;
    private HashMap<String, String> ming_gong;
    private GongMingDefaultModel gong_ming;

    public HashMap<String, String> getDa_yun() {
        return da_yun;
    }

    /**
     * Named getGongMing, but the field it returns is gong_ming, which is a GongMingDefaultModel
     * and not a String.
     */
    public GongMingDefaultModel getGongMing() {
        return gong_ming;
    }

    public HashMap<String, String> getLiu_nian() {
        return liu_nian;
    }

    public HashMap<String, String> getLiu_re() {
        return liu_re;
    }

    public HashMap<String, String> getLiu_shi() {
        return liu_shi;
    }

    public HashMap<String, String> getLiu_yue() {
        return liu_yue;
    }

    public HashMap<String, String> getMingGong() {
        return ming_gong;
    }
}
