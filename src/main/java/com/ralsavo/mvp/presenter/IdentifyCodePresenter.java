package com.ralsavo.presenter;

import com.ralsavo.model.impl.UserModel;
import com.ralsavo.view.IIdentifyCodeView;

public class IdentifyCodePresenter {
    private IIdentifyCodeView view;
    private UserModel model;

    public IdentifyCodePresenter(IIdentifyCodeView identifyView){
        this.view = identifyView;
        model = new UserModel();
    }

    //获取验证码
    public void getIdentifyCode(final String tel,final String type,final String OpenId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    view.getIdentifyCode(model.getIdentificationCode(tel,type,OpenId));
                }
            }
        }).start();
    }

    //验证验证码
    public void verifyIdentityCode(final String phone,final String checkCode){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    view.onVerifyCodeSuccess(model.forgetPwd(phone, checkCode));
                }
            }
        }).start();
    }

    // 添加银行卡
    public void addBankCard(final String openId,final String bankName,final String bankNo,final String Name){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    view.onAddBankCardSuccess(model.getBankCard(openId, bankName, bankNo, Name));
                }
            }
        }).start();
    }

    public void verificationPassword(final String openId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    view.verificationPassword(model.UpdateUserInfo2(openId));
                }
            }
        }).start();
    }

    public void updatePassword(final String openId, final String password){
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this){
                    view.commitPassword(model.payPassword(openId, password));
                }
            }
        }).start();
    }
}
