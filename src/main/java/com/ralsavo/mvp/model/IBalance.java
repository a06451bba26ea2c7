package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IWalletFragmentView;
import com.ralsavo.mvp.view.RetrievePayView;
import com.ralsavo.mvp.view.TakeMoneyView;

public interface IBalance {
    void getBalance_Wallet(String workerId,IWalletFragmentView iWalletFragmentView);
    void getBalance_TakeMoney(String workerId,TakeMoneyView dakeMoneyView);
    void getDates(IWalletFragmentView iWalletFragmentView);
    void TakeMoney(String workerId,double money,TakeMoneyView takeMoneyView);
    void UpdateBankCard(String workerId,String cardNumber,String phone,String verifyCode,String bankName,RetrievePayView retrievePayView);
}
