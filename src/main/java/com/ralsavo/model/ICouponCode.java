/*
 * Declares coupon calls keyed by an int user id: redeeming a String key for a Coupon, reading
 * Jifen, and two Success-returning updates.
 */
package com.ralsavo.model;

import com.ralsavo.entity.Coupon;
import com.ralsavo.entity.Jifen;
import com.ralsavo.entity.Success;

/**
 * 优惠券兑换逻辑的接口
 */
public interface ICouponCode {
	public Coupon couponCode(int userid , String key);
	public Jifen getJifen(int userid);
	public Success updateMyPoint(int orderId);

	public Success delCoupon(int userid, int couponid);
}
