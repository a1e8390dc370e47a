package app.di.component;

import com.wellenia.pp.mvp.model.ResetModel;
import com.wellenia.pp.mvp.presenter.ResetPresenter;
import com.wellenia.pp.mvp.ui.activity.ResetActivity;

import core.CoreService;
import injector.ActivityInjector;
import modelfactory.ResetModelFactory;
import module.AppModule;
import presenterfactory.ResetPresenterFactory;
import repository.RepositoryService;
import viewmodule.ResetView;

/**
 * Wires only ResetActivity's presenter. Unlike the login and register components, it injects no
 * SettingDataSource and keeps no AppModule field.
 */
@SuppressWarnings("all")
public final class ResetComponentImpl implements ResetComponent {

    private c3.a_2<CoreService> coreProvider;

    private c3.a_2<ResetModel> modelProvider;

    private c3.a_2<ResetView> viewProvider;

    private c3.a_2<RepositoryService> repositoryProvider;

    private c3.a_2<ResetPresenter> presenterProvider;

    private ResetComponentImpl(AppModule appModule, ResetView viewModule) {
        initialize(appModule, viewModule);
    }

    public static ResetComponentBuilder builder() {
        return new ResetComponentBuilderImpl();
    }

    private void initialize(final AppModule appModuleRef, ResetView viewModuleRef) {
        this.coreProvider = new CoreProvider(appModuleRef);
        // Must come after coreProvider is assigned, because the factory gets that field's current
        // value.
        this.modelProvider = g2.a_2.b(ResetModelFactory.create(this.coreProvider));
        this.viewProvider =  g2.c_2.a(viewModuleRef);
        this.repositoryProvider = new RepositoryProvider(appModuleRef);
        // Needs the model, view and repository providers already assigned, so it runs last.
        this.presenterProvider = g2.a_2.b(ResetPresenterFactory.create(this.modelProvider, this.viewProvider, this.repositoryProvider));
    }

    private ResetActivity injectActivity(ResetActivity instance) {
        ActivityInjector.injectPresenter(instance, presenterProvider.get());
        // Returned unchanged; inject() does not use it.
        return instance;
    }

    @Override
    public void inject(ResetActivity resetActivity) {
        injectActivity(resetActivity);
    }

    private static final class ResetComponentBuilderImpl implements ResetComponentBuilder {

        private ResetView viewModule;

        private AppModule appModule;

        @Override
        public ResetComponent build() {
            // build() forwards both stored values, so both setters are expected beforehand.
            g2.d_2.a(viewModule, ResetView.class);
            g2.d_2.a(appModule, AppModule.class);
            return new ResetComponentImpl(appModule, viewModule);
        }

        @Override
        public ResetComponentBuilderImpl setModule(AppModule module) {
            appModule = g2.d_2.b(module);
            return this;
        }

        @Override
        public ResetComponentBuilderImpl setView(ResetView view) {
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
            // Fetches coreService() from appModule on every get().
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
            return g2.d_2.c(appModule.repositoryService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
