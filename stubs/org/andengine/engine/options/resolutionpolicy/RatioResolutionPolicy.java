/* Stand-in for AndEngine's RatioResolutionPolicy: nothing is drawn, so the view is not letterboxed; touches are scaled to camera units. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
