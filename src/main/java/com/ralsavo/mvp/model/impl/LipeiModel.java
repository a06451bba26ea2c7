/*
 * Loads one page of Lipei records for tel through the CompenOrders request. It passes the list to
 * the view on the main thread, or passes the error to CallBackErr.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Lipei;
import com.ralsavo.mvp.model.ILipeiModel;
import com.ralsavo.mvp.view.ILipeiView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LipeiModel implements ILipeiModel {
    /**
     * tel, pageIndex and pagesize go to the server unchanged together with the current
     * MyApp.token. The method returns immediately, and the list arrives later.
     */
    @Override
    public void getLipeiList(String tel, int pageIndex, int pagesize, final ILipeiView view) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .CompenOrders(MyApp.token,tel,pageIndex,pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Lipei>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<Lipei> lipeis) {
                        // The page is handed to setLipeiAdapter as received, in a single call.
                        view.setLipeiAdapter(lipeis);
                    }
                });

    }
}
