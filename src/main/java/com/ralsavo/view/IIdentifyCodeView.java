/*
 * Declares callbacks for code requests and verification, password check and commit, and bank card
 * addition. Results arrive as Success, UpDateWorkerInfo or ReturnResult.
 */
package com.ralsavo.view;

import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UpDateWorkerInfo;

public interface IIdentifyCodeView {
    void getIdentifyCode(Success obj);
    void verificationPassword(UpDateWorkerInfo obj);
    void commitPassword(ReturnResult obj);

    void onVerifyCodeSuccess(Success obj);

    void onAddBankCardSuccess(ReturnResult obj);
}
