/*
 * Reads a user's default delivery address and attaches an address to an order. Both are
 * token-carrying Get requests run on the io scheduler, with replies delivered on the main thread.
 * The default-address lookup also stores the returned id in the shared static MyApp.addressid, so
 * it stays available after the callback.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;
import com.ralsavo.mvp.model.IUserAddress;
import com.ralsavo.mvp.view.IUserAddressView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserAddressImpl implements IUserAddress {
    /**
     * id identifies the user whose default address is fetched, and the ReceiverAddress reply goes
     * to userAddressResult.
     */
    @Override
    public void userid_GetDefaultAddress(int id, final IUserAddressView iUserAddressView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .DefualtAddress(MyApp.token,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiverAddress>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iUserAddressView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReceiverAddress receiverAddress) {
                        // addressid is set before the view is called, so code run from
                        // userAddressResult already sees the new id. A null reply leaves the
                        // previous addressid in place, while the view still receives null.
                        if (receiverAddress != null) MyApp.addressid = receiverAddress.getId();//传输收货地址id
                        iUserAddressView.userAddressResult(receiverAddress);
                    }
                });

    }

    /**
     * Links address addressid to order orderid. Neither id is checked here, and the Success reply
     * goes to addOrderAddressResult.
     */
    @Override
    public void addOrderAddress(int addressid, int orderid, final IUserAddressView iUserAddressView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .AddOrderAddress(MyApp.token,addressid,orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iUserAddressView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        iUserAddressView.addOrderAddressResult(success);
                    }
                });
    }
}
