// Stand-in for the ad SDK's listener: the answer to its start.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
	void onSuccess();

	void onFailed(String reason);
}
