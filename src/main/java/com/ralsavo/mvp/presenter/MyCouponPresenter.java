/*
 * Passes coupon-list requests to a model built in the constructor, together with the view it was
 * given; the user id, state flag and paging values go through unchanged.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.CouponModel;
import com.ralsavo.mvp.view.ICouponView;

public class MyCouponPresenter {

    private ICouponView view;
    private CouponModel model;

    public MyCouponPresenter(ICouponView view) {
        this.view = view;
        this.model = new CouponModel();
    }

    public void getCouponList(final int userid,final boolean state,final int pageindex,final int pagesize){
        model.getCouponList(userid,state,pageindex,pagesize,view);
    }
}
