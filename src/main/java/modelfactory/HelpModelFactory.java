/*
 * Holds a CoreService provider and asks it for a service only when get() runs, never at create().
 */
package modelfactory;

import com.wellenia.pp.mvp.model.HelpModel;

import core.CoreService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a HelpModel over the app's CoreService (what Dagger generates as HelpModel_Factory).
 */
public final class HelpModelFactory implements Factory<HelpModel> {
    private final Provider<CoreService> coreServiceProvider;

    private HelpModelFactory(Provider<CoreService> coreServiceProvider) {
        this.coreServiceProvider = coreServiceProvider;
    }

    public static HelpModelFactory create(Provider<CoreService> coreServiceProvider) {
        return new HelpModelFactory(coreServiceProvider);
    }

    @Override
    public HelpModel get() {
        // Builds a new HelpModel on every call, over whatever CoreService the provider returns at
        // that moment; nothing is cached here.
        return new HelpModel(coreServiceProvider.get());
    }
}
