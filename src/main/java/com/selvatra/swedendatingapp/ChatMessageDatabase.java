/*
 * Declares the Room database that holds chat messages and opens it by name.
 */
package com.selvatra.swedendatingapp;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.chat.ChatMessageDao;
import app.chat.data.entity.CachedEntry;

/**
 * The chat database "chat_db", table ChatMessage. Room finds the hand-written
 * ChatMessageDatabase_Impl by name; no annotation processor runs.
 */
@Database(entities = {CachedEntry.class}, version = 1, exportSchema = false)
public abstract class ChatMessageDatabase extends RoomDatabase {
    /** The application context, set by the _Impl when Room initialises it. */
    public Context context;

    public abstract ChatMessageDao chatMessageDao();

    // Builds a new database object on every call; nothing here caches it.
    public static ChatMessageDatabase open(Context context) {
        // The application context keeps the database from holding on to an activity. Main-thread
        // queries are allowed because the screens call the DAO directly from UI handlers.
        return Room.databaseBuilder(context.getApplicationContext(), ChatMessageDatabase.class, "chat_db")
                .allowMainThreadQueries().build();
    }
}
