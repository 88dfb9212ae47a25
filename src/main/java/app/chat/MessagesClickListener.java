/*
 * Opens ViewMessagesActivity from a main-menu tap and works the shared static AdManager click
 * counter. When AdManager says an ad is due and an interstitial can show, the ad is shown and the
 * intent waits in MainActivity.pendingIntent. With no ad due, or none ready, the activity starts
 * immediately.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvatra.swedendatingapp.MainActivity;
import com.selvatra.swedendatingapp.ViewMessagesActivity;
import com.safedk.android.utils.Logger;

import app.chat.ads.AdManager;

public class MessagesClickListener implements View.OnClickListener {
    public final MainActivity.MenuHandler holder;

    public MessagesClickListener(MainActivity.MenuHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The increment comes first, so shouldShowInterstitial judges a count that already
        // includes this tap.
        AdManager.clickCount++;
        boolean shouldShowAds = AdManager.shouldShowInterstitial(holder.mainActivity.context);

        if (shouldShowAds) {
            MainActivity parent = holder.mainActivity;
            boolean canShow = AdManager.canShowInterstitial(parent.maxInterstitialAd, parent.adMobInterstitial, parent.context);

            if (canShow) {
                AdManager.showInterstitial(parent.maxInterstitialAd, parent.adMobInterstitial);
                // Keep the target intent instead of starting it now
                MainActivity.pendingIntent = new Intent(holder.mainActivity.context, ViewMessagesActivity.class);
            } else {
                // This is the fallback when an ad is due but neither interstitial is ready, so the
                // user still reaches the messages screen.
                Intent intent = new Intent(holder.mainActivity.context, ViewMessagesActivity.class);
                startActivitySafely(holder.mainActivity, intent);
            }

            // Both inner branches reset the counter to zero and call onInterstitialShown, whether
            // or not an ad actually appeared.
            AdManager.clickCount = 0;
            AdManager.onInterstitialShown();
        } else {
            Intent intent = new Intent(holder.mainActivity.context, ViewMessagesActivity.class);
            startActivitySafely(holder.mainActivity, intent);
        }
    }

    // Starts the activity unless the intent is null
    public static void startActivitySafely(Activity activity, Intent intent) {
        // The log call runs before the null check, so it is also written for a null intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
