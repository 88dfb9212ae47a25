/*
 * Runs once the AppLovin SDK reports it is initialized. It creates the main activity's
 * interstitial, attaches an AppLovinAdListener to it and starts the first load.
 */
package app.chat;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.selvatra.swedendatingapp.MainActivity;

public final class ChatInitListener implements AppLovinSdk.SdkInitializationListener {
  public final MainActivity activity;

  @Override
  public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
    // activity.context must be an Activity instance, or this cast throws.
    activity.maxInterstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", (Activity) activity.context);
    activity.maxInterstitialAd.setListener(new AppLovinAdListener(activity));
    // This is the first load; AppLovinAdListener.onAdHidden starts each later one.
    activity.maxInterstitialAd.loadAd();
  }

  public ChatInitListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
