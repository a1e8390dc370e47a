/*
 * Stores a CoreService provider and calls it only from get(), so the factory can be created before
 * any service exists.
 */
package modelfactory;

import com.wellenia.pp.mvp.model.ResetModel;

import core.CoreService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a ResetModel over the app's CoreService (what Dagger generates as ResetModel_Factory).
 */
public final class ResetModelFactory implements Factory<ResetModel> {
    private final Provider<CoreService> coreServiceProvider;

    private ResetModelFactory(Provider<CoreService> coreServiceProvider) {
        this.coreServiceProvider = coreServiceProvider;
    }

    public static ResetModelFactory create(Provider<CoreService> coreServiceProvider) {
        return new ResetModelFactory(coreServiceProvider);
    }

    @Override
    public ResetModel get() {
        // Builds a new ResetModel on every call, over the CoreService the provider returns at that
        // moment; nothing is kept between calls.
        return new ResetModel(coreServiceProvider.get());
    }
}
