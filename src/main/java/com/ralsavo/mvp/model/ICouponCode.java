/*
 * Declares a getJifen lookup, deletion of a coupon from an order and a point update by userId, all
 * reporting to ICouponCodeView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.ICouponCodeView;

public interface ICouponCode {
    void getJifen(int userId,ICouponCodeView iCouponCodeView);
    void delCoupon(int couponId,int orderId,ICouponCodeView iCouponCodeView);
    void updateMyPoint(int userId,ICouponCodeView iCouponCodeView);
}
