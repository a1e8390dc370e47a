package app.di.component;

import android.app.Application;

import com.wellenia.pp.App;
import com.wellenia.pp.app.AppManager;

import factory.AppManagerFactory;
import factory.FirstServiceFactory;
import factory.SecondServiceFactory;
import service.ChartSettings;
import service.FirstService;

/**
 * Builds the three app-wide providers; callers reach them only through the provide methods.
 */
@SuppressWarnings("unused")
public final class AppComponentImpl implements AppComponent {

    private c3.a_2<FirstService> firstServiceProvider;

    private c3.a_2<ChartSettings> secondServiceProvider;

    private c3.a_2<AppManager> appProvider;

    private AppComponentImpl(Application application) {
        initialize(application);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilderImpl();
    }

    /**
     * The three factories take no arguments, so the order of these assignments does not matter.
     */
    private void initialize(final Application application) {
        // 延迟初始化
        this.appProvider = g2.a_2.b(AppManagerFactory.create());
        this.firstServiceProvider = g2.a_2.b(FirstServiceFactory.create());
        this.secondServiceProvider = g2.a_2.b(SecondServiceFactory.create());
    }

    @Override
    public FirstService provideFirstService() {
        // Each provide method reads from its own provider field and returns what that provider
        // gives.
        return firstServiceProvider.get();
    }

    @Override
    public ChartSettings provideSecondService() {
        return secondServiceProvider.get();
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
            this.application = g2.d_2.b(application);
            return this;
        }

        @Override
        public AppComponent build() {
            // setApplication must be called first, because build passes the stored value to the
            // constructor.
            g2.d_2.a(application, Application.class);
            return new AppComponentImpl(application);
        }
    }
}
