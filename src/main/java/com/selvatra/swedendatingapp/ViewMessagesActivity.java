/*
 * Lists people to chat with and shows each row's name, round thumbnail and last message. The list
 * merges profiles that have stored chats in a Room database with liked profiles and drops blocked
 * ones. onCreate sets up ads per configured provider, opens the "chat_db" database, builds the
 * merged list and hands it to a MessagesAdapter; onResume rebuilds the list into that same
 * adapter. getView queries the database for each row it binds. Taps and back presses share
 * AdManager.clickCount and may show an interstitial, parking the MessageActivity intent in
 * profileIntent while the ad is up.
 */
package com.selvatra.swedendatingapp;

import app.core.data.store.ProfileStore;
import app.chat.MessagesAdListener;
import app.chat.MessagesAdMobListener;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.room.Room;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ViewMessagesActivity extends AppCompatActivity {

    public ListView messagesList;
    public Context context;
    public InterstitialAd adMobInterstitial;
    public MaxInterstitialAd applovinInterstitial;
    public MaxAdView bannerAd;
    public MessagesAdapter adapter;
    /**
     * Opened in onCreate and used afterwards by onCreate, onResume and every getView call.
     */
    public ChatMessageDatabase chatDatabase;
    /**
     * Set only when a tap shows an interstitial instead of opening the chat, and carries the
     * tapped profile under the "profile" extra.
     */
    public Intent profileIntent = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_messages);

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
                    adMobInterstitial.setAdListener(new MessagesAdMobListener(this));
                } else if (adProvider == AdManager.AdProvider.APL) {
                    applovinInterstitial = new MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_UNIT_ID", (Activity) context);
                    // The listener receives this activity and is attached before loadAd, so it
                    // sees the first load's events.
                    applovinInterstitial.setListener(new MessagesAdListener(this));
                    applovinInterstitial.loadAd();

                    // Load Applovin Banner
                    bannerAd = new MaxAdView("YOUR_MAX_BANNER_UNIT_ID", this);
                    // The banner takes the banner_height_fix dimension in pixels and the
                    // container's full width.
                    int height = getResources().getDimensionPixelSize(R.dimen.banner_height_fix);
                    bannerAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

                    LinearLayout layout = findViewById(R.id.banner_container);
                    layout.addView(bannerAd);

                    bannerAd.loadAd();
                }
            }
        }

        // allowMainThreadQueries is what lets getAllChats and getLastMessage run directly in
        // lifecycle callbacks and getView; without it, Room throws on a main-thread query.
        chatDatabase = Room.databaseBuilder(getApplicationContext(), ChatMessageDatabase.class, "chat_db").allowMainThreadQueries().build();
        // A LinkedHashSet keeps first-seen order and drops repeats by UserProfile equality, with
        // stored chats first and then ProfileStore.getLiked. removeAll runs after both adds, so a
        // profile in ProfileStore.getBlocked is left out whichever source supplied it.
        Set<UserProfile> messages = new LinkedHashSet<>();
        messages.addAll(chatDatabase.chatMessageDao().getAllChats());
        // Example: chats give A, B and likes give B, C, so the set holds A, B, C in that order; if
        // C is blocked, the rows are A, B.
        messages.addAll(ProfileStore.getLiked(context));
        messages.removeAll(ProfileStore.getBlocked(context));

        // Emptiness is checked on the set before withoutBlocked. onResume shows or hides the
        // message again each time it refills the rows.
        TextView message = findViewById(R.id.no_chats);
        message.setTypeface(Typeface.createFromAsset(getAssets(), "DancingScript-Regular.ttf"));
        if (messages.isEmpty()) {
            message.setVisibility(View.VISIBLE);
        }

        messagesList = findViewById(R.id.messages_list);
        // The copied list becomes both ArrayAdapter's storage and items, and onResume calls clear
        // and addAll on it, so it must be mutable.
        adapter = new MessagesAdapter(this, R.layout.row_layout, ProfileStore.withoutBlocked(new ArrayList<>(messages)));
        messagesList.setAdapter(adapter);
    }

    /**
     * An inner, non-static class, so getView can query the activity's chatDatabase and taps can
     * reach its ad fields and profileIntent.
     */
    public class MessagesAdapter extends ArrayAdapter<UserProfile> {

        public List<UserProfile> items = new ArrayList<>();
        public Context context;

        public MessagesAdapter(Context context, int resource, List<UserProfile> items) {
            super(context, resource, items);

            this.context = context;
            // The stored list is the same object ArrayAdapter reads, so onResume's edits through
            // items reach getCount and getItem.
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; otherwise message_row_layout is inflated with no
            // parent, so its root layout parameters are not resolved against the ListView.
            if (convertView == null) {
                LayoutInflater lInflater = LayoutInflater.from(getContext());
                convertView = lInflater.inflate(R.layout.message_row_layout, null);
            }

            UserProfile profile = getItem(position);
            if (profile != null) {
                TextView nameView = convertView.findViewById(R.id.name);
                nameView.setText(profile.getName());

                CircleImageView thumbnail = convertView.findViewById(R.id.thumbnail_image);
                Glide.with(context).load(profile.getUrl()).placeholder(R.drawable.profile).into(thumbnail);

                TextView lastMessage = convertView.findViewById(R.id.chat1);
                // One database query per bound row, keyed by profile.getId(); scrolling repeats it
                // for each row that comes into view.
                String lastChat = chatDatabase.chatMessageDao().getLastMessage(profile.getId());
                // A null and an empty last message both show as blank text, and the explicit else
                // clears text left over from a recycled row.
                if (lastChat != null && !lastChat.equals("")) {
                    lastMessage.setText(lastChat);
                } else {
                    lastMessage.setText("");
                }
            }

            // A fresh listener per bind captures this row's profile, so a recycled row opens the
            // chat it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps share the pacing counter with back presses.
                    AdManager.clickCount++;
                    if (AdManager.shouldShowInterstitial(context)) {
                        if (AdManager.canShowInterstitial(outerActivity().applovinInterstitial, outerActivity().adMobInterstitial, context)) {
                            // The chat is opened once the interstitial is closed
                            AdManager.showInterstitial(applovinInterstitial, adMobInterstitial);
                            profileIntent = new Intent(context, MessageActivity.class);
                            profileIntent.putExtra("profile", profile);
                        } else {
                            Intent intent = new Intent(context, MessageActivity.class);
                            intent.putExtra("profile", profile);
                            startActivity(intent);
                        }
                        // Runs whether or not an ad appeared, so a due slot with no ready ad still
                        // restarts the count.
                        AdManager.clickCount = 0;
                        AdManager.onInterstitialShown();
                    } else {
                        Intent intent = new Intent(context, MessageActivity.class);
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
        final ViewMessagesActivity outerActivity() {
            return ViewMessagesActivity.this;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must build the list exactly as onCreate does: same sources, the same add-then-remove
        // order, then withoutBlocked. This also runs right after onCreate, so the list is built twice on
        // first display.
        if (adapter != null) {
            Set<UserProfile> messages = new LinkedHashSet<>();
            messages.addAll(chatDatabase.chatMessageDao().getAllChats());
            messages.addAll(ProfileStore.getLiked(context));
            messages.removeAll(ProfileStore.getBlocked(context));
            List<UserProfile> profiles = ProfileStore.withoutBlocked(new ArrayList<>(messages));
            adapter.items.clear();
            adapter.items.addAll(profiles);
            adapter.notifyDataSetChanged();
            findViewById(R.id.no_chats).setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            // Scrolls back to the top after each rebuild, including on return from a chat.
            messagesList.setSelection(0);
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press counts toward the same pacing as row taps.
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
                    // Returning keeps this screen open behind the AppLovin ad instead of
                    // navigating back.
                    return;
                }
            } else {
                // For a provider that is neither ADM nor APL, the slot is reset and recorded with
                // no ad shown.
                AdManager.clickCount = 0;
                AdManager.onInterstitialShown();
            }
        }
        super.onBackPressed();
    }
}
