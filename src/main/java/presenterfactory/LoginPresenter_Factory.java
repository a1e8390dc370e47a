/*
 * Stores the model, view and error-handler providers and calls none of them until get(). Each
 * get() yields a new presenter built from a fresh model and view, with the handler filled in after
 * construction.
 */
package presenterfactory;

import com.wellenia.pp.mvp.model.LoginModel;
import com.wellenia.pp.mvp.presenter.LoginPresenter;
import com.wellenia.pp.mvp.presenter.LoginPresenterInjector;

import contract.LoginViewModule;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryService;

/**
 * Builds a LoginPresenter and gives it the error handler (what Dagger generates as LoginPresenter_Factory).
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<LoginModel> modelProvider;
    private final Provider<LoginViewModule> viewProvider;
    private final Provider<RepositoryService> errorHandlerProvider;

    private LoginPresenter_Factory(Provider<LoginModel> modelProvider, Provider<LoginViewModule> viewProvider,
            Provider<RepositoryService> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static LoginPresenter_Factory create(Provider<LoginModel> modelProvider, Provider<LoginViewModule> viewProvider,
            Provider<RepositoryService> errorHandlerProvider) {
        return new LoginPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public LoginPresenter get() {
        // Only the model and the view go through the constructor, so no error handler is present
        // while it runs.
        LoginPresenter presenter = new LoginPresenter(modelProvider.get(), viewProvider.get());
        // Runs after the constructor returns, so the handler is available only to work done later,
        // such as requests the screen starts.
        LoginPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        return presenter;
    }
}
