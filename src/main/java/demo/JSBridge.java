package demo;

import android.app.Activity;

/**
 * 游戏脚本调用Java的入口
 */
public class JSBridge {
	public static Activity mMainActivity;
	public static MainActivity mainActivity;
}
