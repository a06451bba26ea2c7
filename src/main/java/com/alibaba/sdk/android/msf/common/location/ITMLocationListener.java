/*
 * Contract through which a finished TMLocation is handed to a listener.
 */
package com.alibaba.sdk.android.msf.common.location;

public interface ITMLocationListener {
    void onLocationChanged(TMLocation tmLocationInfo);
}
