/*
 * Holds a CoreService provider and asks it for a service only when get() runs, not when the
 * factory is created.
 */
package modelfactory;

import com.wellenia.pp.mvp.model.LoginModel;

import core.CoreService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a LoginModel over the app's CoreService (what Dagger generates as LoginModel_Factory).
 */
public final class LoginModelFactory implements Factory<LoginModel> {
    private final Provider<CoreService> coreServiceProvider;

    private LoginModelFactory(Provider<CoreService> coreServiceProvider) {
        this.coreServiceProvider = coreServiceProvider;
    }

    public static LoginModelFactory create(Provider<CoreService> coreServiceProvider) {
        return new LoginModelFactory(coreServiceProvider);
    }

    @Override
    public LoginModel get() {
        // Builds a new LoginModel on every call, over the CoreService the provider returns at that
        // moment; no model is cached here.
        return new LoginModel(coreServiceProvider.get());
    }
}
