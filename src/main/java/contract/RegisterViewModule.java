/*
 * Callbacks a presenter calls on the register screen: the SMS-code step ends in enterPasswordMode
 * or onRequestCodeFailed, registration ends in onRegisterSuccess, and the upload of local people
 * ends in onSyncSuccess.
 */
package contract;

import android.content.Context;

import com.jess.arms.mvp.IView;

/**
 * Register screen.
 */
public interface RegisterViewModule extends IView {

    Context getContext();

    /** The account was created and stored: offer to upload the local people. */
    void onRegisterSuccess();

    /** Requesting the SMS code failed. */
    void onRequestCodeFailed(String message);

    void resetPasswordMode();

    /** The SMS code was accepted: register now. */
    void enterPasswordMode();

    /** The local people were uploaded. */
    void onSyncSuccess();
}
