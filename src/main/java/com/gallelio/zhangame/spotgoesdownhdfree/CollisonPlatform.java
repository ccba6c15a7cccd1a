package com.gallelio.zhangame.spotgoesdownhdfree;

import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.math.MathUtils;

/**
 * A platform that rises from below the screen. Its kind comes from the flags the GameScreen raised
 * before building it; the moving kinds also slide sideways, and the saw ends the game on the first
 * touch.
 */
public class CollisonPlatform {

	public PixelPerfectAnimatedSprite sprite_platform;
	public TimerHandler rise;
	public TiledSprite ButtonTryAgain, ButtonBack;

	public boolean isMoving = false, isSaw = false, allowAnimation = true, movingRight = true;

	private final MainActivity mMainActivity;
	private final GameScreen mGameScreen;
	private PixelPerfectTiledTextureRegion mRegion;

	public CollisonPlatform(final MainActivity pMainActivity, final GameScreen pGameScreen) {
		mMainActivity = pMainActivity;
		mGameScreen = pGameScreen;

		// Where two flags are up, the later kind in this list wins.
		if (pGameScreen.black) {
			setKind(pMainActivity.mPlatformBlackPerfectRegion, false);
		}
		if (pGameScreen.blue) {
			setKind(pMainActivity.mPlatformBluePerfectRegion, false);
		}
		if (pGameScreen.green) {
			setKind(pMainActivity.mPlatformGreenPerfectRegion, false);
		}
		if (pGameScreen.red) {
			setKind(pMainActivity.mPlatformSawPerfectRegion, false);
		}
		if (pGameScreen.blue_moving) {
			setKind(pMainActivity.mPlatformBluePerfectRegion, true);
		}
		if (pGameScreen.green_moving) {
			setKind(pMainActivity.mPlatformGreenPerfectRegion, true);
		}
		if (pGameScreen.black_big) {
			setKind(pMainActivity.mPlatformBlackBigPerfectRegion, false);
		}
		if (pGameScreen.black_big_moving) {
			setKind(pMainActivity.mPlatformBlackBigPerfectRegion, true);
		}
		isSaw = mRegion == pMainActivity.mPlatformSawPerfectRegion;

		pGameScreen.black = pGameScreen.blue = pGameScreen.green = pGameScreen.red = false;
		pGameScreen.blue_moving = pGameScreen.green_moving = false;
		pGameScreen.black_big = pGameScreen.black_big_moving = false;

		// Starts just below the bottom of the screen, wholly inside it across.
		sprite_platform = new PixelPerfectAnimatedSprite(
				MathUtils.random(0, pMainActivity.mDisplayWidth - mRegion.getWidth()),
				pMainActivity.mDisplayHeight, mRegion,
				pMainActivity.getVertexBufferObjectManager());
		pGameScreen.attachChild(sprite_platform);

		// Rises 1 unit every speed seconds; the moving kinds slide 1 unit a step and turn at the
		// screen's edges.
		rise = new TimerHandler(pGameScreen.speed, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				if (allowAnimation) {
					sprite_platform.setY(sprite_platform.getY() - 1);
					if (isMoving) {
						sprite_platform.setX(sprite_platform.getX() + (movingRight ? 1 : -1));
						if (sprite_platform.getX() <= 0) {
							movingRight = true;
						}
						if (sprite_platform.getX() + sprite_platform.getWidth() >= mMainActivity.mDisplayWidth) {
							movingRight = false;
						}
					}
				}
			}
		});
		sprite_platform.registerUpdateHandler(rise);
	}

	private void setKind(final PixelPerfectTiledTextureRegion pRegion, final boolean pMoving) {
		mRegion = pRegion;
		isMoving = pMoving;
	}

	public void setSpeed(final float pSpeed) {
		rise.setTimerSeconds(pSpeed);
	}

	public void isAllowAnimation(final boolean pAllowAnimation) {
		allowAnimation = pAllowAnimation;
	}

	/** Wholly above the top of the screen. */
	public boolean isInvisible() {
		return sprite_platform.getY() + sprite_platform.getHeight() < 0;
	}

	public void detachPlatform() {
		sprite_platform.unregisterUpdateHandler(rise);
		sprite_platform.detachSelf();
	}

	/** True while the character touches this platform; the saw's first touch ends the game. */
	public boolean isCollides() {
		final boolean collides = sprite_platform.collidesWith(mGameScreen.sprite_character);
		if (collides && isSaw && mGameScreen.EndCheck) {
			endGame();
		}
		return collides;
	}

	private void endGame() {
		mGameScreen.EndGame = true;
		mGameScreen.EndCheck = false;
		mGameScreen.Explosion = true;

		// The character bursts where it stood, playing the explosion's tiles once.
		final PixelPerfectAnimatedSprite character = mGameScreen.sprite_character;
		character.setVisible(false);
		mGameScreen.sprite_explosion = new AnimatedSprite(
				character.getX() + character.getWidth() / 2 - mMainActivity.mCharacterExplosionTiledRegion.getWidth() / 2,
				character.getY() + character.getHeight() / 2 - mMainActivity.mCharacterExplosionTiledRegion.getHeight() / 2,
				mMainActivity.mCharacterExplosionTiledRegion,
				mMainActivity.getVertexBufferObjectManager());
		mGameScreen.attachChild(mGameScreen.sprite_explosion);
		mGameScreen.sprite_explosion.animate(100, false);
		mMainActivity.mSpotExplosionSound.play();

		// Save the highscore if needed
		if (mGameScreen.mScoreCount > mGameScreen.mLastScoreCount) {
			mGameScreen.mLastScoreCount = mGameScreen.mScoreCount;
			mMainActivity.mHighScore = mGameScreen.mLastScoreCount;
			mMainActivity.saveHighScore();
			mGameScreen.mLastScore.setText("" + mGameScreen.mLastScoreCount);
		}

		final float centerX = mMainActivity.mDisplayWidth / 2;
		ButtonTryAgain = MenuScreen.createButton(mMainActivity, mGameScreen,
				centerX - mMainActivity.mButtonTryAgainRegion.getWidth() / 2, 60,
				mMainActivity.mButtonTryAgainRegion, new Runnable() {
					@Override
					public void run() {
						mMainActivity.setAgainGameScreen();
					}
				});
		ButtonBack = MenuScreen.createButton(mMainActivity, mGameScreen,
				centerX - mMainActivity.mButtonBackRegion.getWidth() / 2, 60 + mMainActivity.mButtonTryAgainRegion.getHeight() + 10,
				mMainActivity.mButtonBackRegion, new Runnable() {
					@Override
					public void run() {
						mMainActivity.mGameMusic.pause();
						mMainActivity.mGameMusic.seekTo(0);
						mMainActivity.mMenuMusic.play();
						mMainActivity.setAgainMenuScreen();
					}
				});
	}
}
