/*
 * Checks a phone number and a password by whole-string regex matching; null or empty input gives
 * false.
 */
package com.ralsavo.util;

import android.text.TextUtils;

/*
 * 判断号码是否合法类
 */
public class MobileVerify {
	/**
	 * 验证电话号码
	 */
	public static boolean isMobile(String mobiles) {
		// Matches exactly eleven characters, a 1 followed by ten digits.
		String telRegex = "[1]\\d{10}";

		return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
	}
	public static boolean isPassword(String pwd) {
		// Allows 6 to 20 characters drawn from letters, digits and the listed symbols.
		String telRegex = "[\\@A-Za-z0-9\\!\\#\\$\\%\\^\\&\\*\\.\\~]{6,20}";
		return TextUtils.isEmpty(pwd) ? false : pwd.matches(telRegex);
	}

}
