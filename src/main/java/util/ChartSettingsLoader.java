/*
 * Casts the application context to App and returns its component, so code holding any Context
 * reaches one shared object graph; an Application that is not an App makes the cast throw.
 */
package util;

import android.content.Context;

import com.wellenia.pp.App;

import app.di.component.AppComponent;

/**
 * Reaches the app's own component (people store, chart settings, account) from any Context.
 */
public final class ChartSettingsLoader {

    public static AppComponent getAppComponent(Context context) {
        return ((App) context.getApplicationContext()).getComponent();
    }
}
