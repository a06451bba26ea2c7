/*
 * Declares a default-address lookup by userId and a call linking an address id to an order id,
 * both reporting to IUserAddressView.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IUserAddressView;

public interface IUserAddress {
    void userid_GetDefaultAddress(int userId, IUserAddressView iUserAddressView);

    void addOrderAddress(int addressid, int orderid, IUserAddressView iUserAddressView);
}
