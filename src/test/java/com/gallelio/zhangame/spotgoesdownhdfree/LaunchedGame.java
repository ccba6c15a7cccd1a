/*
 * Base for the Robolectric tests: before each one it clears analytics hits, seeds AndEngine's
 * random, adds an accelerometer, builds MainActivity through its lifecycle and lets 0.1 s pass.
 * Subclasses then drive the game only through its helpers: play advances the main looper, touch
 * and pressBack send input, tilt sends accelerometer readings, and queued looks at pending
 * analytics hits.
 */
package com.gallelio.zhangame.spotgoesdownhdfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.analytics.tracking.android.GAServiceManager;

import java.time.Duration;
import java.util.Map;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.util.math.MathUtils;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Launches MainActivity as a player would, on a device with an accelerometer, and plays it. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedGame {

	ActivityController<MainActivity> controller;
	MainActivity activity;
	Sensor accelerometer;

	@Before
	public void launch() {
		// Hits from an earlier test are dispatched first, so they cannot satisfy queued here.
		GAServiceManager.getInstance().dispatchLocalHits();
		// A fixed seed makes MathUtils.random, which places each new platform, give the same
		// layout on every run.
		MathUtils.RANDOM.setSeed(7);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before setup, so the activity finds an accelerometer when it starts
		// listening.
		sensors().addSensor(accelerometer);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		play(0.1);
	}

	ShadowSensorManager sensors() {
		return shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
	}

	/** Lets the engine loop run for the given seconds. */
	void play(final double pSeconds) {
		// Engine updates and posted runnables on the main looper run only while time is idled
		// forward here; play(0.05) advances 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Presses and releases the middle of a shape on the RenderSurfaceView, then lets one frame pass. */
	void touch(final RectangularShape pShape) {
		final View view = activity.findViewById(R.id.SurfaceViewId);
		// Camera units are scaled to view pixels: a shape centred at x 200 on the 400-wide camera
		// lands in the middle of the view.
		final float x = (pShape.getX() + pShape.getWidth() / 2) * view.getWidth() / activity.mCamera.getWidth();
		final float y = (pShape.getY() + pShape.getHeight() / 2) * view.getHeight() / activity.mCamera.getHeight();
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final long now = SystemClock.uptimeMillis();
			final MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		play(0.05);
	}

	void tilt(final float pX) {
		sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { pX, 0, 9.8f }).setTimestamp(SystemClock.uptimeNanos()).build());
	}

	void pressBack() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		play(0.05);
	}

	/** @return whether an analytics hit with these parameters waits to be dispatched. */
	boolean queued(final String pName, final String pValue) {
		// Only the value under the given key is compared; a hit without that key gives null, which
		// never matches.
		for (final Map<String, String> hit : GAServiceManager.getInstance().getLocalHits()) {
			if (pValue.equals(hit.get(pName))) {
				return true;
			}
		}
		return false;
	}
}
