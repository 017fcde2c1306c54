// Stand-in for the ad SDK's native ad.
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {
	List<INativeAdFile> getImgFiles();

	List<INativeAdFile> getIconFiles();

	void onAdShow(View view);

	void onAdClick(View view);
}
