/*
 * Declares one paged coupon list lookup filtered by userId, isExpire and type, reporting to
 * ICouponView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.ICouponView;

public interface ICouponModel {
    void getCouponList(int userId, boolean isExpire, int type, int pageIndex, ICouponView iCouponView);
}
