// Stand-in for the ad SDK's native ad: a load is answered later on the main thread with one ad
// whose image and icon urls name the position id.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;

import java.util.List;

public class NativeAd {
	private final String posId;
	private final INativeAdListener listener;

	public NativeAd(Context context, String posId, INativeAdListener listener) {
		this.posId = posId;
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> listener.onAdSuccess(List.of(new INativeAdData() {
			public List<INativeAdFile> getImgFiles() {
				return List.of(() -> "blank://img/" + posId);
			}

			public List<INativeAdFile> getIconFiles() {
				return List.of(() -> "blank://icon/" + posId);
			}

			public void onAdShow(View view) {
				Log.i("MobAd", "native " + posId + " shown");
			}

			public void onAdClick(View view) {
				Log.i("MobAd", "native " + posId + " clicked");
			}
		})));
	}
}
