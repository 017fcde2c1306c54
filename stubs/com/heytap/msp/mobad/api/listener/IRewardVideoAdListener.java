// Stand-in for the ad SDK's listener: the answers the SDK gives.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
	void onAdSuccess();

	void onAdFailed(String msg);

	void onAdFailed(int code, String msg);

	void onAdClick(long currentPosition);

	void onVideoPlayStart();

	void onVideoPlayComplete();

	void onVideoPlayError(String msg);

	void onVideoPlayClose(long currentPosition);

	void onLandingPageOpen();

	void onLandingPageClose();

	void onReward(Object... objects);
}
