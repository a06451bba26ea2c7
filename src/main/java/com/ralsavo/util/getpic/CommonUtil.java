package com.ralsavo.util.getpic;

import android.os.Environment;

/*
 * 拍照/选图的本地存放目录
 */
public class CommonUtil {

	public static String getDataPath() {
		// Ends with "/" so file names can be appended directly.
		return Environment.getExternalStorageDirectory().getPath() + "/lgbb/pic/";
	}
}
