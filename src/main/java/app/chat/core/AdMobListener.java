/*
 * Handles AdMob events for the profile screen. It counts a click, and on close starts
 * ViewProfileActivity's pendingIntent once, clears it and loads the next interstitial.
 */
package app.chat.core;

import com.google.android.gms.ads.AdListener;
import com.selvatra.swedendatingapp.ViewProfileActivity;

import app.chat.MainAdListener;
import app.chat.ads.AdClickTracker;
import app.common.ads.admob.AdMobLoader;

/** AdMob listener of the profile screen: opens the screen held back for the ad once it closes. */
public class AdMobListener extends AdListener {
    public final ViewProfileActivity activity;

    public AdMobListener(ViewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        AdClickTracker.trackClick(activity.context);
    }

    @Override
    public void onAdClosed() {
        if (activity.pendingIntent != null) {
            MainAdListener.startActivityTracked(activity, activity.pendingIntent);
            // Nulled so each stored intent starts at most once.
            activity.pendingIntent = null;
        }
        // canShowInterstitial checks isLoaded, so reloading here keeps the next show possible.
        AdMobLoader.load(activity.admobInterstitial);
    }
}
