/*
 * Declares income lookups for one workerId: today's, all-time, and a paged search filtered by time
 * and keyword, each reporting to the view given.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IAllIncomeView;
import com.ralsavo.mvp.view.IWalletFragmentView;

public interface IInComeModel {
    void getInComeToDay(String workerId,IWalletFragmentView iWalletFragmentView);
    void getAllInCome(String workerId,IWalletFragmentView iWalletFragmentView);
    void getAllInComeToSearch(String workerId,String time,String keyword,int pageIndex,int offset,IAllIncomeView iAllIncomeView);
}
