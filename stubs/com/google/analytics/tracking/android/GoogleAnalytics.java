/* Replacement for Google Analytics v3's GoogleAnalytics: one tracker per tracking id. */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

	private static GoogleAnalytics sInstance;
	private final Map<String, Tracker> mTrackers = new HashMap<String, Tracker>();

	/**
	 * The context is ignored here, unlike the library, which keeps it.
	 */
	public static synchronized GoogleAnalytics getInstance(final Context pContext) {
		if (sInstance == null) {
			sInstance = new GoogleAnalytics();
		}
		return sInstance;
	}

	public synchronized Tracker getTracker(final String pTrackingId) {
		Tracker tracker = this.mTrackers.get(pTrackingId);
		if (tracker == null) {
			tracker = new Tracker(pTrackingId);
			this.mTrackers.put(pTrackingId, tracker);
		}
		return tracker;
	}
}
