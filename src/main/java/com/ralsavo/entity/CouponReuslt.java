/*
 * Wraps one Coupon together with an id and a boolean state.
 */
package com.ralsavo.entity;

/**
 * 我的优惠券 (Coupon/Uid_GetCouponList)
 */
public class CouponReuslt {
    /**
     * id has a getter but no setter in this class, so a fresh instance reports 0.
     */
    private int id;
    private Coupon coupon;
    private boolean state;

    public int getId() { return id; }
    public Coupon getCoupon() { return coupon; }
    public void setCoupon(Coupon coupon) { this.coupon = coupon; }
    public boolean isState() { return state; }
    public void setState(boolean state) { this.state = state; }
}
