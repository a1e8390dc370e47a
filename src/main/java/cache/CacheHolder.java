/*
 * Process-wide static map holding any object under a string key, with no expiry or size limit. get
 * returns null both for an absent key and for a stored null.
 */
package cache;

import java.util.HashMap;
import java.util.Map;

/** The app's in-memory cache, kept for the life of the process. */
public class CacheHolder {
    private static final Map<String, Object> CACHE = new HashMap<>();

    public static Object get(String key) {
        return CACHE.get(key);
    }

    public static void put(String key, Object value) {
        CACHE.put(key, value);
    }

    public static void remove(String key) {
        CACHE.remove(key);
    }
}
