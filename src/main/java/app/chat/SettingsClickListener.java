/*
 * Opens SettingsActivity from a main-menu tap, going through AdManager's shared static counter and
 * its interstitial check. A due and ready ad is shown, and the settings intent is stored in
 * MainActivity.pendingIntent to be started elsewhere. When no ad is due, or none can show, the
 * activity starts at once.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvatra.swedendatingapp.MainActivity;
import com.selvatra.swedendatingapp.SettingsActivity;
import com.safedk.android.utils.Logger;

import app.chat.ads.AdManager;

public class SettingsClickListener implements View.OnClickListener {
    public final MainActivity.MenuHandler holder;

    public SettingsClickListener(MainActivity.MenuHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tap is counted first; the shouldShowInterstitial decision then works from the
        // updated static counter.
        AdManager.clickCount++;
        boolean shouldShowAds = AdManager.shouldShowInterstitial(holder.mainActivity.context);
        if (shouldShowAds) {
            MainActivity parent = holder.mainActivity;
            boolean canShow = AdManager.canShowInterstitial(parent.maxInterstitialAd, parent.adMobInterstitial, parent.context);

            if (canShow) {
                // Shows the interstitial, then parks the intent rather than starting it; no
                // navigation happens in this branch.
                AdManager.showInterstitial(parent.maxInterstitialAd, parent.adMobInterstitial);
                // Keep the target intent instead of starting it now
                MainActivity.pendingIntent = new Intent(holder.mainActivity.context, SettingsActivity.class);
            } else {
                // This branch is reached when an ad is due but canShowInterstitial returned false;
                // settings open directly so the tap has an effect.
                Intent intent = new Intent(holder.mainActivity.context, SettingsActivity.class);
                startActivitySafely(holder.mainActivity, intent);
            }

            // The counter is zeroed and onInterstitialShown is called after either inner branch,
            // even when no ad appeared.
            AdManager.clickCount = 0;
            AdManager.onInterstitialShown();
        } else {
            Intent intent = new Intent(holder.mainActivity.context, SettingsActivity.class);
            startActivitySafely(holder.mainActivity, intent);
        }
    }

    // Starts the activity unless the intent is null
    public static void startActivitySafely(Activity activity, Intent intent) {
        // The log entry is written before the null guard, so it appears even when the intent is
        // null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
