package com.ralsavo.presenter;

import com.ralsavo.model.impl.AllOrderImpl;
import com.ralsavo.model.impl.ICouponCodeImpl;
import com.ralsavo.view.ICouponCodeView;

public class ICouponCodePresenter {
    private ICouponCodeView iCouponCodeView;
    private ICouponCodeImpl iCouponCodeImpl;
    private AllOrderImpl allOrderImpl;
    public ICouponCodePresenter(ICouponCodeView iCouponCodeView){
        this.iCouponCodeView=iCouponCodeView;
        iCouponCodeImpl=new ICouponCodeImpl();
        allOrderImpl = new AllOrderImpl();
    }
    public void couponCodeCollection(final int userid, final String couponCode){
        new Thread() {
            public void run() {
                super.run();
                synchronized (this) {
                    iCouponCodeView.couponCodeResult(iCouponCodeImpl.couponCode(userid, couponCode));
                }
            };
        }.start();
    }
    public void updateOrderId(final int mOrderid, final int typeid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    iCouponCodeView.onUpdateOrderId(allOrderImpl.updateOrderId(mOrderid, typeid));
                }
            }
        }).start();
    }
    public void orderPayment(final int orderid, final double payment_fee, final int payment_id, final int type){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    iCouponCodeView.onOrderPayment(allOrderImpl.orderPayment(orderid, payment_fee, payment_id, type));
                }
            }
        }).start();
    }
    public void delCoupon(final int couponid, final int orderid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    iCouponCodeView.onDelCoupon(iCouponCodeImpl.delCoupon(couponid, orderid));
                }
            }
        }).start();
    }

    public void addOrderRemake(final int orderid, final String remake){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    iCouponCodeView.onAddRemake(allOrderImpl.addOrderRemake(orderid, remake));
                }
            }
        }).start();
    }

    public void getJifen(final int userid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    iCouponCodeView.onGetJifen(iCouponCodeImpl.getJifen(userid));
                }
            }
        }).start();
    }

    public void updateMyPoint(final int userid){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    iCouponCodeView.onUpdateMyPoint(iCouponCodeImpl.updateMyPoint(userid));
                }
            }
        }).start();
    }
}
