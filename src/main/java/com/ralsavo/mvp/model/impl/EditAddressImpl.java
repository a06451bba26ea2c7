/*
 * Sends the fields of one address form to the server and reports the outcome to an
 * EditAddressView. The request runs on the IO scheduler and the Success or error is delivered on
 * the Android main thread. No state is kept.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Success;
import com.ralsavo.mvp.model.IEditAddress;
import com.ralsavo.mvp.view.EditAddressView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 编辑地址和增加地址逻辑实现
 */

public class EditAddressImpl implements IEditAddress {
    /**
     * Sends the AddAddress request whatever the caller intends, and no address id is among its
     * arguments. The seven form values go after the token in parameter order, with defaults as a
     * boolean. The Success goes to addressResult and failures to CallBackErr.
     */
    @Override
    public void edit_Address(String userName, String telephone, String citys, String detailsAddress, String zipCode, boolean defaults, int userid, final EditAddressView mEditAddressView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .AddAddress(MyApp.token,userName,telephone,citys,detailsAddress,zipCode,defaults,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mEditAddressView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mEditAddressView.addressResult(success);
                    }
                });
    }
}
