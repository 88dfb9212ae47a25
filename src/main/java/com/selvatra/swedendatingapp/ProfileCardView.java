/*
 * A card view inflated from profile_card. showNextProfile fills it from ProfileStore.nextProfile,
 * loads the photo with Glide and slides the card in. The hidden dummyId text is how MainActivity
 * learns which profile is on screen.
 */
package com.selvatra.swedendatingapp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import app.chat.NoOpDialogListener;
import app.chat.data.entity.UserProfile;
import app.core.data.store.ProfileStore;

/**
 * The main screen's profile card: photo and "name, age", with the shown id in the hidden dummyId.
 */
public class ProfileCardView extends LinearLayout {

    public MainActivity.MenuHandler handler;
    public ImageView photo;
    public TextView name;
    public TextView dummyId;

    /**
     * The two-argument constructor is the one used when the card is inflated from a layout.
     */
    public ProfileCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.profile_card, this);
        photo = findViewById(R.id.photo);
        name = findViewById(R.id.name);
        dummyId = findViewById(R.id.dummyId);
    }

    /** Shows the first profile neither seen nor blocked; says so when none is left. */
    public void showNextProfile(boolean liked) {
        // Only reads the store; the caller must mark the profile seen or blocked, or the same
        // profile comes back.
        UserProfile profile = ProfileStore.nextProfile(getContext());
        if (profile == null) {
            // An empty id makes like and pass do nothing
            photo.setImageResource(R.drawable.profile);
            name.setText(R.string.no_more_profiles);
            dummyId.setText("");
            // handler must be set before this point; MainActivity creates MenuHandler before the
            // first call.
            new AlertDialog.Builder(getContext()).setMessage(R.string.no_more_profiles)
                    .setPositiveButton("OK", new NoOpDialogListener(handler)).create().show();
            return;
        }
        Glide.with(getContext()).load(profile.getUrl()).placeholder(R.drawable.profile).into(photo);
        // Shows the name, a comma and the age, as in "…, 25".
        name.setText(profile.getName() + ", " + profile.getAge());
        dummyId.setText(String.valueOf(profile.getId()));
        // Slides in from the right after a like, from the left after a pass
        setTranslationX(liked ? getWidth() : -getWidth());
        // Example: a 1080 px wide card starts at 1080 and moves to 0 over 200 ms; before layout
        // the width is 0, so nothing moves.
        animate().translationX(0).setDuration(200);
    }
}
