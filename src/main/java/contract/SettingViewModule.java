/*
 * Callbacks for the settings screen: a context, the logout result, and the loaded server settings.
 */
package contract;

import android.content.Context;

import com.jess.arms.mvp.IView;

/**
 * Settings screen.
 */
public interface SettingViewModule extends IView {

    Context getContext();

    void onLogoutSuccess();

    /** The server copy of the settings was stored: show it. */
    void onSettingLoaded();
}
