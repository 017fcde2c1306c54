// Stand-in for the ad SDK's banner: a solid-colour strip; a load is answered later on the main
// thread, as a network answer would be.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
	private final View view;
	private IBannerAdListener listener;

	public BannerAd(Activity activity, String posId) {
		view = new View(activity);
		view.setBackgroundColor(Color.rgb(240, 170, 40));
		view.setMinimumHeight(150);
	}

	public void setAdListener(IBannerAdListener listener) {
		this.listener = listener;
	}

	public View getAdView() {
		return view;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(listener::onAdReady);
	}
}
