// Stand-in for the game centre's sign-in SDK: no account server is here, so a login signs in a
// made-up player, whose token and ssoid then unlock that player's info.
package com.nearme.game.sdk;

import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;
import java.util.UUID;

public class GameCenterSDK {
	private static GameCenterSDK instance;
	private String token;
	private String ssoid;

	public static void init(String appSecret, Context context) {
		instance = new GameCenterSDK();
	}

	public static GameCenterSDK getInstance() {
		return instance;
	}

	/**
	 * Signs in at once as a random made-up player, with no account or login screen, whereas the
	 * game centre SDK signs in the user's own account.
	 */
	public void doLogin(Context context, ApiCallback callback) {
		token = UUID.randomUUID().toString();
		ssoid = String.valueOf(100000000 + new Random().nextInt(900000000));
		callback.onSuccess("login");
	}

	public void doGetTokenAndSsoid(ApiCallback callback) {
		if (token == null) {
			callback.onFailure("not signed in", 1);
			return;
		}
		callback.onSuccess(json("token", token, "ssoid", ssoid));
	}

	public void doGetUserInfo(ReqUserInfoParam param, ApiCallback callback) {
		if (token == null || !token.equals(param.token) || !ssoid.equals(param.ssoid)) {
			callback.onFailure("token and ssoid do not match", 2);
			return;
		}
		callback.onSuccess(json("ssoid", ssoid, "nickName", "Player " + ssoid));
	}

	private static String json(String k1, String v1, String k2, String v2) {
		try {
			return new JSONObject().put(k1, v1).put(k2, v2).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
