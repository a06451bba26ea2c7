/*
 * Backs the coupon and payment screen. Order-level calls (order id update, payment, remark) go to
 * an AllOrderImpl, and coupon and point calls go to an ICouponCodeImpl. Both models report to the
 * one ICouponCodeView given to the constructor. Coupon-code redemption makes no model call at all.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.AllOrderImpl;
import com.ralsavo.mvp.model.impl.ICouponCodeImpl;
import com.ralsavo.mvp.view.ICouponCodeView;

public class ICouponCodePresenter {
    private ICouponCodeView iCouponCodeView;
    private ICouponCodeImpl iCouponCodeImpl;
    private AllOrderImpl allOrderImpl;
    public ICouponCodePresenter(ICouponCodeView iCouponCodeView){
        this.iCouponCodeView=iCouponCodeView;
        iCouponCodeImpl=new ICouponCodeImpl();
        allOrderImpl = new AllOrderImpl();
    }
    // 兑换优惠券码：服务端没有此接口（Get 中无对应方法），按失败回调给界面
    public void couponCodeCollection(final int userid, final String couponCode){
        // The error callback runs synchronously on the caller's thread before this method returns,
        // and userid and couponCode are ignored.
        iCouponCodeView.CallBackErr(new UnsupportedOperationException("no coupon-code endpoint"));
    }
    public void updateOrderId(final int mOrderid, final int typeid){
        allOrderImpl.updateOrderId(mOrderid, typeid, iCouponCodeView);
    }
    public void orderPayment(final int orderid, final double payment_fee, final int payment_id, final int type){
        // payment_fee is passed through as a double, unrounded, and nothing here checks it against
        // the order.
        allOrderImpl.orderPayment(orderid, payment_fee, payment_id, type, iCouponCodeView);
    }
    public void delCoupon(final int couponid, final int orderid){
        iCouponCodeImpl.delCoupon(couponid, orderid, iCouponCodeView);
    }

    public void addOrderRemake(final int orderid, final String remake){
        allOrderImpl.addOrderRemake(orderid, remake, iCouponCodeView);
    }

    public void getJifen(final int userid){
        iCouponCodeImpl.getJifen(userid, iCouponCodeView);
    }

    public void updateMyPoint(final int userid){
        iCouponCodeImpl.updateMyPoint(userid, iCouponCodeView);
    }
}
