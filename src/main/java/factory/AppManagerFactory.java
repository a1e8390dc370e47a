/*
 * Provider that hands out an AppManager built over the context given to create().
 */
package factory;

import android.content.Context;

import javax.inject.Provider;

import com.wellenia.pp.app.AppManager;

/**
 * Makes the AppManager store for AppComponentImpl.
 */
public final class AppManagerFactory implements Provider<AppManager> {
    private final Context context;

    private AppManagerFactory(Context context) {
        this.context = context;
    }

    public static AppManagerFactory create(Context context) {
        return new AppManagerFactory(context);
    }

    @Override
    public AppManager get() {
        // Constructs a new AppManager on every call; nothing here caches it, so any sharing is up
        // to whoever holds the provider.
        return new AppManager(context);
    }
}
