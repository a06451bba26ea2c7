/*
 * Declares a view fed the user's ReceiverAddress, Success results for adding a service, adding the
 * order address and onAlreadyPay, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;

public interface IUserAddressView {

    void userAddressResult(ReceiverAddress result);
    void onAddServcie(Success result);
    void addOrderAddressResult(Success success);

    void onAlreadyPay(Success result);
    void CallBackErr(Throwable throwable);


}
