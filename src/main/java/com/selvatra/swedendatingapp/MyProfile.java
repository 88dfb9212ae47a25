/*
 * Shows the user's saved name and age and links to EditProfileActivity. The values are reread on
 * every resume, so they are current after returning from an edit.
 */
package com.selvatra.swedendatingapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import app.chat.MyProfileAdListener;
import app.chat.ads.AdManager;

/**
 * The user's own name and age, as saved by EditProfileActivity.
 */
public class MyProfile extends AppCompatActivity {

    public AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // Opens the editor without finishing this screen, so back returns here.
        findViewById(R.id.edit_profile_btn).setOnClickListener(
                v -> startActivity(new Intent(this, EditProfileActivity.class)));
        // Adds the banner only while ads stay enabled.
        if (AdManager.isEnabled()) {
            adView = MessageActivity.addBanner(this, new MyProfileAdListener(this));
        }
    }

    @Override
    protected void onResume() {
        // Reading here rather than in onCreate picks up saves made while this screen was stopped.
        super.onResume();
        // Empty text shows the "not set" hint
        SharedPreferences prefs = getSharedPreferences(EditProfileActivity.PREFS, MODE_PRIVATE);
        ((TextView) findViewById(R.id.my_name)).setText(prefs.getString(EditProfileActivity.KEY_NAME, ""));
        ((TextView) findViewById(R.id.my_age)).setText(prefs.contains(EditProfileActivity.KEY_AGE)
                ? String.valueOf(prefs.getInt(EditProfileActivity.KEY_AGE, 0)) : "");
    }
}
