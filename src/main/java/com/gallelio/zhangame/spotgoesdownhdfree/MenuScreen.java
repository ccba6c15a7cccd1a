package com.gallelio.zhangame.spotgoesdownhdfree;

import com.google.analytics.tracking.android.MapBuilder;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The menu scene, shown first. New Game starts a game, Mute switches all music and sound off and on
 * and keeps the choice, About Game shows the info panel, and Hide Ad hides and shows the ad banner.
 */
public class MenuScreen extends Scene {

	public Sprite sprite_aboutinfo;
	public TiledSprite ButtonNewGame, ButtonMute, ButtonAboutGame, ButtonHideAd, ButtonBack;

	public boolean isAdHidden = false;

	public MenuScreen(final MainActivity pMainActivity) {
		// Send a screen view.
		pMainActivity.myAnalyticsTracker.send(MapBuilder.createAppView()
				.set("&cd", "SCREEN: MENU_SCREEN").build());

		final VertexBufferObjectManager vertexBufferObjectManager = pMainActivity
				.getVertexBufferObjectManager();

		// The backdrop and the clouds are bottom-aligned as in the game screen.
		attachChild(new Sprite(0, pMainActivity.mCamera.getHeight()
				- pMainActivity.mBackgroundRegion.getHeight(),
				pMainActivity.mBackgroundRegion, vertexBufferObjectManager));
		attachChild(new Sprite(0, pMainActivity.mCamera.getHeight()
				- pMainActivity.mCloudsRegion.getHeight() + 400,
				pMainActivity.mCloudsRegion, vertexBufferObjectManager));

		// The stored volume comes back every time the menu is built.
		pMainActivity.Volume = pMainActivity.loadPreferences();
		applyVolume(pMainActivity);

		final float centerX = pMainActivity.mDisplayWidth / 2;
		final float top = pMainActivity.mDisplayHeight / 4;

		ButtonNewGame = createButton(pMainActivity, this,
				centerX - pMainActivity.mButtonNewGameRegion.getWidth() / 2, top,
				pMainActivity.mButtonNewGameRegion, new Runnable() {
					@Override
					public void run() {
						pMainActivity.mMenuMusic.pause();
						pMainActivity.mMenuMusic.seekTo(0);
						pMainActivity.mGameMusic.play();
						pMainActivity.setGameScreen();
					}
				});

		ButtonAboutGame = createButton(pMainActivity, this,
				centerX - pMainActivity.mButtonAboutGameRegion.getWidth() / 2, top + 120,
				pMainActivity.mButtonAboutGameRegion, new Runnable() {
					@Override
					public void run() {
						showAboutGame(pMainActivity);
					}
				});

		ButtonHideAd = createButton(pMainActivity, this,
				centerX - pMainActivity.mButtonHideAdRegion.getWidth() / 2, top + 240,
				pMainActivity.mButtonHideAdRegion, new Runnable() {
					@Override
					public void run() {
						isAdHidden = !isAdHidden;
						if (isAdHidden) {
							pMainActivity.setAdMobInVisibile();
						} else {
							pMainActivity.setAdMobVisibile();
						}
					}
				});

		// Tiles 0 and 1 are sound on, tiles 2 and 3 muted.
		ButtonMute = createButton(pMainActivity, this,
				pMainActivity.mDisplayWidth - pMainActivity.mButtonMuteRegion.getWidth() - 10, 10,
				pMainActivity.mButtonMuteRegion, new Runnable() {
					@Override
					public void run() {
						pMainActivity.Volume = pMainActivity.Volume == 0 ? 1 : 0;
						pMainActivity.savePreferences();
						applyVolume(pMainActivity);
						ButtonMute.setCurrentTileIndex(pMainActivity.Volume * 2);
					}
				});
		ButtonMute.setCurrentTileIndex(pMainActivity.Volume * 2);
	}

	/** Volume 0 is sound on, 1 is muted; the engine's managers carry it to every music and sound. */
	private static void applyVolume(final MainActivity pMainActivity) {
		final float masterVolume = pMainActivity.Volume == 0 ? 1 : 0;
		pMainActivity.getMusicManager().setMasterVolume(masterVolume);
		pMainActivity.getSoundManager().setMasterVolume(masterVolume);
	}

	/** The info panel covers the menu, so its touches do not reach the buttons below. */
	private void showAboutGame(final MainActivity pMainActivity) {
		sprite_aboutinfo = new Sprite(
				(pMainActivity.mDisplayWidth - pMainActivity.mAboutGameInfoRegion.getWidth()) / 2,
				(pMainActivity.mDisplayHeight - pMainActivity.mAboutGameInfoRegion.getHeight()) / 2,
				pMainActivity.mAboutGameInfoRegion, pMainActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				return true;
			}
		};
		attachChild(sprite_aboutinfo);
		registerTouchArea(sprite_aboutinfo);
		pMainActivity.setAdMobTransparent();

		ButtonBack = createButton(pMainActivity, this,
				pMainActivity.mDisplayWidth / 2 - pMainActivity.mButtonBackRegion.getWidth() / 2,
				pMainActivity.mDisplayHeight - pMainActivity.mButtonBackRegion.getHeight() - 70,
				pMainActivity.mButtonBackRegion, new Runnable() {
					@Override
					public void run() {
						unregisterTouchArea(ButtonBack);
						unregisterTouchArea(sprite_aboutinfo);
						detachChild(ButtonBack);
						detachChild(sprite_aboutinfo);
						pMainActivity.setAdMobOpaque();
					}
				});
	}

	/**
	 * Attaches a button to the scene as a touch area. It shows the pressed tile of its pair (1 or 3)
	 * while pressed and the normal one (0 or 2) after, and on release plays the tap sound and runs
	 * pOnRelease.
	 */
	static TiledSprite createButton(final MainActivity pMainActivity, final Scene pScene,
			final float pX, final float pY, final ITiledTextureRegion pRegion,
			final Runnable pOnRelease) {
		final TiledSprite button = new TiledSprite(pX, pY, pRegion,
				pMainActivity.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					setCurrentTileIndex(getCurrentTileIndex() / 2 * 2 + 1);
				}
				if (pSceneTouchEvent.isActionUp()) {
					pMainActivity.mTapSound.play();
					setCurrentTileIndex(getCurrentTileIndex() / 2 * 2);
					pOnRelease.run();
				}
				return true;
			}
		};
		pScene.attachChild(button);
		pScene.registerTouchArea(button);
		return button;
	}
}
