package app.chat.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CachedEntry {
    /**
     * Inserting with chatId 0 lets Room assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    public int chatId;
    public String chatMessage;
    public int otherId;
    public boolean isSent;
}
