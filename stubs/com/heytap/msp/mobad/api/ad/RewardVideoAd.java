// Stand-in for the ad SDK's rewarded video: a load is answered later on the main thread and
// makes it ready; a show plays a blank video to its end at once, rewards, and uses it up.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
	private static final long LENGTH_SECONDS = 15;
	private final IRewardVideoAdListener listener;
	private boolean ready;

	public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(RewardVideoAdParams params) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ready = true;
			listener.onAdSuccess();
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void showAd() {
		ready = false;
		listener.onVideoPlayStart();
		listener.onVideoPlayComplete();
		listener.onReward();
		listener.onVideoPlayClose(LENGTH_SECONDS);
	}
}
