/*
 * Callbacks a presenter calls on the reset screen as the SMS code is sent, fails to send, or is
 * accepted.
 */
package contract;

import com.jess.arms.mvp.IView;

/**
 * Reset-password screen.
 */
public interface ResetView extends IView {

    void onCodeSendReset();

    /** Requesting the SMS code failed. */
    void onCodeSendError(String message);

    /** The SMS code was accepted: reset now. */
    void onCodeVerified();
}
