/*
 * Robolectric tests of the chat screen, the messages list, profile editing and the settings
 * screen's clearing of chats. Each test builds activities through Robolectric, taps their views,
 * and checks the chat database reached through ChatMessageDatabase.open, the shared preferences,
 * toasts and started intents. The @Before step resets the static ad counters and
 * MainActivity.pendingIntent, because static fields outlive a single test and a count left over
 * from another test could change what a tap does.
 */
package com.selvatra.swedendatingapp;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatMessageDao;
import app.chat.ads.AdClickTracker;
import app.chat.ads.AdManager;
import app.chat.data.entity.CachedEntry;
import app.core.data.store.ProfileStore;

@RunWith(RobolectricTestRunner.class)
public class ChatAndSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AdManager.clickCount = 0;
        // -1 means no ad shown yet; ProfileScreensTest expects 0 or more once an ad has been
        // shown.
        AdManager.lastShownAt = -1;
        AdClickTracker.clicks = 0;
        MainActivity.pendingIntent = null;
    }

    /**
     * Opens the database anew on each call; rows written through one DAO are read through the
     * next, as settingsClearsChats relies on.
     */
    private ChatMessageDao dao() {
        return ChatMessageDatabase.open(app).chatMessageDao();
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chatSendsStoresAndListsLastMessage() {
        // Profile 3 from ProfileStore is Linnea; it goes in as the Serializable "profile" extra.
        Intent intent = new Intent(app, MessageActivity.class).putExtra("profile", ProfileStore.getProfile(app, 3));
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        assertEquals("Linnea", text(chat, R.id.chat_title));
        EditText input = chat.findViewById(R.id.message_input);
        // Three sends: "Hej!" is kept, "  Fika?  " is stored trimmed as "Fika?", and the blank "
        // " is refused, so the field is emptied after a send but left as typed when the text is
        // blank.
        for (String message : new String[] {"Hej!", "  Fika?  ", "   "}) {
            input.setText(message);
            chat.findViewById(R.id.send_btn).performClick();
            assertEquals(message.isBlank() ? message : "", input.getText().toString());
        }
        ListView list = chat.findViewById(R.id.chat_list);
        // Only the two non-blank messages reach the list.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Hej!", list.getAdapter().getItem(0));
        assertEquals("Fika?", list.getAdapter().getItem(1));
        List<String> stored = new ArrayList<>();
        // The stored rows come back in sending order, each marked as sent.
        for (CachedEntry entry : dao().getMessagesByOther(3)) {
            assertTrue(entry.isSent);
            stored.add(entry.chatMessage);
        }
        assertEquals(List.of("Hej!", "Fika?"), stored);

        // The messages list shows one row per person with that person's last message, so two
        // messages to Linnea give a single row ending in "Fika?".
        ViewMessagesActivity messages = Robolectric.buildActivity(ViewMessagesActivity.class).setup().get();
        ListView rows = messages.findViewById(R.id.messages_list);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Linnea", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("Fika?", ((TextView) row.findViewById(R.id.chat1)).getText().toString());
        // Not equal to VISIBLE, so either GONE or INVISIBLE passes.
        assertNotEquals(View.VISIBLE, messages.findViewById(R.id.no_chats).getVisibility());
    }

    @Test
    public void myProfileEditSavesAndShows() {
        ActivityController<MyProfile> controller = Robolectric.buildActivity(MyProfile.class).setup();
        controller.get().findViewById(R.id.edit_profile_btn).performClick();
        // The edit button starts EditProfileActivity instead of editing in place.
        Intent started = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent, so any extras MyProfile put on it are kept.
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, started).setup().get();
        edit.nameField.setText("Sara");
        edit.ageField.setText("30");
        edit.findViewById(R.id.save_btn).performClick();
        // A valid save finishes the edit screen.
        assertTrue(edit.isFinishing());

        // Sends the open screen through stop and restart, so it must pick up the saved values when
        // it comes back to the front, not only when it is created.
        controller.pause().stop().restart().start().resume();
        assertEquals("Sara", text(controller.get(), R.id.my_name));
        assertEquals("30", text(controller.get(), R.id.my_age));
        // A new instance shows the same values, so they are stored and not only held in memory.
        MyProfile fresh = Robolectric.buildActivity(MyProfile.class).setup().get();
        assertEquals("Sara", text(fresh, R.id.my_name));
        assertEquals("30", text(fresh, R.id.my_age));
    }

    @Test
    public void editProfileRefusesEmptyNameAndBadAge() {
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // A name of only spaces counts as empty.
        edit.nameField.setText("  ");
        edit.ageField.setText("30");
        edit.findViewById(R.id.save_btn).performClick();
        // String.valueOf turns a missing error into "null", so the check fails by inequality
        // rather than throwing.
        assertEquals(app.getString(R.string.name_required), String.valueOf(edit.nameField.getError()));
        edit.nameField.setText("Sara");
        // An empty age is refused as invalid.
        edit.ageField.setText("");
        edit.findViewById(R.id.save_btn).performClick();
        assertEquals(app.getString(R.string.age_invalid), String.valueOf(edit.ageField.getError()));
        assertFalse(edit.isFinishing());
        // Neither refused save writes anything to the PREFS file.
        assertTrue(app.getSharedPreferences(EditProfileActivity.PREFS, 0).getAll().isEmpty());
    }

    @Test
    public void settingsClearsChats() {
        CachedEntry entry = new CachedEntry();
        entry.chatMessage = "Hej";
        entry.otherId = 2;
        // Inserted straight through the DAO so the settings screen has a chat to clear.
        dao().insert(entry);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.clear_chats_btn).performClick();
        // The clearing's results show only after the main looper runs its posted work, so the
        // database and toast checks must come after this.
        ShadowLooper.idleMainLooper();
        assertTrue(dao().getAllChats().isEmpty());
        // After clearing, asking for the last message with person 2 gives null.
        assertNull(dao().getLastMessage(2));
        assertEquals(app.getString(R.string.chats_cleared), ShadowToast.getTextOfLatestToast());
    }
}
