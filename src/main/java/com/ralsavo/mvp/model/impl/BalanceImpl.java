/*
 * Reads the wallet balance, requests a withdrawal, updates the bank card and loads date data,
 * passing each answer to a wallet, withdrawal or password view. Each method obtains a Get client
 * from NetWork and sends MyApp.token plus its own arguments. The request runs on the IO scheduler
 * and the view is called back on the Android main thread, with failures always going to
 * CallBackErr. The class holds no state, so the methods may be called in any order.
 * getBalance_Wallet and getBalance_TakeMoney send the identical Balance request and differ only in
 * which view receives it.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Balance;
import com.ralsavo.entity.DateResult;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.mvp.model.IBalance;
import com.ralsavo.mvp.view.IWalletFragmentView;
import com.ralsavo.mvp.view.RetrievePayView;
import com.ralsavo.mvp.view.TakeMoneyView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取钱包信息以及提现信息的数据源
 */

public class BalanceImpl implements IBalance {
    /**
     * Returns at once; the Balance for wxNo arrives later through the wallet view's Balance
     * method, or the failure through CallBackErr.
     */
    @Override
    public void getBalance_Wallet(String wxNo, final IWalletFragmentView walletFragmentView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .Balance(MyApp.token,wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Balance>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        walletFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Balance balance) {
                        walletFragmentView.Balance(balance);
                    }
                });
    }

    /**
     * Sends the same Balance request as getBalance_Wallet for the given wxNo; the result reaches
     * TakeMoneyView.Balance instead.
     */
    @Override
    public void getBalance_TakeMoney(String wxNo, final TakeMoneyView takeMoneyView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .Balance(MyApp.token,wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Balance>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        takeMoneyView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Balance balance) {
                        takeMoneyView.Balance(balance);
                    }
                });
    }

    /**
     * The amount is sent unchanged as a double. No check against the balance, and no check for
     * zero or negative values, is made here. The ReturnResult goes to takeMoney.
     */
    @Override
    public void TakeMoney(String wxNo, double money, final TakeMoneyView takeMoneyView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .TakeMoney(MyApp.token,wxNo,money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        takeMoneyView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult returnResult) {
                        takeMoneyView.takeMoney(returnResult);
                    }
                });
    }


    /**
     * Forwards bankno, aname, card and mobile after the token and wxNo, in parameter order. The
     * ReturnResult is delivered to RetrievePayPwd, so the view receiving this update is the
     * password-retrieval view.
     */
    @Override
    public void UpdateBankCard(String wxNo, String bankno, String aname, String card, String mobile, final RetrievePayView retrievePayView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .UpdateBankCard(MyApp.token,wxNo,bankno,aname,card,mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        retrievePayView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult returnResult) {
                        retrievePayView.RetrievePayPwd(returnResult);
                    }
                });
    }

    /**
     * Takes no input beyond the token; the DateResult goes to the wallet view through getDates,
     * next to the Balance it may also receive.
     */
    @Override
    public void getDates(final IWalletFragmentView walletFragmentView) {
        NetWork.getNetWork("http://203.0.113.1:83/")
                .create(Get.class)
                .getDate(MyApp.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DateResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        walletFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(DateResult dataResult) {
                        walletFragmentView.getDates(dataResult);
                    }
                });
    }
}
