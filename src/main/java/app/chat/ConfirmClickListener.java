/*
 * Handles the like button on the profile screen. Each click raises the shared click counter. When
 * AdManager decides an ad is due and one is ready, the click only shows the ad. Otherwise the
 * displayed profile id is recorded as liked and seen, and the next profile is shown.
 */
package app.chat;

import android.view.View;
import android.widget.TextView;

import com.selvatra.swedendatingapp.MainActivity;
import com.selvatra.swedendatingapp.R;

import app.chat.ads.AdManager;
import app.core.data.store.ProfileStore;

public class ConfirmClickListener implements View.OnClickListener {
  public final MainActivity.MenuHandler host;

  @Override
  public void onClick(View view) {
    // The counter is raised before shouldShowInterstitial runs, so this click counts toward the
    // decision.
    AdManager.clickCount++;
    if(AdManager.shouldShowInterstitial(host.mainActivity.context)) {
      MainActivity mainActivity = host.mainActivity;
      if(AdManager.canShowInterstitial(mainActivity.maxInterstitialAd, mainActivity.adMobInterstitial, mainActivity.context)) {
        // When the ad is shown, the profile is neither recorded as liked nor advanced on this
        // click.
        AdManager.showInterstitial(mainActivity.maxInterstitialAd, mainActivity.adMobInterstitial);
      } else {
        try {
          TextView textView = host.mainActivity.profileView.findViewById(R.id.dummyId);
          String value = textView.getText().toString();
          // The profile id is read from the text of a view, for example "42" → 42. Text that is
          // not a number throws NumberFormatException. The catch below swallows it, so nothing is
          // recorded and the same profile stays on screen.
          ProfileStore.addLiked(host.mainActivity.context, Integer.valueOf(value));
          ProfileStore.addSeen(host.mainActivity.context, Integer.valueOf(value));
          host.mainActivity.profileView.showNextProfile(true);
        } catch(Exception unused) {
        }
      }
      // The counter resets and onInterstitialShown runs whenever an ad was due, even on the branch
      // where no ad could be shown.
      AdManager.clickCount = 0;
      AdManager.onInterstitialShown();
      return;
    }

    // Usual path with no ad due: it records the like and seen state and then shows the next
    // profile.
    try {
      TextView textView = host.mainActivity.profileView.findViewById(R.id.dummyId);
      String value = textView.getText().toString();
      ProfileStore.addLiked(host.mainActivity.context, Integer.valueOf(value));
      ProfileStore.addSeen(host.mainActivity.context, Integer.valueOf(value));
      host.mainActivity.profileView.showNextProfile(true);
    } catch(Exception unused) {
    }
  }

  public ConfirmClickListener(MainActivity.MenuHandler host) {
    this.host = host;
  }
}
