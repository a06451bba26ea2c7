package com.ralsavo.presenter;

import com.ralsavo.model.IBalance;
import com.ralsavo.model.IUserModel;
import com.ralsavo.model.impl.BalanceImpl;
import com.ralsavo.model.impl.InComeImpl;
import com.ralsavo.model.impl.UserModel;
import com.ralsavo.view.IAllIncomeView;
import com.ralsavo.view.IWalletFragmentView;

public class WalletPresenter {
    private IWalletFragmentView mIWalletFragmentView;
    private IAllIncomeView mIAllIncomeView;
    private InComeImpl mInComeImpl;
    private IUserModel model;
    private IBalance iBalance;

    public WalletPresenter(IWalletFragmentView mIWalletFragmentView) {
        this.mIWalletFragmentView = mIWalletFragmentView;
        mInComeImpl = new InComeImpl();
        model=new UserModel();
        iBalance=new BalanceImpl();
    }

    public WalletPresenter(IAllIncomeView mIAllIncomeView) {
        this.mIAllIncomeView = mIAllIncomeView;
        mInComeImpl = new InComeImpl();
    }

    //获取今日收入
    public void getInComeToDay(final String wxnum) {
        new Thread() {

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIWalletFragmentView.InComeToDayInfoToView(mInComeImpl.getInComeToDay(wxnum));
                }
            }
        }.start();

    }

    //获取所有累计收入
    public void getAllInComeInfo(final String wxnum) {
        new Thread() {

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIWalletFragmentView.AllInComeInfoToView(mInComeImpl.getAllInCome(wxnum));
                }
            }
        }.start();

    }

    //收支明细搜索
    public void getSearchAllInCome(final String wxnum, final String startime, final String stoptime,
                                   final int Pageindex, final int Pagesize) {
        new Thread() {

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIAllIncomeView.setAllInComeInfo(mInComeImpl.getAllInComeToSearch(wxnum, startime, stoptime,
                            Pageindex, Pagesize));
                }
            }
        }.start();
    }

    //获取服务商信息
    public void getWorker2(final String wxNo) {
        new Thread(){
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIWalletFragmentView.getWorkerInfo(model.UpdateUserInfo2(wxNo));
                }
            }
        }.start();
    }


    //获取余额
    public void getBalance(final String wxNo){
        new Thread(){

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIWalletFragmentView.Balance(iBalance.getBalance(wxNo));
                }
            }
        }.start();
    }
    //获取日期
    public void getDates(){
        new Thread(){

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIWalletFragmentView.getDates(iBalance.getDates());
                }
            }
        }.start();
    }
}
