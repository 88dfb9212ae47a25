/*
 * Converts dp to whole device pixels; at density 2.75, 10 dp gives 27.5, which rounds to 28.
 */
package app.chat.core.ads;

import android.content.res.Resources;

public final class ImageUtils {
    /** dp in pixels of the device display. */
    public static int getRadius(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
