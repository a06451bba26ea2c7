/*
 * Declares callbacks for the address list, a single address looked up by id, and the results of
 * setting a default and deleting an address.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;

import java.util.List;

public interface IReceiveAddressView {
    void setReceiveAddressAdapter(List<ReceiverAddress> l);
    void checkID_GetAddressResult(ReceiverAddress obj);
    void setDefaultAddress(Success obj);
    void del_AddressResult(Success obj);
}
