/*
 * Counts clicks on the edit-profile screen's ad with AdClickTracker. All other AdListener
 * callbacks keep their inherited behaviour.
 */
package app.chat;

import com.selvatra.swedendatingapp.EditProfileActivity;
import com.google.android.gms.ads.AdListener;

import app.chat.ads.AdClickTracker;

public class EditProfileAdListener extends AdListener {
    public final EditProfileActivity activity;

    @Override
    public void onAdClicked() {
        AdClickTracker.trackClick(activity.activityContext);
    }

    public EditProfileAdListener(final EditProfileActivity activity) {
        this.activity = activity;
    }
}
