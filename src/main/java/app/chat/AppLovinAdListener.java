/*
 * Relays interstitial callbacks from the AppLovin ad to the main activity: once an ad is dismissed
 * it loads the next one into the same interstitial, and load results are only logged.
 */
package app.chat;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.selvatra.swedendatingapp.MainActivity;

public class AppLovinAdListener implements MaxAdListener {
  public final MainActivity activity;

  @Override
  public void onAdClicked(MaxAd maxAd) {
  }

  @Override
  public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
  }

  @Override
  public void onAdDisplayed(MaxAd maxAd) {
  }

  @Override
  public void onAdHidden(MaxAd maxAd) {
    // Reloads right after dismissal so another ad is ready for the next show. This relies on the
    // activity's maxInterstitialAd having been set, which ChatInitListener does before it attaches
    // this listener.
    this.activity.maxInterstitialAd.loadAd();
  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError maxError) {
    Log.i("MYADS", "Applovin Ad Failed to Load with code:" + maxError);
  }

  @Override
  public void onAdLoaded(MaxAd maxAd) {
    Log.i("MYADS", "Applovin Ad Loaded");
  }

  public AppLovinAdListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
