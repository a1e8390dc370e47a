/*
 * Order of calls: after login, checkLocalData, then onLoginSuccess once the local people are
 * handled. getContext supplies the Context that AppManager needs to open its preferences.
 */
package contract;

import android.content.Context;

import com.jess.arms.mvp.IView;

/**
 * Login screen: after login it offers to upload the local people (checkLocalData); once they are
 * handled, onLoginSuccess.
 */
public interface LoginViewModule extends IView {

    Context getContext();

    void checkLocalData();

    void onLoginSuccess();
}
