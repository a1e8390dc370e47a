/*
 * Provider that hands out a FirstService over the context given to create().
 */
package factory;

import android.content.Context;

import javax.inject.Provider;

import service.FirstService;

/**
 * Makes the FirstService store for AppComponentImpl.
 */
public final class FirstServiceFactory implements Provider<FirstService> {
    private final Context context;

    private FirstServiceFactory(Context context) {
        this.context = context;
    }

    public static FirstServiceFactory create(Context context) {
        return new FirstServiceFactory(context);
    }

    @Override
    public FirstService get() {
        // A new FirstService on every call. Separate instances still share one preferences file,
        // so they see the same people.
        return new FirstService(context);
    }
}
