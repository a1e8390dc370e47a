/*
 * Static helper holding no state: it turns the given activity's status bar to light mode through
 * QMUIStatusBarHelper.
 */
package helper;

import android.app.Activity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Window setup every screen runs first: dark status-bar icons on the light pages.
 */
public final class ActivityHelper {

    public static void init(Activity activity) {
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }
}
