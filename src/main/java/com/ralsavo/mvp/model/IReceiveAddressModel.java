/*
 * Declares calls to list a user's addresses, make one the default and delete one, each reporting
 * through IReceiveAddressView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IReceiveAddressView;

public interface IReceiveAddressModel {
    void getReceiveAddressList(int userId, IReceiveAddressView iReceiveAddressView);
    void edit_Default(int userid,int addressId, IReceiveAddressView iReceiveAddressView);
    void del_Address(int addressId, IReceiveAddressView iReceiveAddressView);
}
