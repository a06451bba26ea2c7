/*
 * Declares callbacks for today's and all income, a date String, a Balance and worker info. Each
 * arrives as its own type: InComeResult, AllInComeResult, String, Balance or UpDateWorkerInfo.
 */
package com.ralsavo.view;

import com.ralsavo.entity.AllInComeResult;
import com.ralsavo.entity.Balance;
import com.ralsavo.entity.InComeResult;
import com.ralsavo.entity.UpDateWorkerInfo;

public interface IWalletFragmentView {
    void InComeToDayInfoToView(InComeResult ir);
    void AllInComeInfoToView(AllInComeResult al);
    void getDates(String obj);
    void Balance(Balance obj);
    void getWorkerInfo(UpDateWorkerInfo obj);
}
