/*
 * Fetches one page of a user's coupons and hands it to an ICouponView. The request runs off the
 * main thread and the result or failure comes back on the Android main thread.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.CouponReuslt;
import com.ralsavo.mvp.model.ICouponModel;
import com.ralsavo.mvp.view.ICouponView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取优惠券数据的逻辑实现
 */

public class CouponModel implements ICouponModel {
    /**
     * userid, flag, pageIndex and pageSize are forwarded unchanged after the token. No paging
     * arithmetic or filtering by flag happens here, and the returned list, empty or not, goes
     * straight to setCouponListAdapter.
     */
    @Override
    public void getCouponList(int userid, boolean flag, int pageIndex, int pageSize,final ICouponView view) {
        NetWork.getNetWork("http://203.0.113.1:83/")
               .create(Get.class)
               .CouponList(MyApp.token,userid,flag,pageIndex,pageSize)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Subscriber<List<CouponReuslt>>() {
                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onError(Throwable e) {
                    view.CallBackErr(e);
                   }

                   @Override
                   public void onNext(List<CouponReuslt> couponReuslts) {
                     view.setCouponListAdapter(couponReuslts);
                   }
               });
    }
}
