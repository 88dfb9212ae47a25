/*
 * One button deletes every stored chat message for all profiles through a freshly opened database,
 * then confirms with a toast.
 */
package com.selvatra.swedendatingapp;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings: clearing the chat history.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.clear_chats_btn).setOnClickListener(v -> {
            // Runs on the UI thread, which allowMainThreadQueries permits.
            ChatMessageDatabase.open(this).chatMessageDao().deleteAll();
            Toast.makeText(this, R.string.chats_cleared, Toast.LENGTH_SHORT).show();
        });
    }
}
