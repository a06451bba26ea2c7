/*
 * Joins strings with a single separator character: {"a","b","c"} with ',' gives "a,b,c", and an
 * empty array gives "".
 */
package com.alibaba.sdk.android.msf.common.util;

public class MsfLogicUtil {

	public static String stringJoin(String[] strs, char sep) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < strs.length; i++) {
			if (i > 0) {
				sb.append(sep);
			}
			sb.append(strs[i]);
		}
		return sb.toString();
	}
}
