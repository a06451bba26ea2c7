package com.ralsavo.presenter;

import com.ralsavo.model.IBalance;
import com.ralsavo.model.impl.BalanceImpl;
import com.ralsavo.model.impl.UserModel;
import com.ralsavo.view.RetrievePayView;
import com.ralsavo.view.TakeMoneyView;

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

    public TakeMoneyPresenter(RetrievePayView retrievePayView) {
        this.retrievePayView=retrievePayView;
        iBalance=new BalanceImpl();
    }

    //获取余额
    public void getBalance( final String wxNo){
        new Thread(){

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    takeMoneyView.Balance(iBalance.getBalance(wxNo));
                }
            }
        }.start();
    }

    //提现
    public void TakeMoney(final String wxNo, final double amonut){
        new Thread(){

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    takeMoneyView.takeMoney(iBalance.TakeMoney(wxNo,amonut));
                }
            }
        }.start();
    }
    //判断是否有绑卡
    public void relieveCard(final String wxNo){
        new Thread(){

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    takeMoneyView.relieveCard(model.getBankCard(wxNo,"","",""));
                }
            }
        }.start();
    }

    //验证支付密码
    public void VerificationPayPwd(final String wxNo, final String password){
        new Thread(){

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    takeMoneyView.verificationPayPwd(model.VerificationPayPassword(wxNo,password));
                }
            }
        }.start();
    }

    //找回支付密码
    public void retrievePayPwd(final String wxNo, final String backno, final String aname, final String card,
                               final String mobile){
        new Thread(){

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    retrievePayView.RetrievePayPwd(iBalance.UpdateBankCard(wxNo,backno,aname,card,mobile));
                }
            }
        }.start();
    }
    //获取可以提现日期
    public void getDates(){
        new Thread(){

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    takeMoneyView.getDate(iBalance.getDates());
                }
            }
        }.start();
    }
}
