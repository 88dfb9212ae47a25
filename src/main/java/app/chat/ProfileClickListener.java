/*
 * Opens MyProfile from the main menu, with the same ad gating as the other menu listeners. The tap
 * raises the static AdManager.clickCount. When an ad is due and an interstitial is ready, the
 * intent is parked in MainActivity.pendingIntent instead of being started. Otherwise MyProfile
 * opens right away.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvatra.swedendatingapp.MainActivity;
import com.selvatra.swedendatingapp.MyProfile;
import com.safedk.android.utils.Logger;

import app.chat.ads.AdManager;

public class ProfileClickListener implements View.OnClickListener {
    public final MainActivity.MenuHandler holder;

    public ProfileClickListener(MainActivity.MenuHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tap is counted before the shouldShowInterstitial check, so the check sees the
        // updated static count.
        AdManager.clickCount++;
        boolean shouldShowAds = AdManager.shouldShowInterstitial(holder.mainActivity.context);
        if (shouldShowAds) {
            MainActivity parent = holder.mainActivity;
            boolean canShow = AdManager.canShowInterstitial(parent.maxInterstitialAd, parent.adMobInterstitial, parent.context);

            if (canShow) {
                // The interstitial is shown before the intent is parked.
                AdManager.showInterstitial(parent.maxInterstitialAd, parent.adMobInterstitial);
                // Keep the target intent instead of starting it now
                MainActivity.pendingIntent = new Intent(holder.mainActivity.context, MyProfile.class);
            } else {
                // An ad was due but could not show, so the profile opens immediately.
                Intent intent = new Intent(holder.mainActivity.context, MyProfile.class);
                startActivitySafely(holder.mainActivity, intent);
            }

            // The reset and the onInterstitialShown call follow either inner branch, so the count
            // restarts from zero after any due ad, shown or not.
            AdManager.clickCount = 0;
            AdManager.onInterstitialShown();
        } else {
            Intent intent = new Intent(holder.mainActivity.context, MyProfile.class);
            startActivitySafely(holder.mainActivity, intent);
        }
    }

    // Starts the activity unless the intent is null
    public static void startActivitySafely(Activity activity, Intent intent) {
        // Logging precedes the null guard, so a null intent still produces the log entry.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
