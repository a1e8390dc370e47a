package service;

import android.content.Context;

/**
 * The people saved on this device, kept across launches.
 */
public class FirstService {
    private final Context context;

    public FirstService(Context context) {
        this.context = context.getApplicationContext();
    }
}
