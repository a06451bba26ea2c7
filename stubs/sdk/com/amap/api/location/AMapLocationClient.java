/*
 * Stand-in for com.amap.api.location.AMapLocationClient of AMap's Android location SDK (4.7.0), whose locating
 * needs AMap's own service and servers. It reports the device's location: the newest last known location of the
 * enabled providers of android.location.LocationManager, with its address from android.location.Geocoder when the
 * option asks for one. Error 12 when the app lacks the location permission, 13 when the device has no location.
 * Each result reaches the listener on the main thread; until stopped, it locates again after the option's interval
 * (once only when the option says so).
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private AMapLocationListener listener;
	private boolean started;

	private final Runnable locate = new Runnable() {
		@Override
		public void run() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					final AMapLocation location = locate();
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (!started) {
								return;
							}
							if (option.isOnceLocation()) {
								started = false;
							} else {
								handler.postDelayed(locate, option.getInterval());
							}
							if (listener != null) {
								listener.onLocationChanged(location);
							}
						}
					});
				}
			}).start();
		}
	};

	public AMapLocationClient(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		handler.removeCallbacks(locate);
		started = true;
		handler.post(locate);
	}

	public void stopLocation() {
		started = false;
		handler.removeCallbacks(locate);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private AMapLocation locate() {
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return new AMapLocation("lbs").error(12, "缺少定位权限");
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		for (String provider : manager.getProviders(true)) {
			Location l = manager.getLastKnownLocation(provider);
			if (l != null && (last == null || l.getTime() > last.getTime())) {
				last = l;
			}
		}
		if (last == null) {
			return new AMapLocation("lbs").error(13, "定位失败，设备没有位置信息");
		}
		AMapLocation location = new AMapLocation(last);
		if (option.isNeedAddress() && Geocoder.isPresent()) {
			try {
				List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
				if (list != null && !list.isEmpty()) {
					location.setAddress(list.get(0));
				}
			} catch (Exception e) {
				// 地址不可得时只报坐标
			}
		}
		return location;
	}
}
