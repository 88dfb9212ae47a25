/*
 * Shows one image full-screen from the "url" intent extra, with a placeholder drawable while Glide
 * loads it, and sets up interstitial and banner ads. onCreate walks AdManager.configs and stores
 * an AdMob interstitial for each ADM entry, and an AppLovin interstitial plus banner for each APL
 * entry, in fields. onBackPressed reads those fields later. It increments the shared
 * AdManager.clickCount and, when AdManager says an interstitial is due, shows the one for the
 * current provider before or instead of leaving.
 */
package com.selvatra.swedendatingapp;

import app.chat.ImageAdListener;
import app.chat.ads.AdConfig;
import app.chat.ads.AdManager;
import app.common.ads.admob.AdMobLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

public class ViewImage extends AppCompatActivity {

    /**
     * Set to this activity in onCreate, and passed to AdManager on back press, so it is null until
     * onCreate has run.
     */
    public Context context;
    /**
     * The three ad fields are filled only in onCreate, only when AdManager is enabled and a
     * matching provider appears in configs; otherwise they stay null.
     */
    public InterstitialAd adMobInterstitial;
    public MaxInterstitialAd applovinInterstitial;
    public MaxAdView bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        context = this;

        // Load the full image into the view
        ImageView imageView = findViewById(R.id.full_image_view);
        Glide.with(this).load(url).placeholder(R.drawable.profile).into(imageView);

        if (AdManager.isEnabled()) {
            // Each config entry builds its own ad object, so if a provider is listed twice, the
            // later entry replaces the field and adds a second banner.
            for (AdConfig config : AdManager.configs) {
                AdManager.AdProvider adProvider = config.provider;
                if (adProvider == AdManager.AdProvider.ADM) {
                    adMobInterstitial = new InterstitialAd(context);
                    adMobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdMobLoader.load(adMobInterstitial);
                    adMobInterstitial.setAdListener(new ImageAdListener(this));
                } else if (adProvider == AdManager.AdProvider.APL) {
                    applovinInterstitial = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_UNIT_ID", (Activity) context);
                    applovinInterstitial.loadAd();

                    // Load Applovin Banner
                    bannerAd = new MaxAdView("YOUR_MAX_BANNER_UNIT_ID", this);
                    // The banner height is the banner_height dimension converted to pixels, and
                    // its width fills the container.
                    int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
                    bannerAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

                    LinearLayout layout = findViewById(R.id.banner_container);
                    layout.addView(bannerAd);

                    bannerAd.loadAd();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press counts toward the shared pacing counter, even when no ad follows.
        AdManager.clickCount++;
        if (AdManager.shouldShowInterstitial(context)) {
            AdManager.AdProvider adProvider = AdManager.getProvider(context);
            // In the AdMob branch, a loaded ad is handed to SpecialsBridge and the counter is
            // reset, and then control falls through to super.onBackPressed, so the screen also
            // closes.
            if (adProvider == AdManager.AdProvider.ADM) {
                if (adMobInterstitial.isLoaded()) {
                    SpecialsBridge.interstitialAdShow(adMobInterstitial);
                    AdManager.clickCount = 0;
                    AdManager.onInterstitialShown();
                }
            } else if (adProvider == AdManager.AdProvider.APL) {
                if (applovinInterstitial.isReady()) {
                    applovinInterstitial.showAd();
                    AdManager.clickCount = 0;
                    AdManager.onInterstitialShown();
                    // Returning skips super.onBackPressed, so the screen stays open behind the
                    // AppLovin ad and a later back press is needed to leave.
                    return;
                }
            } else {
                // For any other provider, the counter is reset and a show is recorded without
                // displaying an ad.
                AdManager.clickCount = 0;
                AdManager.onInterstitialShown();
            }
        }
        super.onBackPressed();
    }
}
