/*
 * Holds the model, view and error-handler providers and reads them only in get(). Each call builds
 * a new presenter from a fresh model and view, then gives it the handler.
 */
package presenterfactory;

import com.wellenia.pp.mvp.model.RegisterModel;
import com.wellenia.pp.mvp.presenter.RegisterPresenter;
import com.wellenia.pp.mvp.presenter.RegisterPresenterInjector;

import contract.RegisterViewModule;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryService;

/**
 * Builds a RegisterPresenter and gives it the error handler (what Dagger generates as RegisterPresenter_Factory).
 */
public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
    private final Provider<RegisterModel> modelProvider;
    private final Provider<RegisterViewModule> viewProvider;
    private final Provider<RepositoryService> errorHandlerProvider;

    private RegisterPresenterFactory(Provider<RegisterModel> modelProvider, Provider<RegisterViewModule> viewProvider,
            Provider<RepositoryService> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static RegisterPresenterFactory create(Provider<RegisterModel> modelProvider, Provider<RegisterViewModule> viewProvider,
            Provider<RepositoryService> errorHandlerProvider) {
        return new RegisterPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public RegisterPresenter get() {
        // Only the model and the view are constructor arguments, so the presenter cannot use an
        // error handler during construction.
        RegisterPresenter presenter = new RegisterPresenter(modelProvider.get(), viewProvider.get());
        // Filled in after the constructor returns; reordering so the handler is set before
        // construction is not possible, since the presenter does not exist yet.
        RegisterPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        return presenter;
    }
}
