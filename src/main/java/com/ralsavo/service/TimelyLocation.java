/*
 * While a worker is logged in, sends MyApp.location to the server about once a minute through a
 * blocking call on the IntentService thread.
 */
package com.ralsavo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.ralsavo.app.MyApp;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

/**
 * 技师登录期间定时上报当前坐标
 */
public class TimelyLocation extends IntentService {
    private static final long PERIOD = 60 * 1000L;

    public TimelyLocation() {
        super("TimelyLocation");
    }

    public static void startLocation(Context context) {
        context.startService(new Intent(context, TimelyLocation.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Get get = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        // The condition is checked again on every pass, so clearing MyApp.workerLogin or
        // MyApp.worker ends the service after the current sleep, up to 60 seconds later.
        while (MyApp.workerLogin && MyApp.worker != null) {
            AMapLocation location = MyApp.location;
            // With no location yet, this pass sends nothing but still sleeps for the full period.
            if (location != null) {
                // Uses the worker's mobile and falls back to telephone when mobile is null.
                String mobile = MyApp.worker.getMobile() != null ? MyApp.worker.getMobile() : MyApp.worker.getTelephone();
                try {
                    get.ChangeCoordinates(MyApp.token, location.getLatitude() + "," + location.getLongitude(), mobile)
                            .toBlocking().first();
                } catch (Exception e) {
                    // A failed report is only logged, and the loop goes on to the next period.
                    e.printStackTrace();
                }
            }
            try {
                Thread.sleep(PERIOD);
            } catch (InterruptedException e) {
                // An interrupt ends the loop and the service.
                return;
            }
        }
    }
}
