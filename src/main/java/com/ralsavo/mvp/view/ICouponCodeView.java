/*
 * Declares a view that receives Success results for remarks, coupon removal, payment and point
 * updates, a new order number as a String, a Jifen object, and a Throwable for errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Jifen;
import com.ralsavo.entity.Success;

public interface ICouponCodeView {
    void onAddRemake(Success success);

    void onDelCoupon(Success success);

    void onUpdateOrderId(String orderno);

    void onOrderPayment(Success success);

    void CallBackErr(Throwable throwable);

    void onGetJifen(Jifen jifen);

    void onUpdateMyPoint(Success success);

}
