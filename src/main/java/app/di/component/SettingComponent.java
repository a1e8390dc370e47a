/*
 * Declares injection for SettingFragment and a builder that must receive an AppModule and a
 * SettingViewModule before build().
 */
package app.di.component;

import com.wellenia.pp.mvp.ui.fragment.SettingFragment;

import module.AppModule;
import contract.SettingViewModule;

public interface SettingComponent {

    void inject(SettingFragment fragment);

    interface SettingComponentBuilder {

        SettingComponentBuilder setModule(AppModule module);

        SettingComponentBuilder setView(SettingViewModule view);

        SettingComponent build();
    }
}
