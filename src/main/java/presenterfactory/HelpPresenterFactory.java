/*
 * Keeps three providers and reads none of them until get(). Each get() then pulls a model, a view
 * and an error handler, builds a new presenter from the first two, and sets the third afterwards.
 */
package presenterfactory;

import com.wellenia.pp.mvp.model.HelpModel;
import com.wellenia.pp.mvp.presenter.HelpPresenter;
import com.wellenia.pp.mvp.presenter.HelpPresenterInjector;

import contract.HelpViewModule;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryService;

/**
 * Builds a HelpPresenter and gives it the error handler (what Dagger generates as HelpPresenter_Factory).
 */
public final class HelpPresenterFactory implements Factory<HelpPresenter> {
    private final Provider<HelpModel> modelProvider;
    private final Provider<HelpViewModule> viewProvider;
    private final Provider<RepositoryService> errorHandlerProvider;

    private HelpPresenterFactory(Provider<HelpModel> modelProvider, Provider<HelpViewModule> viewProvider,
            Provider<RepositoryService> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static HelpPresenterFactory create(Provider<HelpModel> modelProvider, Provider<HelpViewModule> viewProvider,
            Provider<RepositoryService> errorHandlerProvider) {
        return new HelpPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public HelpPresenter get() {
        // The constructor receives only the model and the view, so the error handler is still
        // unset while it runs.
        HelpPresenter presenter = new HelpPresenter(modelProvider.get(), viewProvider.get());
        // Set after construction: anything the presenter does inside its constructor cannot reach
        // the handler yet.
        HelpPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        return presenter;
    }
}
