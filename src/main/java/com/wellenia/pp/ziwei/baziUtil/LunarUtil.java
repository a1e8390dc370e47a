/*
 * Subclass of the library's LunarUtil, so the chart code reaches the library's static tables
 * through this name. It adds the short-form map.
 */
package com.wellenia.pp.ziwei.baziUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The lunar library's LunarUtil tables, plus the one-character short names of the ten gods.
 */
public class LunarUtil extends com.nlf.calendar.util.LunarUtil {
    /** Ten-god name to its one-character short form. */
    public static final Map<String, String> SHE_SHENG = new HashMap<String, String>() {{
        // Most short forms are the first character, but 偏财 maps to 才 and 偏印 to 枭.
        put("比肩", "比");
        put("劫财", "劫");
        put("食神", "食");
        put("伤官", "伤");
        put("偏财", "才");
        put("正财", "财");
        put("七杀", "杀");
        put("正官", "官");
        put("偏印", "枭");
        put("正印", "印");
    }};

    /**
     * Protected so the class can be subclassed but is not instantiated from outside its package.
     */
    protected LunarUtil() {
    }
}
