/*
 * Runs the game as one AndEngine activity. It sizes a portrait camera from the device display,
 * loads the textures, font, sounds and looping music the screens draw on, and starts on the menu
 * scene. Screens change by swapping the engine scene on the update thread, always building a new
 * MenuScreen or GameScreen. The gameMode field (1 menu, 2 playing, 3 paused) decides which track
 * resumes or pauses and what Back does. High score and volume live in two private
 * SharedPreferences files whose editors are made in onCreateEngineOptions, so the save and load
 * methods need that callback to have run first.
 */
package com.gallelio.zhangame.spotgoesdownhdfree;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.GAServiceManager;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;
import com.makersf.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Serves as the engine lifecycle host, forwards accelerometer data to the current game screen, and
 * is the listener the interstitial ad reports to.
 */
public class MainActivity extends LayoutGameActivity implements IAccelerationListener, IOnSceneTouchListener, AdListener {
	
	/* Models & Textures */
	public Camera mCamera;
	/**
	 * Default display, read once in onCreateEngineOptions so calculateMetrics can compare its
	 * width and height.
	 */
	public Display mDisplay;
	/**
	 * Engine options returned to AndEngine: full screen, fixed portrait, and the ratio policy
	 * built from mDisplayWidth and mDisplayHeight.
	 */
	public EngineOptions mOptions;
	public BitmapTextureAtlas mBackgroundAtlas;
	public ITextureRegion mBackgroundRegion;
	public BitmapTextureAtlas mTopBarAtlas;
	public ITextureRegion mTopBarRegion;
	public BitmapTextureAtlas mCloudsAtlas;
	public ITextureRegion mCloudsRegion;
	public BitmapTextureAtlas mCharacterTiledAtlas;
	/**
	 * Pixel-perfect tiled region for the character, cut into 4 columns and 1 row of frames.
	 */
	public PixelPerfectTiledTextureRegion mCharacterTiledRegion;
	public BitmapTextureAtlas mCharacterExplosionTiledAtlas;
	public ITiledTextureRegion mCharacterExplosionTiledRegion;
	public BitmapTextureAtlas mButtonNewGameAtlas;
	public ITiledTextureRegion mButtonNewGameRegion;
	public BitmapTextureAtlas mCreditsInfoAtlas;
	public BitmapTextureAtlas mAboutGameInfoAtlas;
	public ITextureRegion mAboutGameInfoRegion;
	public BitmapTextureAtlas mButtonAboutGameAtlas;
	public ITiledTextureRegion mButtonAboutGameRegion;
	public BitmapTextureAtlas mButtonTryAgainAtlas;
	public ITiledTextureRegion mButtonTryAgainRegion;	
	public BitmapTextureAtlas mButtonMuteAtlas;
	public ITiledTextureRegion mButtonMuteRegion;	
	public BitmapTextureAtlas mButtonHideAdAtlas;
	public ITiledTextureRegion mButtonHideAdRegion;
	public ITiledTextureRegion mButtonBackRegion;
	public BitmapTextureAtlas mButtonBackAtlas;
	public PixelPerfectTiledTextureRegion mRegion;
	public PixelPerfectTiledTextureRegion mRegionCharacter;
	public BitmapTextureAtlas mBitmapBoxFaceAtlas;
	public BitmapTextureAtlas mPlatformBlackPerfectAtlas;
	public PixelPerfectTiledTextureRegion mPlatformBlackPerfectRegion;
	public BitmapTextureAtlas mPlatformBluePerfectAtlas;
	public PixelPerfectTiledTextureRegion mPlatformBluePerfectRegion;
	public BitmapTextureAtlas mPlatformGreenPerfectAtlas;
	public PixelPerfectTiledTextureRegion mPlatformGreenPerfectRegion;
	public BitmapTextureAtlas mPlatformSawPerfectAtlas;
	public PixelPerfectTiledTextureRegion mPlatformSawPerfectRegion;
	public BitmapTextureAtlas mPlatformBlackBigPerfectAtlas;
	public PixelPerfectTiledTextureRegion mPlatformBlackBigPerfectRegion;
	public BitmapTextureAtlas mPlatformBeginPerfectAtlas;
	public PixelPerfectTiledTextureRegion mPlatformBeginPerfectRegion;
	/**
	 * Atlas for the pause button that onKeyDown shows over a paused game.
	 */
	public BitmapTextureAtlas mButtonPauseAtlas;

