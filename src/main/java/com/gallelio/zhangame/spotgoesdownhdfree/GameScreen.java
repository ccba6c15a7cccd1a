/*
 * Runs one play session on an AndEngine scene: a tilt-steered character falls past platforms that
 * repeating timers spawn, starting from a platform that rises until the character lands on it. The
 * constructor builds the scrolling background, the score HUD, the character and the start
 * platform, then registers handlers that share this object's fields. A fast timer moves the
 * character by tiltStep, which onAccelerationChanged sets, and pushes speed to every platform.
 * Spawn timers set kind flags and add CollisonPlatform objects to platforms, while a per-frame
 * handler freezes spawning and scrolling during any platform collision. Other timers retune spawn
 * intervals, drive the start platform and add score, and EndGame halts generation on the next
 * frame.
 */
package com.gallelio.zhangame.spotgoesdownhdfree;

import android.util.Log;

import com.google.analytics.tracking.android.MapBuilder;
import com.makersf.andengine.extension.collisions.entity.sprite.PixelPerfectAnimatedSprite;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoVerticalParallaxBackground;
import org.andengine.entity.scene.background.VerticalParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class GameScreen extends Scene {

	public PixelPerfectAnimatedSprite sprite_platformbegin;
	public PixelPerfectAnimatedSprite sprite_character;
	public HUD hud;

	public AnimatedSprite sprite_explosion;
	public Sprite sprite_topbar;
	public Text mScore, mLastScore,mHighScore;

	/**
	 * Horizontal pixels added to the character on each 0.005 s movement tick, kept within [-4, 4]
	 * by onAccelerationChanged.
	 */
	public float tiltStep;

	/**
	 * The black/blue/green/red and moving/big flags are set to true by the spawn timers just
	 * before a new CollisonPlatform is built with this screen passed in. isAllowScore opens
	 * scoring, EndGame stops generation, Generating gates every spawner, and isAllowAnimationB
	 * lets the start platform rise.
	 */
	public boolean isCharacterLeft = false, isCharacterRight = false,
			black = false, blue = false, green = false, red = false,
			blue_moving = false, green_moving = false, blueActive = false,
			black_big = false, black_big_moving = false, FrameChecker = false,isAllowAnimationB=true,
			isInvisibleBegin=false,Generating=true,RedChecker=false,BlueChecker=false,
			BlueMovingChecker=false,BlackChecker=false,GreenMovingChecker=false,
			BlackBigChecker=false,BlackBigMovingChecker=false,GreenChecker=false,
			RedCount=false,GreenMovingCount=false,BlackBigCount=false,BlackBigMovingCount=false,
			isAllowScore=false,EndGame=false,EndCheck=true,Explosion=false;

	
	/**
	 * Landing makes the landing sound play once per contact with the start platform. start and
	 * start2 each skip the slowest-bracket interval change the first time it is reached.
	 */
	private boolean Landing=true,start=true,start2=true;

	/**
	 * Live platforms. Spawners append to it and remove entries whose isInvisible() is true, after
	 * calling detachPlatform on them.
	 */
	ArrayList<CollisonPlatform> platforms = new ArrayList<CollisonPlatform>();

	private int mFaceCount = 0;

	/**
	 * Mirrors the last frame's collision test: false while any platform reports a collision, which
	 * blocks every spawner.
	 */
	boolean isCreatePlatform = true;

	public AutoVerticalParallaxBackground autoParallaxBackground,autoParallaxBackground2;

	/**
	 * Each *Timing is a base interval in seconds from which the timing handler subtracts a
	 * speed-dependent amount. Each *Starting counts the seconds that handler has run while
	 * generating and must reach a threshold before that kind spawns or is retuned.
	 */
	float blueTiming = 5f, blueStarting = 0, greenTiming = 10f,
			greenStarting = 0, blackBigTiming = 15, blackBigStarting = 0,
			blueMovingTiming = 20f, blueMovingStarting = 0,
			greenMovingTiming = 25f, greenMovingStarting = 0,
			blackBigMovingTiming = 30f, blackBigMovingStarting = 0,
			redTiming = 40f, redStarting = 0,red_c=0,c1=0;

	public TimerHandler red_checker;
	/**
	 * Bounds of a band centred on the screen, recomputed in the constructor from the display
	 * width.
	 */
	public float platform_xl = 250, platform_xr = 350, count = 0,c2=0;

	/**
	 * Platform speed value, copied to every platform on each movement tick. It starts at 0.01 and
	 * becomes 0.003 once the character touches the start platform, and its bracket picks both the
	 * spawn intervals and the points per score tick.
	 */
	public float speed = 0.01f;
	/**
	 * Grows once per second in the timing handler by speedadd, which itself grows, so the increase
	 * speeds up over time.
	 */
	public float speedback=5f;
	public float speedadd=0.015f;

	public TimerHandler hand, hand_blue, hand_green, hand_black_big,
			hand_blue_moving, hand_green_moving, hand_black_big_moving,hand_red;
	public TimerHandler timing;

	public TimerHandler updateCollisionB;

	public TimerHandler updateScore;

	/**
	 * Holds the latest random roll. The blue spawner replaces it with a value from 1 to 100 on
	 * each of its ticks.
	 */
	public float randomPl = 10f;
	
	/**
	 * mScoreCount is the running score. mLastScoreCount is the high score loaded from the activity
	 * and shown beside the HIGHSCORE label.
	 */
	public int mScoreCount=0,mLastScoreCount=0;

	Random random = new Random();

	/**
	 * Builds the whole scene and registers its handlers, so play starts as soon as the scene
	 * updates. The activity must already hold the camera, texture regions, font, sound, display
	 * width and analytics tracker.
	 */
	public GameScreen(final MainActivity pMainActivity) {
		// Send a screen view.
		pMainActivity.myAnalyticsTracker.send(MapBuilder.createAppView()
				.set("&cd", "SCREEN: GAME_SCREEN").build());
		{
			// Black clear colour. The last argument is the starting scroll rate, which the
			// handlers later replace with 20 or 0.
			autoParallaxBackground = new AutoVerticalParallaxBackground(0, 0,
					0, -10);

			{

				final VertexBufferObjectManager vertexBufferObjectManager = pMainActivity
						.getVertexBufferObjectManager();

				// Factor 0 layer. Its y places the background's bottom edge on the camera's bottom
				// edge.
				autoParallaxBackground
						.attachParallaxEntity(new VerticalParallaxBackground.VerticalParallaxEntity(0,
								new Sprite(
										0,
										pMainActivity.mCamera.getHeight()
												- pMainActivity.mBackgroundRegion
														.getHeight(),
										pMainActivity.mBackgroundRegion,
										vertexBufferObjectManager)));

				// Factor -3 layer, so the clouds drift against the scroll. They are placed 400
				// pixels lower than bottom-aligned.
				autoParallaxBackground
						.attachParallaxEntity(new VerticalParallaxBackground.VerticalParallaxEntity(
								-3,
								new Sprite(
										0,
										pMainActivity.mCamera.getHeight()
												- pMainActivity.mCloudsRegion
														.getHeight() + 400,
										pMainActivity.mCloudsRegion,
										vertexBufferObjectManager)));

				this.setBackground(autoParallaxBackground);

				// A display width of 480 gives 190 and 290, a band 100 pixels wide around the
				// centre.
				platform_xl = pMainActivity.mDisplayWidth / 2 - 50f;
				platform_xr = pMainActivity.mDisplayWidth / 2 + 50f;				
				
				randomPl=MathUtils.random(1, 5);

				sprite_topbar = new Sprite(0, -35f,
						pMainActivity.mTopBarRegion,
						pMainActivity.getVertexBufferObjectManager());

				// In AndEngine the length of the initial string sets how many characters the Text
				// can show later, so these texts hold up to 12 characters.
				mScore = new Text(pMainActivity.mDisplayWidth, 0,
						pMainActivity.mBrushedFont, "Brushed Font",
						vertexBufferObjectManager);
				
				mLastScore = new Text(pMainActivity.mDisplayWidth, 0,
						pMainActivity.mBrushedFont, "Brushed Font",
						vertexBufferObjectManager);	
				mHighScore = new Text(pMainActivity.mDisplayWidth, 0,
						pMainActivity.mBrushedFont, "Brushed Font",
						vertexBufferObjectManager);

				// The HUD is attached to the camera but hidden, so the top bar and scores do not
				// show until something makes it visible.
				hud = new HUD();
				hud.attachChild(sprite_topbar);			
				hud.attachChild(mScore);
				hud.attachChild(mLastScore);
				hud.attachChild(mHighScore);

				pMainActivity.mCamera.setHUD(hud);
				hud.setVisible(false);
				
				mHighScore.setText("HIGHSCORE");
				mHighScore.setPosition(5, 5);

				mScore.setText(""+mScoreCount);
				// Right-aligns the score 5 pixels from the screen edge. This is repeated after
				// every setText because the text width changes with the number of digits.
				mScore.setPosition(
						pMainActivity.mDisplayWidth - mScore.getWidth() - 5, 5);				

				
				mLastScoreCount = pMainActivity.loadHighScore();
				mLastScore.setText(""+mLastScoreCount);
				// Places the high score 20 pixels right of the HIGHSCORE label, so it follows the
				// label's measured width.
				mLastScore.setPosition(mHighScore.getX()+mHighScore.getWidth()+20, 5);

				sprite_character = new PixelPerfectAnimatedSprite(60, 200,
						pMainActivity.mCharacterTiledRegion,
						pMainActivity.getVertexBufferObjectManager());
				sprite_character.animate(500);
				attachChild(sprite_character);
				sprite_character.setCurrentTileIndex(1);

				// stopAnimation(n) halts the animation on tile n. The second call leaves the
				// character showing tile 1, the right-facing frame of the FrameChecker=true pair.
				sprite_character.stopAnimation(0);
				sprite_character.stopAnimation(1);

				sprite_platformbegin = new PixelPerfectAnimatedSprite(70, 250,
						pMainActivity.mPlatformBeginPerfectRegion,
						pMainActivity.getVertexBufferObjectManager());
				attachChild(sprite_platformbegin);

				new LoopEntityModifier(new SequenceEntityModifier(
						new RotationModifier(4, 10, 50), new ScaleModifier(5,
								1, 5)));

				new LoopEntityModifier(
						new SequenceEntityModifier(new AlphaModifier(4, 0, 1),
								new MoveYModifier(4, 0, 200)));

				// Moves the character by the tilt and wraps it around the screen edges
				registerUpdateHandler(new TimerHandler(0.005f, true,
						new ITimerCallback() {

							public void onTimePassed(
									final TimerHandler pTimerHandler) {

								// The step is applied once per tick, so a full tilt of 4 moves the
								// character 4 pixels each 0.005 s.
								sprite_character.setX(sprite_character.getX()
										+ tiltStep);

								// FrameChecker chooses between frame pairs: 1/0 when true and 3/2
								// when false. The first frame of each pair is used for tiltStep >
								// 0. A tilt of exactly zero keeps the current frame.
								if (tiltStep > 0 && FrameChecker) {

									sprite_character.stopAnimation(1);
								}
								if (tiltStep < 0 && FrameChecker) {
									sprite_character.stopAnimation(0);
								}

								if (tiltStep > 0 && !FrameChecker) {

									sprite_character.stopAnimation(3);
								}
								if (tiltStep < 0 && !FrameChecker) {
									sprite_character.stopAnimation(2);
								}

								// Wraps only once the sprite is wholly off screen. With a display
								// width of 480 and a sprite 64 wide, x = -65 jumps to 480, and x =
								// 481 jumps to -64.
								if (sprite_character.getX() < -sprite_character
										.getWidth()) {
									sprite_character
											.setX(pMainActivity.mDisplayWidth);
								}

								if (sprite_character.getX() > pMainActivity.mDisplayWidth) {
									sprite_character
											.setX(-sprite_character.getWidth());
								}
								
								// Pushes the current speed to every platform on each tick, so a
								// change of speed takes effect almost at once.
								for(int i=0;i<platforms.size();i++){
								platforms.get(i).setSpeed(speed);								
								}
							}
						}));

				// Every 2.4 s, if generating and no platform collides, sets black and adds a
				// platform.
				hand = new TimerHandler(2.4f, true, new ITimerCallback() {

					public void onTimePassed(final TimerHandler pTimerHandler) {

						if (Generating) {


							if (isCreatePlatform) {

								black = true;

								platforms.add(new CollisonPlatform(
										pMainActivity, GameScreen.this));

								Log.d("platforms", "platforms count: "
										+ platforms.size());

								// After a removal, i-- makes the loop re-check index i, which now
								// holds the next element, so two invisible platforms side by side
								// are both removed.
								for (int i = 0; i < platforms.size(); i++) {

									if (platforms.get(i).isInvisible()) {
										platforms.get(i).detachPlatform();
										platforms.remove(i);
										i--;

									}

								}
							}

						}

					}
				});

				hand_blue = new TimerHandler(1.1f, true, new ITimerCallback() {

					public void onTimePassed(final TimerHandler pTimerHandler) {
						
						// The roll ranges overlap: 1–80 sets blue and 51–75 also sets green. A
						// roll of 60 therefore sets both flags, and a roll of 78 sets blue and
						// blue_moving, before one platform is built. blueStarting is never
						// negative, so only Generating and isCreatePlatform gate this spawner.
						randomPl=MathUtils.random(1, 100);

						if (Generating && blueStarting >= 0f) {

							if (isCreatePlatform) {

								if (randomPl >= 1f &&randomPl <=80) {
									blue = true;
								}

								if(randomPl >50f &&randomPl <=75){
									green = true;
								}

								if (randomPl > 75 && randomPl <= 80) {
									blue_moving = true;
								}
								
								if (randomPl > 80 && randomPl <= 85) {
									green_moving = true;
								}

								if (randomPl > 85 && randomPl <= 90) {
									red = true;
								}

								if (randomPl > 90 && randomPl <= 95) {
									black_big = true;
								}

								if (randomPl > 95 && randomPl <= 100) {
									black_big_moving = true;
								}

								platforms.add(new CollisonPlatform(
										pMainActivity, GameScreen.this));

								for (int i = 0; i < platforms.size(); i++) {

									if (platforms.get(i).isInvisible()) {
										platforms.get(i).detachPlatform();
										platforms.remove(i);
										i--;

									}

								}
							}

						}

					}
				});

				// Spawns only once the timing handler has counted greenStarting up to 10 seconds
				// of generation, and then sets c2 to 1.
				hand_green = new TimerHandler(10f, true, new ITimerCallback() {

					public void onTimePassed(final TimerHandler pTimerHandler) {

						if (Generating && greenStarting >= 10f) {

							if (isCreatePlatform) {

								green = true;

								platforms.add(new CollisonPlatform(
										pMainActivity, GameScreen.this));
								
								c2=1f;

								for (int i = 0; i < platforms.size(); i++) {

									if (platforms.get(i).isInvisible()) {
										platforms.get(i).detachPlatform();
										platforms.remove(i);
										i--;

									}

								}
							}

						}

					}
				});

				// Each timer below spawns its own kind only after its *Starting counter reaches
				// the threshold in its condition. Its interval is the first argument, which the
				// timing handler may later replace.
				hand_red = new TimerHandler(     
						4.2f, true, new ITimerCallback() {

							public void onTimePassed(
									final TimerHandler pTimerHandler) {

								if (Generating && redStarting >= 10f) {

									if (isCreatePlatform) {

										red = true;

										platforms.add(new CollisonPlatform(
												pMainActivity, GameScreen.this));

										for (int i = 0; i < platforms.size(); i++) {

											if (platforms.get(i)
													.isInvisible()) {
												platforms.get(i)
														.detachPlatform();
												platforms.remove(i);
												i--;

											}

										}
									}

								}

							}
						});

				hand_green_moving = new TimerHandler(
					  6.4f, true, new ITimerCallback() {


							public void onTimePassed(
									final TimerHandler pTimerHandler) {

								if (Generating && greenMovingStarting >= 6.37f) {

									if (isCreatePlatform) {

										green_moving = true;

										platforms.add(new CollisonPlatform(
												pMainActivity, GameScreen.this));

										for (int i = 0; i < platforms.size(); i++) {

											if (platforms.get(i)
													.isInvisible()) {
												platforms.get(i)
														.detachPlatform();
												platforms.remove(i);
												i--;

											}

										}
									}

								}

							}
						});

				hand_black_big = new TimerHandler(     
					   15.5f, true, new ITimerCallback() {


							public void onTimePassed(
									final TimerHandler pTimerHandler) {

								if (Generating && blackBigStarting >= 15.0f) {

									if (isCreatePlatform) {

										black_big = true;

										platforms.add(new CollisonPlatform(
												pMainActivity, GameScreen.this));

										Log.d("platforms",
												"platforms count: "
														+ platforms.size());

										for (int i = 0; i < platforms.size(); i++) {

											if (platforms.get(i)
													.isInvisible()) {
												platforms.get(i)
														.detachPlatform();
												platforms.remove(i);
												i--;

											}

										}
									}

								}

							}
						});

				hand_blue_moving = new TimerHandler( 
						20.3f, true, new ITimerCallback() {

							public void onTimePassed(
									final TimerHandler pTimerHandler) {

								if (Generating && blueMovingStarting >= 10f) {

									if (isCreatePlatform) {

										blue_moving = true;

										platforms.add(new CollisonPlatform(
												pMainActivity, GameScreen.this));

										for (int i = 0; i < platforms.size(); i++) {

											if (platforms.get(i)
													.isInvisible()) {
												platforms.get(i)
														.detachPlatform();
												platforms.remove(i);
												i--;

											}

										}
									}

								}

							}
						});

				hand_black_big_moving = new TimerHandler(    
						  30.6f, true, new ITimerCallback() {


							public void onTimePassed(
									final TimerHandler pTimerHandler) {

								if (Generating && blackBigMovingStarting >= 10f) {

									if (isCreatePlatform) {

										black_big_moving = true;

										platforms.add(new CollisonPlatform(
												pMainActivity, GameScreen.this));

										for (int i = 0; i < platforms.size(); i++) {

											if (platforms.get(i)
													.isInvisible()) {
												platforms.get(i)
														.detachPlatform();
												platforms.remove(i);
												i--;

											}

										}
									}

								}

							}
						});

				// Once per second: adjusts the spawn intervals to the current speed
				timing = new TimerHandler(1f, true, new ITimerCallback() {
					// With speed at 0.01, the first bracket sets blue to 5 - 3.5 = 1.5 s, green to
					// 10 - 3.4 = 6.6 s and big black to 15 - 3.3 = 11.7 s. The bases are not
					// changed here, so each tick sets the same value until the speed bracket
					// changes. All brackets use strict bounds, so a speed exactly on a boundary
					// such as 0.007 changes no interval.
					public void onTimePassed(final TimerHandler pTimerHandler) {

						if (Generating) {
							
							
							if (blueTiming > 0.1) {

								blueStarting += 1;

								if (blueStarting >= 5f) {

									if(speed>0.007 && speed<1){
										hand_blue.setTimerSeconds(blueTiming - 3.5f);
									}
									
									if(speed>0.005 && speed<0.007){
										hand_blue.setTimerSeconds(blueTiming - 4.3f);
									}
									
									if(speed>0.003 && speed<0.005){
										hand_blue.setTimerSeconds(blueTiming - 4.5f);
									}
									
									// In the slowest bracket the first visit only clears start, so
									// the blue interval stays unchanged for one more second.
									if(speed>0.001 && speed<0.003){
										if(!start){
										hand_blue.setTimerSeconds(blueTiming - 4.7f);
										}else{
											start=false;
										}
									}

								}

							}

							if (greenTiming > 0.2) {

								greenStarting += 1;

								if (greenStarting >= 10f) {

									if(speed>0.007 && speed<1){
										hand_green.setTimerSeconds(greenTiming - 3.4f);
									}
									
									if(speed>0.005 && speed<0.007){
										hand_green.setTimerSeconds(greenTiming - 3.7f);
									}
									
									if(speed>0.003 && speed<0.005){
										hand_green.setTimerSeconds(greenTiming - 4.5f);
									}
									
									if(speed>0.001 && speed<0.003){
										if(!start2){
										hand_green.setTimerSeconds(greenTiming - 7.7f);
										}else{
											start2=false;
										}
									}
	
								}
							}

							if (blackBigTiming > 0.2) {

								blackBigStarting += 1;

								if (blackBigStarting >= 15) {
									
									if(speed>0.007 && speed<1){
										hand_black_big.setTimerSeconds(blackBigTiming - 3.3f);
									}
									
									if(speed>0.005 && speed<0.007){
										hand_black_big.setTimerSeconds(blackBigTiming - 5.5f);
									}
									
									if(speed>0.003 && speed<0.005){
										hand_black_big.setTimerSeconds(blackBigTiming - 6.3f);
									}
									
									if(speed>0.001 && speed<0.003){
										hand_black_big.setTimerSeconds(blackBigTiming - 8.5f);
									}
								

								}

							}

							if (blueMovingTiming > 0.3) {

								blueMovingStarting += 1;

								if (blueMovingStarting >= 10f) {

									if(speed>0.007 && speed<1){

										hand_blue_moving.setTimerSeconds(blueMovingTiming - 3.2f);
									}
									
									if(speed>0.005 && speed<0.007){

									hand_blue_moving.setTimerSeconds(blueMovingTiming - 5.5f);
									}
									
									if(speed>0.003 && speed<0.005){

										hand_blue_moving.setTimerSeconds(blueMovingTiming - 6.7f);
									}
									
									if(speed>0.001 && speed<0.003){
										hand_blue_moving.setTimerSeconds(blueMovingTiming - 8.9f);
									}

								}

							}

							if (greenMovingTiming > 0.3) {

								greenMovingStarting += 1;

								if (greenMovingStarting >= 10f) {
									
									if(speed>0.007 && speed<1){

										hand_green_moving.setTimerSeconds(greenMovingTiming - 3.2f);
									}
									
									if(speed>0.005 && speed<0.007){

									    hand_green_moving.setTimerSeconds(greenMovingTiming - 5.3f);
									}
									
									if(speed>0.003 && speed<0.005){

									    hand_green_moving.setTimerSeconds(greenMovingTiming - 6.5f);
									}
									
									if(speed>0.001 && speed<0.003){

									    hand_green_moving.setTimerSeconds(greenMovingTiming - 8.9f);
									}

									

								}

							}

							if (blackBigMovingTiming > 0.3) {

								blackBigMovingStarting += 1;

								if (blackBigMovingStarting >= 10f) {
									
									if(speed>0.007 && speed<1){

									    hand_black_big_moving.setTimerSeconds(blackBigMovingTiming - 3.2f);
									}
									
									if(speed>0.005 && speed<0.007){

									    hand_black_big_moving.setTimerSeconds(blackBigMovingTiming - 5.3f);
									}
									
									if(speed>0.003 && speed<0.005){

									    hand_black_big_moving.setTimerSeconds(blackBigMovingTiming - 6.5f);
									}
									
									if(speed>0.001 && speed<0.003){

									    hand_black_big_moving.setTimerSeconds(blackBigMovingTiming - 8.7f);
									}
	

								}

							}

							// redTiming starts at 40 and is not lowered here, so this block
							// advances redStarting, which gates the red spawner at 10 or more.
							if (redTiming > 0.4) {

								redStarting += 1;

								if (redStarting >= 10f) {
									
									if(speed>0.007 && speed<1){
										if(redTiming<=0.4){
										redTiming=0.4f;
										}										
									}
									
									if(speed>0.005 && speed<0.007){
										if(redTiming<=0.4){
											redTiming=0.4f;
											}		
									}
									
									if(speed>0.003 && speed<0.005){
										if(redTiming<=0.4){
											redTiming=0.4f;
											}		
									}
									
									if(speed>0.001 && speed<0.003){
										if(redTiming<=0.4){
											redTiming=0.4f;
											}		
									}
									


								}

							}
							
							// With speed 0.01, the first tick makes speedback 5 + 0.015 = 5.015
							// and speedadd 0.016. Lower brackets grow speedadd faster, by up to
							// 0.08 per second. Below 0.007 neither value changes.
							if(speed>0.0095 && speed<1){
								speedback=speedback+speedadd;
								speedadd=speedadd+0.001f;
							}
							if(speed>0.009 && speed<0.0095){
								speedback=speedback+speedadd;
								speedadd=speedadd+0.01f;
							}
							if(speed>0.0085 && speed<0.009){
								speedback=speedback+speedadd;
								speedadd=speedadd+0.06f;
							}
							if(speed>0.007 && speed<0.0085){
								speedback=speedback+speedadd;
								speedadd=speedadd+0.08f;
							}
							
							autoParallaxBackground.setParallaxChangePerSecond(20);

						}
					}
				});
				
				registerUpdateHandler(new IUpdateHandler() {

					public void reset() {

					}

					// Runs every frame. noCollision stays true only if no platform reports a
					// collision. It gates spawning, platform animation and background scroll, so the
					// world freezes while the character stands on a platform.
					public void onUpdate(float pSecondsElapsed) {
						
						if(!EndGame){

						// Recomputed each frame from scratch, so a platform that stops colliding
						// releases the freeze on the next frame.
						boolean noCollision = true;
						
						// Leaving the start platform opens scoring, and the platform loop below
						// closes it again while any platform collides.
						if(!sprite_platformbegin.collidesWith(sprite_character)){
							isAllowScore=true;
						}

						for (int i = 0; i < platforms.size(); i++) {

							if (platforms.get(i).isCollides()) {
								noCollision = false;
								isAllowScore=false;
								
							}
						}

						isCreatePlatform = noCollision;

						for (int i = 0; i < platforms.size(); i++) {
							platforms.get(i).isAllowAnimation(noCollision);
						}
						
						
						if(noCollision){
							if(isAllowAnimationB){
								autoParallaxBackground.setParallaxChangePerSecond(20);
							}else{
								autoParallaxBackground.setParallaxChangePerSecond(0);	
							}
						}else{
							autoParallaxBackground.setParallaxChangePerSecond(0);	
						}
						}else{
							
							Generating=false;

						}

					}
				});				
			
				// Moves the starting platform up and keeps the character standing on it
				updateCollisionB = new TimerHandler(0.01f, true, new ITimerCallback() {
					// Runs every 0.01 s. While isAllowAnimationB is true the start platform rises
					// 2 pixels per tick, about 200 pixels per second.
					public void onTimePassed(final TimerHandler pTimerHandler) {

						if (GameScreen.this.sprite_platformbegin != null) {

							if(isAllowAnimationB){																
								sprite_platformbegin.setY(sprite_platformbegin.getY()-2);

								if (GameScreen.this.sprite_platformbegin.collidesWith(sprite_character)) {
												
									if(Landing){
										pMainActivity.mSpotLandingSound.play();										
										Landing=false;
									}
									isAllowScore=false;
									// Pinning y to 200 keeps the character in place while the
									// platform rises into it. Speed 0.003 lands in the
									// 5-points-per-tick score bracket.
									sprite_character.setY(200);
									speed=0.003f;
									
							
									// Once the platform has risen far enough that the character is
									// above its top (with 20 pixels of slack), the character is
									// set 40 pixels above the platform. The climb, generation and
									// frame pair are then stopped, and isAllowAnimationB going
									// false skips the two side checks below on this tick.
									if (GameScreen.this.sprite_character.getY() < GameScreen.this.sprite_platformbegin.getY()
										- GameScreen.this.sprite_character.getHeight() + 20) {
										GameScreen.this.sprite_character.setY(
												GameScreen.this.sprite_platformbegin.getY() - 40);
												
										isAllowAnimationB=false;
										Generating=false;	
										FrameChecker=false;
									}
									
																	
									// Right edge (plus 2 pixels) inside the platform's span means
									// the character touched the left side. When moving right it is
									// pushed back to sit just left of the platform.
									if (sprite_character.getX() + sprite_character.getWidth() + 2
										> sprite_platformbegin.getX()
										&& sprite_character.getX()+ sprite_character.getWidth() + 2
										< sprite_platformbegin.getX() + sprite_platformbegin.getWidth()
										&& sprite_platformbegin.collidesWith(sprite_character)
										&& isAllowAnimationB) {
										
										if(Landing){
											pMainActivity.mSpotLandingSound.play();											
											Landing=false;
										}
										sprite_character.setY(200);
										if (tiltStep > 0) {
											
											sprite_character.setX(sprite_platformbegin.getX()
													- sprite_character.getWidth());
										}

									}									

									// Left edge inside the platform's span means a touch from the
									// right side. When moving left the character is pushed to the
									// platform's right edge.
									if (sprite_character.getX() + 2 < sprite_platformbegin.getX()
										+ sprite_platformbegin.getWidth()
										&& sprite_character.getX() - 2 > sprite_platformbegin.getX()
										&& sprite_platformbegin.collidesWith(sprite_character)
										&& isAllowAnimationB) {
										
										
										if(Landing){
											pMainActivity.mSpotLandingSound.play();											
											Landing=false;
										}
										sprite_character.setY(200);
										if (tiltStep < 0) {
										
											sprite_character.setX(sprite_platformbegin.getX()
													+ sprite_platformbegin.getWidth());
										}
									}																					

								}

							}

							// With no contact, the landing sound is re-armed and the platform
							// resumes climbing. Generation restarts only while the platform is
							// still below y = 0.
							if (!GameScreen.this.sprite_platformbegin
									.collidesWith(sprite_character)) {
								Landing=true;
								isAllowAnimationB = true;
								
								if(sprite_platformbegin.getY()>0){
								Generating=true;
								}
							}
																				

							// At 300 pixels above the top of the screen the start platform is
							// taken off the scene, and isInvisibleBegin records it.
							if (sprite_platformbegin != null
									&& sprite_platformbegin.getY() < -300){
									detachChild(sprite_platformbegin);
									isInvisibleBegin=true;
				}
						}
					}
				});    
				
				// Slower speeds give more points per tick
				updateScore = new TimerHandler(0.1f, true, new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {	
					
				// Scores only while isAllowScore is true, that is, while the character touches
				// neither the start platform nor any colliding platform. At speed 0.01 one point
				// is added per 0.1 s, and lower brackets add 2, 5 or 10 points.
				if(isAllowScore){	
					
					
					if(speed>=0.007 && speed<1){
			
							mScoreCount++;
							mScore.setText(""+mScoreCount);
							mScore.setPosition(
									pMainActivity.mDisplayWidth - mScore.getWidth() - 5, 5);			
					}
					
					if(speed>=0.005 && speed<0.007){
						
							mScoreCount+=2;
							mScore.setText(""+mScoreCount);
							mScore.setPosition(
									pMainActivity.mDisplayWidth - mScore.getWidth() - 5, 5);			
					}
					
					if(speed>=0.003 && speed<0.005){
			
						mScoreCount+=5;
						mScore.setText(""+mScoreCount);
						mScore.setPosition(
								pMainActivity.mDisplayWidth - mScore.getWidth() - 5, 5);			
				}
					if(speed>=0.001 && speed<0.003){
						
						mScoreCount+=10;
						mScore.setText(""+mScoreCount);
						mScore.setPosition(
								pMainActivity.mDisplayWidth - mScore.getWidth() - 5, 5);			
				}
					
					
					}
									
					
					}
				});  

				// Registration starts the black and blue spawners, the start-platform handler, the
				// timing handler and the score timer in this order. The other spawn timers built
				// above are not registered in this constructor.
				registerUpdateHandler(hand);
				registerUpdateHandler(hand_blue);
				registerUpdateHandler(updateCollisionB);
				registerUpdateHandler(timing);
				registerUpdateHandler(updateScore);
				

			}
		}

	}

	/**
	 * Takes the x-axis acceleration as the per-tick horizontal step for the movement timer. A
	 * reading of 9.8 becomes 4, and -6 becomes -4.
	 */
	public void onAccelerationChanged(final AccelerationData pAccelerationData) {
		tiltStep = pAccelerationData.getX();

		// clamp the tilt step to [-4, 4]
		if (tiltStep > 4) {
			tiltStep = 4;
		}

		if (tiltStep < -4) {
			tiltStep = -4;
		}
	}
}
