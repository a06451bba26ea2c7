/*
 * Resolves a style resource id by name within the calling app's own package; getIdentifier returns
 * 0 when no such style exists.
 */
package com.alibaba.sdk.android.msf.util;

import android.content.Context;

public class TMBaseUtil {

	/** 按名字取 style 资源 */
	public static int getRStyle(Context context, String name) {
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}
}
