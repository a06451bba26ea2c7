/*
 * Declares how an address-edit view receives a Success result or a Throwable error.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Success;

public interface EditAddressView {

    /**
     * 返回数据
     * */
    void addressResult(Success success);

    void CallBackErr(Throwable throwable);
}
