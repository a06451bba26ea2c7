package com.ralsavo.presenter;

import com.ralsavo.model.impl.CouponModel;
import com.ralsavo.view.ICouponView;

public class MyCouponPresenter {

    private ICouponView view;
    private CouponModel model;

    public MyCouponPresenter(ICouponView view) {
        this.view = view;
        this.model = new CouponModel();
    }

    public void getCouponList(final int userid,final boolean state,final int pageindex,final int pagesize){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    view.setCouponListAdapter(model.getCouponList(userid,state,pageindex,pagesize));
                }
            }
        }).start();
    }

    public void refreshCouponList(final int userid,final boolean state,final int pageindex,final int pagesize){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    view.refreshCouponListAdapter(model.getCouponList(userid,state,pageindex,pagesize));
                }
            }
        }).start();
    }
}
