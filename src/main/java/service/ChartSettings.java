package service;

import android.content.Context;

/**
 * The chart settings, kept across launches.
 */
public class ChartSettings {
    private final Context context;

    public ChartSettings(Context context) {
        this.context = context.getApplicationContext();
    }
}
