/*
 * Supplies what Room needs at runtime for chat_db: an open helper that creates the table and
 * records the identity hash, and an invalidation tracker over ChatMessage. It also clears the
 * table on request and builds one ChatMessageDao_Impl lazily per database object.
 */
package com.selvatra.swedendatingapp;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.ChatMessageDao;
import app.chat.ChatMessageDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Written by hand in the shape Room generates: schema version 1 with the table ChatMessage that
 * ChatMessageDao_Impl queries.
 */
public final class ChatMessageDatabase_Impl extends ChatMessageDatabase {
    /**
     * RoomOpenHelper compares this value with the hash stored at creation; changing it while
     * keeping version 1 makes opening an existing file fail.
     */
    public static final String IDENTITY_HASH = "chat_message_v1";

    /**
     * volatile so the unlocked read in chatMessageDao sees a fully built DAO.
     */
    private volatile ChatMessageDao _chatMessageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Sets the field declared in ChatMessageDatabase before any table work starts.
        context = configuration.context.getApplicationContext();
        // The version given here must match the @Database version.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // SQLite fills chatId when a row is inserted with a null id; isSent is stored as
                // an integer; chatMessage may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`chatId` INTEGER PRIMARY KEY AUTOINCREMENT, `chatMessage` TEXT, `isSent` INTEGER NOT NULL, `otherId` INTEGER NOT NULL)");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Records the identity hash so later opens can validate the schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Gives Room the opened database and starts invalidation tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks only ChatMessage, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ChatMessage");
    }

    @Override
    public void clearAllTables() {
        // Runs Room's main-thread check before touching the database.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ChatMessage`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run after the transaction ends; SQLite refuses VACUUM
            // inside a transaction, hence the check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ChatMessageDao chatMessageDao() {
        // Double-checked locking: the first call creates the DAO under the lock, and later calls
        // return it without locking.
        if (_chatMessageDao != null) {
            return _chatMessageDao;
        }
        synchronized (this) {
            if (_chatMessageDao == null) {
                _chatMessageDao = new ChatMessageDao_Impl(this);
            }
            return _chatMessageDao;
        }
    }
}
