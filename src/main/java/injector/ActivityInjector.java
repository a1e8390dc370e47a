/*
 * Writes the presenter straight into the activity's field, so it must run before the activity uses
 * presenter.
 */
package injector;

import base.MvpActivity;

/**
 * Sets an activity's presenter for its component.
 */
public final class ActivityInjector {

    public static <P> void injectPresenter(MvpActivity<P> activity, P presenter) {
        activity.presenter = presenter;
    }
}
