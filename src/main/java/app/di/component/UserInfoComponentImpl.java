package app.di.component;

import com.wellenia.pp.mvp.model.UserInfoModel;
import com.wellenia.pp.mvp.presenter.UserInfoPresenter;
import com.wellenia.pp.mvp.ui.adapter.UserInfoAdapter;
import com.wellenia.pp.mvp.ui.fragment.UserInfoFragment;
import com.wellenia.pp.mvp.ui.fragment.UserInfoFragmentInjector;

import core.CoreService;
import factory.UserInfoAdapter_Factory;
import injector.FragmentInjector;
import modelfactory.UserInfoModelFactory;
import module.AppModule;
import presenterfactory.UserInfoPresenter_Factory;
import repository.RepositoryService;
import viewmodule.UserInfoViewModule;

/**
 * Wires UserInfoFragment's presenter, adapter and settingDataSource. It is built only through
 * builder().
 */
@SuppressWarnings("all")
public final class UserInfoComponentImpl implements UserInfoComponent {

    /**
     * Kept for injectFragment, which reads settingDataSource() from it at each inject.
     */
    private final AppModule appModule;

    private c3.a_2<CoreService> coreProvider;

    private c3.a_2<UserInfoModel> modelProvider;

    private c3.a_2<UserInfoViewModule> viewProvider;

    private c3.a_2<RepositoryService> repositoryProvider;

    private c3.a_2<UserInfoAdapter> adapterProvider;

    private c3.a_2<UserInfoPresenter> presenterProvider;

    private UserInfoComponentImpl(AppModule appModule, UserInfoViewModule userInfoViewModule) {
        this.appModule = appModule;
        initialize(appModule, userInfoViewModule);
    }

    public static UserInfoComponentBuilder builder() {
        return new UserInfoComponentBuilderImpl();
    }

    private void initialize(AppModule appModuleRef, UserInfoViewModule viewModuleRef) {
        this.coreProvider = new CoreProvider(appModuleRef);
        this.modelProvider = g2.a_2.b(UserInfoModelFactory.create(this.coreProvider));
        this.viewProvider = g2.c_2.a(viewModuleRef);
        this.repositoryProvider = new RepositoryProvider(appModuleRef);
        // Needs viewProvider already assigned, and must precede presenterProvider, which takes it
        // as an argument.
        this.adapterProvider = g2.a_2.b(UserInfoAdapter_Factory.create(this.viewProvider));
        // Last because it reads all four provider fields; placed earlier, the unset ones would
        // reach the factory as null.
        this.presenterProvider = g2.a_2.b(UserInfoPresenter_Factory.create(this.modelProvider, this.viewProvider, this.repositoryProvider, this.adapterProvider));
    }

    private UserInfoFragment injectFragment(UserInfoFragment instance) {
        FragmentInjector.injectPresenter(instance, presenterProvider.get());
        // The adapter comes from adapterProvider, the same provider object handed to the presenter
        // factory.
        UserInfoFragmentInjector.setUserInfoAdapter(instance, adapterProvider.get());

        // The SettingDataSource comes straight from appModule at this call, with no provider in
        // between.
        UserInfoFragmentInjector.setUserInfoFragmentField(instance, g2.d_2.c(appModule.settingDataSource(), "Cannot return null from a non-@Nullable component method"));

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
            // build() forwards both stored values, so both setters must run first.
            g2.d_2.a(viewModule, UserInfoViewModule.class);
            g2.d_2.a(appModule, AppModule.class);
            return new UserInfoComponentImpl(appModule, viewModule);
        }

        @Override
        public UserInfoComponentBuilderImpl setModule(AppModule module) {
            appModule = g2.d_2.b(module);
            return this;
        }

        @Override
        public UserInfoComponentBuilderImpl setView(UserInfoViewModule view) {
            viewModule = g2.d_2.b(view);
            return this;
        }
    }

    private static class CoreProvider implements c3.a_2<CoreService> {

        private final AppModule appModule;

        CoreProvider(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public CoreService get() {
            // Looked up from appModule on every get(); nothing is cached.
            return g2.d_2.c(appModule.coreService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RepositoryProvider implements c3.a_2<RepositoryService> {

        private final AppModule appModule;

        RepositoryProvider(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public RepositoryService get() {
            // Same per-call lookup, via repositoryService().
            return g2.d_2.c(appModule.repositoryService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
