/*
 * Checks MainActivity's lifecycle on the launched game: after start, the menu with its loaded
 * sizes, music and analytics screen view; then how pause and resume treat music, the sensor
 * listener and analytics hits; and the back key in the menu.
 */
package com.gallelio.zhangame.spotgoesdownhdfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.analytics.tracking.android.GAServiceManager;

import org.junit.Test;

/** Start, leaving and coming back, and the back key in the menu. */
public class MainActivityTest extends LaunchedGame {

	@Test
	public void startShowsTheMenuWithItsResourcesAndMusic() {
		play(1.5);
		assertTrue(activity.getEngine().getScene() instanceof MenuScreen);
		assertEquals(400, activity.mCamera.getWidth(), 0);
		assertEquals(1005, activity.mBackgroundRegion.getWidth(), 0);
		// One tile of a strip 185 wide cut into four.
		assertEquals(185 / 4f, activity.mCharacterTiledRegion.getWidth(), 0.01);
		assertTrue(activity.mMenuMusic.isPlaying());
		assertFalse(activity.mGameMusic.isPlaying());
		assertTrue(queued("&t", "appview"));
		assertTrue(queued("&cd", "SCREEN: MENU_SCREEN"));
	}

	@Test
	public void leavingPausesAndRewindsTheMusicAndStopsTheSensor() {
		// Two seconds of menu music first, so a rewind to 0 on pause differs from music that never
		// played.
		play(2);
		assertTrue(activity.mMenuMusic.getPosition() > 0);
		controller.pause();
		assertFalse(activity.mMenuMusic.isPlaying());
		assertEquals(0, activity.mMenuMusic.getPosition());
		assertTrue(sensors().getListeners().isEmpty());
		assertTrue(GAServiceManager.getInstance().getLocalHits().isEmpty());

		controller.resume();
		assertTrue(activity.mMenuMusic.isPlaying());
		assertEquals(1, sensors().getListeners().size());
	}

	@Test
	public void backInTheMenuMovesTheTaskBackAndTheFailedAdIsLogged() {
		// No wait is needed: InterstitialAd.loadAd posts onFailedToReceiveAd to the main looper,
		// and launch's play(0.1) has already run it.
		assertTrue(queued("&el", "Failed to receive ad"));
		pressBack();
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertFalse(activity.mMenuMusic.isPlaying());
		assertTrue(queued("&el", "Show screen ad"));
	}
}
