/*
 * Android helpers that parse a color string, resolve an image Uri to a file path, and report
 * whether the active network is connected.
 */
package com.alibaba.sdk.android.msf.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtil {

	public static int getColor(String color) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
		// is not caught here.
		return Color.parseColor(color);
	}

	/** 图片 Uri 对应的文件路径，取不到时为 null */
	public static String getRealFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		// Uris with no scheme or the file scheme already hold the path.
		if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
			return uri.getPath();
		}
		String data = null;
		// Content Uris are looked up in the MediaStore DATA column. Any other scheme, a missing
		// row or column, or a query exception all give null.
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri,
						new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
			} catch (Exception e) {
				data = null;
			} finally {
				// Closing in finally releases the cursor on both the success path and the
				// exception path.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return data;
	}

	public static boolean isConnect(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as not connected.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
