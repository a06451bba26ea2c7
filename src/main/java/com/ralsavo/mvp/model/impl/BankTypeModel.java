/*
 * Loads the list of bank-card types from the server and hands it to an IBankTypeView. The request
 * runs on the IO scheduler and the result or error is delivered on the Android main thread. No
 * state is kept between calls.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.BankType;
import com.ralsavo.mvp.model.IBankTypeModel;
import com.ralsavo.mvp.view.IBankTypeView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取银行卡类型的逻辑实现
 */

public class BankTypeModel implements IBankTypeModel {
    /**
     * Sends only MyApp.token. The whole BankType list, possibly empty, goes to setBankTypeAdapter
     * unchanged; failures go to CallBackErr.
     */
    @Override
    public void getBankType(final IBankTypeView view) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .BankType(MyApp.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<BankType>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<BankType> bankTypes) {
                        view.setBankTypeAdapter(bankTypes);
                    }
                });
    }
}
