/*
 * Declares one query returning CouponReuslt entries by user, service flag, type and order id.
 */
package com.ralsavo.model;

import com.ralsavo.entity.CouponReuslt;

import java.util.List;

/**
 * 优惠券逻辑的接口
 */
public interface ICouponModel {
	public List<CouponReuslt> getCouponList(int user_id, boolean isservice,int type,int order_id);
}
