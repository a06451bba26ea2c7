/*
 * Forwards address requests to a UserAddressImpl built with the presenter, always passing the same
 * IUserAddressView. One method calls userid_GetDefaultAddress with a userId, and the other sends
 * an addressid together with an orderid.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.UserAddressImpl;
import com.ralsavo.mvp.view.IUserAddressView;

public class IUserAddressPresenter {
    private IUserAddressView iUserAddressView;
    private UserAddressImpl userAddress;
    public IUserAddressPresenter(IUserAddressView iUserAddressView) {
        this.iUserAddressView=iUserAddressView;
        userAddress=new UserAddressImpl();
    }
    public void userAddressCollection(final int userId){
        userAddress.userid_GetDefaultAddress(userId, iUserAddressView);
    }
    public void addOrderAddress(final int addressid, final int orderid){
        userAddress.addOrderAddress(addressid, orderid, iUserAddressView);
    }
}
