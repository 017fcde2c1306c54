// Stand-in for the ad SDK's start: it serves blank ads, so starting always succeeds.
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
	private static final MobAdManager instance = new MobAdManager();

	public static MobAdManager getInstance() {
		return instance;
	}

	public void init(Context context, String appId, InitParams params, IInitListener listener) {
		Log.i("MobAd", "init " + appId + (params.debug ? " (debug)" : ""));
		listener.onSuccess();
	}
}
