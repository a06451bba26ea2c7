/*
 * Forwards withdrawal-screen actions to the balance model and user model, handing over a view so
 * the model reports each result to it instead of returning a value. Which view is used depends on
 * the constructor: balance, withdrawal, card and password checks report to the TakeMoneyView,
 * while pay-password retrieval reports to the RetrievePayView.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.IBalance;
import com.ralsavo.mvp.model.impl.BalanceImpl;
import com.ralsavo.mvp.model.impl.UserModel;
import com.ralsavo.mvp.view.RetrievePayView;
import com.ralsavo.mvp.view.TakeMoneyView;

public class TakeMoneyPresenter {
    private TakeMoneyView takeMoneyView;
    private UserModel model;
    private IBalance iBalance;
    private RetrievePayView retrievePayView;

    public TakeMoneyPresenter(TakeMoneyView takeMoneyView) {
        this.takeMoneyView = takeMoneyView;
        iBalance=new BalanceImpl();
        model=new UserModel();
    }

    /**
     * Sets only retrievePayView and iBalance; model stays null, so of this class's methods only
     * retrievePayPwd fits a presenter built here.
     */
    public TakeMoneyPresenter(RetrievePayView retrievePayView) {
        this.retrievePayView=retrievePayView;
        iBalance=new BalanceImpl();
    }

    //获取余额
    public void getBalance( final String wxNo){
        iBalance.getBalance_TakeMoney(wxNo, takeMoneyView);
    }

    //提现
    public void TakeMoney(final String wxNo, final double amonut){
        iBalance.TakeMoney(wxNo,amonut, takeMoneyView);
    }
    //判断是否有绑卡
    public void relieveCard(final String wxNo){
        // Only wxNo drives the card lookup; the other three arguments are passed as empty strings.
        model.getBankCard(wxNo,"","","", takeMoneyView);
    }

    //验证支付密码
    public void VerificationPayPwd(final String wxNo, final String password){
        model.VerificationPayPassword(wxNo,password, takeMoneyView);
    }

    //找回支付密码
    public void retrievePayPwd(final String wxNo, final String bankno, final String aname, final String card,
                               final String mobile){
        iBalance.UpdateBankCard(wxNo,bankno,aname,card,mobile, retrievePayView);
    }
}
