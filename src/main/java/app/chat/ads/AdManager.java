/*
 * Gates interstitials on three conditions: ads still enabled by AdClickTracker, enough counted
 * clicks, and a passed cooldown. canShowInterstitial and showInterstitial then dispatch to AdMob
 * or AppLovin by the first config's provider. showInterstitial does not start the cooldown, so
 * callers call onInterstitialShown themselves. All state is static and lasts only as long as the
 * process.
 */
package app.chat.ads;

import android.content.Context;
import android.os.SystemClock;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

import java.util.Arrays;
import java.util.List;

/**
 * Decides when an interstitial is due: after CLICK_THRESHOLD counted clicks, and not within
 * COOLDOWN_MS of the last one. The screens count clicks in clickCount and reset it themselves.
 */
public final class AdManager {
    public static final int CLICK_THRESHOLD = 5;
    public static final long COOLDOWN_MS = 60_000L;

    public enum AdProvider { ADM, APL }

    /** Both providers, AdMob first; the first one is the provider that shows ads. */
    public static final List<AdConfig> configs = Arrays.asList(
            new AdConfig(AdProvider.ADM), new AdConfig(AdProvider.APL));

    public static int clickCount;
    /** elapsedRealtime of the last onInterstitialShown, or -1 before the first one. */
    public static long lastShownAt = -1;

    public static boolean isEnabled() {
        return AdClickTracker.isEnabled();
    }

    /** The provider of the first config; the context is not needed. */
    public static AdProvider getProvider(Context context) {
        // With configs as built here, this returns ADM.
        return configs.get(0).provider;
    }

    public static boolean shouldShowInterstitial(Context context) {
        // Example: with clickCount 5, last shown at 10,000 ms and now at 65,000 ms, the gap is
        // 55,000, which is below 60,000, so the result is false; at 70,000 ms it is true.
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
        return isEnabled() && clickCount >= CLICK_THRESHOLD
                && (lastShownAt < 0 || SystemClock.elapsedRealtime() - lastShownAt >= COOLDOWN_MS);
    }

    /** Whether the provider's interstitial exists and is loaded. */
    public static boolean canShowInterstitial(MaxInterstitialAd max, InterstitialAd admob, Context context) {
        // A null ad object counts as not ready, which covers screens that skipped creating their
        // ads.
        switch (getProvider(context)) {
            case ADM:
                return admob != null && admob.isLoaded();
            case APL:
                return max != null && max.isReady();
            default:
                return false;
        }
    }

    /** Shows the provider's ready interstitial; its listener opens the waiting screen on close. */
    public static void showInterstitial(MaxInterstitialAd max, InterstitialAd admob) {
        // getProvider ignores its context, so null is accepted here.
        AdProvider provider = getProvider(null);
        if (provider == AdProvider.ADM && admob != null && admob.isLoaded()) {
            SpecialsBridge.interstitialAdShow(admob);
        } else if (provider == AdProvider.APL && max != null && max.isReady()) {
            max.showAd();
        }
    }

    /** Starts the cooldown. */
    public static void onInterstitialShown() {
        lastShownAt = SystemClock.elapsedRealtime();
    }
}
