/*
 * Does the same for the messages screen. A click feeds AdClickTracker, and the close starts
 * ViewMessagesActivity's stored profileIntent once, then requests a fresh interstitial.
 */
package app.chat;

import com.google.android.gms.ads.AdListener;
import com.selvatra.swedendatingapp.ViewMessagesActivity;

import app.chat.ads.AdClickTracker;
import app.common.ads.admob.AdMobLoader;

/** AdMob listener of the messages screen: opens the chat held back for the ad once it closes. */
public class MessagesAdMobListener extends AdListener {
    public final ViewMessagesActivity activity;

    public MessagesAdMobListener(ViewMessagesActivity activity) {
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
            activity.profileIntent = null;
        }
        // Reloaded on every close, so the next show finds a loaded ad even when no intent was
        // waiting.
        AdMobLoader.load(activity.adMobInterstitial);
    }
}
