/*
 * Stand-in for AndEngine's Engine (no rendering): its loop runs on the main Looper about every 16 ms and
 * updates, with the real elapsed seconds, the queued runnables, its update handlers, the scene and then
 * the camera's HUD. Touches on the view reach the HUD's and then the scene's touch areas in camera units.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.AudioOptions;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {

	private static final long FRAME_MILLIS = 16;

	private final Camera mCamera;
	private final AudioOptions mAudioOptions;
	/**
	 * Frames run on the main thread through this handler, whereas AndEngine's Engine runs its
	 * updates on a thread of its own.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastFrameMillis;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastFrameMillis) / 1000f;
			Engine.this.mLastFrameMillis = now;
			Engine.this.mHandler.postDelayed(this, FRAME_MILLIS);
			Engine.this.onUpdate(secondsElapsed);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
		this.mAudioOptions = pEngineOptions.getAudioOptions();
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastFrameMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mFrame, FRAME_MILLIS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	private void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		final HUD hud = this.mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final float scaleX = pView.getWidth() > 0 ? this.mCamera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? this.mCamera.getHeight() / pView.getHeight() : 1;
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(), pMotionEvent.getX() * scaleX, pMotionEvent.getY() * scaleY);
		final HUD hud = this.mCamera.getHUD();
		if (hud == null || !hud.onSceneTouchEvent(touchEvent)) {
			if (this.mScene != null) {
				this.mScene.onSceneTouchEvent(touchEvent);
			}
		}
		return true;
	}

	/**
	 * The runnable runs at the start of the next frame on the main thread; AndEngine queues it for
	 * its own update thread instead.
	 */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		if (!this.mAudioOptions.needsSound()) {
			throw new IllegalStateException("To use sounds, call EngineOptions.getAudioOptions().setNeedsSound(true)");
		}
		return this.mSoundManager;
	}

	public MusicManager getMusicManager() {
		if (!this.mAudioOptions.needsMusic()) {
			throw new IllegalStateException("To use music, call EngineOptions.getAudioOptions().setNeedsMusic(true)");
		}
		return this.mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}
}
