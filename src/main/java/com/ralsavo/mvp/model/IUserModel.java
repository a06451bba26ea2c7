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

/**
 * Declares account calls for customers and workers: registration, login, verification codes,
 * password changes, profile edits, bank card and pay-password setup, real-name submission and user
 * lookups. Each returns void and reports through the view given last. Some calls are keyed by a
 * mobile or tel string and others by a wxNo string, so callers must hold whichever key each call
 * needs.
 */
public interface IUserModel {
    void register( String tel, String code, String pwd, IRegisterView iRegisterView);
	/**
	 * login takes mobile, password and login_ip, while workerLogin takes a username and no ip;
	 * both report to ILoginView.
	 */
	void login(String mobile, String password, String login_ip, ILoginView iLoginView);
	void workerLogin(String username, String password, ILoginView iLoginView);
	void forgetPwd(String tel, String code, IForgetPwdView iForgetPwdView);
	/**
	 * The four getCode_ methods share tel, type and wxNo arguments and differ only in name and in
	 * the view that receives the outcome.
	 */
	void getCode_Register(String tel, String type, String wxNo, IRegisterView iRegisterView);
	void getCode_ForgetPwd(String tel, String type, String wxNo, IForgetPwdView iForgetPwdView);
	/**
	 * editUser has three overloads with identical leading arguments, for IResetPwdView,
	 * IUpdateAddressView and IUpdateInformationView, and the view type alone selects the body.
	 */
	void editUser(String mobile, String username, String password, String address, IResetPwdView iResetPwdView);
	void editUser(String mobile, String username, String password, String address, IUpdateAddressView iUpdateAddressView);
	void forgetPwd(String tel, String code, IIdentifyCodeView iIdentifyCodeView);
	void getCode_RegisterWorker(String tel, String type, String wxNo, IWorkerRegisterView iWorkerRegisterView);
	void getCode_BankCard(String tel, String type, String wxNo, IIdentifyCodeView iIdentifyCodeView);
	/**
	 * getBankCard and payPassword are each overloaded by view type with identical leading
	 * arguments, so the view passed decides which body runs.
	 */
	void getBankCard(String wxNo, String bankInfo, String bankNo, String bankuser, IIdentifyCodeView iIdentifyCodeView);
	void getBankCard(String wxNo, String bankInfo, String bankNo, String bankuser, TakeMoneyView takeMoneyView);
	void payPassword(String wxNo, String password, IIdentifyCodeView iIdentifyCodeView);
	void getUser(String mobile, IPersonInformationView iPersonInformationView);
	void  realname(String mobile, String username, int user_id, String card, String wxNo, IRealNameView iRealNameView);
	void editUser(String mobile, String username, String password, String address, IUpdateInformationView iUpdateInformationView);
	void UpadatePassword(String mobile, String password, IResetPwdView iResetPwdView);
	void payPassword(String wxNo, String password, IWalletFragmentView iWalletFragmentView);
	void UpdateUser(String wxNo, IWalletFragmentView iWalletFragmentView);
	void UpdateUser(String wxNo, IIdentifyCodeView iIdentifyCodeView);
	void UpdateUserInfo(String wxNo, IWorkerInfoView iWorkerInfoView);
	/**
	 * UpdateUserInfo2 has the same signature as UpdateUserInfo, so only the name chosen decides
	 * which request runs.
	 */
	void UpdateUserInfo2(String wxNo, IWorkerInfoView iWorkerInfoView);
	void VerificationPayPassword(String wxNo, String password, TakeMoneyView takeMoneyView);
	void updateWorkerName(String wxno, String username, IUpdateInformationView iUpdateInformationView);
}
