/*
 * Declares callbacks for coupon lookup, payment, remark, coupon deletion and point updates, plus
 * one passing a new order id String and one passing a Jifen object.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Coupon;
import com.ralsavo.entity.Jifen;
import com.ralsavo.entity.Success;

public interface ICouponCodeView {
    void couponCodeResult(Coupon obj);
    void onOrderPayment(Success success);

    void onAddRemake(Success success);

    void onDelCoupon(Success success);

    void onUpdateOrderId(String orderId);

    void onUpdateMyPoint(Success obj);

    void onGetJifen(Jifen jifen);
}
