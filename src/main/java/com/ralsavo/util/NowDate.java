package com.ralsavo.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * 当前时间（用于生成图片文件名）
 */
public class NowDate {

	public static String getDate() {
		// One-second resolution, so two calls in the same second give the same name.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}
}
