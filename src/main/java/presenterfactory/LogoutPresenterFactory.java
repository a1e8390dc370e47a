/*
 * Stores four providers and calls none of them before get(). Each get() builds a new presenter
 * from a model and a view, then sets the error handler and Gson on it in two separate injector
 * calls.
 */
package presenterfactory;

import com.google.gson.Gson;
import com.wellenia.pp.mvp.model.LogoutModel;
import com.wellenia.pp.mvp.presenter.LogoutPresenter;
import com.wellenia.pp.mvp.presenter.LogoutPresenterInjector;

import contract.SettingViewModule;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryService;

/**
 * Builds a LogoutPresenter and gives it the error handler and Gson (what Dagger generates as
 * LogoutPresenter_Factory).
 */
public final class LogoutPresenterFactory implements Factory<LogoutPresenter> {
    private final Provider<LogoutModel> modelProvider;
    private final Provider<SettingViewModule> viewProvider;
    private final Provider<RepositoryService> errorHandlerProvider;
    private final Provider<Gson> gsonProvider;

    private LogoutPresenterFactory(Provider<LogoutModel> modelProvider, Provider<SettingViewModule> viewProvider,
            Provider<RepositoryService> errorHandlerProvider, Provider<Gson> gsonProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.gsonProvider = gsonProvider;
    }

    public static LogoutPresenterFactory create(Provider<LogoutModel> modelProvider,
            Provider<SettingViewModule> viewProvider, Provider<RepositoryService> errorHandlerProvider,
            Provider<Gson> gsonProvider) {
        return new LogoutPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, gsonProvider);
    }

    @Override
    public LogoutPresenter get() {
        // The constructor sees only the model and the view; the error handler and Gson are both
        // still unset while it runs.
        LogoutPresenter presenter = new LogoutPresenter(modelProvider.get(), viewProvider.get());
        // The first of two fields filled in after construction.
        LogoutPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        // Set last, so nothing the presenter does before this line can use Gson. Each get() asks
        // gsonProvider again, so whether presenters share one Gson depends on that provider.
        LogoutPresenterInjector.injectGson(presenter, gsonProvider.get());
        return presenter;
    }
}
