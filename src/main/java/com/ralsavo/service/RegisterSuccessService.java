/*
 * Countdown for the success page. It broadcasts 5 down to 0 with the REGISTER_SUCCESS_RESULT
 * action under EXTRA_COUNTDOWN, one second apart, on the service worker thread.
 */
package com.ralsavo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * 注册/找回密码成功页倒计时，每秒广播一次剩余秒数，到0时自动跳转
 */
public class RegisterSuccessService extends IntentService {
    public static final String REGISTER_SUCCESS_RESULT = "com.ralsavo.intentservice.REGISTER_SUCCESS_RESULT";
    /**
     * This is the same key string as GuideService.EXTRA_COUNTDOWN, so receivers tell the two apart
     * by the broadcast action.
     */
    public static final String EXTRA_COUNTDOWN = "com.ralsavo.intentservice.extra.COUNTDOWN";
    private static final int SECONDS = 5;

    public RegisterSuccessService() {
        super("RegisterSuccessService");
    }

    public static void startRegisterSuccess(Context context) {
        context.startService(new Intent(context, RegisterSuccessService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Six broadcasts over about five seconds, with no sleep after 0.
        for (int i = SECONDS; i >= 0; i--) {
            Intent result = new Intent(REGISTER_SUCCESS_RESULT);
            result.putExtra(EXTRA_COUNTDOWN, i);
            sendBroadcast(result);
            if (i > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt stops the countdown early, skipping the remaining values
                    // including 0.
                    return;
                }
            }
        }
    }
}
