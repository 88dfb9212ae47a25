/*
 * Keeps the AppLovin MAX interstitial of ViewLikesActivity supplied by reloading it each time it
 * is closed. The load, load-failure, display, display-failure and click callbacks are empty, so
 * errors are dropped silently.
 */
package app.chat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.selvatra.swedendatingapp.ViewLikesActivity;

public class LikesAdListener implements MaxAdListener {
    public final ViewLikesActivity activity;

    public LikesAdListener(ViewLikesActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdLoaded(MaxAd ad) {}
    @Override public void onAdLoadFailed(String adUnitId, MaxError error) {}
    @Override public void onAdDisplayed(MaxAd ad) {}
    @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

    @Override
    public void onAdHidden(MaxAd applovinAd) {
        // A MAX interstitial has to be loaded again after each showing, so this reload lets the
        // next show call find a ready ad.
        activity.applovinInterstitial.loadAd();
    }

    @Override public void onAdClicked(MaxAd ad) {}
}
