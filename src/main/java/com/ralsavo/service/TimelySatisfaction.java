/*
 * Waits 60 seconds on the service worker thread and then sets MyApp.sendmsg to false.
 */
package com.ralsavo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.ralsavo.app.MyApp;

/**
 * 满意度验证码发送后计时，超时后允许重新发送验证码(MyApp.sendmsg置为false)
 */
public class TimelySatisfaction extends IntentService {
    private static final int SECONDS = 60;

    public TimelySatisfaction() {
        super("TimelySatisfaction");
    }

    public static void startTime(Context context) {
        context.startService(new Intent(context, TimelySatisfaction.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Thread.sleep(SECONDS * 1000L);
        } catch (InterruptedException e) {
            // If interrupted, returns without clearing sendmsg, so the flag keeps its value.
            return;
        }
        MyApp.sendmsg = false;
    }
}
