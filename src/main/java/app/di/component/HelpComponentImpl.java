/*
 * Builds the provider graph that hands HelpFragment its HelpPresenter. CoreService and
 * RepositoryService are read from AppModule on every get, and the view is held as one fixed
 * instance. The HelpModel and the presenter are each created once through DoubleCheck and then
 * reused. initialize must assign providers in dependency order, because each factory receives the
 * field values current at that moment. inject gives the fragment the cached presenter, so repeated
 * injects through one component share one presenter.
 */
package app.di.component;

import com.wellenia.pp.mvp.model.HelpModel;
import com.wellenia.pp.mvp.presenter.HelpPresenter;
import com.wellenia.pp.mvp.ui.fragment.HelpFragment;

import core.CoreService;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import injector.FragmentInjector;
import modelfactory.HelpModelFactory;
import module.AppModule;
import presenterfactory.HelpPresenterFactory;
import repository.RepositoryService;
import contract.HelpViewModule;

public final class HelpComponentImpl implements HelpComponent {

    /**
     * Not cached: each get calls appModule.coreService() again.
     */
    private Provider<CoreService> coreProvider;

    private Provider<HelpModel> modelProvider;

    // 依赖数据 实际上就是 helpView 对象
    private Provider<HelpViewModule> viewProvider;

    private Provider<RepositoryService> repositoryProvider;

    private Provider<HelpPresenter> presenterProvider;

    private HelpComponentImpl(AppModule appModule, HelpViewModule helpViewModule) {
        initialize(appModule, helpViewModule);
    }

    public static HelpComponentBuilder builder() {
        return new HelpComponentBuilderImpl();
    }

    // 初始化//////////////////////////////////////////////////////////////////////////////////
    private void initialize(AppModule appModuleRef, HelpViewModule helpViewModuleRef) {
        // 提取每一步依赖步骤
        this.coreProvider = new CoreProvider(appModuleRef);
        // Must follow the coreProvider line; run earlier, the factory would receive a null
        // provider.
        this.modelProvider = DoubleCheck.provider(HelpModelFactory.create(this.coreProvider));
        // InstanceFactory returns the same view object on every get.
        this.viewProvider = InstanceFactory.create(helpViewModuleRef);
        this.repositoryProvider = new RepositoryProvider(appModuleRef);
        // Reads modelProvider, viewProvider and repositoryProvider, so all three must be assigned
        // before this line.
        this.presenterProvider = DoubleCheck.provider(HelpPresenterFactory.create(this.modelProvider, this.viewProvider,
                this.repositoryProvider));
    }
    // 初始化//////////////////////////////////////////////////////////////////////////////////

    private HelpFragment injectFragment(HelpFragment instance) {
        // Fragment 持有一个 presenter 引用 .get()方法返回一个已经构建好的引用 所以不会创建新的对象
        FragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(HelpFragment fragment) {
        injectFragment(fragment);
    }

    // Builder/////////////////////////////////////////////////////////////////////
    private static final class HelpComponentBuilderImpl implements HelpComponentBuilder {

        private HelpViewModule viewModule;

        private AppModule appModule;

        @Override
        public HelpComponent build() {
            // Each check fails if its setter was never called; the view is checked first, so with
            // neither set the failure names HelpViewModule.
            Preconditions.checkBuilderRequirement(viewModule, HelpViewModule.class);
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            return new HelpComponentImpl(appModule, viewModule);
        }

        @Override
        public HelpComponentBuilderImpl setModule(AppModule module) {
            // A null module throws here immediately rather than at build().
            appModule = Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public HelpComponentBuilderImpl setView(HelpViewModule view) {
            viewModule = Preconditions.checkNotNull(view);
            return this;
        }
    }
    // Builder/////////////////////////////////////////////////////////////////////

    // Provider/////////////////////////////////////////////////////////////////////
    private static class RepositoryProvider implements Provider<RepositoryService> {

        private final AppModule appModule;

        RepositoryProvider(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public RepositoryService get() {
            // No caching: each call asks AppModule again, and a null result throws with this
            // message.
            return Preconditions.checkNotNull(appModule.repositoryService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CoreProvider implements Provider<CoreService> {

        private final AppModule appModule;

        CoreProvider(AppModule appModule) {
            this.appModule = appModule;
        }

        @Override
        public CoreService get() {
            // Same rule as RepositoryProvider, applied to coreService().
            return Preconditions.checkNotNull(appModule.coreService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    // Provider/////////////////////////////////////////////////////////////////////
}
