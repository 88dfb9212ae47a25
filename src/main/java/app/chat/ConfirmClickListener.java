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
    if(AdManager.shouldShowAd(host.this$0.context)) {
      MainActivity mainActivity = host.this$0;
      // Showing an ad takes the place of this click's action; the profile is neither liked, marked
      // seen nor advanced.
      if(AdManager.isAdReady(mainActivity.maxInterstitialAd, mainActivity.adMobInterstitial, mainActivity.context)) {
        MainActivity mainActivity2 = host.this$0;
        AdManager.showAd(mainActivity2.maxInterstitialAd, mainActivity2.adMobInterstitial);
      } else {
        try {
          TextView textView = (TextView) host.this$0.profileView.findViewById(R.id.dummyId);
          String value = textView.getText().toString();
          // Liked is recorded before seen; if either throws, later steps are skipped and the same
          // profile stays shown.
          ProfileStore.addLiked(host.this$0.context, Integer.valueOf(value));
          ProfileStore.addSeen(host.this$0.context, Integer.valueOf(value));
          // Passes true where SendClickListener passes false.
          host.this$0.profileView.showNextProfile(true);
        } catch(Exception unused) {
        }
      }
      AdManager.clickCount = 0;
      AdManager.resetAdState();
      return;
    }

    try {
      TextView textView2 = (TextView) host.this$0.profileView.findViewById(R.id.dummyId);
      String value2 = textView2.getText().toString();
      ProfileStore.addLiked(host.this$0.context, Integer.valueOf(value2));
      ProfileStore.addSeen(host.this$0.context, Integer.valueOf(value2));
      host.this$0.profileView.showNextProfile(true);
    } catch(Exception unused2) {
    }
  }

  public ConfirmClickListener(MainActivity.MenuHandler host) {
    this.host = host;
  }
}
