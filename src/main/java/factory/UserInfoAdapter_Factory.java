/*
 * Factory with a private constructor, so instances come only from create().
 */
package factory;

import com.wellenia.pp.R;
import com.wellenia.pp.mvp.ui.adapter.UserInfoAdapter;

import contract.UserInfoViewModule;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the people list's adapter on its row layout (what Dagger generates for the module's adapter method).
 */
public final class UserInfoAdapter_Factory implements Factory<UserInfoAdapter> {

    private UserInfoAdapter_Factory() {
    }

    public static UserInfoAdapter_Factory create(Provider<UserInfoViewModule> viewProvider) {
        return new UserInfoAdapter_Factory();
    }

    @Override
    public UserInfoAdapter get() {
        // Each call builds a new adapter on the item_user_info row layout. No other argument is
        // passed, so every row uses that one layout.
        return new UserInfoAdapter(R.layout.item_user_info);
    }
}