	/* Graphics User Interface */
	public ITiledTextureRegion mButtonPauseRegion;
	
	/* Saving highscore */
	public SharedPreferences mScoreDb;
	/**
	 * Editor for mScoreDb, kept for the activity's lifetime; saveHighScore reuses it for every
	 * write.
	 */
	public SharedPreferences.Editor mScoreDbEditor;
	/**
	 * Separate preferences file (named MUTE_NAME) that holds only the volume value under
	 * MUTE_LABEL.
	 */
	public SharedPreferences mMute;
	public SharedPreferences.Editor mMuteEditor;
	
	/* Scenes */
	public MenuScreen mMenuScreen;
	/**
	 * Always points at the newest GameScreen: setGameScreen and setAgainGameScreen replace it, so
	 * acceleration and pause handling act on the scene currently shown.
	 */
	public GameScreen mGameScreen;
	
	/* Fonts */
	public Font mBrushedFont;
	
	/* Normal Sound Effects */
	public Sound mTapSound;
	/**
	 * Played by code outside this class; loaded alongside the tap sound and left null if its asset
	 * fails to load.
	 */
	public Sound mSpotExplosionSound;
	public Sound mSpotLandingSound;
	
	/**
	 * Both tracks are set to loop when loaded; onPauseGame rewinds whichever one is active, so a
	 * resume starts it from the beginning.
	 */
	public Music mMenuMusic;
	public Music mGameMusic;
	
	/* The surface area that the game covers */
	public float mDisplayHeight;
	/**
	 * Camera size in world units, not device pixels; calculateMetrics sets both from a base size
	 * and the screen's aspect ratio.
	 */
	public float mDisplayWidth;
	
	/* Score information */
	public int mHighScore = 0;
	/**
	 * Key of the high score inside the HIGHSCORE_DB_NAME preferences file.
	 */
	public final static String HIGHSCORE_LABEL = "score";
	public final static String HIGHSCORE_DB_NAME = "Highscores";
	/**
	 * Key of the volume value inside the MUTE_NAME preferences file; the two names refer to
	 * different things, key and file.
	 */
	public final static String MUTE_LABEL = "Mute_02";
	public final static String MUTE_NAME = "Mute_01";
	
	boolean ignore;
	private AdView adView;
	private InterstitialAd interstitial;	
	
	/**
	 * Created anew each time Back pauses a game; its anonymous subclass reads this field to change
	 * its own tile.
	 */
	TiledSprite ButtonPause;
	/**
	 * Half-transparent black overlay that darkens the game while paused; held here so the resume
	 * touch can detach it.
	 */
	Rectangle mPauseMode;
	
	/* The volume information for the whole game */
	public int Volume = 0;
	
