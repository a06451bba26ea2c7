/*
 * Countdown for resending the verification code. It broadcasts 60 down to 0 with the
 * REGISTER_RESULT action under EXTRA_SECOND, one value per second, on the service worker thread.
 */
package com.ralsavo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * 验证码重新发送倒计时，每秒广播一次剩余秒数，到0时可重新获取
 */
public class RegisterService extends IntentService {
    public static final String REGISTER_RESULT = "com.ralsavo.intentservice.REGISTER_RESULT";
    public static final String EXTRA_SECOND = "com.ralsavo.intentservice.extra.SECOND";
    private static final int SECONDS = 60;

    public RegisterService() {
        super("RegisterService");
    }

    public static void startRegister(Context context) {
        context.startService(new Intent(context, RegisterService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // That makes 61 broadcasts over about 60 seconds, because no sleep follows 0.
        for (int i = SECONDS; i >= 0; i--) {
            Intent result = new Intent(REGISTER_RESULT);
            result.putExtra(EXTRA_SECOND, i);
            sendBroadcast(result);
            if (i > 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt ends the countdown early, so 0 is never sent.
                    return;
                }
            }
        }
    }
}
