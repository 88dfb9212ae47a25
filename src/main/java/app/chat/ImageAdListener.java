/*
 * Reports clicks on the AdMob ad in ViewImage to AdClickTracker, passing the activity's context;
 * no other ad events are handled.
 */
package app.chat;

import com.selvatra.swedendatingapp.ViewImage;
import com.google.android.gms.ads.AdListener;

import app.chat.ads.AdClickTracker;

public class ImageAdListener extends AdListener {
    public final ViewImage activity;

    public ImageAdListener(ViewImage activityIn) {
        this.activity = activityIn;
    }

    @Override
    public void onAdClicked() {
        AdClickTracker.trackClick(activity.context);
    }
}
