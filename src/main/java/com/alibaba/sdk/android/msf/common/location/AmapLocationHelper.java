/*
 * Runs an AMap location client in continuous high-accuracy mode, started as soon as the helper is
 * constructed. Each successful fix is posted to the supplied Handler as a Message, and each
 * failure is kept as text that getLocateError returns. After the first success the polling
 * interval is stretched. destoryLocation releases the client.
 */
package com.alibaba.sdk.android.msf.common.location;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.msf.common.MsfEvent;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class AmapLocationHelper implements AMapLocationListener {

    private Activity mactivity;

    private Handler mhandler;

    private AMapLocationClient locationClient = null;

    private AMapLocationClientOption locationOption = null;

    private String locateError = "";

    /**
     * Locating starts inside the constructor because initLocation ends with restartLocation, so
     * the Handler should already be able to receive messages.
     */
    public AmapLocationHelper(Activity activity, Handler handler) {
        mactivity = activity;
        mhandler = handler;
        initLocation();
    }

    /**
     * Resets the interval to 1000 ms and then stops and starts the client, so a new cycle begins
     * at the fast rate even if a fix had already lengthened it.
     */
    public void restartLocation() {
        if (null != locationOption) {
            locationOption.setInterval(1000);
        }
        locationClient.stopLocation();
        locationClient.startLocation();
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(this.mactivity.getApplicationContext());
        locationOption = new AMapLocationClientOption();
        // false keeps the client reporting repeatedly instead of delivering a single fix.
        locationOption.setOnceLocation(false);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(locationOption);
        // The listener is registered before restartLocation starts the client, so the first
        // callback reaches onLocationChanged.
        locationClient.setLocationListener(this);
        restartLocation();
    }

    /**
     * The null check makes repeated calls harmless; both the client and the option are dropped
     * together.
     */
    public void destoryLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (null != amapLocation) {
            // Error code 0 is treated as success. The interval then becomes 10 * 60 * 1000 =
            // 600000 ms (ten minutes), and the raw AMapLocation is sent as msg.obj.
            if (amapLocation.getErrorCode() == 0) {
                locationOption.setInterval(10 * 60 * 1000);
                if (null != mhandler) {
                    Message msg = new Message();
                    msg.what = MsfEvent.LOCATIONONCE;
                    msg.obj = amapLocation;

                    mhandler.sendMessage(msg);
                }
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
                // Stored as "<code>-<info>"; a later success does not clear it.
                locateError = amapLocation.getErrorCode() + "-" + amapLocation.getErrorInfo();
            }
        } else {
            locateError = "callbackreturnempty";
        }
    }

    /**
     * Returns "" until a failure or an empty callback has occurred.
     */
    public String getLocateError() {
        return locateError;
    }
}
