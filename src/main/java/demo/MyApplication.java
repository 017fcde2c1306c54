/*
 * Application setup that runs before any activity: it installs multidex support, then initializes
 * the game center SDK and the ad SDK and logs the result of the ad SDK's init.
 */
package demo;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.nearme.game.sdk.GameCenterSDK;

public class MyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before any other code of the app so classes in secondary dex files can load.
        MultiDex.install(this);
    }

    public void onCreate() {
        super.onCreate();
        // Initialized here, so the SDK is set up before MainActivity can call Login.
        GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", this);
        initSdk();


    }
    private void initSdk() {

        InitParams initParams = new InitParams.Builder()
                .setDebug(true) //是否是debug版本，上线时记得设置false
                .build();
        // The listener only logs the outcome; nothing waits for it before MainActivity creates its
        // ads.
        MobAdManager.getInstance().init(this, "YOUR_MOBAD_APP_ID", initParams, new IInitListener() {
            @Override
            public void onSuccess() {
                Log.d("涂鸦战士","初始化成功");

            }

            @Override
            public void onFailed(String reason) {
                Log.d("涂鸦战士","初始化失败"+reason);
            }
        });
    }

}
