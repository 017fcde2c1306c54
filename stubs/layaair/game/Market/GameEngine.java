// Stand-in for the game engine: keeps options and proxy, shows one solid-colour view and logs
// what it is asked. It runs no game.
package layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
	private static final String TAG = "GameEngine";
	private final Context context;
	private final Map<String, String> options = new HashMap<>();
	private IPluginRuntimeProxy proxy;
	private View view;

	public GameEngine(Context context) {
		this.context = context;
	}

	public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
		this.proxy = proxy;
	}

	public void game_plugin_set_option(String key, String value) {
		options.put(key, value);
	}

	/**
	 * Only makes a plain view and logs what it was given; unlike the LayaAir engine, it neither
	 * loads nor runs the game at gameUrl.
	 */
	public void game_plugin_init(int version) {
		view = new View(context);
		view.setBackgroundColor(Color.rgb(30, 60, 90));
		Log.i(TAG, "init " + version + ": game " + options.get("gameUrl") + ", localize " + options.get("localize")
				+ ", kept in " + proxy.game_plugin_get_cache_path());
	}

	public View game_plugin_get_view() {
		return view;
	}

	public void game_plugin_onPause() {
		Log.i(TAG, "pause");
	}

	public void game_plugin_onResume() {
		Log.i(TAG, "resume");
	}

	public void game_plugin_onDestory() {
		Log.i(TAG, "destroy");
	}
}
