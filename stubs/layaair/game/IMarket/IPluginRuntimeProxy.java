// Stand-in for the game engine's runtime proxy: how the engine asks the app for things.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
	/** The folder the engine keeps the game in. */
	String game_plugin_get_cache_path();
}
