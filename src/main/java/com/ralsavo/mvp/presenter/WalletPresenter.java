/*
 * Forwards wallet screen requests for income, balance, dates and service provider data, and income
 * record searches from the all-income screen, to income, user and balance models. The
 * IWalletFragmentView constructor creates all three models, while the IAllIncomeView constructor
 * creates only the income model, so only getSearchAllInCome applies to that instance.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.IBalance;
import com.ralsavo.mvp.model.IUserModel;
import com.ralsavo.mvp.model.impl.BalanceImpl;
import com.ralsavo.mvp.model.impl.InComeImpl;
import com.ralsavo.mvp.model.impl.UserModel;
import com.ralsavo.mvp.view.IAllIncomeView;
import com.ralsavo.mvp.view.IWalletFragmentView;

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

    /**
     * Leaves model, iBalance and mIWalletFragmentView null, so the income methods other than
     * getSearchAllInCome would pass a null view to the model.
     */
    public WalletPresenter(IAllIncomeView mIAllIncomeView) {
        this.mIAllIncomeView = mIAllIncomeView;
        mInComeImpl = new InComeImpl();
    }

    //获取今日收入
    public void getInComeToDay(final String wxnum) {
        mInComeImpl.getInComeToDay(wxnum, mIWalletFragmentView);

    }

    //获取所有累计收入
    public void getAllInComeInfo(final String wxnum) {
        mInComeImpl.getAllInCome(wxnum, mIWalletFragmentView);

    }

    //收支明细搜索
    public void getSearchAllInCome(final String wxnum, final String startime, final String stoptime,
                                   final int Pageindex, final int Pagesize) {
        // Uses mIAllIncomeView, which only the IAllIncomeView constructor sets.
        mInComeImpl.getAllInComeToSearch(wxnum, startime, stoptime,
                Pageindex, Pagesize, mIAllIncomeView);
    }

    //获取服务商信息
    public void getWorker2(final String wxNo) {
        model.UpdateUser(wxNo, mIWalletFragmentView);
    }


    //获取余额
    public void getBalance(final String wxNo){
        iBalance.getBalance_Wallet(wxNo, mIWalletFragmentView);
    }
    //获取日期
    public void getDates(){
        iBalance.getDates(mIWalletFragmentView);
    }
}
