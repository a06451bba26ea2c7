/*
 * Counts down from 3 to 0 on the service worker thread, broadcasting each remaining second with
 * the GUIDE_RESULT action under EXTRA_COUNTDOWN.
 */
package com.ralsavo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * 引导页倒计时，每秒广播一次剩余秒数，到0时引导页进入首页
 */
public class GuideService extends IntentService {
    public static final String GUIDE_RESULT = "com.ralsavo.intentservice.GUIDE_RESULT";
    public static final String EXTRA_COUNTDOWN = "com.ralsavo.intentservice.extra.COUNTDOWN";
    private static final int SECONDS = 3;

    public GuideService() {
        super("GuideService");
    }

    public static void startGuide(Context context) {
        context.startService(new Intent(context, GuideService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Sends four broadcasts, 3, 2, 1 and 0, one second apart. No sleep follows 0, so the last
        // broadcast ends the work at once.
        for (int i = SECONDS; i >= 0; i--) {
            Intent result = new Intent(GUIDE_RESULT);
            result.putExtra(EXTRA_COUNTDOWN, i);
            sendBroadcast(result);
            if (i > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt ends the countdown without sending the remaining values, 0
                    // included.
                    return;
                }
            }
        }
    }
}
