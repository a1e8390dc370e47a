package com.wellenia.pp.app;

import android.content.Context;

/**
 * The signed-in account (token), kept across launches.
 */
public class AppManager {
    private final Context context;

    public AppManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
