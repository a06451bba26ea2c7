/*
 * Wraps a UserModel for verification codes, bank cards and pay passwords. It is built for either
 * an IIdentifyCodeView or an IWalletFragmentView, and each constructor sets one view field and
 * leaves the other null.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.impl.UserModel;
import com.ralsavo.mvp.view.IIdentifyCodeView;
import com.ralsavo.mvp.view.IWalletFragmentView;

public class IdentifyCodePresenter {
    private IIdentifyCodeView view;
    private IWalletFragmentView walletView;
    private UserModel model;

    public IdentifyCodePresenter(IIdentifyCodeView identifyView){
        this.view = identifyView;
        model = new UserModel();
    }

    public IdentifyCodePresenter(IWalletFragmentView walletFragmentView){
        this.walletView = walletFragmentView;
        model = new UserModel();
    }

    //获取验证码
    public void getIdentifyCode(final String tel,final String type,final String OpenId){
        // Passes view even when the presenter was built from a wallet view, in which case the
        // model receives null, and the next two methods do the same.
        model.getCode_BankCard(tel, type, OpenId, view);
    }

    //验证验证码
    public void verifyIdentityCode(final String phone,final String checkCode){
        model.forgetPwd(phone, checkCode, view);
    }

    // 添加银行卡
    public void addBankCard(final String openId,final String bankName,final String bankNo,final String Name){
        model.getBankCard(openId, bankName, bankNo, Name, view);
    }

    public void verificationPassword(final String openId){
        model.UpdateUser(openId, view);
    }

    public void updatePassword(final String openId, final String password){
        // The only method that falls back to walletView, which it chooses whenever view is null.
        if (view != null) {
            model.payPassword(openId, password, view);
        } else {
            model.payPassword(openId, password, walletView);
        }
    }
}
