// Stand-in for the ad SDK's listener: the answers the SDK gives.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
	void onAdReady();

	void onAdClose();

	void onAdShow();

	void onAdFailed(String msg);

	void onAdFailed(int code, String msg);

	void onAdClick();
}
