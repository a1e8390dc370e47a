/*
 * Provider whose get() builds a ChartSettings, over the context given to create().
 */
package factory;

import android.content.Context;

import javax.inject.Provider;

import service.ChartSettings;

/**
 * Makes the ChartSettings store for AppComponentImpl.
 */
public final class SecondServiceFactory implements Provider<ChartSettings> {
    private final Context context;

    private SecondServiceFactory(Context context) {
        this.context = context;
    }

    public static SecondServiceFactory create(Context context) {
        return new SecondServiceFactory(context);
    }

    @Override
    public ChartSettings get() {
        // A new ChartSettings on every call. Separate instances still read and write the same
        // stored settings.
        return new ChartSettings(context);
    }
}
