/*
 * Stand-in for the AdMob SDK's InterstitialAd: with no ad server here, no ad is ever ready, and a load is
 * answered on the main looper with onFailedToReceiveAd to the listener set by then.
 */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

	private AdListener mAdListener;

	public InterstitialAd(final Activity pActivity, final String pAdUnitId) {
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void loadAd(final AdRequest pAdRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (InterstitialAd.this.mAdListener != null) {
					InterstitialAd.this.mAdListener.onFailedToReceiveAd(InterstitialAd.this, AdRequest.ErrorCode.NETWORK_ERROR);
				}
			}
		});
	}

	/** Shows the ad where one is ready; none ever is here. */
	public void show() {
	}
}
