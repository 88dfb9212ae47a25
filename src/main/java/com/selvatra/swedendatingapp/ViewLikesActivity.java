/*
 * Lists the liked profiles left after blocked ones are removed, as rows with a name and thumbnail,
 * and opens a profile when a row is tapped. onCreate sets up ads per configured provider,
 * attaching listeners that receive this activity, then fills a LikesAdapter from ProfileStore.
 * onResume refills that same adapter's list each time the screen comes back. Row taps and back
 * presses both increment the shared AdManager.clickCount. When an interstitial is due and can be
 * shown, a tap shows it and parks the ViewProfileActivity intent in profileIntent instead of
 * starting it at once.
 */
package com.selvatra.swedendatingapp;

import app.core.data.store.ProfileStore;
import app.chat.LikesAdListener;
import app.chat.LikesAdMobListener;
import app.chat.ads.AdConfig;
import app.chat.ads.AdManager;
import app.chat.data.entity.UserProfile;
import app.common.ads.admob.AdMobLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

import java.util.ArrayList;
import java.util.List;

public class ViewLikesActivity extends AppCompatActivity {

    public ListView likesList;
    public Context context;
    public InterstitialAd adMobInterstitial;
    public MaxInterstitialAd applovinInterstitial;
    public MaxAdView bannerAd;
    /**
     * Null until onCreate builds it; onResume checks this before refilling.
     */
    public LikesAdapter adapter;
    /**
     * Set by a row tap only when an interstitial is shown in its place, and holds the tapped
     * profile under the "profile" extra.
     */
    public Intent profileIntent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_likes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        context = this;

        if (AdManager.isEnabled()) {
            for (AdConfig config : AdManager.configs) {
                AdManager.AdProvider adProvider = config.provider;
                if (adProvider == AdManager.AdProvider.ADM) {
                    adMobInterstitial = new InterstitialAd(context);
                    adMobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdMobLoader.load(adMobInterstitial);
                    adMobInterstitial.setAdListener(new LikesAdMobListener(this));
                } else if (adProvider == AdManager.AdProvider.APL) {
                    applovinInterstitial = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_UNIT_ID", (Activity) context);
                    // The listener gets this activity and is attached before loadAd, so it is in
                    // place for every event from the first load.
                    applovinInterstitial.setListener(new LikesAdListener(this));
                    applovinInterstitial.loadAd();

                    // Load Applovin Banner
                    bannerAd = new MaxAdView("YOUR_MAX_BANNER_UNIT_ID", this);
                    // This screen sizes the banner with the banner_height_fix dimension, in
                    // pixels, across the full width.
                    int height = getResources().getDimensionPixelSize(R.dimen.banner_height_fix);
                    bannerAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

                    LinearLayout layout = findViewById(R.id.banner_container);
                    layout.addView(bannerAd);

                    bannerAd.loadAd();
                }
            }
        }

