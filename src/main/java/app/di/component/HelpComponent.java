/*
 * Declares injection for HelpFragment and a builder that needs both an AppModule and a
 * HelpViewModule before build().
 */
package app.di.component;

import com.wellenia.pp.mvp.ui.fragment.HelpFragment;

import module.AppModule;
import contract.HelpViewModule;

public interface HelpComponent {

    void inject(HelpFragment fragment);

    interface HelpComponentBuilder {

        HelpComponentBuilder setModule(AppModule module);

        HelpComponentBuilder setView(HelpViewModule view);

        HelpComponent build();
    }
}
