/*
 * Robolectric tests of MainActivity's startup, network check, update check and lifecycle, read
 * from log lines, shadows and the activity's fields. Each test builds its own activity with
 * setup(), which runs it through create, start and resume. StartApp.setOnline must come first,
 * since the activity checks the network while starting.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import layaair.game.config.config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static boolean logged(String message) {
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
	}

	private static List<String> engineLog() {
		return ShadowLog.getLogsForTag("GameEngine").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private static MainActivity start() {
		StartApp.setOnline(true);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void appStartsItsSdks() {
		// No activity is built here, so these lines and the GameCenterSDK instance come from the
		// application's own startup.
		assertTrue(logged("Installing application"));
		assertNotNull(com.nearme.game.sdk.GameCenterSDK.getInstance());
		assertTrue(logged("初始化成功"));
	}

	@Test
	public void activityStartsEngineAndAds() {
		// Copied before starting, which may shuffle Constants.NATIVE in place; the last check only
		// needs the same ids back, in any order.
		List<String> ids = new ArrayList<>(List.of(Constants.NATIVE));
		MainActivity activity = start();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(MainActivity.mSplashDialog.isShowing());
		assertTrue(activity.isLoad);
		assertEquals(1, MainActivity.contentView.getChildCount());
		// The engine's first line is its init, showing it got the game url, localize true and the
		// activity's cache folder through RuntimeProxy.
		assertTrue(engineLog().get(0).contains("game http://stand.alone.version/index.js, localize true, kept in "
				+ activity.getCacheDir().getPath()));
		assertTrue(logged("插屏加载成功") && logged("视频广告加载成功"));
		for (int i = 0; i < ids.size(); i++) {
			assertNotNull(activity.mNativeAd[i]);
		}
		assertTrue(ids.containsAll(List.of(Constants.NATIVE)));
	}

	@Test
	public void noNetworkAsksForSettingsAndChecksAgainOnReturn() {
		StartApp.setOnline(false);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(activity.isLoad);
		// The click's handler runs only once the looper is idled; it must start wireless settings
		// for a result with request code AR_CHECK_UPDATE.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
		assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);

		StartApp.setOnline(true);
		// Back online, even a cancelled result (code 0) makes the activity check the network again
		// and load.
		shadowOf(activity).receiveResult(settings.intent, 0, null);
		assertTrue(activity.isLoad);
	}

	@Test
	public void noNetworkRefusedClosesActivity() {
		StartApp.setOnline(false);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void updateCheckLeftToEngine() {
		MainActivity activity = start();
		List<Integer> results = new ArrayList<>();
		config.GetInstance().setProperty("IsHandleUpdateAPK", "1");
		// With no ApkVersionCode the answer is 1; once ApkVersionCode is 1, above the installed
		// version code here, the answer is 0.
		activity.checkApkUpdate(activity, results::add);
		config.GetInstance().setProperty("ApkVersionCode", "1");
		activity.checkApkUpdate(activity, results::add);
		// config is one static instance shared by all tests, so the key is removed again; the
		// answers are read after idle, in call order.
		config.GetInstance().remove("ApkVersionCode");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(1, 0), results);
	}

	@Test
	public void lifecycleReachesEngineOnlyOnceLoaded() {
		StartApp.setOnline(false);
		ActivityController<MainActivity> offline = Robolectric.buildActivity(MainActivity.class).setup();
		// This activity never loaded, so none of these steps reaches the engine.
		offline.pause().stop().destroy();
		assertTrue(engineLog().isEmpty());

		StartApp.setOnline(true);
		Robolectric.buildActivity(MainActivity.class).setup().pause().resume().stop().destroy();
		// After the init line, setup's resume comes first, then pause and resume, then destroy;
		// stop logs nothing.
		assertEquals(List.of("resume", "pause", "resume", "destroy"), engineLog().subList(1, 5));
	}
}