        likesList = findViewById(R.id.likes_list);
        List<UserProfile> likes = ProfileStore.withoutBlocked(ProfileStore.getLiked(context));
        // onResume shows or hides the empty message again each time it refreshes the rows.
        TextView message = findViewById(R.id.no_likes);
        message.setTypeface(Typeface.createFromAsset(getAssets(), "DancingScript-Regular.ttf"));
        if (likes.isEmpty()) {
            message.setVisibility(View.VISIBLE);
        }
        // ArrayAdapter keeps the list it is given, and LikesAdapter stores the same object in
        // items. So onResume's clear and addAll on items change what the ListView reads, which
        // requires this list to be mutable.
        adapter = new LikesAdapter(this, R.layout.row_layout, likes);
        likesList.setAdapter(adapter);
    }

    /**
     * An inner, non-static class, so row taps can reach the activity's ad fields, profileIntent
     * and startActivity.
     */
    public class LikesAdapter extends ArrayAdapter<UserProfile> {

        public List<UserProfile> items = new ArrayList<>();
        public Context context;

        public LikesAdapter(Context context, int resource, List<UserProfile> items) {
            super(context, resource, items);

            this.context = context;
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; new ones are inflated with a null parent, so
            // row_layout's root layout parameters are not resolved against the ListView.
            if (convertView == null) {
                LayoutInflater lInflater = LayoutInflater.from(getContext());
                convertView = lInflater.inflate(R.layout.row_layout, null);
            }

            UserProfile profile = getItem(position);
            // A null item leaves the recycled row's previous name and thumbnail in place.
            if (profile != null) {
                TextView nameView = convertView.findViewById(R.id.name);
                nameView.setText(profile.getName());

                ImageView thumbnail = convertView.findViewById(R.id.thumbnail_image);

                Glide.with(context).load(profile.getUrl()).placeholder(R.drawable.profile).into(thumbnail);
            }

            // A fresh listener is set on every bind and captures this position's profile, so a
            // recycled row opens the profile it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps share the pacing counter with back presses, so the two together decide
                    // when an interstitial is due.
                    AdManager.clickCount++;
                    if (AdManager.shouldShowInterstitial(context)) {
                        if (AdManager.canShowInterstitial(outerActivity().applovinInterstitial, outerActivity().adMobInterstitial, context)) {
                            // The profile is opened once the interstitial is closed
                            AdManager.showInterstitial(applovinInterstitial, adMobInterstitial);
                            profileIntent = new Intent(context, ViewProfileActivity.class);
                            profileIntent.putExtra("profile", profile);
                        } else {
                            Intent intent = new Intent(context, ViewProfileActivity.class);
                            intent.putExtra("profile", profile);
                            startActivity(intent);
                        }
                        // Reached whether or not an ad was displayed, so a due slot with no ready
                        // ad still restarts the count.
                        AdManager.clickCount = 0;
                        AdManager.onInterstitialShown();
                    } else {
                        Intent intent = new Intent(context, ViewProfileActivity.class);
                        intent.putExtra("profile", profile);
                        startActivity(intent);
                    }
                }
            });

            return convertView;
        }

        /**
         * Returns the enclosing activity so the anonymous listener can name its ad fields
         * explicitly.
         */
        final ViewLikesActivity outerActivity() {
            return ViewLikesActivity.this;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until onCreate has built the adapter. Because onResume follows onCreate,
        // ProfileStore is read twice on first display.
        if (adapter != null) {
            List<UserProfile> likes = ProfileStore.withoutBlocked(ProfileStore.getLiked(context));
            adapter.items.clear();
            adapter.items.addAll(likes);
            adapter.notifyDataSetChanged();
            findViewById(R.id.no_likes).setVisibility(likes.isEmpty() ? View.VISIBLE : View.GONE);
            // Scrolls back to the top after each refill, including on return from a profile.
            likesList.setSelection(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Same pacing as row taps: every press counts, and a due slot either shows an ad or only
        // resets.
        AdManager.clickCount++;
        if (AdManager.shouldShowInterstitial(context)) {
            AdManager.AdProvider adProvider = AdManager.getProvider(context);
            if (adProvider == AdManager.AdProvider.ADM) {
                if (adMobInterstitial.isLoaded()) {
                    // After the AdMob ad is handed over, control falls through to
                    // super.onBackPressed, so the screen closes as well.
                    SpecialsBridge.interstitialAdShow(adMobInterstitial);
                    AdManager.clickCount = 0;
                    AdManager.onInterstitialShown();
                }
            } else if (adProvider == AdManager.AdProvider.APL) {
                if (applovinInterstitial.isReady()) {
                    applovinInterstitial.showAd();
                    AdManager.clickCount = 0;
                    AdManager.onInterstitialShown();
                    // Returning keeps the screen open behind the AppLovin ad; the press that
                    // triggered it does not navigate back.
                    return;
                }
            } else {
                // For a provider that is neither ADM nor APL, the slot is consumed with no ad
                // shown.
                AdManager.clickCount = 0;
                AdManager.onInterstitialShown();
            }
        }
        super.onBackPressed();
    }
}
