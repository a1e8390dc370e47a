/*
 * Holds five tables that map a String key to a String array, plus one String array,
 * shengyue_number_12. There are no setters, so the fields stay null unless they are filled by
 * reflection, as Gson does when it matches JSON keys to these snake_case field names.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.HashMap;

public class ConstantModel {
    private HashMap<String, String[]> chang_sheng_yang;
    private HashMap<String, String[]> shui_qian;
    private HashMap<String, String[]> chang_sheng_yin;
    private HashMap<String, String[]> jiang_qian;
    private HashMap<String, String[]> bo_shi;
    private String[] shengyue_number_12;

    public ConstantModel() {
    }

    /**
     * Returns chang_sheng_yang, although unlike the other accessors here this method has no get
     * prefix.
     */
    public HashMap<String, String[]> chang_sheng_yang() {
        return chang_sheng_yang;
    }

    public HashMap<String, String[]> getBo_shi() {
        return bo_shi;
    }

    public HashMap<String, String[]> getChang_sheng_yin() {
        return chang_sheng_yin;
    }

    public HashMap<String, String[]> getJiang_qian() {
        return jiang_qian;
    }

    public String[] getShengyue_number_12() {
        return shengyue_number_12;
    }

    public HashMap<String, String[]> getShui_qian() {
        return shui_qian;
    }
}
