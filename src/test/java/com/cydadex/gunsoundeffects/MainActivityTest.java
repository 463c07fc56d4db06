/*
 * Robolectric tests that drive the main screen through clicks and long clicks, then check the
 * media players and system settings the activity leaves behind. setUp replaces real audio with
 * shadow players of a fixed length and records every player the activity creates, so tap can
 * return the newest one after a click. The long-press tests go through answer, which presses a
 * button on the latest dialog and runs the main looper, and then read the stored ringtone. Each
 * test builds a fresh activity.
 */
package com.cydadex.gunsoundeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The three arrays are parallel: entry i of IMAGES must play SOUNDS[i] and set ringtone
	 * NAMES[i], so they must be edited together and kept in the same order.
	 */
	private static final int[] IMAGES = { R.id.aaImageView, R.id.akImageView, R.id.fnscarImageView,
			R.id.gunptirtyfiveImageView, R.id.mfiftyImageView, R.id.mpfiveImageView, R.id.mpfourfourImageView,
			R.id.ppshImageView, R.id.rifleImageView, R.id.spasImageView, R.id.stenmkvImageView, R.id.mgImageView };
	private static final int[] SOUNDS = { R.raw.aa, R.raw.ak, R.raw.fnscar, R.raw.gunptirtyfive, R.raw.mfifty,
			R.raw.mpfive, R.raw.mpfourfour, R.raw.ppsh, R.raw.rifle, R.raw.spas, R.raw.stenmkv, R.raw.mg };
	private static final String[] NAMES = { "aa", "ak", "fnscar", "gunptirtyfive", "mfifty", "mpfive", "mpfourfour",
			"ppsh", "rifle", "spas", "stenmkv", "mg" };

	/**
	 * Filled by the create listener in creation order, so the last entry is always the newest
	 * player.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// The device's part: each sound is 300 ms long and ready at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// setup() takes the activity through create, start and resume, so its views are clickable
		// and the same controller can later pause it.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private ShadowMediaPlayer tap(int image) {
		activity.findViewById(image).performClick();
		// Assumes the click created a player: with none ever created this throws, and if this
		// click created none it returns an older one.
		return shadowOf(players.get(players.size() - 1));
	}

	private void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Ringtone!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Runs the work the click posted to the main looper before the setting and isShowing are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	private String ringtone() {
		return Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE);
	}

	@Test
	public void opensMainScreenWithTwelveImages() {
		for (int image : IMAGES) {
			ImageView view = activity.findViewById(image);
			assertNotNull(view.getDrawable());
			assertTrue(view.hasOnClickListeners());
			assertTrue(view.hasOnLongClickListeners());
		}
	}

	@Test
	public void tapPlaysItsOwnSoundAndFreesThePlayingOne() {
		ShadowMediaPlayer previous = null;
		for (int i = 0; i < IMAGES.length; i++) {
			ShadowMediaPlayer player = tap(IMAGES[i]);
			assertEquals(SOUNDS[i], player.getSourceResId());
			// For example, tapping aa and then ak requires the aa player to reach END, meaning it
			// was released and not merely stopped.
			assertEquals(State.STARTED, player.getState());
			if (previous != null) {
				assertEquals(State.END, previous.getState());
			}
			previous = player;
		}
	}

	@Test
	public void finishedSoundIsFreedSoTheNextTapPlays() {
		ShadowMediaPlayer first = tap(R.id.akImageView);
		// 400 ms outlasts the 300 ms sound, so completion fires and the activity must release the
		// player without another tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(State.END, first.getState());

		ShadowMediaPlayer second = tap(R.id.mgImageView);
		assertEquals(R.raw.mg, second.getSourceResId());
		assertEquals(State.STARTED, second.getState());
	}

	@Test
	public void leavingTheAppStopsTheSound() {
		ShadowMediaPlayer player = tap(R.id.spasImageView);
		controller.pause();
		// Pausing must release the player, not only stop it.
		assertEquals(State.END, player.getState());
	}

	@Test
	public void longPressAsksAndYesSetsThatSoundAsRingtone() {
		for (int i = 0; i < IMAGES.length; i++) {
			assertTrue(activity.findViewById(IMAGES[i]).performLongClick());
			answer(AlertDialog.BUTTON_POSITIVE);
			// The expected value is the package's android.resource URI plus the raw name, so index
			// 1 expects ".../raw/ak".
			assertEquals("android.resource://com.cydadex.gunsoundeffects/raw/" + NAMES[i], ringtone());
		}
		// Long presses must never create a player.
		assertTrue(players.isEmpty());
	}

	@Test
	public void noLeavesTheRingtoneAsItWas() {
		activity.findViewById(R.id.rifleImageView).performLongClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		// No ringtone is set before this test, so null means the No button wrote nothing.
		assertNull(ringtone());
	}
}
