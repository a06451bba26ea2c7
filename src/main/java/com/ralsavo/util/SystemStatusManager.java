package com.ralsavo.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/*
 * 透明状态栏下给状态栏位置铺一层颜色
 */
public class SystemStatusManager {
	private final View statusBarView;

	/**
	 * The view is laid over the top of the decor view at status bar height and starts hidden until
	 * tinting is enabled.
	 */
	public SystemStatusManager(Activity activity) {
		statusBarView = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				NoTitle.getStatusBarHeight(activity));
		params.gravity = Gravity.TOP;
		statusBarView.setLayoutParams(params);
		statusBarView.setVisibility(View.GONE);
		((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintResource(int res) {
		statusBarView.setBackgroundResource(res);
	}
}
