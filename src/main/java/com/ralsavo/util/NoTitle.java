package com.ralsavo.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

/*
 * 沉浸式状态栏：状态栏透明，标题栏下移状态栏的高度
 */
public class NoTitle {

	/**
	 * Does nothing below KitKat or when context is not an Activity.
	 */
	public static void setTranslucentStatus(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && context instanceof Activity) {
			((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	public static void setStatusPadding(Context context, ViewGroup viewGroup) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && viewGroup != null) {
			// Replaces the top padding with the status bar height rather than adding to it; other
			// sides are kept.
			viewGroup.setPadding(viewGroup.getPaddingLeft(), getStatusBarHeight(context), viewGroup.getPaddingRight(),
					viewGroup.getPaddingBottom());
		}
	}

	/**
	 * Looks up the system dimen by name; 0 when it is not found.
	 */
	static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
