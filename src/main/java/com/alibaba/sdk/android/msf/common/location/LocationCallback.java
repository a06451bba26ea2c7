/*
 * Bridges ITMLocationListener to an Android Handler: each TMLocation received is posted as a
 * Message whose what is the code given to setHandler.
 */
package com.alibaba.sdk.android.msf.common.location;

import android.os.Handler;
import android.os.Message;

public class LocationCallback implements ITMLocationListener {
    private Handler locationHandler;
    private int locationMessage;

    public void setHandler(Handler locationHandler, int locationMessage) {
        this.locationHandler = locationHandler;
        this.locationMessage = locationMessage;
    }

    @Override
    public void onLocationChanged(TMLocation tmLocationInfo) {
        // Until setHandler is called the handler is null, and results are dropped without notice.
        if (locationHandler != null) {
            Message message = new Message();
            message.what = locationMessage;
            message.obj = tmLocationInfo;
            locationHandler.sendMessage(message);
        }
    }
}
