/*
 * Loads the two lists used when applying for compensation, reasons and losses, and delivers each
 * to its own method on the same view. Both requests call the CompenList endpoint with the token,
 * and only the Constant value passed with it differs. Requests run on the IO scheduler and results
 * arrive on the Android main thread. Because the two calls are independent, their results may
 * arrive in either order, and one may fail while the other succeeds.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.CompensateBean;
import com.ralsavo.mvp.model.ICompensateModel;
import com.ralsavo.mvp.view.IApplyCompensateView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;
import com.ralsavo.util.Constant;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 申请赔偿的数据类
 */

public class CompensateImpl implements ICompensateModel {
    /**
     * Sends CompenList with Constant.COMPENSATE_REASON and passes the resulting list to
     * CompensateReason. A failure here is reported through the same CallBackErr as the loss list,
     * so the view cannot tell from the callback which request failed.
     */
    @Override
    public void CompensateReason(final IApplyCompensateView mIApplyCompensateView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .CompenList(MyApp.token,Constant.COMPENSATE_REASON)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CompensateBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIApplyCompensateView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<CompensateBean> compensateBeen) {
                        mIApplyCompensateView.CompensateReason(compensateBeen);
                    }
                });
    }

    /**
     * Identical to CompensateReason except for the Constant.COMPENSATE_LOSS argument and the
     * CompensateLoss callback that receives the list.
     */
    @Override
    public void CompensateLoss(final IApplyCompensateView mIApplyCompensateView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .CompenList(MyApp.token,Constant.COMPENSATE_LOSS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CompensateBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIApplyCompensateView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<CompensateBean> compensateBeen) {
                        mIApplyCompensateView.CompensateLoss(compensateBeen);
                    }
                });
    }
}
