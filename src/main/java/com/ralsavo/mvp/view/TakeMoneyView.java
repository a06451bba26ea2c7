/*
 * Declares a view fed ReturnResults for takeMoney, the pay password check and relieveCard, a
 * Balance, and errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.Balance;
import com.ralsavo.entity.ReturnResult;

public interface TakeMoneyView {
    void takeMoney(ReturnResult rs);

    /**
     * Same signature as IWalletFragmentView's Balance, so one class implementing both needs just
     * one such method.
     */
    void Balance(Balance b);

    void verificationPayPwd(ReturnResult rr);

    void relieveCard(ReturnResult rr);
    void CallBackErr(Throwable throwable);

}
