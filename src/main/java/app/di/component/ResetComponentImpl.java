/*
 * Builds the provider graph that gives ResetActivity its ResetPresenter. AppModule is used only
 * inside initialize, where the two lookup providers keep it so they can call coreService() and
 * repositoryService() on each get. The ResetView is wrapped as a fixed instance. The ResetModel
 * and the presenter are each created once through DoubleCheck, and inject sets that cached
 * presenter through ActivityInjector.
 */
package app.di.component;

import com.wellenia.pp.mvp.model.ResetModel;
import com.wellenia.pp.mvp.presenter.ResetPresenter;
import com.wellenia.pp.mvp.ui.activity.ResetActivity;

import core.CoreService;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import injector.ActivityInjector;
import modelfactory.ResetModelFactory;
import module.AppModule;
import presenterfactory.ResetPresenterFactory;
import repository.RepositoryService;
import contract.ResetView;

/**
 * Wires only ResetActivity's presenter. Unlike the login and register components, it injects no
 * Gson and keeps no AppModule field.
 */
@SuppressWarnings("all")
public final class ResetComponentImpl implements ResetComponent {

    private Provider<CoreService> coreProvider;

    private Provider<ResetModel> modelProvider;

    private Provider<ResetView> viewProvider;

    private Provider<RepositoryService> repositoryProvider;

    private Provider<ResetPresenter> presenterProvider;

    private ResetComponentImpl(AppModule appModule, ResetView viewModule) {
        // The module is not stored on the component; only the providers built in initialize hold
        // it.
        initialize(appModule, viewModule);
    }

    public static ResetComponentBuilder builder() {
        return new ResetComponentBuilderImpl();
    }

    private void initialize(final AppModule appModuleRef, ResetView viewModuleRef) {
        this.coreProvider = new CoreProvider(appModuleRef);
        // Placed after coreProvider because the factory receives the field's current value; any
        // earlier, it would be null.
        this.modelProvider = DoubleCheck.provider(ResetModelFactory.create(this.coreProvider));
        // Every get returns this same view object.
        this.viewProvider =  InstanceFactory.create(viewModuleRef);
        this.repositoryProvider = new RepositoryProvider(appModuleRef);
        // Needs the model, view and repository providers assigned above; the presenter is created
        // on the first get and then reused.
        this.presenterProvider = DoubleCheck.provider(ResetPresenterFactory.create(this.modelProvider, this.viewProvider, this.repositoryProvider));
    }

    private ResetActivity injectActivity(ResetActivity instance) {
        // Repeated injects through one component hand over the same presenter object.
        ActivityInjector.injectPresenter(instance, presenterProvider.get());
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
            // The view is checked first, then the module; with neither set the failure names
            // ResetView.
            Preconditions.checkBuilderRequirement(viewModule, ResetView.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new ResetComponentImpl(appModule, viewModule);
        }

        @Override
        public ResetComponentBuilderImpl setModule(AppModule module) {
            // A null module throws immediately.
            appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public ResetComponentBuilderImpl setView(ResetView view) {
            viewModule = Preconditions.checkNotNull(view);
            return this;
        }
    }

    // Provider
    private static class CoreProvider implements Provider<CoreService> {

        private final AppModule appModule;

        CoreProvider(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public CoreService get() {
            // No caching: coreService() is called on each get, and null throws with this message.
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
            // Same pattern for repositoryService().
            return Preconditions.checkNotNull(appModule.repositoryService(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
