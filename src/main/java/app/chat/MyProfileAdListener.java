/*
 * Passes clicks on MyProfile's AdMob ad to AdClickTracker, along with the activity's adView.
 */
package app.chat;

import com.selvatra.swedendatingapp.MyProfile;
import com.google.android.gms.ads.AdListener;

import app.chat.ads.AdClickTracker;

public class MyProfileAdListener extends AdListener {
    public final MyProfile activity;

    public MyProfileAdListener(MyProfile activityIn) {
        this.activity = activityIn;
    }

    @Override
    public void onAdClicked() {
        AdClickTracker.trackClick(activity.adView);
    }
}
