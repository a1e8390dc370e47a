/*
 * Application entry point that wires the app at start-up. It builds one Gson and a Retrofit
 * instance with Gson conversion and RxJava2 call adaptation. Both go into the AppModule that
 * screens reach through AppModule.Holder. It then builds and injects the AppComponent and starts
 * ARouter.
 */
package com.wellenia.pp;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import app.di.component.AppComponent;
import app.di.component.AppComponentImpl;
import core.CoreService;
import module.AppModule;
import okhttp3.OkHttpClient;
import repository.RepositoryService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the screens' AppModule (Retrofit, error handler, Gson) and the app's own AppComponent (the three stores).
 */
public class App extends Application implements AppModule.Holder {
    private AppModule appModule;
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        Gson gson = new Gson();
        // Retrofit requires the base URL to end with "/", so base_url must too.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Created before the component, so anything injected into this App can already reach
        // getAppModule.
        appModule = new AppModule(new CoreService(retrofit), new RepositoryService(this), gson);
        component = AppComponentImpl.builder().setApplication(this).build();
        component.inject(this);
        // Routing is initialised last, after every dependency exists.
        ARouter.init(this);
    }

    /**
     * The server, from the base_url setting.
     */
    protected String baseUrl() {
        // A subclass can override this to point at another server.
        return getString(R.string.base_url);
    }

    @Override
    public AppModule getAppModule() {
        return appModule;
    }

    public AppComponent getComponent() {
        return component;
    }
}
