// Stand-in for the MVP framework's view contract (MVPArms IView), written from this app's callers.
package com.jess.arms.mvp;

import androidx.annotation.NonNull;

public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    /**
     * Several screens (Splash, PaiPan, Calculate, the install guides) show no messages and do not override it.
     */
    default void showMessage(@NonNull String message) {
    }

    default void killMyself() {
    }
}
