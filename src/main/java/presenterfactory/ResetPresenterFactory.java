/*
 * Keeps the model, view and error-handler providers and calls them only in get(), which builds a
 * new presenter each time and sets the handler once construction is done.
 */
package presenterfactory;

import com.wellenia.pp.mvp.model.ResetModel;
import com.wellenia.pp.mvp.presenter.ResetPresenter;
import com.wellenia.pp.mvp.presenter.ResetPresenterInjector;

import contract.ResetView;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryService;

/**
 * Builds a ResetPresenter and gives it the error handler (what Dagger generates as ResetPresenter_Factory).
 */
public final class ResetPresenterFactory implements Factory<ResetPresenter> {
    private final Provider<ResetModel> modelProvider;
    private final Provider<ResetView> viewProvider;
    private final Provider<RepositoryService> errorHandlerProvider;

    private ResetPresenterFactory(Provider<ResetModel> modelProvider, Provider<ResetView> viewProvider,
            Provider<RepositoryService> errorHandlerProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ResetPresenterFactory create(Provider<ResetModel> modelProvider, Provider<ResetView> viewProvider,
            Provider<RepositoryService> errorHandlerProvider) {
        return new ResetPresenterFactory(modelProvider, viewProvider, errorHandlerProvider);
    }

    @Override
    public ResetPresenter get() {
        // Model and view are passed in; the error handler is not, so it is unset while the
        // constructor runs.
        ResetPresenter presenter = new ResetPresenter(modelProvider.get(), viewProvider.get());
        // Runs after construction, so only later work, such as the requests the reset screen
        // starts, can reach the handler.
        ResetPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        return presenter;
    }
}
