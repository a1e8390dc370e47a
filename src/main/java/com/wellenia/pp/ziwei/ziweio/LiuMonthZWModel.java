/*
 * Gson fills the map only because the field name matches the JSON key liu_month; it is null
 * otherwise.
 */
package com.wellenia.pp.ziwei.ziweio;

import java.util.HashMap;

/** liu_month.json: for each year stem, the gan-zhi of its twelve months from 寅. */
public class LiuMonthZWModel {
    private HashMap<String, String[]> liu_month;

    public HashMap<String, String[]> getLiuMonth() {
        return liu_month;
    }
}
