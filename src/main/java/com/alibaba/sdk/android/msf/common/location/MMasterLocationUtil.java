/*
 * Location helpers. One reports whether the GPS provider is enabled. The other opens the system
 * location settings with FLAG_ACTIVITY_NEW_TASK, so any Context can start it, not only an
 * Activity, and it logs and swallows a failure to start.
 */
package com.alibaba.sdk.android.msf.common.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

public class MMasterLocationUtil {

	public static boolean isGPSOpen(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// A missing LocationManager counts as GPS being off.
		return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** 打开系统定位设置页 */
	public static void openGPS(Context context) {
		try {
			Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.e("MMasterLocationUtil", "", e);
		}
	}
}
