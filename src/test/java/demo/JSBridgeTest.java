/*
 * Robolectric tests that drive each JSBridge call against a freshly built, online MainActivity.
 * The tests run on the main thread, so runOnUiThread runs each call at once and its direct effects
 * can be checked right away. Ad answers posted to the main looper show up only after idle().
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
	private MainActivity activity;

	/**
	 * Counts lines under any tag that start with message, so a longer line with the same start
	 * also counts.
	 */
	private static long count(String message) {
		return ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith(message)).count();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void start() {
		StartApp.setOnline(true);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	@Test
	public void hideSplashClosesIt() {
		JSBridge.hideSplash();
		assertFalse(MainActivity.mSplashDialog.isShowing());
	}

	@Test
	public void loginLogsPlayerInfo() {
		JSBridge.Login();
		assertEquals(1, count("获取用户信息成功: {\"ssoid\":"));
	}

	@Test
	public void vibratesShortAndLong() {
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
		JSBridge.openVibrateShort();
		assertEquals(50, vibrator.getMilliseconds());
		JSBridge.openVibrateLong();
		// The pattern alternates off and on times (0 off, 300 on, 0 off, 200 on), and repeat -1
		// plays it once without looping.
		assertArrayEquals(new long[] { 0, 300, 0, 200 }, vibrator.getPattern());
		assertEquals(-1, vibrator.getRepeat());
	}

	@Test
	public void bannerShowsHidesAndShowsAgain() {
		View banner = MainActivity.mBannerAd.getAdView();
		JSBridge.BannerActivity(true);
		// The show completes only after idle; the banner is then expected attached to contentView
		// at the bottom centre.
		idle();
		assertSame(MainActivity.contentView, banner.getParent());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(View.VISIBLE, banner.getVisibility());
		JSBridge.BannerActivity(false);
		assertEquals(View.GONE, banner.getVisibility());
		JSBridge.BannerActivity(true);
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialShowsLoadedOneThenLoadsNext() {
		JSBridge.showInterst1();
		assertEquals(1, count("插屏展示成功"));
		assertEquals(1, count("插屏被关闭"));
		// The first show used up the startup ad and the next one has not loaded yet, so nothing
		// new is shown until idle lets it load.
		JSBridge.showInterst1();
		assertEquals(1, count("插屏展示成功"));
		idle();
		JSBridge.showInterst1();
		assertEquals(2, count("插屏展示成功"));
	}

	@Test
	public void videoRewardsWhenReadyElseSaysNonePlayAndLoads() {
		JSBridge.showVideo();
		assertEquals(1, count("RunJS window.natvieCallJs({\"data\":\"true\"})"));
		// The first show used the video up, so this call answers nonePlay and starts a load that
		// is ready only after idle.
		JSBridge.showVideo();
		assertEquals(1, count("RunJS window.natvieCallJs({\"data\":\"nonePlay\"})"));
		idle();
		assertTrue(MainActivity.mRewardVideoAd.isReady());
	}

	@Test
	public void nativeSlotLoadsSendsImageAndReloadsOnClick() {
		String id = Constants.NATIVE[2];
		// JSON escapes each slash as \/ in the urls, which end in the slot's id, and Id is the
		// slot index 2.
		String sent = "RunJS window.natvieImg({\"Img\":\"blank:\\/\\/img\\/" + id + "\",\"Icon\":\"blank:\\/\\/icon\\/" + id
				+ "\",\"Id\":2})";
		// A click on a slot with no loaded ad must do nothing, so no native line for this id
		// appears.
		JSBridge.clickNative(2);
		assertEquals(0, count("native " + id));
		JSBridge.loadNative(2);
		idle();
		assertEquals(1, count(sent));
		// The click is reported to the ad and slot 2 is emptied at once; a reload then sends the
		// image to the page again after idle.
		JSBridge.clickNative(2);
		assertEquals(1, count("native " + id + " clicked"));
		assertNull(activity.mNativeAdData[2]);
		idle();
		assertEquals(2, count(sent));
	}

	@Test
	public void disruptIdKeepsTheIds() {
		// Sorting both copies compares the ids as a multiset: any reordering passes, but a lost or
		// duplicated id fails.
		String[] before = Constants.NATIVE.clone();
		MainActivity.disruptId();
		String[] after = Constants.NATIVE.clone();
		Arrays.sort(before);
		Arrays.sort(after);
		assertArrayEquals(before, after);
	}
}
