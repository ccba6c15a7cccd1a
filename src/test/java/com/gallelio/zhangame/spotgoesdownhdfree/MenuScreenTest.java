/*
 * Touches each menu button through the view and checks what its runnable does: New Game switches
 * scene and music, Mute flips and stores Volume, About Game opens a panel that takes touches, and
 * Hide Ad toggles the banner. The menu is read from the engine each time because the scene changes
 * between steps.
 */
package com.gallelio.zhangame.spotgoesdownhdfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The menu's buttons, touched on the launched game. */
public class MenuScreenTest extends LaunchedGame {

	private MenuScreen menu() {
		return (MenuScreen) activity.getEngine().getScene();
	}

	@Test
	public void newGameStartsAGame() {
		touch(menu().ButtonNewGame);
		assertTrue(activity.getEngine().getScene() instanceof GameScreen);
		assertSame(activity.mGameScreen, activity.getEngine().getScene());
		assertTrue(activity.mGameScreen.hud.isVisible());
		assertEquals(2, activity.gameMode);
		assertFalse(activity.mMenuMusic.isPlaying());
		assertEquals(0, activity.mMenuMusic.getPosition());
		assertTrue(activity.mGameMusic.isPlaying());
		// createButton plays the tap sound once per release, before the runnable.
		assertEquals(1, activity.mTapSound.getPlayCount());
	}

	@Test
	public void muteIsStoredAndComesBackWithTheMenu() {
		// Volume 1 means muted: tile 2 is the muted pair's normal tile, and both master volumes
		// drop to 0.
		touch(menu().ButtonMute);
		assertEquals(1, activity.Volume);
		assertEquals(2, menu().ButtonMute.getCurrentTileIndex());
		assertEquals(0, activity.getMusicManager().getMasterVolume(), 0);
		assertEquals(0, activity.getSoundManager().getMasterVolume(), 0);

		// The menu built again after a game, and the app started again, come up muted.
		touch(menu().ButtonNewGame);
		// Two Backs, the first to pause and the second to leave, bring up a menu whose constructor
		// reloads Volume from preferences and shows tile 2 again.
		pressBack();
		pressBack();
		assertEquals(2, menu().ButtonMute.getCurrentTileIndex());
		// A second activity reads the same shared preferences, so it also starts muted.
		final MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(1, again.Volume);
		assertEquals(0, again.getMusicManager().getMasterVolume(), 0);

		touch(menu().ButtonMute);
		assertEquals(0, activity.Volume);
		assertEquals(0, menu().ButtonMute.getCurrentTileIndex());
		assertEquals(1, activity.getSoundManager().getMasterVolume(), 0);
		// loadPreferences gives 0 after unmuting, so the toggle is saved both ways.
		assertEquals(0, activity.loadPreferences());
	}

	@Test
	public void aboutOpensAndBackClosesWithTheAdFollowing() {
		final View adView = activity.findViewById(R.id.adViewId);
		touch(menu().ButtonAboutGame);
		play(1);
		assertSame(menu(), menu().sprite_aboutinfo.getParent());
		// Opening the panel calls setAdMobTransparent, seen as alpha 0 on the ad view.
		assertEquals(0, adView.getAlpha(), 0);

		// The panel takes the touches meant for the buttons below it.
		touch(menu().ButtonNewGame);
		assertTrue(activity.getEngine().getScene() instanceof MenuScreen);

		touch(menu().ButtonBack);
		play(1);
		// Back's runnable unregisters and detaches both the panel and itself; the field still
		// holds the detached panel, so its parent is null.
		assertNull(menu().sprite_aboutinfo.getParent());
		assertEquals(1, adView.getAlpha(), 0);
	}

	@Test
	public void hideAdHidesAndShowsTheBanner() {
		final View adView = activity.findViewById(R.id.adViewId);
		touch(menu().ButtonHideAd);
		// The first press sets isAdHidden and hides the view; the second clears it and shows the
		// view again.
		assertEquals(View.INVISIBLE, adView.getVisibility());
		touch(menu().ButtonHideAd);
		assertEquals(View.VISIBLE, adView.getVisibility());
	}
}
