/*
 * Static calls that each reach the UI thread through mMainActivity. All but hideSplash then call a
 * matching method on mainActivity, while hideSplash closes the static MainActivity.mSplashDialog.
 * Android runs such an action at once when the caller is already on the UI thread, and queues it
 * otherwise.
 */
package demo;

import android.app.Activity;

/**
 * 游戏脚本调用Java的入口，每个调用都在UI线程上执行
 */
public class JSBridge {
	/**
	 * Must be set before any call, since every method dereferences it.
	 */
	public static Activity mMainActivity;
	public static MainActivity mainActivity;

	public static void hideSplash() {
		mMainActivity.runOnUiThread(() -> MainActivity.mSplashDialog.dismissSplash());
	}

	public static void Login() {
		mMainActivity.runOnUiThread(() -> mainActivity.Login());
	}

	public static void openVibrateShort() {
		mMainActivity.runOnUiThread(() -> mainActivity.openVibrateShort());
	}

	public static void openVibrateLong() {
		mMainActivity.runOnUiThread(() -> mainActivity.openVibrateLong());
	}

	public static void BannerActivity(Boolean show) {
		mMainActivity.runOnUiThread(() -> mainActivity.showBanner(show));
	}

	public static void showInterst1() {
		mMainActivity.runOnUiThread(() -> mainActivity.showInterstitial());
	}

	public static void showVideo() {
		mMainActivity.runOnUiThread(() -> mainActivity.showVideo());
	}

	public static void loadNative(int position) {
		mMainActivity.runOnUiThread(() -> mainActivity.loadNative(position));
	}

	public static void clickNative(int position) {
		mMainActivity.runOnUiThread(() -> mainActivity.clickNative(position));
	}
}