	/**
	 * Set in onCreateEngineOptions; the score methods check it for null, while the ad callbacks
	 * and Back handler use it directly.
	 */
	public Tracker myAnalyticsTracker;
	

//**************************************************************************************************	
	/**
	 * If there is a new highscore, callfunction saveHighScore(), then also insert new highscore into the Google analytics
	 * @return True if the score is saved into the SharedPreferences file, false otherwise.
	 */
	public boolean saveHighScore() {
		// The analytics event carries the score being saved as its value, so a save of 12 sends
		// Score/Save with value 12.
		if (myAnalyticsTracker != null) {
			myAnalyticsTracker.send(MapBuilder
				      .createEvent("CATEGORY: GAME",     // Event category (required)
				                   "Score",  // Event action (required)
				                   "Save",   // Event label
				                   (long) mHighScore)            // Event value
				      .build());
		}
		// Writes mHighScore as it stands, with no comparison against the stored value; the caller
		// decides whether the score is a new best (see onKeyDown).
		mScoreDbEditor.putInt(HIGHSCORE_LABEL, mHighScore);
		
		// commit() writes synchronously and reports success, which is why this method can return a
		// boolean.
		return mScoreDbEditor.commit();		
	}
//**************************************************************************************************
	/**
	 * If enters the GameView then call the function, trying to load the score again maybe it was changed
	 * @return The highscore the user had made before.
	 */
	public int loadHighScore() {
		// Falls back to 0 when the file has no score yet, such as on first launch.
		int HighScore = mScoreDb.getInt(HIGHSCORE_LABEL, 0);
		if (myAnalyticsTracker != null) {
			myAnalyticsTracker.send(MapBuilder
				      .createEvent("CATEGORY: GAME",     // Event category (required)
				                   "Score",  // Event action (required)
				                   "Load",   // Event label
				                   (long) HighScore)            // Event value
				      .build());
		}		
		// Only returns the stored value; mHighScore is left untouched, so the caller must assign
		// it if needed.
		return HighScore;
	}
//**************************************************************************************************	
	/**
	 * Stores the current volume information.
	 * @return True if the volume is saved into the SharedPreferences file, false otherwise.
	 */
	public boolean savePreferences() {
		// Persists the current Volume field as is; the caller sets Volume before calling.
		mMuteEditor.putInt(MUTE_LABEL, Volume);		
		return mMuteEditor.commit();
	}
//**************************************************************************************************	
	/**
	 * If entering the MainMenu call function, to get the Volume information that stored last time
	 * @return The volume information that the user stored earlier.
	 */
	public int loadPreferences() {
		// The Volume field is not changed here. Returns 0 when nothing has been stored.
		return mMute.getInt(MUTE_LABEL, 0);
	}
	
//**************************************************************************************************
	@Override
	public EngineOptions onCreateEngineOptions() {		
		// The tracker must exist before anything else here, because the app-view hit below and
		// later ad events use it without a null check.
		myAnalyticsTracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");

		myAnalyticsTracker.send(MapBuilder
			      .createAppView()
			      .build());
		
		
		// Queued analytics hits are sent every 60 seconds; onPauseGame also flushes them when the
		// app leaves the foreground.
		GAServiceManager.getInstance().setLocalDispatchPeriod(60);
		
		// check screen size and resolution (high, low)
		mDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		// calculating the metrics when initial
		calculateMetrics(false);
		// Camera starts at the origin and spans the computed world size, so every screen lays out
		// in these units whatever the real screen resolution.
		mCamera = new Camera(0, 0, mDisplayWidth, mDisplayHeight);
	
			// RatioResolutionPolicy keeps the camera's aspect ratio on the real surface; because
			// the size came from the display's own ratio, it fills the screen.
			mOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(mDisplayWidth, mDisplayHeight), mCamera);
	
		// Sound and music must be requested in the options, or the engine provides no sound or
		// music manager for onCreateResources.
		mOptions.getAudioOptions().setNeedsSound(true);
		mOptions.getAudioOptions().setNeedsMusic(true);
		
		// Setting up saving system
		mScoreDb = getSharedPreferences(HIGHSCORE_DB_NAME, Context.MODE_PRIVATE);
		// Editors are created once here, which is why saving fails with a null editor if this
		// callback has not yet run.
		mScoreDbEditor = mScoreDb.edit();
		
		mMute = getSharedPreferences(MUTE_NAME, Context.MODE_PRIVATE);
		mMuteEditor = mMute.edit();

		return mOptions;
	}
