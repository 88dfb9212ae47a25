/*
 * Reloads the AppLovin MAX interstitial of ViewMessagesActivity whenever it is dismissed. The
 * other callbacks are empty, so load and display failures get no retry or logging from this class.
 */
package app.chat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.selvatra.swedendatingapp.ViewMessagesActivity;

public class MessagesAdListener implements MaxAdListener {
    public final ViewMessagesActivity activity;

    public MessagesAdListener(ViewMessagesActivity activity) {
        this.activity = activity;
    }

    @Override public void onAdLoaded(MaxAd ad) {}
    @Override public void onAdLoadFailed(String adUnitId, MaxError error) {}
    @Override public void onAdDisplayed(MaxAd ad) {}
    @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {}

    @Override
    public void onAdHidden(MaxAd applovinAd) {
        // A new load is needed here because a MAX interstitial is not shown twice, so the next
        // show would otherwise find no ad.
        activity.applovinInterstitial.loadAd();
    }

    @Override public void onAdClicked(MaxAd ad) {}
}
