/*
 * Robolectric tests of the main screen: the profile deck with like and pass, the menu buttons,
 * blocking through a new intent, and the interstitial ads that can take a tap's place. setUp
 * resets the static ad counters and pendingIntent, then launches MainActivity from the launcher
 * intent as a phone would. The ad tests rely on AdManager counting taps up to CLICK_THRESHOLD: at
 * the threshold the tap's target intent waits in MainActivity.pendingIntent while an ad shows, and
 * it starts only when the main looper runs the ad's close; a cooldown of COOLDOWN_MS then keeps
 * further ads away.
 */
package com.selvatra.swedendatingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.chat.MainAdListener;
import app.chat.ads.AdClickTracker;
import app.chat.ads.AdManager;
import app.core.data.store.ProfileStore;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        AdManager.clickCount = 0;
        AdManager.lastShownAt = -1;
        AdClickTracker.clicks = 0;
        MainActivity.pendingIntent = null;
        controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        activity = controller.get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Joins the name text and the dummyId text with '#', so profile 1 reads "Astrid, 35#1".
     */
    private String shown() {
        return activity.profileView.name.getText() + "#" + activity.profileView.dummyId.getText();
    }

    /** The class started since the last call, or null. */
    private Class<?> started() throws ClassNotFoundException {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call with no new start
        // gives null, as the ad test uses.
        return next == null ? null : Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void startShowsFirstProfileAndLoadsBothAds() {
        assertEquals("Astrid, 35#1", shown());
        // Both ad sources, maxInterstitialAd and adMobInterstitial, are ready once the screen is
        // set up.
        assertTrue(activity.maxInterstitialAd.isReady());
        assertTrue(activity.adMobInterstitial.isLoaded());
    }

    @Test
    public void likeStoresLikedAndSeenAndShowsNext() {
        tap(R.id.like_btn);
        // The like stores profile 1 as liked and also marks it seen, since nextProfile now gives
        // 2.
        assertEquals(Arrays.asList(ProfileStore.getProfile(app, 1)), ProfileStore.getLiked(app));
        assertEquals(2, (int) ProfileStore.nextProfile(app).getId());
        assertEquals("Erik, 21#2", shown());
    }

    @Test
    public void passStoresSeenOnlyUntilNoProfileIsLeft() {
        AdManager.onInterstitialShown(); // cooldown: no ad takes a tap's place here
        tap(R.id.pass_btn);
        assertTrue(ProfileStore.getLiked(app).isEmpty());
        assertEquals(2, (int) ProfileStore.nextProfile(app).getId());
        assertEquals("Erik, 21#2", shown());
        // Seven passes in all empty the deck, and the last one shows the no-more-profiles dialog.
        for (int i = 0; i < 6; i++) {
            tap(R.id.pass_btn);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.no_more_profiles),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // With no profile shown, a like stores nothing and dummyId stays empty.
        tap(R.id.like_btn);
        assertTrue(ProfileStore.getLiked(app).isEmpty());
        assertEquals("", activity.profileView.dummyId.getText().toString());
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        // Buttons and screens are paired by index.
        int[] buttons = {R.id.my_profile_btn, R.id.likes_btn, R.id.messages_btn, R.id.settings_btn};
        Class<?>[] screens = {MyProfile.class, ViewLikesActivity.class, ViewMessagesActivity.class,
                SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            // started() consumes each intent, so each round checks only its own tap.
            assertEquals(screens[i], started());
        }
    }

    @Test
    public void blockedIdMovesOnAndDeckSkipsBlocked() {
        // The block is stored first; the new intent with blockedId then tells the running screen
        // to move past profile 1.
        ProfileStore.addBlocked(app, 1);
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("blockedId", 1));
        assertEquals("Erik, 21#2", shown());
        // Blocking 3 while 2 is shown leaves 2 in place; the next pass skips 3 and lands on Oskar
        // (4).
        ProfileStore.addBlocked(app, 3);
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("blockedId", 3));
        assertEquals("Erik, 21#2", shown());
        tap(R.id.pass_btn);
        assertEquals("Oskar, 24#4", shown());
    }

    @Test
    public void adAtThresholdParksScreenUntilCloseThenCoolsDown() throws Exception {
        // Taps 1 to CLICK_THRESHOLD - 1 open the screen at once.
        for (int i = 1; i < AdManager.CLICK_THRESHOLD; i++) {
            tap(R.id.settings_btn);
            assertEquals(SettingsActivity.class, started());
        }
        // The threshold tap starts nothing; its intent waits in pendingIntent.
        tap(R.id.settings_btn);
        assertNotNull(MainActivity.pendingIntent);
        assertNull(started());
        // Running the looper closes the ad, which starts the waiting screen exactly once, clears
        // pendingIntent and loads a new adMob interstitial.
        ShadowLooper.idleMainLooper();
        assertEquals(SettingsActivity.class, started());
        assertNull(started());
        assertNull(MainActivity.pendingIntent);
        assertTrue(activity.adMobInterstitial.isLoaded());

        // Inside the cooldown even CLICK_THRESHOLD taps all open at once.
        for (int i = 0; i < AdManager.CLICK_THRESHOLD; i++) {
            tap(R.id.settings_btn);
            assertEquals(SettingsActivity.class, started());
        }
        assertNull(MainActivity.pendingIntent);

        // Once the cooldown has passed, a single tap shows an ad, so taps made during the cooldown
        // were still counted.
        ShadowLooper.idleMainLooper(AdManager.COOLDOWN_MS + 1, TimeUnit.MILLISECONDS);
        tap(R.id.settings_btn);
        assertNull(started());
        ShadowLooper.idleMainLooper();
        assertEquals(SettingsActivity.class, started());
    }

    @Test
    public void likeAtThresholdShowsAdInsteadOfLiking() {
        // An array so the anonymous listener can set it.
        boolean[] opened = {false};
        // Subclasses MainAdListener so its own handling stays in place and only the opening is
        // recorded.
        activity.adMobInterstitial.setAdListener(new MainAdListener(activity) {
            @Override
            public void onAdOpened() {
                opened[0] = true;
            }
        });
        // Starting at profile 1, CLICK_THRESHOLD - 1 passes land on profile 5 only while
        // CLICK_THRESHOLD is 5.
        for (int i = 1; i < AdManager.CLICK_THRESHOLD; i++) {
            tap(R.id.pass_btn);
        }
        assertEquals("Maja, 27#5", shown());
        // The like is the threshold tap: the ad opens in its place, nothing is liked and Maja
        // stays shown.
        tap(R.id.like_btn);
        assertTrue(opened[0]);
        ShadowLooper.idleMainLooper();
        assertTrue(ProfileStore.getLiked(app).isEmpty());
        assertEquals("Maja, 27#5", shown());
        assertTrue(activity.adMobInterstitial.isLoaded());
    }

    @Test
    public void adClicksPastLimitTurnAdsOff() throws Exception {
        // Calls onAdClicked directly; no ad needs to be shown for the count to rise.
        MainAdListener listener = new MainAdListener(activity);
        // CLICK_LIMIT clicks leave ads on; the one past the limit turns them off.
        for (int i = 0; i < AdClickTracker.CLICK_LIMIT; i++) {
            listener.onAdClicked();
        }
        assertTrue(AdManager.isEnabled());
        listener.onAdClicked();
        assertEquals(AdClickTracker.CLICK_LIMIT + 1, AdClickTracker.clicks);
        assertFalse(AdManager.isEnabled());
        // With ads off, CLICK_THRESHOLD taps all open at once and nothing is parked.
        for (int i = 0; i < AdManager.CLICK_THRESHOLD; i++) {
            tap(R.id.likes_btn);
            assertEquals(ViewLikesActivity.class, started());
        }
        assertFalse(AdManager.shouldShowInterstitial(activity));
        assertNull(MainActivity.pendingIntent);
    }
}
