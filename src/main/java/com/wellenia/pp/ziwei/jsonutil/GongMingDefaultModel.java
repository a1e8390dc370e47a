/*
 * Wraps one two-level table in which each String key leads to its own String-to-String map.
 */
package com.wellenia.pp.ziwei.jsonutil;

import java.util.HashMap;
import java.util.Map;

public class GongMingDefaultModel {
    private HashMap<String, Map<String, String>> default_ming;

    public HashMap<String, Map<String, String>> getDefault_ming() {
        return default_ming;
    }
}
