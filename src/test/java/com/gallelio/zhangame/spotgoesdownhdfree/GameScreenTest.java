/*
 * Drives a launched game through the menu's New Game button and checks GameScreen by sending
 * accelerometer tilts, advancing the main looper with play, and reading the game's public fields
 * and sprites. The private helpers build on each other: newGame switches scenes, tiltOffTheStart
 * drops the character from its first platform, playUntilStanding waits for a landing, and sawHits
 * forces an ending by spawning a saw under the character. The last three tests skip the menu and
 * use activity.mGameScreen directly, calling update handlers and constructors themselves instead
 * of waiting for the engine loop.
 */
package com.gallelio.zhangame.spotgoesdownhdfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;

/** The game played on the launched activity: tilt, platforms, the saw, pause and the high score. */
public class GameScreenTest extends LaunchedGame {

	/**
	 * Releasing New Game runs MenuScreen's runnable, which ends in setGameScreen, so the new scene
	 * is read back from activity.mGameScreen rather than from the engine.
	 */
	private GameScreen newGame() {
		touch(((MenuScreen) activity.getEngine().getScene()).ButtonNewGame);
		return activity.mGameScreen;
	}

	/** Steers the character right, off the starting platform, and lets it fall. */
	private void tiltOffTheStart() {
		tilt(4);
		play(0.3);
		// Levelling the tilt stops the sideways steps, so later checks see only the fall.
		tilt(0);
	}

	/** Plays until the character stands on a platform, at most 10 seconds, and returns that platform. */
	private CollisonPlatform playUntilStanding(final GameScreen pGame) {
		// The loop stops as soon as isCreatePlatform turns false, which this helper treats as a
		// landing; 100 steps of 0.1 s make the 10-second cap.
		for (int i = 0; i < 100 && pGame.isCreatePlatform; i++) {
			play(0.1);
		}
		// A landing is confirmed with the same pixel-perfect collidesWith that isCollides uses, so
		// the returned platform is the one under the character.
		for (final CollisonPlatform platform : pGame.platforms) {
			if (platform.sprite_platform.collidesWith(pGame.sprite_character)) {
				return platform;
			}
		}
		throw new AssertionError("The character never stood on a platform");
	}

	/** Sends a saw up under the character, as the spawn timers do, and plays until it explodes. */
	private CollisonPlatform sawHits(final GameScreen pGame) {
		// Raising red before construction makes the constructor choose the saw region and set
		// isSaw; the constructor then lowers the flag again.
		pGame.red = true;
		final CollisonPlatform saw = new CollisonPlatform(activity, pGame);
		pGame.platforms.add(saw);
		// The saw's x comes from MathUtils.random, so the character is moved to sit 100 units in
		// from the saw's left edge, in line with it, before the saw rises into it.
		pGame.sprite_character.setX(saw.sprite_platform.getX() + 100);
		// At most 5 seconds; the loop ends early once EndGame is set, which endGame does on the
		// first touch while EndCheck is still true.
		for (int i = 0; i < 50 && !pGame.EndGame; i++) {
			play(0.1);
		}
		return saw;
	}

	/**
	 * Reads the saved value straight from the preferences MainActivity writes, with -1 when
	 * nothing was written, so a save that never happened cannot pass for a score of 0.
	 */
	private int storedHighScore() {
		return activity.getSharedPreferences(MainActivity.HIGHSCORE_DB_NAME, Context.MODE_PRIVATE)
				.getInt(MainActivity.HIGHSCORE_LABEL, -1);
	}

	@Test
	public void tiltMovesTheCharacterAndWrapsItRoundTheEdges() {
		final GameScreen game = newGame();
		final float startX = game.sprite_character.getX();
		// A positive x tilt moves the character right and shows tile 3; the negative tilt below
		// shows tile 2.
		tilt(2);
		play(0.05);
		assertTrue(game.sprite_character.getX() > startX);
		assertEquals(3, game.sprite_character.getCurrentTileIndex());

		tilt(-4);
		play(0.05);
		assertEquals(2, game.sprite_character.getCurrentTileIndex());
		play(0.15);
		// Past the left edge by its whole width, it comes back at the right.
		assertTrue(game.sprite_character.getX() > activity.mDisplayWidth - 100);
	}

