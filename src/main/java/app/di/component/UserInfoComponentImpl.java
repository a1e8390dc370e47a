/*
 * Builds the provider graph for UserInfoFragment. CoreService and RepositoryService are read from
 * AppModule on each get, and the view is a fixed instance. The model, adapter and presenter are
 * each created once through DoubleCheck. The adapter depends only on the view, and its cached
 * provider is passed both to the presenter factory and to the fragment. Each inject sets the
 * presenter, then the adapter, then the Gson.
 */
package app.di.component;

import com.wellenia.pp.mvp.model.UserInfoModel;
import com.wellenia.pp.mvp.presenter.UserInfoPresenter;
import com.wellenia.pp.mvp.ui.adapter.UserInfoAdapter;
import com.wellenia.pp.mvp.ui.fragment.UserInfoFragment;
import com.wellenia.pp.mvp.ui.fragment.UserInfoFragmentInjector;

import core.CoreService;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import factory.UserInfoAdapter_Factory;
import injector.FragmentInjector;
import modelfactory.UserInfoModelFactory;
import module.AppModule;
import presenterfactory.UserInfoPresenter_Factory;
import repository.RepositoryService;
import contract.UserInfoViewModule;

/**
 * Wires UserInfoFragment's presenter, adapter and gson. It is built only through
 * builder().
 */
@SuppressWarnings("all")
public final class UserInfoComponentImpl implements UserInfoComponent {

    /**
     * Kept for injectFragment, which reads gson() from it at each inject.
     */
    private final AppModule appModule;

    private Provider<CoreService> coreProvider;

    private Provider<UserInfoModel> modelProvider;

    private Provider<UserInfoViewModule> viewProvider;

    private Provider<RepositoryService> repositoryProvider;

    /**
     * Memoised, so the fragment and the presenter factory draw from the same DoubleCheck provider.
     */
    private Provider<UserInfoAdapter> adapterProvider;

    private Provider<UserInfoPresenter> presenterProvider;

    private UserInfoComponentImpl(AppModule appModule, UserInfoViewModule userInfoViewModule) {
        // Stored before initialize; initialize itself works from its parameter.
        this.appModule = appModule;
        initialize(appModule, userInfoViewModule);
    }

    public static UserInfoComponentBuilder builder() {
        return new UserInfoComponentBuilderImpl();
    }

    private void initialize(AppModule appModuleRef, UserInfoViewModule viewModuleRef) {
        this.coreProvider = new CoreProvider(appModuleRef);
        // Follows coreProvider because the factory receives the field's current value, which would
        // be null any earlier.
        this.modelProvider = DoubleCheck.provider(UserInfoModelFactory.create(this.coreProvider));
        this.viewProvider = InstanceFactory.create(viewModuleRef);
        this.repositoryProvider = new RepositoryProvider(appModuleRef);
        // Needs viewProvider assigned above, and must itself precede the presenter line, which
        // passes this field on.
        this.adapterProvider = DoubleCheck.provider(UserInfoAdapter_Factory.create(this.viewProvider));
        // All four providers must already be set; the presenter is built on the first get and
        // reused afterwards.
        this.presenterProvider = DoubleCheck.provider(UserInfoPresenter_Factory.create(this.modelProvider, this.viewProvider, this.repositoryProvider, this.adapterProvider));
    }

    private UserInfoFragment injectFragment(UserInfoFragment instance) {
        FragmentInjector.injectPresenter(instance, presenterProvider.get());
        // Same DoubleCheck provider the presenter factory holds, so the fragment gets that
        // provider's one cached adapter.
        UserInfoFragmentInjector.setUserInfoAdapter(instance, adapterProvider.get());

        // The Gson comes straight from appModule at this call, with no provider in
        // between.
        UserInfoFragmentInjector.setUserInfoFragmentField(instance, Preconditions.checkNotNull(appModule.gson(), "Cannot return null from a non-@Nullable component method"));

        return instance;
    }

    @Override
    public void inject(UserInfoFragment fragment) {
        injectFragment(fragment);
    }

    private static final class UserInfoComponentBuilderImpl implements UserInfoComponentBuilder {

        private UserInfoViewModule viewModule;

        private AppModule appModule;

        @Override
        public UserInfoComponent build() {
            // The view is checked before the module; with neither set the failure names
            // UserInfoViewModule.
            Preconditions.checkBuilderRequirement(viewModule, UserInfoViewModule.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new UserInfoComponentImpl(appModule, viewModule);
        }

        @Override
        public UserInfoComponentBuilderImpl setModule(AppModule module) {
            // Null throws here rather than at build().
            appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public UserInfoComponentBuilderImpl setView(UserInfoViewModule view) {
            viewModule = Preconditions.checkNotNull(view);
            return this;
        }
    }

    private static class CoreProvider implements Provider<CoreService> {

        private final AppModule appModule;

        CoreProvider(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public CoreService get() {
            // Uncached; each get calls coreService() again and throws with this message on null.
            return Preconditions.checkNotNull(appModule.coreService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryProvider implements Provider<RepositoryService> {

        private final AppModule appModule;

        RepositoryProvider(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public RepositoryService get() {
            // Same per-call lookup and null check for repositoryService().
            return Preconditions.checkNotNull(appModule.repositoryService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
