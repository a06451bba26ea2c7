package com.ralsavo.util.timedialog;

import android.content.Context;

/*
 * 屏幕尺寸
 */
public class ScreenInfo {
	private final int height;

	public ScreenInfo(Context context) {
		// Read once; later size changes are not seen.
		height = context.getResources().getDisplayMetrics().heightPixels;
	}

	public int getHeight() {
		return height;
	}
}
