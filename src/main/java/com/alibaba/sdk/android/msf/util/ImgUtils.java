/*
 * Converts a dp length to pixels, rounding by adding 0.5 before truncating.
 */
package com.alibaba.sdk.android.msf.util;

import android.content.Context;

public class ImgUtils {

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
