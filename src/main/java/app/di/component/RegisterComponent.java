/*
 * Declares injection for RegisterActivity and a builder that must receive an AppModule and a
 * RegisterViewModule before build().
 */
package app.di.component;

import com.wellenia.pp.mvp.ui.activity.RegisterActivity;

import module.AppModule;
import contract.RegisterViewModule;

public interface RegisterComponent {

    void inject(RegisterActivity activity);

    interface RegisterComponentBuilder {

        RegisterComponentBuilder setModule(AppModule module);

        RegisterComponentBuilder setView(RegisterViewModule view);

        RegisterComponent build();
    }
}
