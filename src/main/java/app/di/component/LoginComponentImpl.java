/*
 * Builds the dependency graph for LoginActivity. CoreService and RepositoryService are fetched
 * from AppModule on every get, and the LoginViewModule is held as a fixed instance. LoginModel and
 * LoginPresenter are each created once through DoubleCheck and reused. Each inject first sets the
 * cached presenter through ActivityInjector, then sets a Gson requested from AppModule at that
 * moment. The builder must be given both the module and the view; build() checks them before
 * calling the constructor.
 */
package app.di.component;

import com.wellenia.pp.mvp.model.LoginModel;
import com.wellenia.pp.mvp.presenter.LoginPresenter;
import com.wellenia.pp.mvp.ui.activity.LoginActivity;
import com.wellenia.pp.mvp.ui.activity.LoginActivityInjector;

import core.CoreService;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import injector.ActivityInjector;
import modelfactory.LoginModelFactory;
import module.AppModule;
import presenterfactory.LoginPresenter_Factory;
import repository.RepositoryService;
import contract.LoginViewModule;

/**
 * Wires LoginActivity's presenter and gson. The constructor is private, so builder()
 * is the only way to get one.
 */
@SuppressWarnings("all")
public final class LoginComponentImpl implements LoginComponent {

    /**
     * Kept after construction because injectActivity reads gson() from it directly on
     * every inject call, not through a provider.
     */
    private final AppModule appModule;

    private Provider<CoreService> coreProvider;

    private Provider<LoginModel> modelProvider;

    private Provider<LoginViewModule> viewProvider;

    private Provider<RepositoryService> repositoryProvider;

    private Provider<LoginPresenter> presenterProvider;

    private LoginComponentImpl(AppModule appModule, LoginViewModule loginViewModule) {
        this.appModule = appModule;
        // appModule is stored first, but initialize works from its parameter, so both see the same
        // module.
        initialize(appModule, loginViewModule);
    }

    public static LoginComponentBuilder builder() {
        return new LoginComponentBuilderImpl();
    }

    // 初始化//////////////////////////////////////////////////////////////////////////////////
    private void initialize(AppModule appModuleRef, LoginViewModule viewModuleRef) {
        this.coreProvider = new CoreProvider(appModuleRef);
        // coreProvider must be assigned first: the factory receives the field's current value, so
        // swapping the lines would pass it null.
        this.modelProvider = DoubleCheck.provider(LoginModelFactory.create(this.coreProvider));
        // InstanceFactory returns this same view object on every get.
        this.viewProvider = InstanceFactory.create(viewModuleRef);
        this.repositoryProvider = new RepositoryProvider(appModuleRef);
        // Needs the model, view and repository providers already assigned; the presenter is built
        // on the first get and that instance is returned afterwards.
        this.presenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(this.modelProvider,
                this.viewProvider, this.repositoryProvider));
    }
    // 初始化//////////////////////////////////////////////////////////////////////////////////

    private LoginActivity injectActivity(LoginActivity activity) {
        // 注入 presenter 依赖
        ActivityInjector.injectPresenter(activity, presenterProvider.get());
        // 注入 gson 依赖
        LoginActivityInjector.inject(activity, Preconditions.checkNotNull(appModule.gson()
                , "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    @Override
    public void inject(LoginActivity activity) {
        injectActivity(activity);
    }

    // Builder/////////////////////////////////////////////////////////////////////
    private static final class LoginComponentBuilderImpl implements LoginComponentBuilder {

        private LoginViewModule viewModule;

        private AppModule appModule;

        @Override
        public LoginComponent build() {
            // The view is checked before the module, so when both are missing the error names
            // LoginViewModule.
            Preconditions.checkBuilderRequirement(viewModule, LoginViewModule.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new LoginComponentImpl(appModule, viewModule);
        }

        @Override
        public LoginComponentBuilderImpl setModule(AppModule module) {
            // Rejects null immediately, so a bad argument fails here rather than at build().
            appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public LoginComponentBuilderImpl setView(LoginViewModule view) {
            viewModule = Preconditions.checkNotNull(view);
            return this;
        }
    }
    // Builder/////////////////////////////////////////////////////////////////////

    private static class CoreProvider implements Provider<CoreService> {

        private final AppModule appModule;

        CoreProvider(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public CoreService get() {
            // Not cached: every get calls appModule.coreService() again and throws with this
            // message if it returns null.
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
            // Same per-call lookup and null check, for repositoryService().
            return Preconditions.checkNotNull(appModule.repositoryService(), "Cannot return null from a non-@Nullable component method");
        }
    }


}
