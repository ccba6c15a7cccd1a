/* Stand-in for the AdMob SDK's banner AdView: a plain View; with no ad server here, no ad ever loads into it. */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements Ad {

	public AdView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	@Override
	public boolean isReady() {
		return false;
	}

	@Override
	public void loadAd(final AdRequest pAdRequest) {
	}
}
