/*
 * Application entry point that fills GlobalUserInfo from the application context at startup, then
 * calls getPackageName, logging any Error it throws.
 */
package com.alibaba.sdk.android.msf.application;

import android.app.Application;
import android.util.Log;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;

public class MasterApplication extends Application {
    
    @Override
    public void onCreate()
    {
        super.onCreate();
        GlobalUserInfo.init(this.getApplicationContext());
        initMtopSDK();
    }
    

    
    private void initMtopSDK() {
        try {
            getPackageName();
        }catch (Error e) {
            Log.e("初始化", "错误", e);
        }
    }
}
