package app.chat;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.chat.data.entity.CachedEntry;
import app.chat.data.entity.UserProfile;

import java.util.List;

@Dao
public interface ChatMessageDao {
  @Query("DELETE FROM ChatMessage")
  void deleteAll();

  @Insert
  void insert(CachedEntry... cachedEntries);

  /**
   * Each other party appears once; ordering uses chatId, not otherId.
   */
  @Query("SELECT distinct otherId FROM ChatMessage ORDER BY chatId DESC")
  List<Integer> getOtherIds();

  @Query("SELECT * FROM ChatMessage WHERE otherId = :otherId")
  List<CachedEntry> getMessagesByOther(int otherId);

  /**
   * Newest message by chatId, or null when the party has none.
   */
  @Query("SELECT chatMessage FROM ChatMessage WHERE otherId = :otherId ORDER BY chatId DESC LIMIT 1")
  String getLastMessage(int otherId);

  /** The catalog profiles of getOtherIds(), in its order; ids not in the catalog are left out. */
  List<UserProfile> getAllChats();
}
