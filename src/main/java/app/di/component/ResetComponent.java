/*
 * Declares injection for ResetActivity and a builder that needs an AppModule and a ResetView
 * before build().
 */
package app.di.component;

import com.wellenia.pp.mvp.ui.activity.ResetActivity;

import module.AppModule;
import contract.ResetView;

public interface ResetComponent {
    void inject(ResetActivity activity);

    interface ResetComponentBuilder {

        ResetComponentBuilder setModule(AppModule module);

        ResetComponentBuilder setView(ResetView view);

        ResetComponent build();
    }
}
