// Stand-in for the ad SDK's listener: the answers the SDK gives to its banner and interstitial ads.
package com.heytap.msp.mobad.api.listener;

public interface IBaseAdListener {
	void onAdReady();

	void onAdClose();

	void onAdShow();

	void onAdFailed(String msg);

	void onAdFailed(int code, String msg);

	void onAdClick();
}
