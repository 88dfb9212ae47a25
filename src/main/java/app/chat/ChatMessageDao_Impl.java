/*
 * Room-style implementation of ChatMessageDao over the ChatMessage table. Writes run in a
 * transaction, and each read turns a cursor into objects and then closes the cursor and frees the
 * query in a finally block. getAllChats combines getOtherIds with ProfileStore, so __db must be a
 * ChatMessageDatabase.
 */
package app.chat;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.data.entity.CachedEntry;
import app.chat.data.entity.UserProfile;
import app.core.data.store.ProfileStore;

import com.selvatra.swedendatingapp.ChatMessageDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access to ChatMessage; its columns are CachedEntry's fields.
 */
public final class ChatMessageDao_Impl implements ChatMessageDao {
  public final RoomDatabase __db;
  public final EntityInsertionAdapter<CachedEntry> __insertionAdapterOfCachedEntry;
  /**
   * One compiled DELETE statement, reused across calls: deleteAll acquires it and must release it
   * afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChatMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedEntry = new EntityInsertionAdapter<CachedEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds a chatId of 0 as NULL; OR ABORT makes a constraint conflict fail the
        // statement, and inside insert's transaction the whole batch.
        return "INSERT OR ABORT INTO `ChatMessage` (`chatId`,`chatMessage`,`isSent`,`otherId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedEntry value) {
        // A chatId of 0 becomes NULL in the table because of nullif in the query above.
        stmt.bindLong(1, value.chatId);
        if (value.chatMessage == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.chatMessage);
        }
        final int _tmp;
        // SQLite has no boolean type, so isSent is stored as 1 or 0. getMessagesByOther reads it
        // back as true for any non-zero value.
        _tmp = value.isSent ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.otherId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ChatMessage";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Room check that throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // The delete is committed only when it is marked successful here. If executeUpdateDelete
      // throws, endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement in finally hands it back for reuse even when the delete fails.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(CachedEntry... cachedEntries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entry is inserted in one transaction. If any row fails, setTransactionSuccessful is
      // skipped and endTransaction rolls back the rows already written.
      __insertionAdapterOfCachedEntry.insert(cachedEntries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Integer> getOtherIds() {
    final String _sql = "SELECT distinct otherId FROM ChatMessage ORDER BY chatId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count is used to presize the list.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL otherId becomes a null element in the list, not 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CachedEntry> getMessagesByOther(int otherId) {
    final String _sql = "SELECT * FROM ChatMessage WHERE otherId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, otherId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // at once if the table lacks one of the four columns.
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfChatMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessage");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      final int _cursorIndexOfOtherId = CursorUtil.getColumnIndexOrThrow(_cursor, "otherId");
      // The query has no ORDER BY, so the order of the messages is not fixed by this code.
      final List<CachedEntry> _result = new ArrayList<CachedEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CachedEntry _item;
        _item = new CachedEntry();
        _item.chatId = _cursor.getInt(_cursorIndexOfChatId);
        if (_cursor.isNull(_cursorIndexOfChatMessage)) {
          _item.chatMessage = null;
        } else {
          _item.chatMessage = _cursor.getString(_cursorIndexOfChatMessage);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSent);
        _item.isSent = _tmp != 0;
        _item.otherId = _cursor.getInt(_cursorIndexOfOtherId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getLastMessage(int otherId) {
    final String _sql = "SELECT chatMessage FROM ChatMessage WHERE otherId = ? ORDER BY chatId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, otherId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // An empty result and a stored NULL message both return null, so the caller cannot tell "no
      // messages" from "empty message".
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserProfile> getAllChats() {
    // The cast reaches the context held by ChatMessageDatabase. If __db is any other RoomDatabase,
    // it throws ClassCastException.
    return ProfileStore.getProfiles(((ChatMessageDatabase) __db).context, getOtherIds());
  }
}
