/*
 * Passes clicks on MessageActivity's AdMob ad to AdClickTracker, handing it the activity's adView
 * rather than a context.
 */
package app.chat;

import com.selvatra.swedendatingapp.MessageActivity;
import com.google.android.gms.ads.AdListener;

import app.chat.ads.AdClickTracker;

public class MessageAdListener extends AdListener {
    public final MessageActivity activity;

    public MessageAdListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        AdClickTracker.trackClick(activity.adView);
    }
}
