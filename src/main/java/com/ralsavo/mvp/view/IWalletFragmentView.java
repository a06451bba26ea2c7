/*
 * Declares a wallet view fed today's income, all income, the Balance, a DateResult, worker info
 * and a password-commit ReturnResult, each through its own method, with a Throwable for errors.
 */
package com.ralsavo.mvp.view;

import com.ralsavo.entity.AllInComeResult;
import com.ralsavo.entity.Balance;
import com.ralsavo.entity.DateResult;
import com.ralsavo.entity.InComeResult;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.UpDateWorkerInfo;

public interface IWalletFragmentView {

    void InComeToDayInfoToView(InComeResult inComeResult);

    void AllInComeInfoToView(AllInComeResult allInComeResult);

    void Balance(Balance b);

    void getDates(DateResult re);

    void getWorkerInfo(UpDateWorkerInfo mInfo);

    void commitPassword(ReturnResult rr);
    void CallBackErr(Throwable throwable);

}
