/* Stand-in for the AdMob SDK's Ad (no ad server here): an ad that can be loaded. */
package com.google.ads;

public interface Ad {

	boolean isReady();

	void loadAd(AdRequest pAdRequest);
}
