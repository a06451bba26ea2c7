package com.ralsavo.presenter;

import com.ralsavo.model.impl.UserAddressImpl;
import com.ralsavo.view.IUserAddressView;

public class IUserAddressPresenter {
    private IUserAddressView iUserAddressView;
    private UserAddressImpl userAddress;
    public IUserAddressPresenter(IUserAddressView iUserAddressView) {
        this.iUserAddressView=iUserAddressView;
        userAddress=new UserAddressImpl();
    }
    public void userAddressCollection(final int userId){
        new Thread() {
            public void run() {
                super.run();
                synchronized (this) {
                    iUserAddressView.userAddressResult(userAddress.userid_GetDefaultAddress(userId));
                }
            };
        }.start();
    }
    public void addOrderAddress(final int addressid, final int orderid){
        new Thread() {
            public void run() {
                super.run();
                synchronized (this) {
                    iUserAddressView.addOrderAddressResult(userAddress.addOrderAddress(addressid, orderid));
                }
            };
        }.start();
    }
}
