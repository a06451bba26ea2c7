/*
 * Fetches order counts from the Get API for user and worker screens, running each request on the
 * io scheduler and delivering on the Android main thread. getUserProgress queries UserProgress by
 * user id, while the two worker methods share getOrderCount by mobile and state and differ only in
 * the receiving view. No state is kept; errors go to the view's CallBackErr and completion is
 * ignored.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.OrderCount;
import com.ralsavo.mvp.model.IProgressModel;
import com.ralsavo.mvp.view.ISeeOrderFragmentView;
import com.ralsavo.mvp.view.MainIndexView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProgressModel implements IProgressModel {

    /**
     * Only the integer from OrderCount.getCount() reaches setUserProgress, whereas the worker
     * methods pass the whole OrderCount on.
     */
    @Override
    public void getUserProgress(int userid, int state, final MainIndexView mMainIndexView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.UserProgress(MyApp.token, userid, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderCount>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mMainIndexView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(OrderCount orderCount) {
                        mMainIndexView.setUserProgress(orderCount.getCount());
                    }
                });
    }

    /**
     * Worker counts are keyed by mobile number rather than by a user id; state is forwarded to
     * getOrderCount unchanged.
     */
    @Override
    public void getWorkerProgress(String mobile, int state, final ISeeOrderFragmentView mISeeOrderFragmentView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.getOrderCount(MyApp.token, mobile, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderCount>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mISeeOrderFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(OrderCount orderCount) {
                        mISeeOrderFragmentView.setWorkerProgress(orderCount);
                    }
                });
    }

    /**
     * Sends the same getOrderCount request as getWorkerProgress, but the result goes to
     * MainIndexView.setWorkerProgress instead of the order fragment.
     */
    @Override
    public void getWorkerProgress_Index(String mobile, int state, final MainIndexView mMainIndexView) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.getOrderCount(MyApp.token, mobile, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderCount>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from either worker method reach only the view that was passed
                        // into that call.
                        mMainIndexView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(OrderCount orderCount) {
                        mMainIndexView.setWorkerProgress(orderCount);
                    }
                });
    }

}
