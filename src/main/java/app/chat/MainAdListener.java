/*
 * Handles the AdMob interstitial on the main activity. When the ad closes, it launches any intent
 * parked in MainActivity.pendingIntent, clears it, and reloads the interstitial. Clicks are
 * counted, and load failures are logged.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.selvatra.swedendatingapp.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import app.common.ads.admob.AdMobLoader;
import app.chat.ads.AdClickTracker;

public class MainAdListener extends AdListener {
  public final MainActivity activity;

  @Override
  public void onAdClicked() {
    AdClickTracker.trackClick(activity.context);
  }

  @Override
  public void onAdClosed() {
    Intent intent = MainActivity.pendingIntent;
    if(intent!=null) {
      // The parked intent runs only after the ad is dismissed. It is cleared afterwards so it is
      // not started again on the next close.
      startActivityTracked(activity, intent);
      MainActivity.pendingIntent = null;
    }

    // Loads the next interstitial so one is ready for the next show.
    AdMobLoader.load(this.activity.adMobInterstitial);
  }

  public MainAdListener(final MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Starts the activity for the intent. Before that, it logs the call and passes the intent to
   * BrandSafetyUtils.detectAdClick. A null intent returns after logging and starts nothing.
   */
  public static void startActivityTracked(
      final Activity activity, final Intent intent) {
    Logger.d(
        "SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    if(intent==null) {
      return;
    }
    BrandSafetyUtils.detectAdClick(intent, "com.google.ads");
    activity.startActivity(intent);
  }

  @Override
  public void onAdFailedToLoad(final LoadAdError loadAdError) {
    Log.e("ADS", loadAdError.toString());
  }
}
