/*
 * Sends a message to the debug log under the given tag.
 */
package com.wellenia.pp.ziwei.baziUtil;

import android.util.Log;

/** Debug logger of the chart code. */
public class LogUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
