/*
 * Tells the engine where to keep its game files: the given activity's cache directory, read again
 * on each call.
 */
package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * 引擎向应用询问信息的代理
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
	private final Activity mActivity;

	public RuntimeProxy(Activity activity) {
		mActivity = activity;
	}

	@Override
	public String game_plugin_get_cache_path() {
		return mActivity.getCacheDir().getPath();
	}
}
