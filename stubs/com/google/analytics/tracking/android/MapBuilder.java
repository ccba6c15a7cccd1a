/* Replacement for Google Analytics v3's MapBuilder: builds a hit's parameters. */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> mParameters = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createEvent(final String pCategory, final String pAction, final String pLabel, final Long pValue) {
		return new MapBuilder().set("&t", "event").set("&ec", pCategory).set("&ea", pAction).set("&el", pLabel)
				.set("&ev", pValue == null ? null : pValue.toString());
	}

	/** A null value leaves the parameter out. */
	public MapBuilder set(final String pName, final String pValue) {
		if (pValue == null) {
			this.mParameters.remove(pName);
		} else {
			this.mParameters.put(pName, pValue);
		}
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(this.mParameters);
	}
}
