/*
 * Keeps four providers and calls none of them until get(). Each get() builds a new presenter from
 * a model and a view, then sets the error handler and the list adapter on it after construction.
 */
package presenterfactory;

import com.wellenia.pp.mvp.model.UserInfoModel;
import com.wellenia.pp.mvp.presenter.UserInfoPresenter;
import com.wellenia.pp.mvp.presenter.UserInfoPresenterInjector;
import com.wellenia.pp.mvp.ui.adapter.UserInfoAdapter;

import contract.UserInfoViewModule;
import dagger.internal.Factory;
import javax.inject.Provider;
import repository.RepositoryService;

/**
 * Builds a UserInfoPresenter and gives it the error handler and the list's adapter (what Dagger
 * generates as UserInfoPresenter_Factory).
 */
public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
    private final Provider<UserInfoModel> modelProvider;
    private final Provider<UserInfoViewModule> viewProvider;
    private final Provider<RepositoryService> errorHandlerProvider;
    private final Provider<UserInfoAdapter> adapterProvider;

    private UserInfoPresenter_Factory(Provider<UserInfoModel> modelProvider, Provider<UserInfoViewModule> viewProvider,
            Provider<RepositoryService> errorHandlerProvider, Provider<UserInfoAdapter> adapterProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.adapterProvider = adapterProvider;
    }

    public static UserInfoPresenter_Factory create(Provider<UserInfoModel> modelProvider,
            Provider<UserInfoViewModule> viewProvider, Provider<RepositoryService> errorHandlerProvider,
            Provider<UserInfoAdapter> adapterProvider) {
        return new UserInfoPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, adapterProvider);
    }

    @Override
    public UserInfoPresenter get() {
        // Only the model and the view reach the constructor; the handler and the adapter are both
        // unset while it runs, so the constructor cannot bind the list.
        UserInfoPresenter presenter = new UserInfoPresenter(modelProvider.get(), viewProvider.get());
        // The first of two fields filled in after construction.
        UserInfoPresenterInjector.injectErrorHandler(presenter, errorHandlerProvider.get());
        // Set last. adapterProvider is asked on each get(), so each presenter holds whatever
        // adapter instance that provider returns at that moment.
        UserInfoPresenterInjector.injectAdapter(presenter, adapterProvider.get());
        return presenter;
    }
}
