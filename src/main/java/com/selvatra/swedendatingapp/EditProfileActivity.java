/*
 * Loads the saved name and age into two fields and validates them on save. Valid values go to the
 * "my_profile" preferences that MyProfile reads, and the screen then closes.
 */
package com.selvatra.swedendatingapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import app.chat.EditProfileAdListener;
import app.chat.ads.AdManager;

/**
 * Edits the user's own name and age. A blank name or an age that is not a whole number is refused.
 */
public class EditProfileActivity extends AppCompatActivity {

    public static final String PREFS = "my_profile";
    public static final String KEY_NAME = "name";
    public static final String KEY_AGE = "age";

    public Context activityContext;
    public AdView adView;
    public SharedPreferences prefs;
    public EditText nameField;
    public EditText ageField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        activityContext = this;
        prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        nameField = findViewById(R.id.name_input);
        ageField = findViewById(R.id.age_input);
        nameField.setText(prefs.getString(KEY_NAME, ""));
        // The age field stays empty when no age was ever saved, instead of showing 0.
        if (prefs.contains(KEY_AGE)) {
            ageField.setText(String.valueOf(prefs.getInt(KEY_AGE, 0)));
        }
        findViewById(R.id.save_btn).setOnClickListener(v -> save());
        // The banner appears only while the ad click limit has not been passed.
        if (AdManager.isEnabled()) {
            adView = MessageActivity.addBanner(this, new EditProfileAdListener(this));
        }
    }

    /**
     * Stops at the first bad field and shows an error there; nothing is written unless both fields
     * pass.
     */
    public void save() {
        // Example: "  Ann " saves as "Ann", and input of only spaces counts as empty.
        String name = nameField.getText().toString().trim();
        if (name.isEmpty()) {
            nameField.setError(getString(R.string.name_required));
            return;
        }
        int age;
        try {
            // "", "abc" and "2.5" are refused, while "-3" and "0" parse and are saved.
            age = Integer.parseInt(ageField.getText().toString().trim());
        } catch (NumberFormatException e) {
            ageField.setError(getString(R.string.age_invalid));
            return;
        }
        // Both values are written in one edit; MyProfile shows them when it resumes.
        prefs.edit().putString(KEY_NAME, name).putInt(KEY_AGE, age).apply();
        finish();
    }
}
