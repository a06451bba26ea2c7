/*
 * Declares callbacks for adding an order address, getting the user address, an already-paid result
 * and an added service.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;

public interface IUserAddressView {
    void addOrderAddressResult(Success ss);
    void userAddressResult(ReceiverAddress ra);
    void onAlreadyPay(Success ss);
    void onAddServcie(Success ss);
}
