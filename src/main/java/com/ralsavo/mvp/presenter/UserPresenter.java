package com.ralsavo.presenter;

import com.ralsavo.model.IUserModel;
import com.ralsavo.model.impl.UserModel;
import com.ralsavo.view.IForgetPwdView;
import com.ralsavo.view.ILoginView;
import com.ralsavo.view.IPersonInformationView;
import com.ralsavo.view.IRealNameView;
import com.ralsavo.view.IRegisterView;
import com.ralsavo.view.IResetPwdView;
import com.ralsavo.view.IUpdateAddressView;
import com.ralsavo.view.IUpdateInformationView;
import com.ralsavo.view.IWorkerInfoView;
import com.ralsavo.view.IWorkerRegisterView;

/**
 * 用户相关的业务Presenter
 */
public class UserPresenter {
    private IUserModel mUserModel;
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
    }
    //登录，login_ip为空时按服务商登录
    public void login(final String mobile, final String password, final String login_ip) {
        synchronized (this) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (login_ip == null) {
                        mLoginView.workerLogin(mUserModel.workerLogin(mobile, password));
                    } else {
                        mLoginView.login(mUserModel.login(mobile, password, login_ip));

                    }
                }
            };

            thread.start();
        }
    }

    //验证码
    public void getIdenficationCode(final String tel,final String wxNo) {
        synchronized (this) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    if (mRegisterView != null) {
                        mRegisterView.onGetCodeListener(mUserModel.getIdentificationCode(tel, "注册", wxNo));
                    } else {
                        mForgetPwdView.onGetCodeListener(mUserModel.getIdentificationCode(tel, "2", wxNo));
                    }
                }
            };
            thread.start();
        }

    }

    //注册
    public void register(final String tel, final String code, final String pwd) {
        synchronized (this) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    mRegisterView.onRegisterListener(mUserModel.register(tel, code, pwd));
                }
            };
            thread.start();
        }

    }

    //获取用户信息
    public void getUser(final String mobile) {
        synchronized (this) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    mPersonInformationView.onGetInfoListener(mUserModel.getUser(mobile));
                }
            };
            thread.start();
        }
    }

    //忘记密码
    public void forgetPwd(final String tel, final String code) {
        synchronized (this) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    mForgetPwdView.onForgetPwdListener(mUserModel.forgetPwd(tel, code));
                }
            };

            thread.start();
        }

    }

    //重置密码
    public void resetPwd(final String mobile, final String pwd) {
        synchronized (this) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    mResetPwdView.onResetPwdListener(mUserModel.editUser(mobile, null, pwd, null));
                }
            };

            thread.start();
        }
    }

    //修改昵称
    public void updateUsername(final String mobile, final String username) {
        synchronized (this) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    mUpdateInformationView.onUpdateInformationListener(mUserModel.editUser(mobile, username, null, null));
                }
            };

            thread.start();
        }
    }


    public void getMsgNum(final String tel,final String str,final String wxNo) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIWorkerRegisterView.getMsgNum(mUserModel.getIdentificationCode(tel, str,wxNo));
                }
            }
        }.start();
    }

    //修改收货地址
    public void updateAddress(final String mobile, final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    mUpdateAddressView.onUpdateAddress(mUserModel.editUser(mobile, null, null, address));
                }
            }
        }).start();
    }

    //  提交实名认证
    public void commitRealName(final String mobile, final String name, final int id, final String num,final String wxNo) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIRealNameView.RealNameProve(mUserModel.realname(mobile, name, id, num,wxNo));
                }
            }
        }.start();
    }
    //服务商信息
    public void UpdateUserInfo(final String wxNo) {
        new Thread(){

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIWorkerInfoView.getWorkerInfo(mUserModel.UpdateUserInfo(wxNo));
                }
            }
        }.start();
    }
    public void UpdateUserInfo2(final String wxNo) {
        new Thread(){

            @Override
            public void run() {
                super.run();
                synchronized (this) {
                    mIWorkerInfoView.getWorkerInfo(mUserModel.UpdateUserInfo2(wxNo));
                }
            }
        }.start();
    }
    public void updateWorkerName(final String wxno, final String username) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    mUpdateInformationView.onUpdateWorkerNameListener(mUserModel.updateWorkerName(wxno, username));
                }
            }
        }).start();
    }

    public void updateWorkerPwd(final String wxno, final String pwd) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            mResetPwdView.onResetWorkerPwdListener(mUserModel.UpadatePassword(wxno, pwd));
                        }
                    }.start();
                }
            }
        }).start();

    }
}
