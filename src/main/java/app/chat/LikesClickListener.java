/*
 * Opens ViewLikesActivity from the main menu, with an interstitial ad possibly shown first. Each
 * tap bumps the static AdManager.clickCount and asks AdManager whether an ad is due. When an ad is
 * due and one of MainActivity's two interstitials can show, the ad is shown and the destination is
 * parked in the static MainActivity.pendingIntent; nothing here starts it. Otherwise the screen
 * opens at once through startActivitySafely.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvatra.swedendatingapp.MainActivity;
import com.selvatra.swedendatingapp.ViewLikesActivity;
import com.safedk.android.utils.Logger;

import app.chat.ads.AdManager;

public class LikesClickListener implements View.OnClickListener {
    public final MainActivity.MenuHandler holder;

    public LikesClickListener(MainActivity.MenuHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The counter is raised before shouldShowInterstitial runs, so any count that method reads
        // already includes this tap.
        AdManager.clickCount++;
        boolean shouldShowAds = AdManager.shouldShowInterstitial(holder.mainActivity.context);

        if (shouldShowAds) {
            MainActivity parent = holder.mainActivity;
            boolean canShow = AdManager.canShowInterstitial(parent.maxInterstitialAd, parent.adMobInterstitial, parent.context);

            if (canShow) {
                // When an ad can show, this shows it and parks the intent in the static
                // pendingIntent instead of navigating.
                AdManager.showInterstitial(parent.maxInterstitialAd, parent.adMobInterstitial);
                // Keep the target intent instead of starting it now
                MainActivity.pendingIntent = new Intent(holder.mainActivity.context, ViewLikesActivity.class);
            } else {
                // No interstitial is ready, so the tap navigates now rather than waiting on an ad.
                Intent intent = new Intent(holder.mainActivity.context, ViewLikesActivity.class);
                startActivitySafely(holder.mainActivity, intent);
            }

            // These two calls run in both inner branches, even when canShow was false and the
            // screen opened directly.
            AdManager.clickCount = 0;
            AdManager.onInterstitialShown();
        } else {
            Intent intent = new Intent(holder.mainActivity.context, ViewLikesActivity.class);
            startActivitySafely(holder.mainActivity, intent);
        }
    }

    // Starts the activity unless the intent is null
    public static void startActivitySafely(Activity activity, Intent intent) {
        // The debug line is written before the null check, so it is logged even when nothing gets
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
