/*
 * Routes each account action from a screen to the user model, or to the version model for the
 * version check, passing along a view that receives the result through its callbacks. Each
 * constructor stores exactly one view and leaves the other view fields null, so an instance can
 * only serve the methods that use that view. Every constructor creates a UserModel, but only the
 * IWorkerInfoView one creates a VersionModelImpl.
 */
package com.ralsavo.mvp.presenter;

import com.ralsavo.mvp.model.IUserModel;
import com.ralsavo.mvp.model.IVersionModel;
import com.ralsavo.mvp.model.impl.UserModel;
import com.ralsavo.mvp.model.impl.VersionModelImpl;
import com.ralsavo.mvp.view.IForgetPwdView;
import com.ralsavo.mvp.view.ILoginView;
import com.ralsavo.mvp.view.IPersonInformationView;
import com.ralsavo.mvp.view.IRealNameView;
import com.ralsavo.mvp.view.IRegisterView;
import com.ralsavo.mvp.view.IResetPwdView;
import com.ralsavo.mvp.view.IUpdateAddressView;
import com.ralsavo.mvp.view.IUpdateInformationView;
import com.ralsavo.mvp.view.IWorkerInfoView;
import com.ralsavo.mvp.view.IWorkerRegisterView;

/**
 * 用户相关的业务Presenter
 */
public class UserPresenter {
    private IUserModel mUserModel;
    private IVersionModel mVersionModel;
    private ILoginView mLoginView;
    private IRegisterView mRegisterView;
    private IPersonInformationView mPersonInformationView;
    private IForgetPwdView mForgetPwdView;
    private IResetPwdView mResetPwdView;
    private IUpdateInformationView mUpdateInformationView;
    private IWorkerRegisterView mIWorkerRegisterView;
    private IUpdateAddressView mUpdateAddressView;
    private IRealNameView mIRealNameView;
    private IWorkerInfoView mIWorkerInfoView;

    public UserPresenter(ILoginView userView) {
        this.mLoginView = userView;
        mUserModel = new UserModel();
    }

    public UserPresenter(IRegisterView mRegisterView) {
        this.mRegisterView = mRegisterView;
        mUserModel = new UserModel();
    }

    public UserPresenter(IPersonInformationView mPersonInformationView) {
        this.mPersonInformationView = mPersonInformationView;
        mUserModel = new UserModel();
    }

    public UserPresenter(IForgetPwdView mForgetPwdView) {
        this.mForgetPwdView = mForgetPwdView;
        mUserModel = new UserModel();
    }

    public UserPresenter(IResetPwdView mResetPwdView) {
        this.mResetPwdView = mResetPwdView;
        mUserModel = new UserModel();
    }

    public UserPresenter(IUpdateInformationView mUpdateInformationView) {
        this.mUpdateInformationView = mUpdateInformationView;
        mUserModel = new UserModel();
    }

    public UserPresenter(IWorkerRegisterView mIWorkerRegisterView) {
        this.mIWorkerRegisterView = mIWorkerRegisterView;
        mUserModel = new UserModel();
    }

    public UserPresenter(IUpdateAddressView mUpdateAddressView) {
        this.mUpdateAddressView = mUpdateAddressView;
        mUserModel = new UserModel();
    }

    public UserPresenter(IRealNameView mIRealNameView) {
        this.mIRealNameView = mIRealNameView;
        mUserModel = new UserModel();
    }

    public UserPresenter(IWorkerInfoView mIWorkerInfoView) {
        this.mIWorkerInfoView=mIWorkerInfoView;
        mUserModel=new UserModel();
        mVersionModel=new VersionModelImpl();
    }
    //登录，login_ip为空时按服务商登录
    public void login(final String mobile, final String password, final String login_ip) {
        // A null login_ip selects the service-provider login, which takes no IP. Any other value,
        // an empty string included, goes to the normal login with the IP.
        if (login_ip == null) {
            mUserModel.workerLogin(mobile, password, mLoginView);
        } else {
            mUserModel.login(mobile, password, login_ip, mLoginView);
        }
    }

    //验证码
    public void getIdenficationCode(final String tel,final String wxNo) {
        // Whether the register view is set decides the flow. When it is set, the code is requested
        // with type "注册" for registration. Otherwise type "2" is sent and the result goes to
        // mForgetPwdView, which must then be the view this presenter holds.
        if (mRegisterView != null) {
            mUserModel.getCode_Register(tel, "注册", wxNo, mRegisterView);
        } else {
            mUserModel.getCode_ForgetPwd(tel, "2", wxNo, mForgetPwdView);
        }

    }

    //注册
    public void register(final String tel, final String code, final String pwd) {
        mUserModel.register(tel, code, pwd, mRegisterView);

    }

    //获取用户信息
    public void getUser(final String mobile) {
        mUserModel.getUser(mobile, mPersonInformationView);
    }

    //忘记密码
    public void forgetPwd(final String tel, final String code) {
        mUserModel.forgetPwd(tel, code, mForgetPwdView);

    }

    //重置密码
    public void resetPwd(final String mobile, final String pwd) {
        // editUser takes mobile, username, password and address in that order. This call fills
        // only the password slot and passes null for the other two fields.
        mUserModel.editUser(mobile, null, pwd, null, mResetPwdView);
    }

    //修改昵称
    public void updateUsername(final String mobile, final String username) {
        // Same editUser call with only the username slot filled, reporting to
        // mUpdateInformationView.
        mUserModel.editUser(mobile, username, null, null, mUpdateInformationView);
    }


    /**
     * Requests a verification code for worker registration. Unlike getIdenficationCode, the code
     * type comes from the caller.
     */
    public void getMsgNum(final String tel,final String type,final String wxNo) {
        mUserModel.getCode_RegisterWorker(tel, type, wxNo, mIWorkerRegisterView);
    }

    //修改收货地址
    public void updateAddress(final String mobile, final String address) {
        // Only the address slot of editUser is filled here.
        mUserModel.editUser(mobile, null, null, address, mUpdateAddressView);
    }

    //  提交实名认证
    public void commitRealName(final String mobile, final String name, final int id, final String num,final String wxNo) {
        mUserModel.realname(mobile, name, id, num,wxNo, mIRealNameView);
    }
    //服务商信息
    public void UpdateUserInfo(final String wxNo) {
        mUserModel.UpdateUserInfo(wxNo, mIWorkerInfoView);
    }
    public void UpdateUserInfo2(final String wxNo) {
        // Calls the model's UpdateUserInfo2 with the same wxNo and view as UpdateUserInfo, so both
        // report to mIWorkerInfoView.
        mUserModel.UpdateUserInfo2(wxNo, mIWorkerInfoView);
    }
    public void updateWorkerName(final String wxno, final String username) {
        // Reports to mUpdateInformationView, so the presenter must come from the
        // IUpdateInformationView constructor, as for updateUsername.
        mUserModel.updateWorkerName(wxno, username, mUpdateInformationView);
    }

    public void updateWorkerPwd(final String mobile, final String pwd) {
        // Uses the model's UpadatePassword rather than editUser and reports to mResetPwdView, the
        // same view as resetPwd.
        mUserModel.UpadatePassword(mobile, pwd, mResetPwdView);

    }

    //检测版本
    public void getVersion() {
        // mVersionModel exists only when the presenter was built with an IWorkerInfoView, and the
        // version result goes to that view.
        mVersionModel.getVersion(mIWorkerInfoView);
    }
}