	@Test
	public void platformsRiseWhileTheCharacterFallsAndFreezeWhileItStands() {
		// Starting on the first platform plays one landing sound, and for the whole second the
		// character stands, its y, the score and the empty platform list all hold.
		final GameScreen game = newGame();
		assertEquals(1, activity.mSpotLandingSound.getPlayCount());
		final float standingY = game.sprite_character.getY();
		play(1);
		assertEquals(standingY, game.sprite_character.getY(), 0);
		assertEquals(0, game.mScoreCount);
		assertTrue(game.platforms.isEmpty());

		tiltOffTheStart();
		play(1.5);
		// Only falling scores; the first spawned platform is at index 0 and rises on its own
		// timer.
		assertTrue(game.mScoreCount > 0);
		final CollisonPlatform first = game.platforms.get(0);
		final float firstY = first.sprite_platform.getY();
		play(0.1);
		assertTrue(first.sprite_platform.getY() < firstY);

		final CollisonPlatform standing = playUntilStanding(game);
		final int score = game.mScoreCount;
		final float standingOnY = standing.sprite_platform.getY();
		final int platformCount = game.platforms.size();
		// While the character stands on a platform, the score, that platform's y and the platform
		// count all hold for a full second.
		play(1);
		assertEquals(score, game.mScoreCount);
		assertEquals(standingOnY, standing.sprite_platform.getY(), 0);
		assertEquals(platformCount, game.platforms.size());

		// Tilting left walks it off the platform, after which the platform rises again and the
		// score grows.
		tilt(-4);
		play(0.15);
		tilt(0);
		play(0.3);
		assertTrue(game.mScoreCount > score);
		assertTrue(standing.sprite_platform.getY() < standingOnY);

		// Platforms that rose above the screen are pruned and detached.
		play(3);
		// Pruning is checked both ways: gone from the list and detached from the scene, as
		// detachPlatform's detachSelf leaves it.
		assertFalse(game.platforms.contains(first));
		assertNull(first.sprite_platform.getParent());
	}

	@Test
	public void theSawEndsTheGameSavesABeatenHighScoreAndTryAgainAndBackWork() {
		GameScreen game = newGame();
		tiltOffTheStart();
		// A short fall first, so that mScoreCount is above 0 and beats the stored high score.
		play(0.5);
		final CollisonPlatform saw = sawHits(game);
		final int score = game.mScoreCount;
		assertTrue(score > 0);
		assertTrue(game.EndGame);
		assertTrue(game.Explosion);
		assertFalse(game.sprite_character.isVisible());
		assertSame(game, game.sprite_explosion.getParent());
		assertEquals(1, activity.mSpotExplosionSound.getPlayCount());
		// The score beats mLastScoreCount, so endGame's high-score branch runs: saveHighScore
		// stores it and mLastScore shows it.
		assertEquals(score, storedHighScore());
		assertEquals("" + score, game.mLastScore.getText().toString());

		// The game has stopped: no more score, no more platforms.
		final int platformCount = game.platforms.size();
		// Two seconds is long past the explosion: animate(100, false) plays each tile for 100 ms
		// once and then stops on the last tile, index 7 here.
		play(2);
		assertEquals(score, game.mScoreCount);
		assertEquals(platformCount, game.platforms.size());
		assertEquals(7, game.sprite_explosion.getCurrentTileIndex());
		assertFalse(game.sprite_explosion.isAnimationRunning());

		// Try Again calls setAgainGameScreen, which must build a different GameScreen; the old one
		// is kept in game only for this comparison.
		touch(saw.ButtonTryAgain);
		assertNotSame(game, activity.mGameScreen);
		game = activity.mGameScreen;
		assertSame(game, activity.getEngine().getScene());
		assertTrue(game.hud.isVisible());
		// The high score shows in the new game's HUD next to HIGHSCORE.
		assertEquals("" + score, game.mLastScore.getText().toString());

		// A lower score leaves the high score as it was.
		final CollisonPlatform secondSaw = sawHits(game);
		// The stored value still equals the first score, because endGame saves only a score above
		// mLastScoreCount.
		assertTrue(game.EndGame);
		assertEquals(score, storedHighScore());

		// The end screen's Back pauses and rewinds the game music, plays the menu music and calls
		// setAgainMenuScreen; the menu is expected in gameMode 1 with the game's HUD hidden.
		touch(secondSaw.ButtonBack);
		assertTrue(activity.getEngine().getScene() instanceof MenuScreen);
		assertEquals(1, activity.gameMode);
		assertFalse(game.hud.isVisible());
		assertFalse(activity.mGameMusic.isPlaying());
		assertTrue(activity.mMenuMusic.isPlaying());
	}

	@Test
	public void backPausesTheGameAndTheResumeButtonOrASecondBackLeaveThePause() {
		final GameScreen game = newGame();
		tiltOffTheStart();
		play(0.5);
		// Back during play pauses: gameMode 3, a half-transparent mPauseMode attached to the game,
		// and the game music stopped; the running score is also saved, as storedHighScore shows.
		pressBack();
		final int score = game.mScoreCount;
		assertTrue(score > 0);
		assertEquals(3, activity.gameMode);
		assertSame(game, activity.mPauseMode.getParent());
		assertEquals(0.5f, activity.mPauseMode.getAlpha(), 0);
		assertFalse(activity.mGameMusic.isPlaying());
		assertEquals(score, storedHighScore());
		play(1);
		assertEquals(score, game.mScoreCount);
		// Leaving and coming back while paused keeps both tracks quiet.
		controller.pause().resume();
		assertFalse(activity.mMenuMusic.isPlaying());
		assertFalse(activity.mGameMusic.isPlaying());

		// The pause button resumes play: gameMode back to 2, overlay and button both detached, and
		// the game music playing again.
		touch(activity.ButtonPause);
		assertEquals(2, activity.gameMode);
		assertNull(activity.mPauseMode.getParent());
		assertNull(activity.ButtonPause.getParent());
		assertTrue(activity.mGameMusic.isPlaying());
		assertFalse(activity.mMenuMusic.isPlaying());
		play(0.5);
		assertTrue(game.mScoreCount > score);

		// The first Back pauses again, and a second Back while paused leaves for the menu with the
		// same music switch as the end screen's Back.
		pressBack();
		pressBack();
		assertTrue(activity.getEngine().getScene() instanceof MenuScreen);
		assertEquals(1, activity.gameMode);
		assertFalse(activity.mGameMusic.isPlaying());
		assertTrue(activity.mMenuMusic.isPlaying());
	}

