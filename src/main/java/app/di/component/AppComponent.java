/*
 * Declares the application-level component: one App injection point, getters for FirstService,
 * ChartSettings and AppManager, and a builder that takes the Application before build().
 */
package app.di.component;

import android.app.Application;

import com.wellenia.pp.App;
import com.wellenia.pp.app.AppManager;

import service.ChartSettings;
import service.FirstService;

public interface AppComponent {

    void inject(App app);

    // 这里是直接通过返回值的方式 Dagger 会构造一个对象
    // 但并不是直接注入 而是返回对应的对象
    FirstService provideFirstService();

    ChartSettings provideChartSettings();

    AppManager provideAppHelper();

    interface AppComponentBuilder {

        AppComponentBuilder setApplication(Application application);

        // 最终出口
        AppComponent build();
    }
}
