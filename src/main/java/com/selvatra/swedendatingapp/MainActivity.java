/*
 * Runs the start screen. When ads are enabled it sets up both interstitial providers. It wires the
 * buttons through MenuHandler and shows the first unseen profile in the ProfileCardView. A later
 * intent carrying "blockedId" advances the card when that id is the one on screen. pendingIntent
 * is static, so every instance shares it.
 */
package com.selvatra.swedendatingapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.InterstitialAd;

import app.chat.ChatInitListener;
import app.chat.ConfirmClickListener;
import app.chat.LikesClickListener;
import app.chat.MainAdListener;
import app.chat.MessagesClickListener;
import app.chat.ProfileClickListener;
import app.chat.SendClickListener;
import app.chat.SettingsClickListener;
import app.chat.ads.AdManager;
import app.common.ads.admob.AdMobLoader;

/**
 * Start screen: one profile at a time with like and pass, and the buttons to the other screens.
 */
public class MainActivity extends AppCompatActivity {

    public Context context;
    // Created by ChatInitListener once the AppLovin SDK is initialized
    public MaxInterstitialAd maxInterstitialAd;
    /**
     * Stays null when ads are off; AdManager.canShowInterstitial treats null as not ready.
     */
    public InterstitialAd adMobInterstitial;
    public ProfileCardView profileView;
    // Screen held back while an interstitial shows; MainAdListener starts it when the ad closes
    public static Intent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        profileView = findViewById(R.id.profile_view);

        // Checked only at creation, so ads switched off by clicks take effect the next time the
        // screen is created.
        if (AdManager.isEnabled()) {
            AppLovinSdk.getInstance(this).initializeSdk(new ChatInitListener(this));
            adMobInterstitial = new InterstitialAd(this);
            adMobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adMobInterstitial.setAdListener(new MainAdListener(this));
            // Requests the first ad so one can be loaded before a show is due.
            AdMobLoader.load(adMobInterstitial);
        }

        // Must come before showNextProfile, because it sets profileView.handler, which the
        // no-more-profiles dialog's listener receives.
        new MenuHandler(this);
        // false picks the slide-in from the left.
        profileView.showNextProfile(false);
    }

    /** Back from a block or report: moves on when the blocked profile is the one shown. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent.
        setIntent(intent);
        TextView shownId = profileView.findViewById(R.id.dummyId);
        // The ids are compared as text: blockedId 5 becomes "5" and matches a shown "5"; an empty
        // dummyId never matches.
        if (intent.hasExtra("blockedId")
                && String.valueOf(intent.getIntExtra("blockedId", -1)).equals(shownId.getText().toString())) {
            profileView.showNextProfile(false);
        }
    }

    /** Wires the main screen's buttons. */
    public static class MenuHandler {
        public final MainActivity mainActivity;

        public MenuHandler(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
            // Gives the card a way back to this handler.
            mainActivity.profileView.handler = this;
            // Each listener receives this handler, and through it mainActivity.
            mainActivity.findViewById(R.id.like_btn).setOnClickListener(new ConfirmClickListener(this));
            mainActivity.findViewById(R.id.pass_btn).setOnClickListener(new SendClickListener(this));
            mainActivity.findViewById(R.id.my_profile_btn).setOnClickListener(new ProfileClickListener(this));
            mainActivity.findViewById(R.id.likes_btn).setOnClickListener(new LikesClickListener(this));
            mainActivity.findViewById(R.id.messages_btn).setOnClickListener(new MessagesClickListener(this));
            mainActivity.findViewById(R.id.settings_btn).setOnClickListener(new SettingsClickListener(this));
        }
    }
}
