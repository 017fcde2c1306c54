/*
 * Hosts the game. onCreate shows a splash, loads config.ini and runs the network and update check,
 * and it builds the engine view only when that check reports 1; any other result finishes the
 * activity. Alongside, it creates banner, interstitial, rewarded-video and a set of native ads,
 * and offers public methods for login, vibration and ad show, load and click. JSBridge holds this
 * instance so its code can call back in. Results reach the game script as JavaScript call strings
 * run through ConchJNI.RunJS.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;

import java.io.InputStream;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成游戏窗口的主类
 */
public class MainActivity extends Activity {
	/**
	 * Both stay null until initEngine runs, which is why the lifecycle callbacks check isLoad
	 * first.
	 */
	private IPlugin mPlugin = null;
	private IPluginRuntimeProxy mProxy = null;
	// 是否加载完成
	boolean isLoad = false;
	/**
	 * Request code given to settingNetwork; when settings returns with it, onActivityResult reruns
	 * the update check.
	 */
	public static final int AR_CHECK_UPDATE = 1;
	public MainActivity mainActivity;
	public static SplashDialog mSplashDialog;
	
	boolean isExit = false;
	public static BannerAd mBannerAd;
	private InterstitialAd mInterstitialAd;
	/**
	 * Set by the interstitial's onAdReady and cleared on close; showInterstitial uses it to choose
	 * between showing and loading.
	 */
	private boolean interstitialReady = false;
	public static RewardVideoAd mRewardVideoAd;
	/**
	 * Kept in step with Constants.NATIVE: slot i holds the last loaded data for the ad built from
	 * NATIVE[i], or null after a click or while reloading.
	 */
	public INativeAdData[] mNativeAdData = new INativeAdData[Constants.NATIVE.length];
	public NativeAd[] mNativeAd = new NativeAd[Constants.NATIVE.length];
	/**
	 * The content frame of the window: banner views are added to it, and native ad data reports
	 * shows and clicks against it.
	 */
	public static FrameLayout contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉顶部状态栏的样式（隐藏）
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Together with the no-title request above, this runs before any content view is set,
		// because requestFeature throws once content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		JSBridge.mMainActivity = this;

		JSBridge.mainActivity = this;

		mainActivity = this;
		// The splash is shown before the update check, which decides when the engine starts.
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		// When update handling is off this calls initEngine at once, so the engine view may
		// already be set before the next line runs.
		checkApkUpdate(this);

		contentView = findViewById(android.R.id.content);

