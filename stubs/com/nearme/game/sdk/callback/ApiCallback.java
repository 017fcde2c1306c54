// Stand-in for the sign-in SDK's callback.
package com.nearme.game.sdk.callback;

public interface ApiCallback {
	void onSuccess(String result);

	void onFailure(String msg, int code);
}
