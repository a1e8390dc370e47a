/*
 * Writes the presenter straight into the fragment's field, so it must run before the fragment uses
 * presenter.
 */
package injector;

import base.BaseFragment;

/**
 * Sets a fragment's presenter for its component.
 */
public final class FragmentInjector {

    public static <P> void injectPresenter(BaseFragment<P> fragment, P presenter) {
        fragment.presenter = presenter;
    }
}
