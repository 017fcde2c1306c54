package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The start: Robolectric, the host, starts the app from its manifest (MyApplication, then
 * MainActivity) on a device that is online, and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	static void setOnline(boolean online) {
		Context context = RuntimeEnvironment.getApplication();
		NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				null, ConnectivityManager.TYPE_WIFI, 0, true, state));
	}

	@Test
	public void start() {
		setOnline(true);
		Robolectric.buildActivity(MainActivity.class).setup();
		ShadowLog.getLogs().forEach(log -> System.out.println(log.tag + ": " + log.msg));
	}
}
