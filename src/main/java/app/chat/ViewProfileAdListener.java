/*
 * Reloads ViewProfileActivity's AppLovin MAX interstitial each time it is hidden. The other
 * callbacks are empty, so failures and clicks are ignored.
 */
package app.chat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.selvatra.swedendatingapp.ViewProfileActivity;

public class ViewProfileAdListener implements MaxAdListener {
    public final ViewProfileActivity activity;

    public ViewProfileAdListener(ViewProfileActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdLoaded(MaxAd ad) {}
    @Override public void onAdLoadFailed(String adUnitId, MaxError error) {}
    @Override public void onAdDisplayed(MaxAd ad) {}
    @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

    @Override
    public void onAdHidden(MaxAd applovinAd) {
        // Because a dismissed MAX interstitial must be loaded again before another show, the
        // reload happens here as soon as the user closes it.
        activity.applovinInterstitial.loadAd();
    }

    @Override public void onAdClicked(MaxAd ad) {}
}
