/*
 * Builds the dependency graph for RegisterActivity, with initialize creating providers in
 * dependency order. CoreService and RepositoryService are read from AppModule on each get, and the
 * view is a fixed instance. RegisterModel and RegisterPresenter are each created once via
 * DoubleCheck and then reused. Each inject sets the cached presenter and then a Gson from
 * AppModule. The builder checks that both the view and the module were set before constructing.
 */
package app.di.component;

import com.wellenia.pp.mvp.model.RegisterModel;
import com.wellenia.pp.mvp.presenter.RegisterPresenter;
import com.wellenia.pp.mvp.ui.activity.RegisterActivity;
import com.wellenia.pp.mvp.ui.activity.RegisterActivityInjector;

import core.CoreService;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import injector.ActivityInjector;
import modelfactory.RegisterModelFactory;
import module.AppModule;
import presenterfactory.RegisterPresenterFactory;
import repository.RepositoryService;
import contract.RegisterViewModule;

/**
 * Wires RegisterActivity's presenter and gson. The constructor is private, so
 * builder() is the only way in.
 */
@SuppressWarnings("all")
public final class RegisterComponentImpl implements RegisterComponent {

    /**
     * Kept because injectActivity reads gson() directly at each inject.
     */
    private final AppModule appModule;

    /**
     * Plain provider with no cache; every get asks AppModule for coreService().
     */
    private Provider<CoreService> coreProvider;

    private Provider<RegisterModel> modelProvider;

    private Provider<RegisterViewModule> viewProvider;

    private Provider<RepositoryService> repositoryProvider;

    /**
     * DoubleCheck-wrapped, so the presenter built on the first get is reused by every later inject
     * through this component.
     */
    private Provider<RegisterPresenter> presenterProvider;

    private RegisterComponentImpl(AppModule appModule, RegisterViewModule registerViewModule) {
        this.appModule = appModule;
        initialize(appModule, registerViewModule);
    }

    public static RegisterComponentBuilder builder() {
        return new RegisterComponentBuilderImpl();
    }

    private void initialize(final AppModule appModuleRef, RegisterViewModule registerViewModuleRef) {
        this.coreProvider = new CoreProvider(appModuleRef);
        // Must run after coreProvider is assigned, since the factory captures the field's value at
        // this moment, which would otherwise be null.
        this.modelProvider = DoubleCheck.provider(RegisterModelFactory.create(this.coreProvider));
        // Wraps the view so every get returns this same object.
        this.viewProvider = InstanceFactory.create(registerViewModuleRef);
        this.repositoryProvider = new RepositoryProvider(appModuleRef);
        // Depends on the three providers above, all of which must already be assigned.
        this.presenterProvider = DoubleCheck.provider(RegisterPresenterFactory.create(this.modelProvider, this.viewProvider, this.repositoryProvider));
    }

    private RegisterActivity injectActivity(RegisterActivity instance) {
        ActivityInjector.injectPresenter(instance, presenterProvider.get());
        // The presenter is injected first, then the Gson taken from appModule at this
        // call.
        RegisterActivityInjector.inject(instance, Preconditions.checkNotNull(appModule.gson(), "Cannot return null from a non-@Nullable component method"));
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
            // The view requirement is checked first; with both unset the failure names
            // RegisterViewModule.
            Preconditions.checkBuilderRequirement(viewModule, RegisterViewModule.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new RegisterComponentImpl(appModule, viewModule);
        }

        @Override
        public RegisterComponentBuilderImpl setModule(AppModule module) {
            appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public RegisterComponentBuilderImpl setView(RegisterViewModule view) {
            // A null view throws here, not later at build().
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
            // Each call looks up coreService() again and throws with this message if it is null.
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
