// Stand-in for the ad SDK's interstitial: a load is answered later on the main thread; a show
// is answered at once, as shown and closed.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
	private IInterstitialAdListener listener;

	public InterstitialAd(Activity activity, String posId) {
	}

	public void setAdListener(IInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(listener::onAdReady);
	}

	public void showAd() {
		listener.onAdShow();
		listener.onAdClose();
	}
}
