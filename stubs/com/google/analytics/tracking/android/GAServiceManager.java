/*
 * Replacement for Google Analytics v3's GAServiceManager: hits wait in a local queue until they are
 * dispatched, by dispatchLocalHits or every local dispatch period. There is no server here: a dispatched
 * hit is written to the log.
 */
package com.google.analytics.tracking.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GAServiceManager {

	private static GAServiceManager sInstance;
	private final List<Map<String, String>> mLocalHits = new ArrayList<Map<String, String>>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mPeriodicDispatch = new Runnable() {
		@Override
		public void run() {
			GAServiceManager.this.dispatchLocalHits();
			GAServiceManager.this.mHandler.postDelayed(this, GAServiceManager.this.mDispatchPeriodSeconds * 1000L);
		}
	};
	private int mDispatchPeriodSeconds;

	public static synchronized GAServiceManager getInstance() {
		if (sInstance == null) {
			sInstance = new GAServiceManager();
		}
		return sInstance;
	}

	/** A period of 0 or less dispatches only when asked to. */
	public synchronized void setLocalDispatchPeriod(final int pDispatchPeriodSeconds) {
		this.mDispatchPeriodSeconds = pDispatchPeriodSeconds;
		this.mHandler.removeCallbacks(this.mPeriodicDispatch);
		if (pDispatchPeriodSeconds > 0) {
			this.mHandler.postDelayed(this.mPeriodicDispatch, pDispatchPeriodSeconds * 1000L);
		}
	}

	public synchronized void dispatchLocalHits() {
		for (final Map<String, String> hit : this.mLocalHits) {
			Log.i("GAV3", "Dispatched hit " + hit);
		}
		this.mLocalHits.clear();
	}

	synchronized void queueHit(final Map<String, String> pHit) {
		this.mLocalHits.add(pHit);
	}

	/** The hits that wait to be dispatched. */
	public synchronized List<Map<String, String>> getLocalHits() {
		return new ArrayList<Map<String, String>>(this.mLocalHits);
	}
}
