// Plain stand-in for SafeDK (an ad-monitoring service, not rebuilt): shows the interstitial as asked.
package com.safedk.android.internal.special;

import com.google.android.gms.ads.InterstitialAd;

public class SpecialsBridge {
    public static void interstitialAdShow(InterstitialAd ad) {
        ad.show();
    }
}
