/*
 * Stand-in for com.amap.api.location.AMapLocationClientOption of AMap's Android location SDK (4.7.0): the options
 * the app sets. The stand-in client honours the interval, the single-shot flag and the address flag; the mode and
 * the HTTP time-out concern AMap's own network location and change nothing here.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

	public enum AMapLocationMode {
		Battery_Saving, Hight_Accuracy
	}

	private long interval = 2000;
	private boolean needAddress = true;
	private boolean onceLocation;

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		return this;
	}

	public AMapLocationClientOption setHttpTimeOut(long timeOut) {
		return this;
	}

	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public long getInterval() {
		return interval;
	}

	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public boolean isNeedAddress() {
		return needAddress;
	}

	public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
		return this;
	}

	public boolean isOnceLocation() {
		return onceLocation;
	}
}
