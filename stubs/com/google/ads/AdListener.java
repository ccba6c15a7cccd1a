/* Stand-in for the AdMob SDK's AdListener. */
package com.google.ads;

public interface AdListener {

	void onReceiveAd(Ad pAd);

	void onFailedToReceiveAd(Ad pAd, AdRequest.ErrorCode pErrorCode);

	void onPresentScreen(Ad pAd);

	void onDismissScreen(Ad pAd);

	void onLeaveApplication(Ad pAd);
}
