/*
 * Drives the screens reached from the main deck through their views and checks the intents they
 * start, ProfileStore's liked and blocked sets, the chat database and the dialogs they show. The
 * helpers build an activity from an intent carrying one Serializable extra, read list rows through
 * the adapter's getView, and walk the popup menu and AlertDialogs the way a user's taps would. The
 * ad cases set AdManager.clickCount to CLICK_THRESHOLD - 1 so the next tap is the one an ad
 * replaces; the tap's target intent is then held on the activity and started only when the main
 * looper runs the ad's close. The @Before step resets the static counters so counts never carry
 * over between tests.
 */
package com.selvatra.swedendatingapp;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.chat.ads.AdClickTracker;
import app.chat.ads.AdManager;
import app.chat.data.entity.CachedEntry;
import app.chat.data.entity.UserProfile;
import app.core.data.store.ProfileStore;
import co.mobiwise.materialintro.view.MaterialIntroView;

/** The likes, messages, profile and full image screens, block and report. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AdManager.clickCount = 0;
        AdManager.lastShownAt = -1;
        AdClickTracker.clicks = 0;
        MainActivity.pendingIntent = null;
    }

    /**
     * A null key means no extra; the extra is Serializable, so both a UserProfile and a url String
     * can be passed.
     */
    private static <T extends Activity> T start(Class<T> type, String key, java.io.Serializable extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (key != null) {
            intent.putExtra(key, extra);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ViewProfileActivity profile(int id) {
        return start(ViewProfileActivity.class, "profile", ProfileStore.getProfile(app, id));
    }

    /**
     * The returned intent is removed from the queue, so each start is seen once.
     */
    private static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Rows are built with no view to reuse, so every call gives a new view; tapping it reaches the
     * activity only through a listener the adapter sets on the row itself.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The cast fails unless the latest shown dialog is an androidx AlertDialog, so call this only
     * right after one is shown.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the dialog's positive button; the dialog posts the tap to the main looper. */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the more popup and picks the item with that id, as the user taps it. */
    private void menu(ViewProfileActivity activity, int itemId) {
        activity.findViewById(R.id.more).performClick();
        // The popup's content is a ListView whose items are the menu's MenuItems.
        ListView list = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        // Every item with a matching id is clicked; if none matches, nothing is picked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(row(list, i), i, i);
            }
        }
    }

    private static void assertOpensProfile(Intent intent, Class<?> screen, int id) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The profile travels as a Serializable UserProfile under "profile".
        assertEquals(id, (int) ((UserProfile) intent.getSerializableExtra("profile")).getId());
    }

    private static void assertBackToMain(Intent intent, int id) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Masks out other flags; both CLEAR_TOP and SINGLE_TOP must be set, so an already running
        // MainActivity comes to the front and receives the intent instead of a second copy
        // starting.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // The -1 default makes a missing blockedId fail.
        assertEquals(id, intent.getIntExtra("blockedId", -1));
    }

    @Test
    public void likesListShowsLikedUnblockedAndOpensProfile() {
        // Liked 3, 4 and 5 with 4 blocked leaves two rows, Linnea (3) and Maja (5), in the order
        // liked; tapping row 1 opens profile 5.
        ProfileStore.addLiked(app, 3);
        ProfileStore.addLiked(app, 4);
        ProfileStore.addLiked(app, 5);
        ProfileStore.addBlocked(app, 4);
        ViewLikesActivity activity = start(ViewLikesActivity.class, null, null);
        ListView list = activity.findViewById(R.id.likes_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Linnea", text(row(list, 0), R.id.name));
        assertEquals("Maja", text(row(list, 1), R.id.name));
        assertEquals(View.GONE, activity.findViewById(R.id.no_likes).getVisibility());
        row(list, 1).performClick();
        Intent intent = next(activity);
        assertOpensProfile(intent, ViewProfileActivity.class, 5);
    }

    @Test
    public void emptyListsShowTheirMessages() {
        TextView noLikes = start(ViewLikesActivity.class, null, null).findViewById(R.id.no_likes);
        assertEquals(View.VISIBLE, noLikes.getVisibility());
        // The empty message uses a typeface of its own, not a plain TextView's default.
        assertNotNull(noLikes.getTypeface());
        assertNotEquals(new TextView(app).getTypeface(), noLikes.getTypeface());
        View noChats = start(ViewMessagesActivity.class, null, null).findViewById(R.id.no_chats);
        assertEquals(View.VISIBLE, noChats.getVisibility());
    }

    @Test
    public void likesRowAtThresholdOpensProfileWhenAdCloses() {
        ProfileStore.addLiked(app, 2);
        ViewLikesActivity activity = start(ViewLikesActivity.class, null, null);
        // One below the threshold, so this row tap is the one the ad takes.
        AdManager.clickCount = AdManager.CLICK_THRESHOLD - 1;
        ListView list = activity.findViewById(R.id.likes_list);
        row(list, 0).performClick();
        // Nothing starts yet: the intent waits in profileIntent and the counter is already back at
        // 0.
        assertNull(next(activity));
        assertNotNull(activity.profileIntent);
        assertEquals(0, AdManager.clickCount);
        // Idling closes the ad, which starts the waiting intent, clears it and loads a new
        // interstitial.
        ShadowLooper.idleMainLooper();
        Intent intent = next(activity);
        assertOpensProfile(intent, ViewProfileActivity.class, 2);
        assertNull(activity.profileIntent);
        assertTrue(activity.adMobInterstitial.isLoaded());
    }

    @Test
    public void messagesListShowsChatsThenLikesWithoutBlocked() {
        CachedEntry entry = new CachedEntry();
        entry.chatMessage = "Hej Maja";
        entry.otherId = 5;
        entry.isSent = true;
        // Written and closed before the screen opens, so the screen reads it through its own
        // connection.
        ChatMessageDatabase db = ChatMessageDatabase.open(app);
        db.chatMessageDao().insert(entry);
        db.close();
        // Expected rows: chats first (Maja with her last message), then liked people with no chat
        // (Linnea with empty text); blocked 4 is left out.
        ProfileStore.addLiked(app, 3);
        ProfileStore.addLiked(app, 4);
        ProfileStore.addBlocked(app, 4);
        ViewMessagesActivity activity = start(ViewMessagesActivity.class, null, null);
        ListView list = activity.findViewById(R.id.messages_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Maja", text(row(list, 0), R.id.name));
        assertEquals("Hej Maja", text(row(list, 0), R.id.chat1));
        assertEquals("Linnea", text(row(list, 1), R.id.name));
        assertEquals("", text(row(list, 1), R.id.chat1));
        assertEquals(View.GONE, activity.findViewById(R.id.no_chats).getVisibility());
        // A chat row opens MessageActivity, not the profile screen.
        row(list, 0).performClick();
        Intent intent = next(activity);
        assertOpensProfile(intent, MessageActivity.class, 5);
    }

    @Test
    public void profileShowsNameAndOpensImageAndChat() {
        ViewProfileActivity activity = profile(2);
        // Name and age are joined as "Erik, 21".
        assertEquals("Erik, 21", text(activity.getWindow().getDecorView(), R.id.user_name));
        assertEquals(app.getString(R.string.Adventure),
                text(activity.getWindow().getDecorView(), R.id.looking_for));
        activity.findViewById(R.id.user_image).performClick();
        Intent image = next(activity);
        assertEquals(ViewImage.class.getName(), image.getComponent().getClassName());
        // Profile 2's photo url goes to the image screen as a String "url" extra.
        assertEquals("file:///android_asset/photos/2.png", image.getStringExtra("url"));
        activity.findViewById(R.id.message_btn).performClick();
        Intent chat = next(activity);
        assertOpensProfile(chat, MessageActivity.class, 2);
    }

    @Test
    public void lookingForFollowsTheAgeRuleAtItsEdges() {
        // Each pair is an age and the looking-for string expected for it; close ages such as 28,
        // 29, 30 or 8, 9 give different strings, so a shifted boundary fails one of them.
        int[][] cases = {{30, R.string.Serious_Relationship}, {29, R.string.Friendship},
                {28, R.string.Adventure}, {20, R.string.Marriage}, {8, R.string.True_Love},
                {9, R.string.Casual_Relationship}, {22, R.string.Fun}};
        for (int[] c : cases) {
            // Built from JSON so only id, name, age and url are set; Gson sets no other fields.
            UserProfile p = new Gson().fromJson("{\"id\":90,\"name\":\"Test\",\"age\":" + c[0]
                    + ",\"url\":\"file:///android_asset/photos/1.png\"}", UserProfile.class);
            ViewProfileActivity activity = start(ViewProfileActivity.class, "profile", p);
            // The message "age N" names the failing case.
            assertEquals("age " + c[0], app.getString(c[1]),
                    text(activity.getWindow().getDecorView(), R.id.looking_for));
        }
    }

    @Test
    public void messageButtonAtThresholdOpensChatWhenAdCloses() {
        ViewProfileActivity activity = profile(3);
        // One below the threshold again; here the chat intent waits in the profile screen's own
        // pendingIntent, not in MainActivity's static one.
        AdManager.clickCount = AdManager.CLICK_THRESHOLD - 1;
        activity.findViewById(R.id.message_btn).performClick();
        assertNull(next(activity));
        assertNotNull(activity.pendingIntent);
        ShadowLooper.idleMainLooper();
        Intent intent = next(activity);
        assertOpensProfile(intent, MessageActivity.class, 3);
        assertNull(activity.pendingIntent);
        // The chat screen is started only once.
        assertNull(next(activity));
    }

    /**
     * The overlay is a direct child of the decor view; null once it has been removed.
     */
    private static MaterialIntroView intro(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialIntroView) {
                return (MaterialIntroView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void introShowsOnFirstVisitOnlyUntilDismissed() {
        ViewProfileActivity first = profile(2);
        // The intro appears only after a delay; 200 ms of looper time is enough for it here.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        MaterialIntroView overlay = intro(first);
        assertNotNull(overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Back as a down and up pair dismisses the overlay instead of finishing the screen.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(intro(first));
        assertFalse(first.isFinishing());
        // A later profile screen shows no intro, since the dismissal is remembered.
        assertNull(intro(profile(3)));
    }

    @Test
    public void blockStoresIdAndGoesBackToMain() {
        ViewProfileActivity activity = profile(4);
        // Block asks for confirmation; the first ok stores 4 as blocked and shows a "user blocked"
        // dialog, whose ok goes back to the main screen with blockedId 4.
        menu(activity, R.id.block_user);
        ok(dialog());
        assertTrue(ProfileStore.getBlocked(app).contains(ProfileStore.getProfile(app, 4)));
        assertEquals(app.getString(R.string.user_blocked),
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        ok(dialog());
        assertBackToMain(next(activity), 4);
    }

    @Test
    public void reportWaitsOneSecondStoresBlockAndGoesBackToMain() {
        ViewProfileActivity activity = profile(5);
        menu(activity, R.id.report_user);
        ListView reasons = dialog().getListView();
        // Picking the first reason stores the block at once and shows a progress dialog.
        reasons.performItemClick(row(reasons, 0), 0, 0);
        ProgressDialog wait = null;
        // Keeps the last ProgressDialog among those shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) {
                wait = (ProgressDialog) d;
            }
        }
        assertTrue(wait.isShowing());
        assertTrue(ProfileStore.getBlocked(app).contains(ProfileStore.getProfile(app, 5)));
        // The done dialog is already the latest one while the wait dialog is still up.
        AlertDialog done = dialog();
        // At 999 ms the wait is still open; one more millisecond reaches exactly 1000 ms and
        // closes it.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertTrue(wait.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(wait.isShowing());
        assertTrue(done.isShowing());
        ok(done);
        assertBackToMain(next(activity), 5);
    }

    @Test
    public void fullImageShowsPhotoAndBackAtThresholdShowsAd() {
        ViewImage activity = start(ViewImage.class, "url", "file:///android_asset/photos/3.png");
        assertNotNull(((ImageView) activity.findViewById(R.id.full_image_view)).getDrawable());
        // One below the threshold, so pressing back is the tap that shows an ad.
        AdManager.clickCount = AdManager.CLICK_THRESHOLD - 1;
        assertTrue(activity.adMobInterstitial.isLoaded());
        activity.onBackPressed();
        // The ad is shown and the screen finishes at once, without waiting for the ad to close.
        assertEquals(0, AdManager.clickCount);
        assertTrue(AdManager.lastShownAt >= 0);
        assertTrue(activity.isFinishing());
        ShadowLooper.idleMainLooper();
        // After idling, the shown interstitial no longer reports loaded.
        assertFalse(activity.adMobInterstitial.isLoaded());
    }
}
