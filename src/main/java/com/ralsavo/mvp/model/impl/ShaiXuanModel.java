/*
 * Requests the filter options for one category through ArticleScreen, sending the session token
 * with it. The returned list goes to the view's setShaiXuanListAdapter on the main thread, and a
 * failed request goes to CallBackErr.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ShaiXuan;
import com.ralsavo.mvp.model.IShaiXuanModel;
import com.ralsavo.mvp.view.TypeListView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShaiXuanModel implements IShaiXuanModel {
    @Override
    public void getShaiXuanList(int category_id, final TypeListView mTypeListView) {
        // category_id is passed through without any check here, so the server's reply alone
        // decides what a zero or unknown id yields.
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .ArticleScreen(MyApp.token,category_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ShaiXuan>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mTypeListView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<ShaiXuan> shaiXuen) {
                        mTypeListView.setShaiXuanListAdapter(shaiXuen);
                    }
                });
    }
}
