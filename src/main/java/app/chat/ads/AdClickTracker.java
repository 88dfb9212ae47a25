/*
 * Keeps one click count for the whole process; both overloads ignore their argument and only
 * increment.
 */
package app.chat.ads;

import android.content.Context;
import android.view.View;

/** Counts clicks on ads; ads are turned off once the count passes CLICK_LIMIT. */
public final class AdClickTracker {
    public static final int CLICK_LIMIT = 3;

    public static int clicks;

    public static void trackClick(Context context) {
        clicks++;
    }

    public static void trackClick(View adView) {
        clicks++;
    }

    public static boolean isEnabled() {
        // Example: after three clicks ads stay on, and the fourth click turns them off.
        return clicks <= CLICK_LIMIT;
    }
}
