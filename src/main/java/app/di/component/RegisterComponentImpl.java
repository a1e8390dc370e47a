package app.di.component;

import com.wellenia.pp.mvp.model.RegisterModel;
import com.wellenia.pp.mvp.presenter.RegisterPresenter;
import com.wellenia.pp.mvp.ui.activity.RegisterActivity;
import com.wellenia.pp.mvp.ui.activity.RegisterActivityInjector;

import core.CoreService;
import injector.ActivityInjector;
import modelfactory.RegisterModelFactory;
import module.AppModule;
import presenterfactory.RegisterPresenterFactory;
import repository.RepositoryService;
import viewmodule.RegisterViewModule;

/**
 * Wires RegisterActivity's presenter and settingDataSource. The constructor is private, so
 * builder() is the only way in.
 */
@SuppressWarnings("all")
public final class RegisterComponentImpl implements RegisterComponent {

    /**
     * Kept because injectActivity reads settingDataSource() directly at each inject.
     */
    private final AppModule appModule;

    private c3.a_2<CoreService> coreProvider;

    private c3.a_2<RegisterModel> modelProvider;

    private c3.a_2<RegisterViewModule> viewProvider;

    private c3.a_2<RepositoryService> repositoryProvider;

    private c3.a_2<RegisterPresenter> presenterProvider;

    private RegisterComponentImpl(AppModule appModule, RegisterViewModule registerViewModule) {
        this.appModule = appModule;
        initialize(appModule, registerViewModule);
    }

    public static RegisterComponentBuilder builder() {
        return new RegisterComponentBuilderImpl();
    }

    private void initialize(final AppModule appModuleRef, RegisterViewModule registerViewModuleRef) {
        this.coreProvider = new CoreProvider(appModuleRef);
        // Reads coreProvider, so it must stay after that assignment.
        this.modelProvider = g2.a_2.b(RegisterModelFactory.create(this.coreProvider));
        this.viewProvider = g2.c_2.a(registerViewModuleRef);
        this.repositoryProvider = new RepositoryProvider(appModuleRef);
        // Depends on the three providers above, so keep it last in initialize.
        this.presenterProvider = g2.a_2.b(RegisterPresenterFactory.create(this.modelProvider, this.viewProvider, this.repositoryProvider));
    }

    private RegisterActivity injectActivity(RegisterActivity instance) {
        ActivityInjector.injectPresenter(instance, presenterProvider.get());
        // The presenter is injected first, then the SettingDataSource taken from appModule at this
        // call.
        RegisterActivityInjector.inject(instance, g2.d_2.c(appModule.settingDataSource(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(RegisterActivity registerActivity) {
        injectActivity(registerActivity);
    }

    private static final class RegisterComponentBuilderImpl implements RegisterComponentBuilder {

        private RegisterViewModule viewModule;

        private AppModule appModule;

        @Override
        public RegisterComponent build() {
            // build() passes both stored values on, so setView and setModule must both be called.
            g2.d_2.a(viewModule, RegisterViewModule.class);
            g2.d_2.a(appModule, AppModule.class);
            return new RegisterComponentImpl(appModule, viewModule);
        }

        @Override
        public RegisterComponentBuilderImpl setModule(AppModule module) {
            appModule = g2.d_2.b(module);
            return this;
        }

        @Override
        public RegisterComponentBuilderImpl setView(RegisterViewModule view) {
            viewModule = g2.d_2.b(view);
            return this;
        }
    }

    // Provider
    private static class CoreProvider implements c3.a_2<CoreService> {

        private final AppModule appModule;

        CoreProvider(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public CoreService get() {
            // Each get() queries appModule again instead of caching the service.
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
            // Same per-call lookup, through repositoryService().
            return g2.d_2.c(appModule.repositoryService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
