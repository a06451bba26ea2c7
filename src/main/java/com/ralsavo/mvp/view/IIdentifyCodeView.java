/*
 * Declares a view for code flows: a Success for requesting or checking a code, ReturnResult for
 * password and bank card submission, UpDateWorkerInfo for verificationPassword, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UpDateWorkerInfo;

public interface IIdentifyCodeView {

    void getIdentifyCode(Success rs);

    void commitPassword(ReturnResult rr);

    void onVerifyCodeSuccess(Success rs);

    void onAddBankCardSuccess(ReturnResult rs);
    void CallBackErr(Throwable throwable);
    /**
     * 验证修改密码验证码
     */
    void verificationPassword(UpDateWorkerInfo rs);

}
