/*
 * Declares a view that receives a ReturnResult through UpdateAddress, or a Throwable.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReturnResult;

public interface IWalletSettingView {


    void UpdateAddress(ReturnResult rs);
    void CallBackErr(Throwable throwable);
}
