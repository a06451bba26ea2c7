/*
 * Declares a callback that receives the ReturnResult of UpdateAddress.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReturnResult;

public interface IWalletSettingView {
    void UpdateAddress(ReturnResult rr);
}
