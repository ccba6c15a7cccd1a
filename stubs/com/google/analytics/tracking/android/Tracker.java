/* Replacement for Google Analytics v3's Tracker: stamps each hit with its tracking id and queues it locally. */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

	private final String mTrackingId;

	Tracker(final String pTrackingId) {
		this.mTrackingId = pTrackingId;
	}

	public void send(final Map<String, String> pParameters) {
		final Map<String, String> hit = new HashMap<String, String>(pParameters);
		hit.put("&tid", this.mTrackingId);
		GAServiceManager.getInstance().queueHit(hit);
	}
}