//**************************************************************************************************	
	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
			
		// Loading Graphic User Interface (GUI)
		final ITexture brushedFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 128, TextureOptions.BILINEAR);
		// Glyphs are drawn at size 32 with antialiasing into a 256 by 128 atlas, in one fixed gold
		// color, so text made from this font shares that color.
		this.mBrushedFont = FontFactory.createFromAsset(this.getFontManager(), brushedFontTexture, this.getAssets(), "fonts/BRUSHED.TTF", 32, true, Color.rgb(204, 178, 0));
		this.mBrushedFont.load();

		
		/* Backgrounds */
		this.mBackgroundAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1005, 1225, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each atlas is sized to hold its one image at offset 0,0, and load() must run before the
		// region is drawn, or the texture has no data on the GPU.
		this.mBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundAtlas, this.getAssets(), "backgrounds/03.jpg", 0, 0);
		this.mBackgroundAtlas.load();

		this.mCloudsAtlas = new BitmapTextureAtlas(this.getTextureManager(), 641, 1788, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mCloudsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mCloudsAtlas, this.getAssets(), "objects/Clouds_03.png", 0, 0);
		this.mCloudsAtlas.load();		
		
		/* Characters */	
		this.mCharacterTiledAtlas = new BitmapTextureAtlas(this.getTextureManager(), 185, 46, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Pixel-perfect regions keep per-pixel alpha data for collision checks; the character
		// sheet is split into 4 frames side by side.
		this.mCharacterTiledRegion = PixelPerfectTextureRegionFactory.createTiledFromAsset(this.mCharacterTiledAtlas, this, "objects/SpotTiled_15.png", 0, 0, 4, 1, 0);
		this.mCharacterTiledAtlas.load();
		
		this.mCharacterExplosionTiledAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1505, 680, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Explosion sheet is cut into 4 columns and 2 rows, giving 8 animation frames.
		this.mCharacterExplosionTiledRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mCharacterExplosionTiledAtlas, this, "objects/ExplosionTiled_08.png", 0, 0, 4, 2);
		this.mCharacterExplosionTiledAtlas.load();
		
		/* Platforms */
		this.mPlatformBlackPerfectAtlas = new BitmapTextureAtlas(this.getTextureManager(), 73, 23, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Each platform image is a single-tile pixel-perfect region, so collisions with the
		// character follow the drawn shape rather than the bounding box.
		this.mPlatformBlackPerfectRegion = PixelPerfectTextureRegionFactory.createTiledFromAsset(this.mPlatformBlackPerfectAtlas, this, "objects/Platform_005.png", 0, 0, 1, 1, 0);
		this.mPlatformBlackPerfectAtlas.load();
		
		this.mPlatformBluePerfectAtlas = new BitmapTextureAtlas(this.getTextureManager(), 73, 31, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlatformBluePerfectRegion = PixelPerfectTextureRegionFactory.createTiledFromAsset(this.mPlatformBluePerfectAtlas, this, "objects/PlatformBlue_007.png", 0, 0, 1, 1, 0);
		this.mPlatformBluePerfectAtlas.load();
		
		this.mPlatformGreenPerfectAtlas = new BitmapTextureAtlas(this.getTextureManager(), 38, 210, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlatformGreenPerfectRegion = PixelPerfectTextureRegionFactory.createTiledFromAsset(this.mPlatformGreenPerfectAtlas, this, "objects/PlatformGreen_007.png", 0, 0, 1, 1, 0);
		this.mPlatformGreenPerfectAtlas.load();
		
		this.mPlatformSawPerfectAtlas = new BitmapTextureAtlas(this.getTextureManager(), 268, 271, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlatformSawPerfectRegion = PixelPerfectTextureRegionFactory.createTiledFromAsset(this.mPlatformSawPerfectAtlas, this, "objects/PlatformSaw_007.png", 0, 0, 1, 1, 0);
		this.mPlatformSawPerfectAtlas.load();

		this.mPlatformBlackBigPerfectAtlas = new BitmapTextureAtlas(this.getTextureManager(), 210, 31, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlatformBlackBigPerfectRegion = PixelPerfectTextureRegionFactory.createTiledFromAsset(this.mPlatformBlackBigPerfectAtlas, this, "objects/PlatformBlackBig_007.png", 0, 0, 1, 1, 0);
		this.mPlatformBlackBigPerfectAtlas.load();		

		this.mPlatformBeginPerfectAtlas = new BitmapTextureAtlas(this.getTextureManager(), 197, 26, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPlatformBeginPerfectRegion = PixelPerfectTextureRegionFactory.createTiledFromAsset(this.mPlatformBeginPerfectAtlas, this, "objects/PlatformBegin_004.png", 0, 0, 1, 1, 0);
		this.mPlatformBeginPerfectAtlas.load();		
		
		/* Buttons */
		this.mButtonNewGameAtlas = new BitmapTextureAtlas(this.getTextureManager(), 760, 222, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Two-column button sheets hold a normal and a pressed frame; the pause button shows tile
		// 1 on touch down and tile 0 on release.
		this.mButtonNewGameRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mButtonNewGameAtlas, this, "hud/Button_NewGame02.png", 0, 0, 2, 1);
		this.mButtonNewGameAtlas.load();

		this.mButtonHideAdAtlas = new BitmapTextureAtlas(this.getTextureManager(), 716, 236, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mButtonHideAdRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mButtonHideAdAtlas, this, "hud/Button_HideAd.png", 0, 0, 2, 1);
		this.mButtonHideAdAtlas.load();
				
		this.mButtonAboutGameAtlas = new BitmapTextureAtlas(this.getTextureManager(), 470, 259, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mButtonAboutGameRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mButtonAboutGameAtlas, this, "hud/Button_AboutGame.png", 0, 0, 2, 1);
		this.mButtonAboutGameAtlas.load();
		
		this.mButtonBackAtlas = new BitmapTextureAtlas(this.getTextureManager(), 342, 222, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mButtonBackRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mButtonBackAtlas, this, "hud/Button_Back.png", 0, 0, 2, 1);
		this.mButtonBackAtlas.load();
				
		this.mButtonTryAgainAtlas = new BitmapTextureAtlas(this.getTextureManager(), 500, 282, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mButtonTryAgainRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mButtonTryAgainAtlas, this, "hud/Button_TryAgain003.png", 0, 0, 2, 1);
		this.mButtonTryAgainAtlas.load();

		this.mButtonPauseAtlas = new BitmapTextureAtlas(this.getTextureManager(), 470, 259, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mButtonPauseRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mButtonPauseAtlas, this, "hud/Button_Pause003.png", 0, 0, 2, 1);
		this.mButtonPauseAtlas.load();

		/* User Interface */
		this.mTopBarAtlas = new BitmapTextureAtlas(this.getTextureManager(), 618, 120, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTopBarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mTopBarAtlas, this, "hud/Top_Bar_005.png", 0, 0);
		this.mTopBarAtlas.load();
		
		this.mAboutGameInfoAtlas = new BitmapTextureAtlas(this.getTextureManager(), 427, 583, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mAboutGameInfoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mAboutGameInfoAtlas, this, "hud/About_Game_Info_02.png", 0, 0);
		this.mAboutGameInfoAtlas.load();		
		
		/* Buttons */
		this.mButtonMuteAtlas = new BitmapTextureAtlas(this.getTextureManager(), 446, 176, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The mute sheet has 4 tiles rather than 2, so it holds more states than a plain
		// pressed/unpressed button.
		this.mButtonMuteRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.mButtonMuteAtlas, this, "hud/Button_Mute_06.png", 0, 0, 4, 1);
		this.mButtonMuteAtlas.load();		
				
		/* Normal Sound Effects */
		try {
			// Each sound loads in its own try block, so one missing file leaves only that field
			// null and loading goes on.
			mTapSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "PaperTap.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			mSpotExplosionSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "SpotExplosion.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			mSpotLandingSound = SoundFactory.createSoundFromAsset(getSoundManager(), this, "SpotLanding.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try {
			this.mMenuMusic = MusicFactory.createMusicFromAsset(this.getMusicManager(),	this, "MenuMusic.ogg");
			// Looping is set only when creation succeeded; if the asset fails, the field stays
			// null and the error is logged.
			this.mMenuMusic.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}
		
		try {
			this.mGameMusic = MusicFactory.createMusicFromAsset(this.getMusicManager(),	this, "GameMusic.ogg");
			this.mGameMusic.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}

		// Must be the last step: AndEngine moves on to onCreateScene only after this callback,
		// once every texture and sound above is ready.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
//**************************************************************************************************	
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// Ads load before the screens are built, so the interstitial exists by the time Back can
		// be pressed in the menu.
		loadAdBanner();
		mEngine.registerUpdateHandler(new FPSLogger());
		// Both screens are built here, but only the menu is handed to the engine as the first
		// scene; the game screen is replaced by a new one when play starts.
		mMenuScreen = new MenuScreen(this);
		mGameScreen = new GameScreen(this);		
		mGameScreen.setOnSceneTouchListener(this);
		pOnCreateSceneCallback.onCreateSceneFinished(this.mMenuScreen);
	}
//**************************************************************************************************	
	@Override
	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
//**************************************************************************************************	
	@Override
	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {
	}
//**************************************************************************************************	
	@Override
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {
		// Forwards each reading to whichever GameScreen is current, even while the menu is shown,
		// since mGameScreen is set from onCreateScene on.
		mGameScreen.onAccelerationChanged(pAccelerationData);
	}
//**************************************************************************************************	
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// The sensor is enabled on each resume and disabled in onPauseGame, so readings only
		// arrive while the activity is in the foreground.
		enableAccelerationSensor(this);
		// Paused mode 3 resumes no music: the pause button starts the game music again.
		if (gameMode==1){
			// Paused mode 3 resumes no music: the pause button starts the game music again.
			mMenuMusic.play();
		}
		else if (gameMode==2){
			mGameMusic.play();
		}
	}
//**************************************************************************************************	
	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// Flushes queued analytics hits now instead of waiting for the 60-second dispatch period.
		GAServiceManager.getInstance().dispatchLocalHits();
			// Any mode other than 2, including paused mode 3, stops the menu track; the game track
			// is stopped only while actively playing.
			if (gameMode!=2){
				mMenuMusic.pause();
				mMenuMusic.seekTo(0);
			} else {
				mGameMusic.pause();
				mGameMusic.seekTo(0);
			}
			disableAccelerationSensor();
	}
//**************************************************************************************************	
	public void setGameScreen() {
			// Scene changes run on the engine's update thread so detaching and replacing scenes
			// does not race with the update and draw passes.
			runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						gameMode=2;
						mMenuScreen.detachSelf();
						// A new GameScreen is built each time, so a game always starts from that
						// screen's initial state rather than resuming an old one.
						mGameScreen = new GameScreen(MainActivity.this);
						mEngine.setScene(mGameScreen);
						// The HUD of the new game screen is made visible, as setAgainMenuScreen
						// hides it when leaving a game.
						mGameScreen.hud.setVisible(true);
					}
			});
			
	}
//**************************************************************************************************	
	public void setAgainGameScreen() {
		// Same swap as setGameScreen, but detaches the old game screen instead of the menu, for a
		// restart from within a game.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				gameMode=2;
				mGameScreen.detachSelf();
				mGameScreen = new GameScreen(MainActivity.this);
				mEngine.setScene(mGameScreen);
				mGameScreen.hud.setVisible(true);
			}
		});
	}
