/*
 * Declares injection for LoginActivity and a builder requiring an AppModule and a LoginViewModule
 * before build() can succeed.
 */
package app.di.component;

import com.wellenia.pp.mvp.ui.activity.LoginActivity;

import module.AppModule;
import contract.LoginViewModule;

public interface LoginComponent {

    void inject(LoginActivity activity);

    interface LoginComponentBuilder {

        LoginComponentBuilder setModule(AppModule module);

        LoginComponentBuilder setView(LoginViewModule view);

        LoginComponent build();
    }
}
