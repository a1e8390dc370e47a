/*
 * Implements the application component by creating three factories from the Application and
 * wrapping each in a DoubleCheck provider. Each getter therefore builds its object on the first
 * call and returns that same object afterwards. The builder must receive a non-null Application
 * before build(); only then does the private constructor run initialize. inject(App) leaves the
 * App untouched.
 */
package app.di.component;

import android.app.Application;

import com.wellenia.pp.App;
import com.wellenia.pp.app.AppManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import factory.AppManagerFactory;
import factory.FirstServiceFactory;
import factory.SecondServiceFactory;
import service.ChartSettings;
import service.FirstService;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class AppComponentImpl implements AppComponent {

    private Provider<FirstService> firstServiceProvider;

    private Provider<ChartSettings> chartSettingsProvider;

    private Provider<AppManager> appProvider;

    private AppComponentImpl(Application application) {
        initialize(application);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilderImpl();
    }

    /**
     * The three factories take only the Application, so the order of these assignments does not matter.
     */
    private void initialize(final Application application) {
        // 延迟初始化
        this.appProvider = DoubleCheck.provider(AppManagerFactory.create(application));
        this.firstServiceProvider = DoubleCheck.provider(FirstServiceFactory.create(application));
        // ChartSettings is produced by SecondServiceFactory, not by a factory named after it.
        this.chartSettingsProvider = DoubleCheck.provider(SecondServiceFactory.create(application));
    }

    @Override
    public FirstService provideFirstService() {
        // The first call creates the FirstService; later calls return the cached one.
        return firstServiceProvider.get();
    }

    @Override
    public ChartSettings provideChartSettings() {
        return chartSettingsProvider.get();
    }

    @Override
    public void inject(App app) {
        // App 没有需要注入的成员
    }

    @Override
    public AppManager provideAppHelper() {
        return appProvider.get();
    }

    private static final class AppComponentBuilderImpl implements AppComponentBuilder {

        private Application application;

        @Override
        public AppComponentBuilderImpl setApplication(Application application) {
            // A null argument throws here at once, before build() is ever reached.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // Fails when setApplication was never called, since application is still null.
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new AppComponentImpl(application);
        }
    }
}
