package com.ralsavo.util;

import android.content.Context;

/*
 * 获取当前应用版本名
 */
public class PackgeInfo {

	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// Returns "" when the package is not found or has no version name.
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Test only the sign. Missing parts count as "0", so "1.2" equals "1.2.0"; numeric parts
	 * compare as numbers ("1.10" > "1.9"), others as strings.
	 */
	public static int compareVersion(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i].trim() : "0";
			String y = i < pb.length ? pb[i].trim() : "0";
			int c;
			try {
				c = Long.valueOf(x).compareTo(Long.valueOf(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
