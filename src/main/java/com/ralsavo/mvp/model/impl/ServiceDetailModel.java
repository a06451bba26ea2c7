/*
 * Wraps three network calls for the service detail view: loading one detail record, and adding or
 * removing a collection entry. Each call runs on the io scheduler, starts with MyApp.token, and
 * reports to the IServiceDetailView it was given on the main thread. All failures go to
 * CallBackErr.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ResultMsg;
import com.ralsavo.entity.ServiceDetail;
import com.ralsavo.mvp.model.IServiceDetailModel;
import com.ralsavo.mvp.view.IServiceDetailView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能描述：服务详情的网络请求
 */

public class ServiceDetailModel implements IServiceDetailModel {
    /**
     * Loads the detail for articleid as seen by userid and passes the whole ServiceDetail to
     * onGetServiceDetail.
     */
    @Override
    public void getServiceDetail(int userid, int articleid, final IServiceDetailView view) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .ServiceDetails(MyApp.token, userid, articleid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServiceDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ServiceDetail result) {
                        view.onGetServiceDetail(result);
                    }
                });
    }

    /**
     * Adds a collection entry for userid and pro_id, with a constant 2 always sent as the last
     * argument. Only the message string from the ResultMsg reaches the view, so any other fields
     * in the reply are dropped here.
     */
    @Override
    public void addCollection(int userid, int pro_id, final IServiceDetailView view) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .AddCollection(MyApp.token, userid, pro_id, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultMsg>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ResultMsg resultMsg) {
                        view.addCollection(resultMsg.getMsg());
                    }
                });

    }

    /**
     * Removal is keyed by collectionid alone, not by user or product, so the caller must already
     * hold the id of the entry to delete. As in addCollection, the view receives only getMsg().
     */
    @Override
    public void deleteCollection(int collectionid, final IServiceDetailView view) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .DeleteCollection(MyApp.token, collectionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultMsg>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ResultMsg resultMsg) {
                        view.deleteCollection(resultMsg.getMsg());
                    }
                });
    }
}
