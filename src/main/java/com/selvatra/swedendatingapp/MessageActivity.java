/*
 * Shows one profile's stored chat, appends typed messages to the database and redraws the list. It
 * also hosts addBanner, the banner helper the other screens call. Messages live in chat_db, keyed
 * by the other profile's id.
 */
package com.selvatra.swedendatingapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.chat.ChatMessageDao;
import app.chat.MessageAdListener;
import app.chat.ads.AdManager;
import app.chat.data.entity.CachedEntry;
import app.chat.data.entity.UserProfile;

/**
 * The chat with the profile in the "profile" extra: its stored messages and a field to send more.
 */
public class MessageActivity extends AppCompatActivity {

    public AdView adView;
    public UserProfile profile;
    public ChatMessageDao chatMessageDao;
    public ArrayAdapter<String> adapter;
    public EditText messageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // The caller must put a UserProfile under "profile"; a missing extra fails on the next
        // line.
        profile = (UserProfile) getIntent().getSerializableExtra("profile");
        ((TextView) findViewById(R.id.chat_title)).setText(profile.getName());

        // Opens its own database object; allowMainThreadQueries lets the DAO run here on the UI
        // thread.
        chatMessageDao = ChatMessageDatabase.open(this).chatMessageDao();
        // Backed by a plain list of message texts; nothing else from each entry is shown.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.chat_list)).setAdapter(adapter);
        showMessages();

        messageInput = findViewById(R.id.message_input);
        findViewById(R.id.send_btn).setOnClickListener(v -> send());

        if (AdManager.isEnabled()) {
            adView = addBanner(this, new MessageAdListener(this));
        }
    }

    /** Stores the typed text as a sent message; blank text is not sent. */
    public void send() {
        String text = messageInput.getText().toString().trim();
        // Input of only whitespace is dropped without touching the database.
        if (text.isEmpty()) {
            return;
        }
        CachedEntry message = new CachedEntry();
        // chatId 0 leaves the id to the insert; the test expects stored ids above zero that rise
        // with each insert.
        message.chatId = 0;
        message.chatMessage = text;
        // Every message written here counts as sent by the user.
        message.isSent = true;
        message.otherId = profile.getId();
        chatMessageDao.insert(message);
        messageInput.setText("");
        // Reloads the whole list rather than appending, so the screen shows exactly what the DAO
        // returns.
        showMessages();
    }

    public void showMessages() {
        adapter.clear();
        // The test shows getMessagesByOther returning rising chatIds, so the oldest message comes
        // first.
        for (CachedEntry message : chatMessageDao.getMessagesByOther(profile.getId())) {
            adapter.add(message.chatMessage);
        }
    }

    /** Adds an AdMob banner to the screen's banner_container and loads it. */
    public static AdView addBanner(Activity activity, AdListener listener) {
        // The activity's layout must hold a LinearLayout with id banner_container; the banner is
        // added there and starts loading at once.
        AdView banner = new AdView(activity);
        banner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        banner.setAdListener(listener);
        ((LinearLayout) activity.findViewById(R.id.banner_container)).addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
        return banner;
    }
}
