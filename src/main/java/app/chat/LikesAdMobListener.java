/*
 * Connects AdMob interstitial events on the likes screen to ViewLikesActivity. A click counts
 * toward the ad click limit. Closing the ad starts the profile intent the activity stored before
 * showing it, then requests the next ad.
 */
package app.chat;

import com.google.android.gms.ads.AdListener;
import com.selvatra.swedendatingapp.ViewLikesActivity;

import app.chat.ads.AdClickTracker;
import app.common.ads.admob.AdMobLoader;

/** AdMob listener of the likes screen: opens the profile held back for the ad once it closes. */
public class LikesAdMobListener extends AdListener {
    public final ViewLikesActivity activity;

    public LikesAdMobListener(ViewLikesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        AdClickTracker.trackClick(activity.context);
    }

    @Override
    public void onAdClosed() {
        if (activity.profileIntent != null) {
            MainAdListener.startActivityTracked(activity, activity.profileIntent);
            // Cleared so a later close does not reopen the same screen.
            activity.profileIntent = null;
        }
        AdMobLoader.load(activity.adMobInterstitial);
    }
}
