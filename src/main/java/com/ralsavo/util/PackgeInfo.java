package com.ralsavo.util;

import android.content.Context;

/*
 * 获取当前应用版本名
 */
public class PackgeInfo {

	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}
}
