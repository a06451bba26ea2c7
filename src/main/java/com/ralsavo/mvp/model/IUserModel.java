package com.ralsavo.mvp.model;

import com.ralsavo.mvp.view.IForgetPwdView;
import com.ralsavo.mvp.view.IIdentifyCodeView;
import com.ralsavo.mvp.view.ILoginView;
import com.ralsavo.mvp.view.IPersonInformationView;
import com.ralsavo.mvp.view.IRealNameView;
import com.ralsavo.mvp.view.IRegisterView;
import com.ralsavo.mvp.view.IResetPwdView;
import com.ralsavo.mvp.view.IUpdateAddressView;
import com.ralsavo.mvp.view.IUpdateInformationView;
import com.ralsavo.mvp.view.IWalletFragmentView;
import com.ralsavo.mvp.view.IWorkerInfoView;
import com.ralsavo.mvp.view.IWorkerRegisterView;
import com.ralsavo.mvp.view.TakeMoneyView;

public interface IUserModel {
    void register( String CustomerPhone, String CustomerName, String CustomPwd, IRegisterView iRegisterView);
	void login(String Phone, String Pwd, String clientID, ILoginView iLoginView);
	void workerLogin(String Phone, String password, ILoginView iLoginView);
	void forgetPwd(String phone, String password, IForgetPwdView iRegisterView);
	void getCode_Register(String phone, String phoneCode, String time, IRegisterView iRegisterView);
	void getCode_ForgetPwd(String phone, String phoneCode, String time, IForgetPwdView iRegisterView);
	void editUser(String userId, String userName, String userShopLevel, String telPhone, IResetPwdView iResetPwdView);
	void editUser(String userId, String userName, String userShopLevel, String telPhone, IUpdateAddressView iUpdateAddressView);
	void forgetPwd(String phone, String password, IIdentifyCodeView iRegisterView);
	void getCode_RegisterWorker(String phone, String phoneCode, String time, IWorkerRegisterView iWorkerRegisterView);
	void getCode_BankCard(String CustomerId, String cardNumber, String phoneNum, IIdentifyCodeView iIdentifyCodeView);
	void getBankCard(String CustomerId, String cardNumber, String phoneNum, String code, IIdentifyCodeView iIdentifyCodeView);
	void getBankCard(String CustomerId, String cardNumber, String phoneNum, String code, TakeMoneyView iIdentifyCodeView);
	void payPassword(String customerId, String payPwd, IIdentifyCodeView iIdentifyCodeView);
	void getUser(String customerId, IPersonInformationView iPersonInformationView);
	void  realname(String customerId, String customerName, int CustomerType, String CustomerNumber, String icphoto, IRealNameView iRealNameView);
	void editUser(String customerName, String customerPhone, String customerWeChat, String customerZFB, IUpdateInformationView iUpdateInformationView);
	void UpadatePassword(String customerPhone, String newPassword, IResetPwdView iResetPwdView);
	void payPassword(String customerId, String payPwd, IWalletFragmentView iWalletFragmentView);
	void UpdateUser(String workerId, IWalletFragmentView iWalletFragmentView);
	void UpdateUser(String workerId, IIdentifyCodeView iAlertPsdView);
	void UpdateUserInfo(String workerId, IWorkerInfoView iWorkerInfoView);
	void UpdateUserInfo2(String workerId, IWorkerInfoView iWorkerInfoView);
	void VerificationPayPassword(String customerId, String payPwd, TakeMoneyView takeMoneyView);
	void updateWorkerName(String workerId, String workerName, IUpdateInformationView iUpdateInformationView);
}
