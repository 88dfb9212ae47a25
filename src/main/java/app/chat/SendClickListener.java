/*
 * Handles the pass button on the profile screen, in step with ConfirmClickListener but without the
 * like. Each click raises the shared counter. If an ad is due and ready, it is shown. Otherwise
 * the displayed profile is marked seen and the next one is shown, with false passed to
 * showNextProfile.
 */
package app.chat;

import android.view.View;
import android.widget.TextView;

import com.selvatra.swedendatingapp.MainActivity;
import com.selvatra.swedendatingapp.R;

import app.chat.ads.AdManager;
import app.core.data.store.ProfileStore;

public class SendClickListener implements View.OnClickListener {
  public final MainActivity.MenuHandler host;

  @Override
  public void onClick(View view) {
    AdManager.clickCount++;
    if(AdManager.shouldShowInterstitial(host.mainActivity.context)) {
      MainActivity mainActivity = host.mainActivity;
      if(AdManager.canShowInterstitial(mainActivity.maxInterstitialAd, mainActivity.adMobInterstitial, mainActivity.context)) {
        // The profile is not marked seen or advanced on a click that shows the ad.
        AdManager.showInterstitial(mainActivity.maxInterstitialAd, mainActivity.adMobInterstitial);
      } else {
        try {
          TextView textView = host.mainActivity.profileView.findViewById(R.id.dummyId);
          // A view text that is not numeric throws NumberFormatException. The catch swallows it
          // and leaves the profile unchanged.
          ProfileStore.addSeen(host.mainActivity.context, Integer.valueOf(textView.getText().toString()));
          host.mainActivity.profileView.showNextProfile(false);
        } catch(Exception unused) {
        }
      }
      // Runs whenever an ad was due, whether or not it could be shown.
      AdManager.clickCount = 0;
      AdManager.onInterstitialShown();
      return;
    }

    try {
      TextView textView = host.mainActivity.profileView.findViewById(R.id.dummyId);
      ProfileStore.addSeen(host.mainActivity.context, Integer.valueOf(textView.getText().toString()));
      host.mainActivity.profileView.showNextProfile(false);
    } catch(Exception unused) {
    }
  }

  public SendClickListener(MainActivity.MenuHandler host) {
    this.host = host;
  }
}
