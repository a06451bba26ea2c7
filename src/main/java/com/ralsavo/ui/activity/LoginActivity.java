/*
 * Signs in either a customer or a worker, depending on the isWorker flag in the launching intent's
 * extras. init sets up the screen for that role and, when online, calls DateUtil.GetNetIp on a
 * background thread, keeping the result in tempIp. Pressing login checks the inputs, then passes
 * the account, password and, for customers only, that IP value to UserPresenter.login. The
 * presenter's callbacks login(Success) and workerLogin(ReturnResult) save the session in MyApp
 * statics and SharedPreferences before leaving the screen.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.UserPresenter;
import com.ralsavo.mvp.view.ILoginView;
import com.ralsavo.service.TimelyLocation;
import com.ralsavo.util.DateUtil;
import com.ralsavo.util.MobileVerify;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;

public class LoginActivity extends Activity implements ILoginView {

    @BindView(R.id.login_lin)
    LinearLayout loginLin;
    @BindView(R.id.login_edit_user)
    EditText loginEditUser;
    @BindView(R.id.login_edit_pwd)
    EditText loginEditPwd;
    @BindView(R.id.login_btn_else)
    Button loginBtnElse;
    @BindView(R.id.login_forgetpwd)
    TextView loginForgetpwd;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.login_btn_login)
    Button loginBtnLogin;
    @BindView(R.id.login_img)
    ImageView loginImg;
    @BindView(R.id.ivSelecter)
    View ivSelecter;
    @BindView(R.id.login_maijia)
    TextView loginMaijia;

    @BindView(R.id.login_shifu)
    TextView loginShifu;
    /**
     * Kept as a field because login(Success) later saves it as MyApp.tel once the server answers.
     */
    private String username;
    private UserPresenter presenter;
    private Unbinder bind;
    /**
     * Stays false when there are no extras or no isWorker key, since Bundle.getBoolean returns
     * false for a missing key.
     */
    private boolean isWorker;
    private String netIp;
    /**
     * Holds the fetched value because netIp is set to null on every worker attempt; the customer
     * branch restores netIp from here.
     */
    private String tempIp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        NoTitle.setTranslucentStatus(this);
        bind = ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isWorker = bundle.getBoolean("isWorker");
        }
        init();
    }

    private void init() {
        presenter = new UserPresenter(this);
        Glide.with(this).load(R.drawable.backgroup).into(loginImg);
        if (isWorker) {
            // MyApp.forgetcode records the role: 1 for worker, 0 otherwise.
            MyApp.forgetcode = 1;
            loginMaijia.setVisibility(View.GONE);
            loginBtnElse.setVisibility(View.GONE);
            loginShifu.setVisibility(View.VISIBLE);
            loginShifu.setTextColor(getResources().getColor(R.color.mlinghtorange));
        } else {
            MyApp.forgetcode = 0;
            loginBtnElse.setVisibility(View.VISIBLE);
            loginMaijia.setVisibility(View.VISIBLE);
            loginShifu.setVisibility(View.GONE);
            loginMaijia.setTextColor(getResources().getColor(R.color.mlinghtorange));
            loginShifu.setTextColor(Color.BLACK);
        }

        if (MyApp.isNetworkConnected(this)) {
            // The lookup runs off the UI thread and writes both fields unsynchronized; if login is
            // pressed before it finishes, tempIp is still null and a customer login sends null.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    netIp = DateUtil.GetNetIp();
                    tempIp = netIp;
                }
            }).start();
        } else {
            T.hint(this, "网络异常,请稍后再试...");
        }

    }


    @OnClick({R.id.login_register, R.id.login_forgetpwd, R.id.login_btn_else, R.id.login_btn_login, R.id.login_maijia, R.id.login_shifu})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.login_register:
                // Worker registration replaces this screen via finish; customer registration opens
                // on top of it, so pressing back returns here.
                if (isWorker) {
                    intent = new Intent(this, WorkerRegisterActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(this, RegisterActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.login_forgetpwd:
                intent = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.login_btn_else:
                this.finish();
                break;
            case R.id.login_btn_login:
                username = loginEditUser.getText().toString();
                String password = loginEditPwd.getText().toString();
                // Checks run in order: empty account, empty password, then the
                // MobileVerify.isPassword format; only after all three pass come the network check
                // and the request.
                if (username != null && !"".equals(username)) {
                    if ("".equals(password)) {
                        T.hint(this, "请输入密码");
                    } else if (!MobileVerify.isPassword(password)) {
                        T.hint(this, getResources().getString(R.string.workerregister_pleaseeditpwd));
                    } else {
                        if (MyApp.isNetworkConnected(this)) {
                            if (isWorker) {
                                // Workers log in without an IP; customers send the value saved by
                                // the background thread.
                                netIp = null;
                            } else {
                                netIp = tempIp;
                            }
                            presenter.login(username, password, netIp);
                        } else {
                            T.hint(this, "网络异常,请稍后再试...");
                        }
                    }
                } else {
                    T.hint(this, "请输入账号");
                }
                break;
            // login_maijia and login_shifu only swap text colours and leave isWorker unchanged.
            case R.id.login_maijia:
                loginMaijia.setTextColor(getResources().getColor(R.color.mlinghtorange));
                loginShifu.setTextColor(Color.BLACK);
                break;
            case R.id.login_shifu:
                loginMaijia.setTextColor(Color.BLACK);
                loginShifu.setTextColor(getResources().getColor(R.color.mlinghtorange));
                break;

        }
    }


    @Override
    public void login(Success success) {
        // Always shows the server message; only on success is the session saved and the screen
        // closed.
        MyApp.getInstance().stopProgressDialog();
        T.hint(this, success.getMsg());
        if (success.isSuccess()) {
            MyApp.isLogin = true;
            // isLogin is written with commit, which writes synchronously; the other values use
            // apply, which writes in the background.
            MyApp.mSharedPreferences.edit().putBoolean("isLogin", MyApp.isLogin).commit();
            MyApp.userId = success.getUser_id();
            MyApp.mSharedPreferences.edit().putInt("userId", MyApp.userId).apply();
            MyApp.tel = username;
            MyApp.mSharedPreferences.edit().putString("tel", MyApp.tel).apply();
            MyApp.username = success.getUsername();
            MyApp.mSharedPreferences.edit().putString("username", MyApp.username).apply();
            MyApp.address = success.getAddress();
            MyApp.mSharedPreferences.edit().putString("address", MyApp.address).apply();
            finish();
        }
    }

    @Override
    public void workerLogin(ReturnResult result) {
        // Error code 0 means success; the worker object is stored both as the live object and as
        // JSON in preferences.
        if (result != null && result.getErrcode() == 0) {
            MyApp.worker = result.getResult();
            MyApp.isLogin = true;
            MyApp.workerJson = JSON.toJSONString(MyApp.worker);
            MyApp.mSharedPreferences.edit().putBoolean("isLogin", MyApp.isLogin).commit();
            MyApp.mSharedPreferences.edit().putString("workerJson", MyApp.workerJson).apply();
            MyApp.mSharedPreferences.edit().putString("workerstate", MyApp.worker.getState()).apply();
            // Background location reporting via TimelyLocation starts only if MyApp.location
            // already holds a location.
            if (MyApp.worker != null && MyApp.location != null) {
                MyApp.workerLogin = true;
                TimelyLocation.startLocation(getApplicationContext());
            }
            // The worker state picks the next screen: "0" RealNameProveActivity, "1"
            // ReceiveOrderActivity, "2" WorkerInfoAcitivity, and anything else, including null,
            // IndexActivity. Every branch finishes this screen.
            if ("0".equals(MyApp.worker.getState())) {
                Intent intent = new Intent(this, RealNameProveActivity.class);
                startActivity(intent);
                finish();
            } else if ("1".equals(MyApp.worker.getState())) {
                Intent intent = new Intent(this, ReceiveOrderActivity.class);
                startActivity(intent);
                finish();
            } else if ("2".equals(MyApp.worker.getState())) {
                Intent intent = new Intent(this, WorkerInfoAcitivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, IndexActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            assert result != null;
            T.hint(this, result.getErrmsg());
        }
    }

    @Override
    public void CallBackErr(Throwable throwable) {
        // Errors only close the dialog and are logged under the tag "oy"; the user sees no
        // message.
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy", "登录异常:" + throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

}
