/*
 * IntentService that reports the write-off of the order in MyApp.finishorder to the server. It
 * broadcasts the outcome as an int under EXTRA_COMMITSUCCESS with the COMMIT_RESULT action. The
 * blocking call is acceptable because onHandleIntent runs on the service's worker thread.
 */
package com.ralsavo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

/**
 * 天猫订单核销成功后提交核销状态，结果广播COMMITSUCCESS(0成功)
 */
public class CommitTmallOrder extends IntentService {
    public static final String COMMIT_RESULT = "com.ralsavo.intentservice.COMMIT_RESULT";
    public static final String EXTRA_COMMITSUCCESS = "com.ralsavo.intentservice.extra.COMMITSUCCESS";

    public CommitTmallOrder() {
        super("CommitTmallOrder");
    }

    public static void startCommitTmallOrder(Context context) {
        context.startService(new Intent(context, CommitTmallOrder.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Starts at 1 for failure. Only a non-null result with errcode 0 changes it to 0, so both
        // exceptions and null results report 1.
        int code = 1;
        try {
            // Needs MyApp.finishorder, its order entity and MyApp.worker to be set. If any of them
            // is null the call throws, and the catch leaves code at 1.
            ReturnResult result = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                    .WriteTmallOrderState(MyApp.token, 1, MyApp.finishorder.getOrderEntity().getId(),
                            MyApp.worker.getWechatid()).toBlocking().first();
            if (result != null && result.getErrcode() == 0) {
                code = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent result = new Intent(COMMIT_RESULT);
        result.putExtra(EXTRA_COMMITSUCCESS, code);
        sendBroadcast(result);
    }
}
