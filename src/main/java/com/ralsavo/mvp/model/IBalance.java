/*
 * Declares calls keyed by a wxNo string that read a balance, withdraw a double amount or update
 * bank card details. Every method returns void, so results reach the caller only through the view
 * passed last.
 */
package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IWalletFragmentView;
import com.ralsavo.mvp.view.RetrievePayView;
import com.ralsavo.mvp.view.TakeMoneyView;

public interface IBalance {
    void getBalance_Wallet(String wxNo,IWalletFragmentView iWalletFragmentView);
    void getBalance_TakeMoney(String wxNo,TakeMoneyView takeMoneyView);
    void getDates(IWalletFragmentView iWalletFragmentView);
    void TakeMoney(String wxNo,double money,TakeMoneyView takeMoneyView);
    void UpdateBankCard(String wxNo,String bankno,String aname,String card,String mobile,RetrievePayView retrievePayView);
}
