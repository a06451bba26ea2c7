/*
 * Sends each user and worker account request to the backend and hands the reply to the screen that
 * asked for it. Every method builds the same chain: get a client from NetWork for one base URL,
 * create the Get service, call one endpoint with MyApp.token as the first argument, run the
 * request on the RxJava io scheduler and deliver the result on the Android main thread. A reply
 * goes to one view method chosen per caller, and a failure goes to that view's CallBackErr. No
 * state is kept between calls; the only shared input is the static MyApp.token, read at the moment
 * each method runs. Every method returns before the reply arrives.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UpDateWorkerInfo;
import com.ralsavo.entity.User;
import com.ralsavo.mvp.model.IUserModel;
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
import com.ralsavo.network.NetWork;
import com.ralsavo.network.api.Get;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe　用户操作model
 *
 */
public class UserModel implements IUserModel {

    /**
     * Logs a user in by mobile and password and also sends login_ip. The Success reply goes to
     * mLoginView.login later, on the main thread, after this method has already returned.
     */
    @Override
    public void login(String mobile, String password, String login_ip, final ILoginView mLoginView) {
        // A client is asked from NetWork on every call, and the base URL is written out again in
        // each method of this file and of the other model classes here, so moving to another
        // server means editing every copy.
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .UserLogin(MyApp.token, mobile, password, login_ip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    // Left empty because the single reply is fully handled in onNext; completion
                    // only marks the end of the stream.
                    @Override
                    public void onCompleted() {

                    }

                    // Receives any failure of the request. Because RxJava 1 wraps the subscriber,
                    // an exception thrown by the view inside onNext also ends up here and is
                    // passed to CallBackErr.
                    @Override
                    public void onError(Throwable e) {
                        mLoginView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        // No check is made here: the Success object goes straight through, so the
                        // view has to read the outcome from it.
                        mLoginView.login(success);
                    }
                });
    }

    /**
     * Asks the server through sendMsg to send a verification code for worker sign-up, passing tel,
     * type and wxNo as given; the reply goes to getMsgNum. All four getCode_ methods make this
     * same request and differ only in which view and callback receive the reply.
     */
    @Override
    public void getCode_RegisterWorker(String tel, String type, String wxNo, final IWorkerRegisterView mIWorkerRegisterView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).sendMsg(MyApp.token, tel, type, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIWorkerRegisterView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mIWorkerRegisterView.getMsgNum(success);
                    }
                });
    }

    /**
     * Same sendMsg request as for the worker, reported to the user registration screen through
     * onGetCodeListener.
     */
    @Override
    public void getCode_Register(String tel, String type, String wxNo, final IRegisterView mRegisterView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class).sendMsg(MyApp.token, tel, type, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRegisterView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mRegisterView.onGetCodeListener(success);
                    }
                });
    }

    /**
     * Same sendMsg request, reported to the forgotten-password screen through its own
     * onGetCodeListener.
     */
    @Override
    public void getCode_ForgetPwd(String tel, String type, String wxNo, final IForgetPwdView mForgetPwdView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class).sendMsg(MyApp.token, tel, type, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mForgetPwdView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mForgetPwdView.onGetCodeListener(success);
                    }
                });
    }

    /**
     * Same sendMsg request, reported to the bank card code screen through getIdentifyCode.
     */
    @Override
    public void getCode_BankCard(String tel, String type, String wxNo, final IIdentifyCodeView mIIdentifyCodeView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).sendMsg(MyApp.token, tel, type, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIIdentifyCodeView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mIIdentifyCodeView.getIdentifyCode(success);
                    }
                });
    }

    /**
     * Registers a user and reports the Success reply to onRegisterListener on the same
     * IRegisterView that getCode_Register uses.
     */
    @Override
    public void register(String tel, String code, String pwd, final IRegisterView mRegisterView) {
        // The parameters arrive as tel, code, pwd, but UserRegister takes them as tel, pwd, code.
        // This swap is what keeps each value in its slot, so keep it if either signature changes.
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class).UserRegister(MyApp.token, tel, pwd, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mRegisterView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mRegisterView.onRegisterListener(success);
                    }
                });
    }

    /**
     * Fetches the profile for a mobile number. Unlike the other calls here, the reply is a User,
     * and it is passed whole to onGetInfoListener.
     */
    @Override
    public void getUser(String mobile, final IPersonInformationView mPersonInformationView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .Userinfomation(MyApp.token, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPersonInformationView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(User user) {
                        mPersonInformationView.onGetInfoListener(user);
                    }
                });
    }

    /**
     * Sends tel and code to ForgetPwd and reports to onForgetPwdListener. The overload below makes
     * the identical request for IIdentifyCodeView. Java chooses between them at compile time from
     * the static type of the view argument.
     */
    @Override
    public void forgetPwd(String tel, String code, final IForgetPwdView mForgetPwdView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .ForgetPwd(MyApp.token, tel, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mForgetPwdView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mForgetPwdView.onForgetPwdListener(success);
                    }
                });
    }

    /**
     * Same ForgetPwd request as above, but a good reply is reported as onVerifyCodeSuccess on the
     * code screen.
     */
    @Override
    public void forgetPwd(String tel, String code, final IIdentifyCodeView view) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .ForgetPwd(MyApp.token, tel, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        view.onVerifyCodeSuccess(success);
                    }
                });
    }


    /**
     * Saves mobile, username, password and address through EditUser. Three overloads send this
     * identical request, and the view type decides whether the reply goes to onUpdateAddress,
     * onResetPwdListener or onUpdateInformationListener, so any change to the request has to be
     * made in all three.
     */
    @Override
    public void editUser(String mobile, String username, String password, String address, final IUpdateAddressView mUpdateAddressView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .EditUser(MyApp.token, mobile, username, password, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mUpdateAddressView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mUpdateAddressView.onUpdateAddress(success);
                    }
                });
    }


    /**
     * The EditUser request again, reported to the reset-password screen.
     */
    @Override
    public void editUser(String mobile, String username, String password, String address, final IResetPwdView mResetPwdView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .EditUser(MyApp.token, mobile, username, password, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mResetPwdView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mResetPwdView.onResetPwdListener(success);
                    }
                });
    }


    /**
     * The EditUser request again, reported to the profile edit screen.
     */
    @Override
    public void editUser(String mobile, String username, String password, String address, final IUpdateInformationView mUpdateInformationView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .EditUser(MyApp.token, mobile, username, password, address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Success>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mUpdateInformationView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(Success success) {
                        mUpdateInformationView.onUpdateInformationListener(success);
                    }
                });
    }

    /**
     * Worker login by username and password. No ip is sent, and the reply is a ReturnResult rather
     * than the Success that user login gives; it is delivered to workerLogin on the same
     * ILoginView.
     */
    @Override
    public void workerLogin(String username, String password, final ILoginView mLoginView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .WorkerLogin(MyApp.token, username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoginView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult returnResult) {
                        mLoginView.workerLogin(returnResult);
                    }
                });
    }

    /**
     * Submits real-name details in this order after the token: mobile, username, the numeric
     * user_id, card and wxNo. The reply goes to RealNameProve.
     */
    @Override
    public void realname(String mobile, String username, int user_id, String card, String wxNo, final IRealNameView mIRealNameView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).Realname(MyApp.token, mobile, username, user_id, card, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIRealNameView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult returnResult) {
                        mIRealNameView.RealNameProve(returnResult);
                    }
                });
    }

    /**
     * Loads worker info for wxNo through UpdateWorker2. UpdateUserInfo2 below calls UpdateWorker
     * instead, yet both report to getWorkerInfo with the same UpDateWorkerInfo type.
     */
    @Override
    public void UpdateUserInfo(String wxNo, final IWorkerInfoView mIWorkerInfoView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).UpdateWorker2(MyApp.token, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpDateWorkerInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIWorkerInfoView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(UpDateWorkerInfo result) {
                        mIWorkerInfoView.getWorkerInfo(result);
                    }
                });
    }

    /**
     * Calls UpdateWorker with wxNo, which is the same endpoint that both UpdateUser overloads use.
     */
    @Override
    public void UpdateUserInfo2(String wxNo, final IWorkerInfoView mIWorkerInfoView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .UpdateWorker(MyApp.token, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpDateWorkerInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIWorkerInfoView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(UpDateWorkerInfo result) {
                        mIWorkerInfoView.getWorkerInfo(result);
                    }
                });
    }

    /**
     * UpdateWorker request for the code screen; there the worker info reply is handed to
     * verificationPassword.
     */
    @Override
    public void UpdateUser(String wxNo, final IIdentifyCodeView view) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .UpdateWorker(MyApp.token, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpDateWorkerInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(UpDateWorkerInfo result) {
                        view.verificationPassword(result);
                    }
                });

    }

    /**
     * UpdateWorker request for the wallet screen; the reply goes to getWorkerInfo.
     */
    @Override
    public void UpdateUser(String wxNo, final IWalletFragmentView mIWalletFragmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).UpdateWorker(MyApp.token, wxNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpDateWorkerInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIWalletFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(UpDateWorkerInfo result) {
                        mIWalletFragmentView.getWorkerInfo(result);
                    }
                });
    }

    /**
     * Renames a worker through ChangeName with wxno and the new username. The ReturnResult goes to
     * onUpdateWorkerNameListener, apart from the Success path that editUser uses on the same view
     * type.
     */
    @Override
    public void updateWorkerName(String wxno, String username, final IUpdateInformationView mUpdateInformationView) {
        NetWork.getNetWork("http://203.0.113.10:83/")
                .create(Get.class)
                .ChangeName(MyApp.token, wxno, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mUpdateInformationView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult returnResult) {
                        mUpdateInformationView.onUpdateWorkerNameListener(returnResult);
                    }
                });
    }

    /**
     * Sets a new password for the mobile through ChangeMobilePassword and reports to
     * onResetWorkerPwdListener, the ReturnResult counterpart of the onResetPwdListener callback
     * that editUser uses.
     */
    @Override
    public void UpadatePassword(String mobile, String password, final IResetPwdView mResetPwdView) {

        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).ChangeMobilePassword(MyApp.token, mobile, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mResetPwdView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult returnResult) {
                        mResetPwdView.onResetWorkerPwdListener(returnResult);
                    }
                });

    }

    /**
     * 绑定银行卡
     *
     * @param wxNo
     * @param bankInfo
     * @param bankNo
     * @param bankuser
     * @param view
     */
    @Override
    public void getBankCard(String wxNo, String bankInfo, String bankNo, String bankuser, final IIdentifyCodeView view) {
        // The four strings go to BankCard in the order they are received, after the token. The
        // reply reaches onAddBankCardSuccess.
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).BankCard(MyApp.token, wxNo, bankInfo, bankNo, bankuser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult returnResult) {
                        view.onAddBankCardSuccess(returnResult);

                    }
                });
    }

    /**
     * Same BankCard request as above; here the reply is handed to relieveCard on the take-money
     * screen.
     */
    @Override
    public void getBankCard(String wxNo, String bankInfo, String bankNo, String bankuser, final TakeMoneyView takeMoneyView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).BankCard(MyApp.token, wxNo, bankInfo, bankNo, bankuser)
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
                        takeMoneyView.relieveCard(returnResult);
                    }
                });
    }


    /**
     * Sends wxNo and password to TakeMoneyMoney and reports to commitPassword. The wallet overload
     * below is the same request for IWalletFragmentView.
     */
    @Override
    public void payPassword(String wxNo, String password, final IIdentifyCodeView view) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).TakeMoneyMoney(MyApp.token, wxNo, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult returnResult) {
                        view.commitPassword(returnResult);
                    }
                });
    }

    /**
     * Same TakeMoneyMoney request; commitPassword on the wallet screen receives the reply.
     */
    @Override
    public void payPassword(String wxNo, String password, final IWalletFragmentView mIWalletFragmentView) {
        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).TakeMoneyMoney(MyApp.token, wxNo, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mIWalletFragmentView.CallBackErr(e);
                    }

                    @Override
                    public void onNext(ReturnResult returnResult) {
                        mIWalletFragmentView.commitPassword(returnResult);
                    }
                });
    }


    /**
     * Checks a pay password by sending wxNo and password to FindWithPwd, a different endpoint from
     * the TakeMoneyMoney call that payPassword uses. The reply goes to verificationPayPwd.
     */
    @Override
    public void VerificationPayPassword(String wxNo, String password, final TakeMoneyView takeMoneyView) {

        NetWork.getNetWork("http://203.0.113.10:83/").create(Get.class).FindWithPwd(MyApp.token, wxNo, password)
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
                        takeMoneyView.verificationPayPwd(returnResult);
                    }
                });

    }
}
