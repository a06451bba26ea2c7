/*
 * Loads income figures for the account given by wxnum: today's income, the overall total, and a
 * paged search over a time range. Each method sends one request on the Get service with the
 * current MyApp.token and runs it on an IO thread. It then delivers the parsed result or the error
 * to the given view on the main thread. The first two methods report to a wallet view, and the
 * search reports to a separate all-income view.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.AllInComeResult;
import com.ralsavo.entity.InComeResult;
import com.ralsavo.mvp.model.IInComeModel;
import com.ralsavo.mvp.view.IAllIncomeView;
import com.ralsavo.mvp.view.IWalletFragmentView;
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InComeImpl implements IInComeModel {
    /**
     * The result goes to InComeToDayInfoToView; a failure goes to CallBackErr on the same wallet
     * view.
     */
    @Override
    public void getInComeToDay(String wxnum, final IWalletFragmentView mIWalletFragmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .InComeToDay(MyApp.token,wxnum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InComeResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIWalletFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(InComeResult inComeResult) {
                        mIWalletFragmentView.InComeToDayInfoToView(inComeResult);
                    }
                });
    }

    /**
     * Uses the same AllInComeResult type as the search below, but sends no time range or paging.
     */
    @Override
    public void getAllInCome(String wxnum, final IWalletFragmentView mIWalletFragmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class)
                .AllInCome(MyApp.token,wxnum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllInComeResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIWalletFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(AllInComeResult allInComeResults) {
                        mIWalletFragmentView.AllInComeInfoToView(allInComeResults);
                    }
                });

    }

    /**
     * startime and stoptime are forwarded as strings without parsing or checking, so their format
     * and their order are left to the server. Pageindex and Pagesize also pass through unchanged.
     */
    @Override
    public void getAllInComeToSearch(String wxnum, String startime, String stoptime, int Pageindex, int Pagesize, final IAllIncomeView mIAllIncomeView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).
                SearchAllIncome(MyApp.token,wxnum,startime,stoptime,Pageindex,Pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllInComeResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIAllIncomeView.CallBackErr(e);

                    }

                    @Override
                    public void onNext(AllInComeResult allInComeResults) {
                        // Each page arrives as its own AllInComeResult, so loading a further page
                        // means calling this method again with another Pageindex.
                        mIAllIncomeView.setAllInComeInfo(allInComeResults);

                    }
                });

    }
}
