// Stand-in for the engine's updater. No update server is here: the newest version code is
// config's ApkVersionCode. It answers 0 when that is newer than the installed one, else 1.
package layaair.autoupdateversion;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import layaair.game.config.config;

public class AutoUpdateAPK {
	public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
		long newest = Long.parseLong(config.GetInstance().getProperty("ApkVersionCode", "-1"));
		long installed;
		try {
			installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		int result = newest > installed ? 0 : 1;
		new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(result));
	}
}
