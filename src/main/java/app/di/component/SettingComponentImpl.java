/*
 * Builds the provider graph for SettingFragment, which receives a LogoutPresenter built from a
 * LogoutModel. CoreService, RepositoryService and Gson are each read from AppModule on every get
 * of their plain providers, and the view is a fixed instance. The model and the presenter are
 * created once through DoubleCheck. initialize assigns providers in dependency order because each
 * factory receives the field values current at that moment. Each inject sets the cached presenter,
 * then a Gson fetched from AppModule again, and the builder requires both module and view.
 */
package app.di.component;

import com.wellenia.pp.mvp.model.LogoutModel;
import com.wellenia.pp.mvp.presenter.LogoutPresenter;
import com.wellenia.pp.mvp.ui.fragment.FragmentFieldInjector;
import com.wellenia.pp.mvp.ui.fragment.SettingFragment;

import com.google.gson.Gson;

import core.CoreService;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import injector.FragmentInjector;
import modelfactory.LogoutModelFactory;
import module.AppModule;
import presenterfactory.LogoutPresenterFactory;
import repository.RepositoryService;
import contract.SettingViewModule;

/**
 * 注入实现类
 */
@SuppressWarnings("all")
public final class SettingComponentImpl implements SettingComponent {

    /**
     * Stored because injectFragment reads gson() from it again at each inject.
     */
    private final AppModule appModule;

    /**
     * Uncached; each get calls appModule.coreService().
     */
    private Provider<CoreService> coreProvider;

    private Provider<LogoutModel> modelProvider;

    private Provider<SettingViewModule> viewProvider;

    private Provider<RepositoryService> repositoryProvider;

    /**
     * Uncached Gson source handed to the presenter factory as its fourth argument; each get calls
     * appModule.gson().
     */
    private Provider<Gson> settingDataProvider;

    private Provider<LogoutPresenter> presenterProvider;

    private SettingComponentImpl(AppModule appModule, SettingViewModule settingViewModule) {
        this.appModule = appModule;
        initialize(appModule, settingViewModule);
    }

    public static SettingComponentBuilder builder() {
        return new SettingComponentBuilderImpl();
    }

    private void initialize(AppModule appModuleRef, SettingViewModule viewModuleRef) {
        // 提取初始化元素
        this.coreProvider = new CoreProvider(appModuleRef);
        // Must follow the coreProvider line, or the factory would receive null.
        this.modelProvider = DoubleCheck.provider(LogoutModelFactory.create(this.coreProvider));
        this.viewProvider = InstanceFactory.create(viewModuleRef);
        this.repositoryProvider = new RepositoryProvider(appModuleRef);
        // Assigned before the presenter line, which passes this field's value to the factory.
        this.settingDataProvider = new SettingDataProvider(appModuleRef);
        // DoubleCheck creates the presenter on the first get and returns the same object
        // afterwards, so a later inject through this component reuses it.
        this.presenterProvider = DoubleCheck.provider(LogoutPresenterFactory.create(
                this.modelProvider,
                this.viewProvider,
                this.repositoryProvider,
                this.settingDataProvider));
    }

    /**
     * The fragment's Gson comes straight from appModule, separate from the one the
     * presenter gets through settingDataProvider. Whether they are the same object depends on
     * AppModule.
     */
    private SettingFragment injectFragment(SettingFragment instance) {
        // 注入 logoutPresenter
        FragmentInjector.injectPresenter(instance, presenterProvider.get());
        // 注入 appModule 提供的依赖
        FragmentFieldInjector.setSettingFragmentField(instance, Preconditions.checkNotNull(appModule.gson(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    @Override
    public void inject(SettingFragment fragment) {
        // Delegates to injectFragment; the fragment instance is modified in place.
        injectFragment(fragment);
    }

    // Builder/////////////////////////////////////////////////////////////////////
    private static final class SettingComponentBuilderImpl implements SettingComponentBuilder {

        private SettingViewModule viewModule;

        private AppModule appModule;

        @Override
        public SettingComponent build() {
            // The view is checked first, so with neither setter called the failure names
            // SettingViewModule.
            Preconditions.checkBuilderRequirement(viewModule, SettingViewModule.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new SettingComponentImpl(appModule, viewModule);
        }

        @Override
        public SettingComponentBuilderImpl setModule(AppModule module) {
            // Null throws here at once, before build().
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public SettingComponentBuilderImpl setView(SettingViewModule view) {
            this.viewModule = Preconditions.checkNotNull(view);
            return this;
        }
    }
    // Builder/////////////////////////////////////////////////////////////////////

    // Provider/////////////////////////////////////////////////////////////////////
    private static class CoreProvider implements Provider<CoreService> {

        private final AppModule appModule;

        CoreProvider(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public CoreService get() {
            // Throws with this message if AppModule returns null; nothing is cached.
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
            return Preconditions.checkNotNull(appModule.repositoryService(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SettingDataProvider implements Provider<Gson> {

        private final AppModule appModule;

        SettingDataProvider(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public Gson get() {

            // Same per-call lookup for gson(); the fragment's separate gson() call in
            // injectFragment follows the same null rule.
            return Preconditions.checkNotNull(appModule.gson(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    // Provider/////////////////////////////////////////////////////////////////////
}