//**************************************************************************************************	
	public void setAgainMenuScreen() {
		// Returns from a game to a new menu; the old game screen is detached first, and
		// mGameScreen still refers to it when its HUD is hidden below.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Set inside the runnable, so gameMode changes only when the swap actually runs on
				// the update thread.
				gameMode=1;
				mGameScreen.detachSelf();
				mMenuScreen = new MenuScreen(MainActivity.this);
				mEngine.setScene(mMenuScreen);
				mGameScreen.hud.setVisible(false);
			}
		});
	}
//**************************************************************************************************	
	int gameMode=1;
	
	/**
	 * Returns false, so scene touches on the game screen are not consumed here and pass on to the
	 * registered touch areas.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

//**************************************************************************************************
	private void calculateMetrics(final boolean pIsHD) {
			// Base world size: 1280 by 800 for HD or 640 by 400 otherwise; the only call here
			// passes false.
			int lFullWidth;
			int lFullHeight;
			
			// For portrait the shorter base side becomes the width and the height follows the
			// screen ratio. Example, non-HD on 1080x1920: ratio 1920/1080 = 1.7778, width 400,
			// height (int)(400 * 1.7778) = 711.
			if (pIsHD) {
				lFullWidth = 1280;
				lFullHeight = 800;
			} else {
				lFullWidth = 640;
				lFullHeight = 400;
			}
			// if the device is in horizontally mode then - changing the width with the height, else changing the height with the widht
			if (mDisplay.getWidth() > mDisplay.getHeight()) {
				// Landscape example, non-HD on 1920x1080: ratio 1080/1920 = 0.5625, width 640,
				// height (int)(640 * 0.5625) = 360.
				final float lRatio = (float) mDisplay.getHeight() / mDisplay.getWidth();
				mDisplayWidth = lFullWidth;
				mDisplayHeight = (int) (lFullWidth * lRatio);
			} else {
				final float lRatio = (float) mDisplay.getHeight() / mDisplay.getWidth();
				mDisplayWidth = lFullHeight;
				mDisplayHeight = (int) (lFullHeight * lRatio);
			}		
	}
	//**************************************************************************************************
	/**
	  * If GameMode is 2 = In game view and when the player clicked on Back button, a screen will appear
	  * if the player want to continue, pause or go to mainmanu
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (returns true) in every mode, so the system never closes the activity
		// directly; the menu case goes to the background on its own terms.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			mTapSound.play();
			// In-game
			if (gameMode==2){
				// Pause the game music
				mGameMusic.pause();
				// setIgnoreUpdate(true) freezes the game scene's updates while it keeps drawing,
				// so the game stops under the pause overlay.
				mGameScreen.setIgnoreUpdate(true);
				
				//Save the highscore if needed
				if (mGameScreen.mScoreCount>mGameScreen.mLastScoreCount) {
					// Only a score that beats mLastScoreCount is written, so pausing never lowers
					// the stored value.
					mGameScreen.mLastScoreCount = mGameScreen.mScoreCount;
					mHighScore = mGameScreen.mLastScoreCount;
					saveHighScore();
				}
				
				// Pause button						
				ButtonPause = new TiledSprite(MainActivity.this.mDisplayWidth/2-this.mButtonPauseRegion.getWidth()/2, MainActivity.this.mDisplayHeight*.5f, this.mButtonPauseRegion, this.getVertexBufferObjectManager()){				
						
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						// Tile 1 shows the pressed look on touch down; the release below does the
						// actual resume.
						if(pSceneTouchEvent.isActionDown()) {
							ButtonPause.setCurrentTileIndex(1);
						}
						if(pSceneTouchEvent.isActionUp()) {
							mTapSound.play();
							ButtonPause.setCurrentTileIndex(0);							
							ButtonPause.setVisible(true);
							
							// The resume reverses the pause in order: updates restart, mode
							// returns to 2, then the overlay and button are removed and the game
							// music plays.
							mGameScreen.setIgnoreUpdate(false);
							
							gameMode=2;
							
							// Moved off screen to the left as well as detached, so it no longer
							// sits under the player's finger.
							ButtonPause.setX(-500);
							
							mGameScreen.detachChild(mPauseMode);
							mGameScreen.detachChild(ButtonPause);
							
							// Turn on the game music when the game is resumed
							mGameMusic.play();
						}

						// Returns true for every touch on the button, so the touch does not reach
						// entities beneath it.
						return true;
					}};

				// Darken the game screen while paused
				mPauseMode = new Rectangle(0, 0, mDisplayWidth, mDisplayHeight, this.getVertexBufferObjectManager());
				mPauseMode.setColor(0f, 0f, 0f, 0.5f);
				mGameScreen.attachChild(mPauseMode);

				mGameScreen.attachChild(ButtonPause);
				mGameScreen.registerTouchArea(ButtonPause);

				// Mode 3 makes the next Back leave to the menu and makes onResumeGame start no
				// music.
				gameMode=3;
			}
			// If paused
			else if (gameMode==3){
				// This game was paused, so continued the menu music
				mMenuMusic.play();
				// Game music is stopped and rewound before the menu swap, so a later game starts
				// the track from the beginning.
				mGameMusic.pause();
				mGameMusic.seekTo(0);	
				setAgainMenuScreen();
			}
			// If in main menu
			else {
				// Menu mode: the menu track stops and rewinds, then the ad step decides how the
				// app leaves the foreground.
				mMenuMusic.pause();
				mMenuMusic.seekTo(0);
				
				// The interstitial was created on the UI thread, so it is checked and shown there
				// too.
				runOnUiThread(new Runnable() {
				    @Override
				    public void run() {
				    	myAnalyticsTracker.send(MapBuilder.createEvent("CATEGORY: SYSTEM", "Ad", "Show screen ad", null).build());
				    	// If an interstitial is loaded it is shown, and onDismissScreen then sends
				    	// the task to the background; otherwise the task goes back at once. Either
				    	// way the activity is not finished.
				    	if (interstitial.isReady()) {
				    		interstitial.show();
				    	} else {
				    		moveTaskToBack(true);
				    	}

				      }
				    });
			}	
			return true;
		}
		else 
			return super.onKeyDown(keyCode, event);
	}


	
//**************************************************************************************************	

	@Override
	protected int getLayoutID() {
		// LayoutGameActivity inflates this layout, which holds both the render surface and the ad
		// banner view.
		return R.layout.game_layout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		// Id of the surface inside game_layout that AndEngine renders into.
		return R.id.SurfaceViewId;
	}
//**************************************************************************************************
	private void loadAdBanner(){
		// The banner comes from the layout, so the layout must be set before this runs, which is
		// the case by onCreateScene.
		adView = this.findViewById(R.id.adViewId);
		AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
	    
	    runOnUiThread(new Runnable() {
		    @Override
		    public void run() {
		    	// The listener is set to this activity, so the interstitial's dismiss and failure
		    	// events arrive in the callbacks at the end of this class.
		    	interstitial = new InterstitialAd(MainActivity.this, "ca-app-pub-0000000000000000/0000000000");
			    AdRequest adRequest = new AdRequest();
			    interstitial.loadAd(adRequest);
				interstitial.setAdListener(MainActivity.this);
		      }
		    });								
	}
//**************************************************************************************************
	public void setAdMobTransparent() {
		// Fading only changes alpha; the banner keeps its layout space.
		runOnUiThread(new Runnable() {
			@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
			@Override
			public void run() {
				// View.animate() exists from API 12 (HONEYCOMB_MR1), so on older devices this call
				// leaves the banner unchanged.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
					adView.animate().alpha(0f);
		    	}				 
		});
	}
	
	public void setAdMobInVisibile() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
					// INVISIBLE hides the banner but keeps its layout space, so the game surface
					// does not resize.
					adView.setVisibility(View.INVISIBLE);					
		    	}				 
		});
	}
	
	//**************************************************************************************************
	public void setAdMobOpaque() {
		runOnUiThread(new Runnable() {
			@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
			@Override
			public void run() {
				// Reverses setAdMobTransparent with the same API 12 guard.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
					adView.animate().alpha(1f);										
		    	}				 
		});
	}
	public void setAdMobVisibile() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Reverses setAdMobInVisibile; like the others it posts to the UI thread, as view
				// changes must run there.
				adView.setVisibility(View.VISIBLE);					
		    	}				 
		});
	}
	@Override
	public void onDismissScreen(Ad ad) {
		// Sent with no value, as a system event, separate from the score events.
		myAnalyticsTracker.send(MapBuilder
			      .createEvent("CATEGORY: SYSTEM",     // Event category (required)
			                   "Ad",  // Event action (required)
			                   "Dismiss screen ad",   // Event label
			                   null)            // Event value
			      .build());
		// Closing the interstitial, which Back in the menu showed, ends by moving the app to the
		// background rather than returning to the menu.
		moveTaskToBack(true);	
		
	}
	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode err) {
		// Only records the failure; nothing is retried here, so isReady stays false and Back in
		// the menu falls back to moveTaskToBack.
		myAnalyticsTracker.send(MapBuilder
			      .createEvent("CATEGORY: SYSTEM",     // Event category (required)
			                   "Ad",  // Event action (required)
			                   "Failed to receive ad",   // Event label
			                   null)            // Event value
			      .build());
	
	}
	/**
	 * The remaining ad callbacks are required by AdListener and do nothing here.
	 */
	@Override
	public void onLeaveApplication(Ad ad) {
		
	}
	@Override
	public void onPresentScreen(Ad ad) {
		
	}
	@Override
	public void onReceiveAd(Ad ad) {
		
	}
}
