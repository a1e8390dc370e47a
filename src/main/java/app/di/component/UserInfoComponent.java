/*
 * Declares injection for UserInfoFragment and a builder that must receive an AppModule and a
 * UserInfoViewModule before build().
 */
package app.di.component;

import com.wellenia.pp.mvp.ui.fragment.UserInfoFragment;

import module.AppModule;
import contract.UserInfoViewModule;

public interface UserInfoComponent {

    void inject(UserInfoFragment fragment);

    interface UserInfoComponentBuilder {
        UserInfoComponentBuilder setModule(AppModule module);

        UserInfoComponentBuilder setView(UserInfoViewModule view);

        UserInfoComponent build();
    }
}
