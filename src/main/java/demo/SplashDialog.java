/*
 * A full-screen dialog with no title bar, holding one plain green view. It cannot be cancelled
 * with the back key, so it stays up until dismissSplash runs.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * 游戏加载时盖在上面的全屏启动图
 */
public class SplashDialog extends Dialog {
	public SplashDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View view = new View(context);
		view.setBackgroundColor(Color.rgb(20, 120, 80));
		setContentView(view);
		setCancelable(false);
	}

	public void showSplash() {
		show();
	}

	public void dismissSplash() {
		dismiss();
	}
}
