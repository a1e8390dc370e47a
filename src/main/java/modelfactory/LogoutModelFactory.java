/*
 * Keeps a CoreService provider and does not call it until get() runs, so creating the factory
 * touches no service.
 */
package modelfactory;

import com.wellenia.pp.mvp.model.LogoutModel;

import core.CoreService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a LogoutModel over the app's CoreService (what Dagger generates as LogoutModel_Factory).
 */
public final class LogoutModelFactory implements Factory<LogoutModel> {
    private final Provider<CoreService> coreServiceProvider;

    private LogoutModelFactory(Provider<CoreService> coreServiceProvider) {
        this.coreServiceProvider = coreServiceProvider;
    }

    public static LogoutModelFactory create(Provider<CoreService> coreServiceProvider) {
        return new LogoutModelFactory(coreServiceProvider);
    }

    @Override
    public LogoutModel get() {
        // Builds a new LogoutModel on every call, over the CoreService the provider returns at
        // that moment; this factory caches nothing.
        return new LogoutModel(coreServiceProvider.get());
    }
}
