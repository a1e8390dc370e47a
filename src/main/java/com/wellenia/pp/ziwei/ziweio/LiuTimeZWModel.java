/*
 * Gson fills the map from the JSON key liu_time; getLiuMonth hands that map out as is.
 */
package com.wellenia.pp.ziwei.ziweio;

import java.util.HashMap;

/** liu_time.json: for each day stem, the stems of its twelve hours from 子. */
public class LiuTimeZWModel {
    private HashMap<String, String[]> liu_time;

    public HashMap<String, String[]> getLiuMonth() {
        return liu_time;
    }
}