		// Ads are set up whether or not the engine has started.
		advertising();
	}

	/**
	 * The proxy must be attached before game_plugin_init, which builds the view that replaces the
	 * window content. isLoad is set last, so lifecycle forwarding starts only once the view
	 * exists.
	 */
	public void initEngine() {
		mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "true");
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
		mPlugin.game_plugin_init(3);
		setContentView(mPlugin.game_plugin_get_view());
		isLoad = true;
	}

	/**
	 * 检查手机是否联网
	 * 
	 * @return: trues或者false
	 */
	public boolean isOpenNetwork(Context context) {
		// When network checking is off in config, every caller treats the device as online.
		if (!config.GetInstance().m_bCheckNetwork) {
			return true;
		}
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection; otherwise the network must be both available
		// and connected.
		if (connManager.getActiveNetworkInfo() == null) {
			return false;
		} else if (connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected()) {
			return true;
		}
		return false;
	}

	/**
	 * 设置网络（需要更新apk但是没有打开网络，提示设置网络）
	 */
	public void settingNetwork(final Context context, final int requestCode) {
		// Choosing yes opens network settings for a result with requestCode so onActivityResult
		// can retry; choosing no finishes the activity. context must be an Activity for either
		// button.
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
		dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				try {
					Intent intent;
					// Releases above GINGERBREAD_MR1 use the wireless-settings action; older ones
					// name the settings component by its class.
					if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1) {
						intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
					} else {
						intent = new Intent();
						ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
						intent.setComponent(comp);
						intent.setAction("android.intent.action.VIEW");
					}
					((Activity) context).startActivityForResult(intent, requestCode);
				} catch (Exception e) {
					// A failure to open settings is only logged, and no retry is scheduled.
					e.printStackTrace();
				}
			}
		});
		dialog.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				dialogInterface.cancel();
				((Activity) context).finish();
			}
		});
		AlertDialog alertDialog = dialog.create();
		// The dialog can't be dismissed by touching outside it, so the user has to pick a button.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * 更新版本检查
	 */
	public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
		if (isOpenNetwork(context)) {
			// IsHandleUpdateAPK defaults to "0". Only a value other than "0" hands the decision to
			// AutoUpdateAPK, whose result is passed to callback unchanged.
			String handleUpdate = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
			if (!"0".equals(handleUpdate)) {
				Log.e("0", "==============Java流程 checkApkUpdate");
				new AutoUpdateAPK(context, new ValueCallback<Integer>() {
					@Override
					public void onReceiveValue(Integer result) {
						Log.e("", ">>>>>>>>>>>>>>>>>>");
						callback.onReceiveValue(result);
					}
				});
			} else {
				Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
				// With update handling off, 1 means go ahead.
				callback.onReceiveValue(1);
			}

		} else {
			// Returning from settings with AR_CHECK_UPDATE repeats the check.
			settingNetwork(context, AR_CHECK_UPDATE);
		}
	}

	/**
	 * config.ini must be loaded before the check, because isOpenNetwork and the IsHandleUpdateAPK
	 * lookup both read config.
	 */
	public void checkApkUpdate(final Context context) {
		InputStream in = this.getClass().getResourceAsStream("/assets/config.ini");
		config.GetInstance().init(in);
		checkApkUpdate(context, new ValueCallback<Integer>() {
			@Override
			public void onReceiveValue(Integer result) {
				// 1 starts the engine; any other value closes the activity.
				if (result == 1) {
					initEngine();
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * 网络设置返回后
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A return from settings reruns the whole check, which reloads config and shows the dialog
		// again if the device is still offline.
		switch (requestCode) {
		case AR_CHECK_UPDATE:
			checkApkUpdate(this);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// mPlugin is null until initEngine sets isLoad, so nothing is forwarded before then.
		if (isLoad) {
			mPlugin.game_plugin_onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isLoad) {
			mPlugin.game_plugin_onResume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isLoad) {
			mPlugin.game_plugin_onDestory();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	// ////////////////////////交互接口////////////////////////////////////

	/**
	 * 接口登录
	 */
	public void Login() {
		// Login runs three calls in a chain: success fetches the token and ssoid, and that success
		// requests the user info. Failure is logged here and ignored in the later steps.
		GameCenterSDK.getInstance().doLogin(mainActivity, new ApiCallback() {
			@Override
			public void onSuccess(String result) {
				Log.d("涂鸦战士", "登录成功: ");

				doGetTokenAndSsoid();
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Log.d("涂鸦战士", "arg0: " + resultMsg + "arg1:" + resultCode);
			}
		});
	}

	public void doGetTokenAndSsoid() {
		GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {
			@Override
			public void onSuccess(String result) {
				String token = null;
				String ssoid = null;
				JSONObject obj;
				try {
					// The result is JSON with token and ssoid; if a key is missing a JSONException
					// is thrown, and the user-info request is skipped.
					obj = new JSONObject(result);
					token = obj.getString("token");
					ssoid = obj.getString("ssoid");

					doGetUserInfoByCpClient(token, ssoid);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
			}
		});
	}

	/**
	 * 获取用户信息
	 * 
	 * @param token
	 * @param ssoid
	 */
	private void doGetUserInfoByCpClient(String token, String ssoid) {

		ReqUserInfoParam infoParam = new ReqUserInfoParam(token, ssoid);
		GameCenterSDK.getInstance().doGetUserInfo(infoParam, new ApiCallback() {
			@Override
			public void onSuccess(String result) {
				Log.d("涂鸦战士", "获取用户信息成功: " + result);
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
			}
		});
	}

	// 短震动
	public void openVibrateShort() {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// One pulse of 50 ms.
		vibrator.vibrate(50);
	}

	// 长震动
	public void openVibrateLong() {
		Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern gives wait and vibrate times in ms in turn: wait 0, on 300, wait 0, on 200,
		// so about 500 ms of vibration. -1 plays it once without repeating.
		long[] pattern = { 0, 300, 0, 200 };
		vibrator.vibrate(pattern, -1);
	}

	/**
	 * Each ad object is created once with its listener. The interstitial starts loading and the
	 * rewarded video is preloaded, while native ads are only built here and load later through
	 * loadNative.
	 */
	public void advertising() {
		mBannerAd = new BannerAd(this, "572650");
		mBannerAd.setAdListener(new IBannerAdListener() {
			@Override
			public void onAdReady() {
				Log.d("涂鸦战士", "banner广告加载成功: ");
				// The banner becomes visible again only here, after a load, which undoes the GONE
				// set by showBanner(false).
				View bannerView = mBannerAd.getAdView();
				if (bannerView != null) {
					// 设置bannerView可见
					bannerView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAdClose() {
				Log.d("涂鸦战士", "banner广告已关闭: ");
			}

			@Override
			public void onAdShow() {
				Log.d("涂鸦战士", "banner广告已展示: ");
			}

			@Override
			public void onAdFailed(String msg) {
				Log.d("涂鸦战士", "banner广告加载失败: " + msg);
			}

			@Override
			public void onAdFailed(int code, String msg) {
				Log.d("涂鸦战士", "banner广告加载失败:" + "code:" + code + ",msg:" + msg);
			}

			@Override
			public void onAdClick() {
				Log.d("涂鸦战士", "banner广告被点击");
			}
		});
		// 插屏
		mInterstitialAd = new InterstitialAd(this, "572655");
		mInterstitialAd.setAdListener(new IInterstitialAdListener() {
			@Override
			public void onAdReady() {
				Log.d("涂鸦战士", "插屏加载成功");
				interstitialReady = true;
			}

			@Override
			public void onAdClose() {
				Log.d("涂鸦战士", "插屏被关闭");
				// The flag is reset before showInterstitial, so that call only requests a new load.
				// The ad is shown on a later showInterstitial once onAdReady has set the flag.
				interstitialReady = false;
				showInterstitial();
			}

			@Override
			public void onAdShow() {
				Log.d("涂鸦战士", "插屏展示成功");
			}

			@Override
			public void onAdFailed(String msg) {

			}

			@Override
			public void onAdFailed(int code, String msg) {
				Log.d("涂鸦战士", "插屏加载失败:code=" + code + ", msg:" + msg);
			}

			@Override
			public void onAdClick() {
				Log.d("涂鸦战士", "插屏被点击");
			}
		});
		// interstitialReady is still false, so this first call only starts a load; onAdReady sets
		// the flag but doesn't show the ad.
		showInterstitial();

		mRewardVideoAd = new RewardVideoAd(this, "572659", new IRewardVideoAdListener() {
			@Override
			public void onAdFailed(String msg) {

			}

			@Override
			public void onAdSuccess() {
				Log.d("涂鸦战士", "视频广告加载成功");
			}

			@Override
			public void onAdFailed(int code, String msg) {
				// 广告加载失败
				Log.d("涂鸦战士", "视频请求失败" + code + "=============" + msg);
			}

			@Override
			public void onAdClick(long currentPosition) {
				// 当前播放进度
				Log.d("涂鸦战士", "视频广告被点击，当前播放进度 = " + currentPosition + " 秒");
			}

			@Override
			public void onVideoPlayStart() {
				Log.d("涂鸦战士", "视频开始播放.");
			}

			@Override
			public void onVideoPlayComplete() {
				Log.d("涂鸦战士", "视频广告播放完成.");
			}

			@Override
			public void onVideoPlayError(String msg) {
				Log.d("涂鸦战士", "视频播放错误，错误信息=." + msg);
			}

			@Override
			public void onVideoPlayClose(long currentPosition) {
				Log.d("涂鸦战士", "视频广告被关闭，当前播放进度 = " + currentPosition + " 秒");
				// 重新加载下一条广告数据
				loadVideo();
			}

			@Override
			public void onLandingPageOpen() {
				Log.d("涂鸦战士", "视频广告落地页打开 ");
			}

			@Override
			public void onLandingPageClose() {
				Log.d("涂鸦战士", "视频广告落地页关闭 ");
			}

			@Override
			public void onReward(Object... objects) {
				// 给用户发放奖励
				Log.d("涂鸦战士", "给用户发放奖励 ");
				// Tells the game script the reward was earned, through window.natvieCallJs with
				// {"data":"true"}.
				send2js("true");
			}
		});
		// Preloads so that the first showVideo can find the ad ready.
		loadVideo();

		// Shuffles the placement IDs before the native ads are built, so the ad at index i uses
		// whatever ID is in NATIVE[i]; that pairing stays fixed afterwards.
		disruptId();
		disruptId();
		for (int i = 0; i < Constants.NATIVE.length; i++) {
			// Each listener keeps its own index, so its results go to the matching slot.
			final int finalI = i;
			mNativeAd[i] = new NativeAd(this, Constants.NATIVE[i], new INativeAdListener() {
				@Override
				public void onAdSuccess(List<INativeAdData> list) {
					if (list != null && list.size() > 0) {
						// 一次加载一条
						INativeAdData data = list.get(0);
						// 展现广告
						data.onAdShow(contentView);
						Log.d("涂鸦战士", "原生广告加载成功"+finalI);
						String imgUrl;
						String iconUrl;
						// A null image or icon list becomes an empty string; otherwise the URL of
						// its first entry is used.
						if (data.getImgFiles() != null) {
							imgUrl = data.getImgFiles().get(0).getUrl();
						} else {
							imgUrl = "";
						}
						if (data.getIconFiles() != null) {
							iconUrl = data.getIconFiles().get(0).getUrl();
						} else {
							iconUrl = "";
						}
						// Example for slot 2: the script gets window.natvieImg called with an
						// object holding Img, Icon and Id 2. The data is stored after that, so a
						// click can be reported.
						sendData("natvieImg", imgUrl, iconUrl, finalI);
						mNativeAdData[finalI] = data;
					} else {
						Log.d("涂鸦战士", "原生广告加载失败");
					}
				}

				@Override
				// 错误回调
				public void onAdFailed(NativeAdError error) {
					// 回调失败
					Log.d("涂鸦战士", "加载原生广告失败,错误码" + error.toString());
				}

				@Override
				public void onAdError(NativeAdError error, INativeAdData adData) {
					// 辅助统计时，出错会将错误信息回调给开发者。
					Log.d("涂鸦战士", "调用原生广告统计方法出错,错误码：" + error.toString());
				}

			});
		}
	}

	/**
	 * When the view is null nothing is added, but a load is still requested.
	 */
	public void showBanner(Boolean show) {
		// 获取banner view
		View bannerView = mBannerAd.getAdView();
		// Hiding only sets GONE, so the view stays in the frame and is added only once. onAdReady
		// sets it visible again after the next load.
		if (show) {
			// banner显示
			if (bannerView != null && bannerView.getParent() == null) {
				// The banner spans the full width at the bottom of the content frame.
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				contentView.addView(bannerView, params);
			}
			// 加载广告数据
			mBannerAd.loadAd();
		} else {
			// banner隐藏
			if (bannerView != null) {
				bannerView.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Either shows a ready ad or starts a load, never both, so after a load a second call is
	 * needed to show it.
	 */
	public void showInterstitial() {
		if (interstitialReady) {
			mInterstitialAd.showAd();
		} else {
			mInterstitialAd.loadAd();
		}
	}

	/**
	 * 播放激励广告，未就绪时通知JS并重新拉取
	 */
	public void showVideo() {
		// When no ad is ready, the script gets window.natvieCallJs({"data":"nonePlay"}) and a new
		// load starts for the next try.
		if (mRewardVideoAd.isReady()) {
			mRewardVideoAd.showAd();
		} else {
			send2js("nonePlay");
			loadVideo();
		}
	}

	/**
	 * 拉取激励广告
	 */
	public void loadVideo() {
		// Fetch timeout of 3000 ms.
		RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
				.setFetchTimeout(3000).build();
		mRewardVideoAd.loadAd(rewardVideoAdParams);
	}

	/****
	 * 加载原生广告
	 * 
	 * int position 广告的编号
	 */
	public void loadNative(int position) {
		// The slot is cleared first, so clickNative ignores it until onAdSuccess stores fresh
		// data. position must be below NATIVE's length.
		if (mNativeAd[position] != null) {
			Log.d("涂鸦战士", "加载原生"+position);
			mNativeAdData[position] = null;
			mNativeAd[position].loadAd();
		}

	}

	public void clickNative(int position) {
		// A loaded ad reports only one click: the slot is cleared and then reloaded, and new data
		// arrives through onAdSuccess.
		INativeAdData iNativeAdData = mNativeAdData[position];
		if (iNativeAdData != null) {
			iNativeAdData.onAdClick(contentView);
			mNativeAdData[position] = null;
			loadNative(position);
		}

	}

	/**
	 * 数组打乱
	 */
	public static void disruptId() {
		// Shuffles the shared static array in place: working from the end, each i swaps with a
		// random index in 0..i. With length 3: i=2 picks from 0..2, i=1 from 0..1, and i=0 swaps
		// with itself.
		for (int i = Constants.NATIVE.length - 1; i >= 0; i--) {
			int index = (int) (Math.random() * (i + 1));
			String tmp = Constants.NATIVE[i];
			Constants.NATIVE[i] = Constants.NATIVE[index];
			Constants.NATIVE[index] = tmp;
		}
	}

	public static void send2js(String data) {
		// Example: send2js("true") runs window.natvieCallJs({"data":"true"}).
		String str = "window.natvieCallJs("; // {"data" : json}
		JSONObject json = new JSONObject();
		try {
			json.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		str += json.toString() + ')';

		ConchJNI.RunJS(str);
	}

	/**
	 * Builds window.<jsName>(json) with Img, Icon and Id. A JSONException is only logged, and the
	 * call still runs with the fields already added.
	 */
	public static void sendData(String jsName, String imgUrl, String iconUrl, int id) {
		String str = "window." + jsName + "(";
		JSONObject json = new JSONObject();
		try {
			json.put("Img", imgUrl);
			json.put("Icon", iconUrl);
			json.put("Id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		str += json.toString() + ')';

		ConchJNI.RunJS(str);
	}

}
