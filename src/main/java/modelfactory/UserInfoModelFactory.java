/*
 * Keeps a CoreService provider and reads it only inside get(), so the factory itself holds no
 * service.
 */
package modelfactory;

import com.wellenia.pp.mvp.model.UserInfoModel;

import core.CoreService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a UserInfoModel over the app's CoreService (what Dagger generates as UserInfoModel_Factory).
 */
public final class UserInfoModelFactory implements Factory<UserInfoModel> {
    private final Provider<CoreService> coreServiceProvider;

    private UserInfoModelFactory(Provider<CoreService> coreServiceProvider) {
        this.coreServiceProvider = coreServiceProvider;
    }

    public static UserInfoModelFactory create(Provider<CoreService> coreServiceProvider) {
        return new UserInfoModelFactory(coreServiceProvider);
    }

    @Override
    public UserInfoModel get() {
        // Builds a new UserInfoModel on every call, over the CoreService the provider returns at
        // that moment; no model is cached between calls.
        return new UserInfoModel(coreServiceProvider.get());
    }
}
