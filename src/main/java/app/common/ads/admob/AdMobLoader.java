/*
 * Starts loading an AdMob interstitial with a fresh default request; the screens' listeners call
 * it again after each close.
 */
package app.common.ads.admob;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdMobLoader {
    /** Requests the next AdMob interstitial. */
    public static void load(InterstitialAd ad) {
        ad.loadAd(new AdRequest.Builder().build());
    }
}
