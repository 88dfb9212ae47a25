// Plain stand-in for SafeDK (an ad-monitoring service, not rebuilt): click detection does nothing.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdk) {
    }
}
