/*
 * Static helper that cannot be instantiated.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web address (download page, privacy page, iOS profile) in the browser.
 */
public final class Browser {

    private Browser() {
    }

    public static void openUrl(Context context, String url) {
        // Starts an ACTION_VIEW intent for the parsed address; if no installed app handles it,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
