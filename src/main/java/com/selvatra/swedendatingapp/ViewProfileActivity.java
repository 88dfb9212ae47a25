/*
 * Shows one profile passed in the launch intent under "profile": its image with rounded bottom
 * corners, its name and age, a "looking for" label derived from the age, a message button, and a
 * more button whose popup leads to the block and report flows. Taps on the image and the message
 * button, and back presses, all increment the shared AdManager.clickCount. When AdManager says an
 * interstitial is due and one can be shown, the ad is shown and the intended navigation is stored
 * in pendingIntent instead of being started. Ads are created in onCreate from AdManager.configs,
 * and the AppLovin ones are destroyed in onDestroy. A first-run intro highlights the message
 * button.
 */
package com.selvatra.swedendatingapp;

import app.chat.core.AdMobListener;
import app.chat.ViewProfileAdListener;
import app.chat.ads.AdConfig;
import app.chat.ads.AdManager;
import app.chat.core.ads.ImageUtils;
import app.chat.data.entity.UserProfile;
import app.common.ads.admob.AdMobLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;

import co.mobiwise.materialintro.prefs.PreferencesManager;
import co.mobiwise.materialintro.shape.Circle;
import co.mobiwise.materialintro.target.ViewTarget;
import co.mobiwise.materialintro.view.MaterialIntroView;
import co.mobiwise.materialintro.view.ShowIntroTask;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ViewProfileActivity extends AppCompatActivity {
 
    /**
     * Set to this activity in onCreate. The block and report listeners reach the context through
     * this field.
     */
    public Context context;
    
    // AppLovin
    public MaxInterstitialAd applovinInterstitial;
    
    // AdMob
    public InterstitialAd admobInterstitial;
    
    /**
     * Created only for an APL config and left null otherwise, which is why onDestroy checks it.
     */
    public MaxAdView applovinBanner;
    
    // Pending intent for queued ad
    public Intent pendingIntent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        // Without a "profile" extra, profile is null and the getUrl call just below throws.
        final UserProfile profile = (UserProfile) getIntent().getSerializableExtra("profile");
        ImageView userImage = findViewById(R.id.user_image);
        // Must be set before the ad setup and the listeners below, which all use context.
        context = ViewProfileActivity.this;
        
        // The placeholder shows while the image loads. The radius comes from
        // ImageUtils.getRadius(7) with zero margin, and only the bottom corners are rounded.
        Glide.with(this).load(profile.getUrl()).placeholder(R.drawable.profile)
                .transform(new RoundedCornersTransformation(ImageUtils.getRadius(7), 0,
                        RoundedCornersTransformation.CornerType.BOTTOM))
                .into(userImage);
        
        // Initialize ads
        if (AdManager.isEnabled()) {
            // Each config sets up its provider's ads. If the same provider is listed twice, the
            // later entry overwrites the fields, and the APL branch adds a second banner to the
            // container.
            for (AdConfig config : AdManager.configs) {
                if (config.provider == AdManager.AdProvider.ADM) {
                    admobInterstitial = new InterstitialAd(context);
                    admobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                    AdMobLoader.load(admobInterstitial);
                    admobInterstitial.setAdListener(new AdMobListener(this));
                } else if (config.provider == AdManager.AdProvider.APL) {
                    // MaxInterstitialAd takes an Activity, so context, which holds this activity,
                    // is cast.
                    applovinInterstitial = new MaxInterstitialAd("YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID", (Activity) context);
                    applovinInterstitial.setListener(new ViewProfileAdListener(this));
                    applovinInterstitial.loadAd();
                    
                    applovinBanner = new MaxAdView("YOUR_APPLOVIN_BANNER_AD_UNIT_ID", this);
                    // The height comes from the banner_height_fix dimension in pixels, and the
                    // width fills the parent.
                    int bannerHeightPx = getResources().getDimensionPixelSize(R.dimen.banner_height_fix);
                    applovinBanner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeightPx));
                    LinearLayout bannerContainer = findViewById(R.id.banner_container);
                    bannerContainer.addView(applovinBanner);
                    applovinBanner.loadAd();
                }
            }
        }
        
        userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is incremented on every tap, before AdManager is asked whether an ad
                // is due.
                AdManager.clickCount++;
                if (AdManager.shouldShowInterstitial(context)) {
                    // When an ad can be shown, navigation to ViewImage is deferred into
                    // pendingIntent rather than started here.
                    if (AdManager.canShowInterstitial(applovinInterstitial, admobInterstitial, context)) {
                        AdManager.showInterstitial(applovinInterstitial, admobInterstitial);
                        pendingIntent = new Intent(context, ViewImage.class);
                        pendingIntent.putExtra("url", profile.getUrl());
                    } else {
                        // No ad available, proceed to navigate
                        Intent intent = new Intent(context, ViewImage.class);
                        intent.putExtra("url", profile.getUrl());
                        safedkStartActivity(ViewProfileActivity.this, intent);
                    }
                    
                    // The counter reset and onInterstitialShown run whenever an ad was due,
                    // including the branch that navigated without showing one.
                    AdManager.clickCount = 0;
                    AdManager.onInterstitialShown();
                } else {
                    // Ad not due yet, navigate directly
                    Intent intent = new Intent(context, ViewImage.class);
                    intent.putExtra("url", profile.getUrl());
                    safedkStartActivity(ViewProfileActivity.this, intent);
                }
            }

            // Starts the activity through SafeDK's logging wrapper
            public void safedkStartActivity(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                // A null intent is logged but never started.
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }
        });
        TextView userName = findViewById(R.id.user_name);
        // age is unboxed in the comparisons below, so a null age throws there, even though the
        // name line prints it as "null".
        Integer age = profile.getAge();
        userName.setText(profile.getName() + ", " + age);
        // Friendship is the fallback when none of the checks below match.
        String lookingFor = getString(R.string.Friendship);

        // The checks run in order and the first match wins. Over 29 gives Serious_Relationship;
        // otherwise divisibility by 7, 5, 4, 3 and 2 picks Adventure, Marriage, True_Love,
        // Casual_Relationship and Fun. For example, 28 matches 7 before 4 and gives Adventure, 20
        // matches 5 before 4 and gives Marriage, 24 gives True_Love, and 29 matches nothing and
        // stays Friendship.
        if(age > 29){
            lookingFor = getString(R.string.Serious_Relationship);
        }else{
            if(age % 7 == 0){
                lookingFor = getString(R.string.Adventure);
            }else{
                if(age % 5 == 0){
                    lookingFor = getString(R.string.Marriage);
                }else{
                    if(age % 4 == 0){
                        lookingFor = getString(R.string.True_Love);
                    }else{
                        if(age % 3 == 0){
                            lookingFor = getString(R.string.Casual_Relationship);
                        }else{
                            if(age % 2 == 0){
                                lookingFor = getString(R.string.Fun);
                            }
                        }
                    }
                }
            }
        }
        TextView lookingForTextView = findViewById(R.id.looking_for);
        lookingForTextView.setText(lookingFor);

        // Uses the same ad-gating pattern as the image tap, but it opens MessageActivity with the
        // whole profile instead of just its URL.
        findViewById(R.id.message_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.clickCount++;
                if (AdManager.shouldShowInterstitial(context)) {
                    if (AdManager.canShowInterstitial(applovinInterstitial, admobInterstitial, context)) {
                        AdManager.showInterstitial(applovinInterstitial, admobInterstitial);
                        // While an ad is showing, the chat screen waits in pendingIntent instead
                        // of opening.
                        pendingIntent = new Intent(context, MessageActivity.class);
                        pendingIntent.putExtra("profile", profile);
                    } else {
                        // No ad available, proceed to navigate
                        Intent intent = new Intent(context, MessageActivity.class);
                        intent.putExtra("profile", profile);
                        safedkStartActivity(ViewProfileActivity.this, intent);
                    }
                    
                    // The reset happens whenever an ad was due, whether or not one was actually
                    // shown.
                    AdManager.clickCount = 0;
                    AdManager.onInterstitialShown();
                } else {
                    // Ad not due yet, navigate directly
                    Intent intent = new Intent(context, MessageActivity.class);
                    intent.putExtra("profile", profile);
                    safedkStartActivity(ViewProfileActivity.this, intent);
                }
            }

            // Starts the activity through SafeDK's logging wrapper
            public void safedkStartActivity(Activity activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                // A null intent is logged but never started.
                if (intent == null) {
                    return;
                }
                activity.startActivity(intent);
            }
        });
        // chatBtn is the same message button, looked up again to serve as the intro's target.
        View chatBtn = findViewById(R.id.message_btn);
        ImageView moreButton = findViewById(R.id.more);
        // The more button opens the block and report popup through MoreButtonListener, which keeps
        // this activity and the profile.
        findViewById(R.id.more).setOnClickListener(new MoreButtonListener(this, moreButton, profile));
        // Builds a one-time tutorial overlay that points at the message button with a heading and
        // a subheading.
        MaterialIntroView materialIntro = new MaterialIntroView(this);
        materialIntro.setIntroAnimationDuration(400L);
        materialIntro.setRevealAnimationEnabled(true);
        materialIntro.setPerformClick(true);
        materialIntro.setFadingTextDuration(400L);
        materialIntro.setHeadingTvColor(Color.parseColor("#eb273f"));
        materialIntro.setHeadingTvSize(32);
        materialIntro.setHeadingTvText(getString(R.string.chats));
        materialIntro.setSubHeadingTvColor(Color.parseColor("#ffffff"));
        materialIntro.setSubHeadingTvSize(16);
        materialIntro.setSubHeadingTvText(getString(R.string.send_free_messages));
        // The eight-digit colour is ARGB, so the leading dc gives a mostly opaque black mask.
        materialIntro.setMaskColor(Color.parseColor("#dc000000"));
        materialIntro.setTargetView(new ViewTarget(chatBtn));

        materialIntro.setLineAnimationDuration(400L);
        materialIntro.setLineAndArcColor(Color.parseColor("#eb273f"));
        materialIntro.setDismissOnTouch(true);
        materialIntro.setDismissOnBackPress(true);
        // This later call overrides the earlier setDismissOnTouch(true), so touching the overlay
        // does not dismiss it.
        materialIntro.setDismissOnTouch(false);
        // The usage id "1" is the preferences key checked below to decide whether the intro has
        // already run.
        materialIntro.setUsageId("1");
        // The circle is built from targetView and padding, so it must come after setTargetView.
        materialIntro.setCircleShape(new Circle(materialIntro.targetView, materialIntro.padding));
        // The overlay takes focus so it can receive the back key that dismisses it.
        if (materialIntro.dismissOnBackPress) {
            materialIntro.setFocusableInTouchMode(true);
            materialIntro.setFocusable(true);
            materialIntro.requestFocus();
        }
        // Show the intro only if it has not been shown for this usage id yet
        PreferencesManager preferencesManager = materialIntro.preferencesManager;
        String usageId = materialIntro.usageId;
        // A missing key reads as false, so on first use the overlay is added over the window's
        // decor view and ShowIntroTask runs 100 ms later.
        if (!preferencesManager.sharedPreferences.getBoolean(usageId, false)) {
            ((ViewGroup) getWindow().getDecorView()).addView(materialIntro);
            materialIntro.setReady(true);
            materialIntro.handler.postDelayed(new ShowIntroTask(materialIntro, this), 100L);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses increment the same shared counter as the taps.
        AdManager.clickCount++;
        if (AdManager.shouldShowInterstitial(context)) {
            // Unlike the taps, back asks getProvider for a single provider and checks that
            // provider's ad directly.
            AdManager.AdProvider provider = AdManager.getProvider(context);
            if (provider == AdManager.AdProvider.ADM) {
                // If the ad is not loaded, nothing is reset and the screen closes normally.
                if (admobInterstitial.isLoaded()) {
                    SpecialsBridge.interstitialAdShow(admobInterstitial);
                    AdManager.clickCount = 0;
                    AdManager.onInterstitialShown();
                }
            } else if (provider == AdManager.AdProvider.APL) {
                if (applovinInterstitial.isReady()) {
                    applovinInterstitial.showAd();
                    AdManager.clickCount = 0;
                    AdManager.onInterstitialShown();
                    // Returning keeps this screen open under the AppLovin ad, so a further back
                    // press is needed to leave.
                    return;
                }
            } else {
                // Unknown provider, reset anyway
                AdManager.clickCount = 0;
                AdManager.onInterstitialShown();
            }
        }
        // Reached in every case except a shown AppLovin ad, so after an AdMob ad the screen still
        // closes beneath it.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the AppLovin ads made in onCreate. AdMob's interstitial has no destroy, and its
        // listener stays: an ad shown on back is still open when this screen goes.
        if (applovinBanner != null) {
            applovinBanner.destroy();
        }
        if (applovinInterstitial != null) {
            applovinInterstitial.destroy();
        }
        super.onDestroy();
    }

}
