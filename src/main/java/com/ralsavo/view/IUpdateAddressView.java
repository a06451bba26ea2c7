/*
 * Declares a callback that receives the Success result of onUpdateAddress.
 */
package com.ralsavo.view;

import com.ralsavo.entity.Success;

public interface IUpdateAddressView {
    void onUpdateAddress(Success obj);
}