	@Test
	public void scoreBandsFollowTheSpeed() {
		final GameScreen game = activity.mGameScreen;
		final float[] speeds = { 0.008f, 0.006f, 0.004f, 0.002f, 0.0005f };
		final int[] points = { 1, 2, 5, 10, 0 };
		// Each 0.1 s tick of updateScore is called directly; each speed sits inside one band, for
		// example 0.004 adds 5 and 0.0005 adds nothing, and the exact band boundaries are not
		// probed.
		game.isAllowScore = true;
		for (int i = 0; i < speeds.length; i++) {
			game.speed = speeds[i];
			final int before = game.mScoreCount;
			game.updateScore.onUpdate(0.1f);
			assertEquals("speed " + speeds[i], points[i], game.mScoreCount - before);
		}
		game.speed = 0.002f;
		// With isAllowScore off the tick adds nothing, yet the mScore text still shows the count.
		game.isAllowScore = false;
		final int before = game.mScoreCount;
		game.updateScore.onUpdate(0.1f);
		assertEquals(before, game.mScoreCount);
		assertEquals("" + before, game.mScore.getText().toString());
	}

	@Test
	public void tiltIsClampedToFourUnitsAStep() {
		final GameScreen game = activity.mGameScreen;
		// tiltStep takes the accelerometer x clamped to ±4: 9.8 gives 4, -9.8 gives -4, and 2.5
		// passes through unchanged.
		tilt(9.8f);
		assertEquals(4, game.tiltStep, 0);
		tilt(-9.8f);
		assertEquals(-4, game.tiltStep, 0);
		tilt(2.5f);
		assertEquals(2.5f, game.tiltStep, 0);
	}

	@Test
	public void spawnedPlatformsTakeTheLastKindRaisedAndLowerTheFlags() {
		final GameScreen game = activity.mGameScreen;
		// With blue and green both raised, green comes later in the constructor's chain, so its
		// region wins, seen through the sprite's width.
		game.blue = game.green = true;
		CollisonPlatform platform = new CollisonPlatform(activity, game);
		assertEquals(activity.mPlatformGreenPerfectRegion.getWidth(), platform.sprite_platform.getWidth(), 0);
		assertFalse(platform.isMoving || platform.isSaw || game.blue || game.green);

		// blue_moving is tested after blue, so the moving blue kind wins and isMoving is set.
		game.blue = game.blue_moving = true;
		platform = new CollisonPlatform(activity, game);
		assertEquals(activity.mPlatformBluePerfectRegion.getHeight(), platform.sprite_platform.getHeight(), 0);
		assertTrue(platform.isMoving);
		assertFalse(game.blue || game.blue_moving);

		// red comes after black, so the saw region wins, and isSaw follows from comparing regions.
		game.black = game.red = true;
		platform = new CollisonPlatform(activity, game);
		assertTrue(platform.isSaw);
		assertFalse(game.black || game.red);

		// It starts just below the screen, wholly inside it across.
		assertEquals(activity.mDisplayHeight, platform.sprite_platform.getY(), 0);
		assertTrue(platform.sprite_platform.getX() >= 0);
		assertTrue(platform.sprite_platform.getX() + platform.sprite_platform.getWidth() <= activity.mDisplayWidth);

		// A moving platform turns at the screen's edge: one step out to it, one back.
		game.black_big_moving = true;
		platform = new CollisonPlatform(activity, game);
		// With display width D and platform width w, x starts at D-w-1; step 1 moves x to D-w, y
		// to D-1 and meets the right-edge test, so movingRight turns false; step 2 moves x back to
		// D-w-1, y to D-2.
		platform.sprite_platform.setX(activity.mDisplayWidth - platform.sprite_platform.getWidth() - 1);
		for (int i = 0; i < 2; i++) {
			// Passing the full timer period to onUpdate fires the callback once per call, without
			// the engine loop.
			platform.rise.onUpdate(platform.rise.getTimerSeconds());
		}
		assertEquals(activity.mDisplayWidth - platform.sprite_platform.getWidth() - 1, platform.sprite_platform.getX(), 0);
		assertEquals(activity.mDisplayHeight - 2, platform.sprite_platform.getY(), 0);
	}
}
