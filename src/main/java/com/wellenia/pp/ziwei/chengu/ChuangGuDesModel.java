/*
 * Gson fills key and description. There are no setters, so both stay null until the object is
 * parsed.
 */
package com.wellenia.pp.ziwei.chengu;

/** One 称骨 verdict of chen_gu.json: the weight text and its reading. */
public class ChuangGuDesModel {
    private String key;
    private String description;

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }
}
