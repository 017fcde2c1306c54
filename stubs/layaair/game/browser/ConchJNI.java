// Stand-in for the engine's bridge into the game's page: logs the script the page would run.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
	public static void RunJS(String script) {
		Log.i("ConchJNI", "RunJS " + script);
	}
}
