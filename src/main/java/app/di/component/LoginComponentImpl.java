package app.di.component;

import com.wellenia.pp.mvp.model.LoginModel;
import com.wellenia.pp.mvp.presenter.LoginPresenter;
import com.wellenia.pp.mvp.ui.activity.LoginActivity;
import com.wellenia.pp.mvp.ui.activity.LoginActivityInjector;

import core.CoreService;
import injector.ActivityInjector;
import modelfactory.LoginModelFactory;
import module.AppModule;
import presenterfactory.LoginPresenter_Factory;
import repository.RepositoryService;
import viewmodule.LoginViewModule;

/**
 * Wires LoginActivity's presenter and settingDataSource. The constructor is private, so builder()
 * is the only way to get one.
 */
@SuppressWarnings("all")
public final class LoginComponentImpl implements LoginComponent {

    /**
     * Kept after construction because injectActivity reads settingDataSource() from it directly on
     * every inject call, not through a provider.
     */
    private final AppModule appModule;

    private c3.a_2<CoreService> coreProvider;

    private c3.a_2<LoginModel> modelProvider;

    private c3.a_2<LoginViewModule> viewProvider;

    private c3.a_2<RepositoryService> repositoryProvider;

    private c3.a_2<LoginPresenter> presenterProvider;

    private LoginComponentImpl(AppModule appModule, LoginViewModule loginViewModule) {
        this.appModule = appModule;
        initialize(appModule, loginViewModule);
    }

    public static LoginComponentBuilder builder() {
        return new LoginComponentBuilderImpl();
    }

    // 初始化//////////////////////////////////////////////////////////////////////////////////
    private void initialize(AppModule appModuleRef, LoginViewModule viewModuleRef) {
        this.coreProvider = new CoreProvider(appModuleRef);
        // Needs coreProvider already assigned, because the factory gets the field's value at this
        // moment.
        this.modelProvider = g2.a_2.b(LoginModelFactory.create(this.coreProvider));
        this.viewProvider = g2.c_2.a(viewModuleRef);
        this.repositoryProvider = new RepositoryProvider(appModuleRef);
        // Must run after the model, view and repository providers are assigned, or the factory
        // receives nulls.
        this.presenterProvider = g2.a_2.b(LoginPresenter_Factory.create(this.modelProvider,
                this.viewProvider, this.repositoryProvider));
    }
    // 初始化//////////////////////////////////////////////////////////////////////////////////

    private LoginActivity injectActivity(LoginActivity activity) {
        // 注入 presenter 依赖
        ActivityInjector.injectPresenter(activity, presenterProvider.get());
        // 注入 settingDataSource 依赖
        LoginActivityInjector.inject(activity, g2.d_2.c(appModule.settingDataSource()
                , "Cannot return null from a non-@Nullable component method"));
        // The same activity comes back; inject() discards it.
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
            // build() forwards both stored values, so both setters are expected first.
            g2.d_2.a(viewModule, LoginViewModule.class);
            g2.d_2.a(appModule, AppModule.class);
            return new LoginComponentImpl(appModule, viewModule);
        }

        @Override
        public LoginComponentBuilderImpl setModule(AppModule module) {
            appModule = g2.d_2.b(module);
            return this;
        }

        @Override
        public LoginComponentBuilderImpl setView(LoginViewModule view) {
            viewModule = g2.d_2.b(view);
            return this;
        }
    }
    // Builder/////////////////////////////////////////////////////////////////////

    private static class CoreProvider implements c3.a_2<CoreService> {

        private final AppModule appModule;

        CoreProvider(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public CoreService get() {
            // Looked up from appModule on each get() rather than cached here.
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
