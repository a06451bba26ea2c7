/*
 * Declares an address-list view fed the ReceiverAddress list, Success results for deleting and for
 * setting the default address, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;

import java.util.List;

public interface IReceiveAddressView {

    void setReceiveAddressAdapter(List<ReceiverAddress> listAdapter);

    void del_AddressResult(Success success);

    void setDefaultAddress(Success rs);
    void CallBackErr(Throwable throwable);

}
