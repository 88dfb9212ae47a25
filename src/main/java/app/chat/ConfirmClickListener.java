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
    // Every click counts toward the ad check below; counter and ad state reset whenever an ad is
    // due, shown or not.
    int incrementAndGet = AdManager.clickCount + 1;
    AdManager.clickCount = incrementAndGet;
    if(AdManager.shouldShowInterstitial(host.mainActivity.context)) {
      MainActivity mainActivity = host.mainActivity;
      // Showing an ad takes the place of this click's action; the profile is neither liked, marked
      // seen nor advanced.
      if(AdManager.canShowInterstitial(mainActivity.maxInterstitialAd, mainActivity.adMobInterstitial, mainActivity.context)) {
        MainActivity mainActivity2 = host.mainActivity;
        AdManager.loadInterstitials(mainActivity2.maxInterstitialAd, mainActivity2.adMobInterstitial);
      } else {
        try {
          TextView textView = (TextView) host.mainActivity.profileView.findViewById(R.id.dummyId);
          String value = textView.getText().toString();
          // Liked is recorded before seen; if either throws, later steps are skipped and the same
          // profile stays shown.
          ProfileStore.addLiked(host.mainActivity.context, Integer.valueOf(value));
          ProfileStore.addSeen(host.mainActivity.context, Integer.valueOf(value));
          // Passes true where SendClickListener passes false.
          host.mainActivity.profileView.showNextProfile(true);
        } catch(Exception unused) {
        }
      }
      AdManager.clickCount = 0;
      AdManager.onInterstitialShown();
      return;
    }

    try {
      TextView textView2 = (TextView) host.mainActivity.profileView.findViewById(R.id.dummyId);
      String value2 = textView2.getText().toString();
      ProfileStore.addLiked(host.mainActivity.context, Integer.valueOf(value2));
      ProfileStore.addSeen(host.mainActivity.context, Integer.valueOf(value2));
      host.mainActivity.profileView.showNextProfile(true);
    } catch(Exception unused2) {
    }
  }

  public ConfirmClickListener(MainActivity.MenuHandler host) {
    this.host = host;
  }
}
