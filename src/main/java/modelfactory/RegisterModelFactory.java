/*
 * Keeps a CoreService provider and reads it only inside get(), so building the factory needs no
 * live service.
 */
package modelfactory;

import com.wellenia.pp.mvp.model.RegisterModel;

import core.CoreService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a RegisterModel over the app's CoreService (what Dagger generates as RegisterModel_Factory).
 */
public final class RegisterModelFactory implements Factory<RegisterModel> {
    private final Provider<CoreService> coreServiceProvider;

    private RegisterModelFactory(Provider<CoreService> coreServiceProvider) {
        this.coreServiceProvider = coreServiceProvider;
    }

    public static RegisterModelFactory create(Provider<CoreService> coreServiceProvider) {
        return new RegisterModelFactory(coreServiceProvider);
    }

    @Override
    public RegisterModel get() {
        // Builds a new RegisterModel on every call, over the CoreService the provider returns at
        // that moment; no instance is kept here.
        return new RegisterModel(coreServiceProvider.get());
    }
}
