/*
 * Robolectric tests of ProfileStore ordering, duplicate handling and filtering against the bundled
 * catalog, and of ChatMessageDao queries on a real chat_db. The expectations assume a catalog of
 * ids 1 to 7 in that order, and a store and table that start empty.
 */
package app.core.data.store;

import static org.junit.Assert.*;

import android.app.Application;

import com.selvatra.swedendatingapp.ChatMessageDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatMessageDao;
import app.chat.data.entity.CachedEntry;
import app.chat.data.entity.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class StoreAndDaoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static List<Integer> ids(List<UserProfile> profiles) {
        List<Integer> ids = new ArrayList<>();
        for (UserProfile profile : profiles) {
            ids.add(profile.getId());
        }
        return ids;
    }

    /**
     * isSent keeps its default; these queries look only at otherId and the text.
     */
    private static void send(ChatMessageDao dao, int other, String text) {
        CachedEntry entry = new CachedEntry();
        entry.chatId = 0;
        entry.chatMessage = text;
        entry.otherId = other;
        dao.insert(entry);
    }

    @Test
    public void likedAndBlockedKeepOrderOnceAndFilter() {
        ProfileStore.addLiked(app, 3);
        ProfileStore.addLiked(app, 1);
        // Re-adding 3, and later 5, checks that a duplicate keeps its first position.
        ProfileStore.addLiked(app, 3);
        ProfileStore.addBlocked(app, 5);
        ProfileStore.addBlocked(app, 2);
        ProfileStore.addBlocked(app, 5);
        assertEquals(List.of(3, 1), ids(ProfileStore.getLiked(app)));
        assertEquals(List.of(5, 2), ids(ProfileStore.getBlocked(app)));
        // The catalog 1 to 7 minus blocked 5 and 2 leaves 1, 3, 4, 6, 7.
        assertEquals(List.of(1, 3, 4, 6, 7), ids(ProfileStore.withoutBlocked(ProfileStore.getCatalog(app))));
    }

    @Test
    public void nextProfileSkipsSeenAndBlocked() {
        assertEquals(Integer.valueOf(1), ProfileStore.nextProfile(app).getId());
        ProfileStore.addSeen(app, 1);
        ProfileStore.addBlocked(app, 2);
        // With 1 seen and 2 blocked, 3 is the first profile left.
        assertEquals(Integer.valueOf(3), ProfileStore.nextProfile(app).getId());
        for (int id = 3; id <= 7; id++) {
            ProfileStore.addSeen(app, id);
        }
        // With 1 to 7 all seen or blocked, no profile remains.
        assertNull(ProfileStore.nextProfile(app));
    }

    @Test
    public void daoNewestChatFirstEachOnce() {
        ChatMessageDao dao = ChatMessageDatabase.open(app).chatMessageDao();
        send(dao, 2, "a");
        send(dao, 3, "b");
        send(dao, 99, "c");
        send(dao, 2, "d");
        // Gives one entry per partner, newest message first: 2 for "d", then 99, then 3.
        assertEquals(List.of(2, 99, 3), dao.getOtherIds());
        // 99 has no catalog profile, so getAllChats leaves it out.
        assertEquals(List.of(2, 3), ids(dao.getAllChats()));
        assertEquals("d", dao.getLastMessage(2));
        List<CachedEntry> twos = dao.getMessagesByOther(2);
        assertEquals(2, twos.size());
        // Entries come back in insert order, with rising generated ids.
        assertTrue(twos.get(0).chatId > 0 && twos.get(1).chatId > twos.get(0).chatId);
    }

    @Test
    public void daoEmptyTable() {
        ChatMessageDao dao = ChatMessageDatabase.open(app).chatMessageDao();
        assertTrue(dao.getOtherIds().isEmpty());
        assertTrue(dao.getAllChats().isEmpty());
        assertTrue(dao.getMessagesByOther(2).isEmpty());
        // An empty table gives empty lists and a null last message.
        assertNull(dao.getLastMessage(2));
    }
}
