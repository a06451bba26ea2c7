/*
 * Lists and deletes a user's receiving addresses and sets the default one through the Get API,
 * reporting each outcome to an IReceiveAddressView. Each request runs on the io scheduler and its
 * result or error is delivered on the Android main thread. Completion is ignored and no state is
 * kept, so the shown list is not reloaded here after a delete or a default change.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;
import com.ralsavo.mvp.model.IReceiveAddressModel;
import com.ralsavo.mvp.view.IReceiveAddressView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReceiveAddressModel implements IReceiveAddressModel {

    /**
     * Loads every address of userid and hands the list to setReceiveAddressAdapter.
     */
    @Override
    public void getReceiveAddressList(int userid, final IReceiveAddressView view) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.Userid_GetAddressList(MyApp.token, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ReceiverAddress>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(List<ReceiverAddress> receiverAddresses) {
                        view.setReceiveAddressAdapter(receiverAddresses);
                    }
                });
    }

    /**
     * Deletes by address id; the whole Success object goes to del_AddressResult, so the view must
     * check its flag, because a false result does not reach CallBackErr.
     */
    @Override
    public void del_Address(int id, final IReceiveAddressView view) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.Del_Address(MyApp.token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        view.del_AddressResult(success);
                    }
                });
    }

    /**
     * Sends both the address id and the user id to Edit_Default; the Success result goes to
     * setDefaultAddress and only a failed request reaches CallBackErr.
     */
    @Override
    public void edit_Default(int id, int userid, IReceiveAddressView view) {
        Get request = NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class);
        request.Edit_Default(MyApp.token, id, userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        view.setDefaultAddress(success);
                    }

                });
    }
}
