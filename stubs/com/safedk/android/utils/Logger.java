// Plain stand-in for SafeDK (an ad-monitoring service, not rebuilt): its log call.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
