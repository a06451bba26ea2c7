/*
 * Declares a view told of an address update's Success result or a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Success;

public interface IUpdateAddressView {
    void onUpdateAddress(Success result);
    void CallBackErr(Throwable throwable);
}
