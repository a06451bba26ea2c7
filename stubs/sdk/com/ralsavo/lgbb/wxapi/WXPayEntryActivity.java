/*
 * Stand-in for the Ping++ payment screen (com.pingplusplus.android.PaymentActivity, declared as
 * <package>.wxapi.WXPayEntryActivity). The real one hands the charge to Alipay or WeChat Pay, a billing service
 * that cannot be had here. This one takes the charge and answers unpaid: pay_result "fail". Only a test's own
 * call of answerPaid() makes it answer "success", once.
 */
package com.ralsavo.lgbb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {

    private static boolean paid;

    /** For tests only: the next payment answers "success". */
    public static void answerPaid() {
        paid = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String charge = getIntent().getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE");
        Intent result = new Intent();
        result.putExtra("pay_result", charge != null && paid ? "success" : "fail");
        paid = false;
        setResult(RESULT_OK, result);
        finish();
    }
}
