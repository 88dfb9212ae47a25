package app.chat.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CachedEntry {
    /**
     * Inserting with rowId 0 lets Room assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    public int rowId;
    public String title;
    public int count;
    public boolean enabled;
}
