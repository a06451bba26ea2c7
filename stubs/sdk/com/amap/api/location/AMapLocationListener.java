/*
 * Stand-in for com.amap.api.location.AMapLocationListener of AMap's Android location SDK (4.7.0): the callback that
 * AMapLocationClient calls on the main thread with each location (or error) it gets.
 */
package com.amap.api.location;

public interface AMapLocationListener {

	void onLocationChanged(AMapLocation location);
}
