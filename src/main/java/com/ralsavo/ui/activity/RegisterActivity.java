/*
 * Registration screen: the user enters a phone number, requests a verification code, then submits
 * the code with a password typed twice. Inputs are checked locally before UserPresenter is called,
 * and a progress dialog stays up until its callback arrives. After a code is sent, RegisterService
 * starts and the activity listens for its REGISTER_RESULT broadcasts, whose seconds extra drives a
 * countdown on the send-code view. The receiver is registered in onCreate and unregistered in
 * onDestroy. A successful registration opens RegisterSuccessActivity.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.UserPresenter;
import com.ralsavo.mvp.view.IRegisterView;
import com.ralsavo.service.RegisterService;
import com.ralsavo.util.MobileVerify;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;

public class RegisterActivity extends Activity implements IRegisterView {
    /**
     * The receiver filters on this action, so countdown broadcasts must carry exactly this string.
     */
    public static final String REGISTER_RESULT = "com.ralsavo.intentservice.REGISTER_RESULT";

    @BindView(R.id.register_btn_confirm)
    Button confirm;

    @BindView(R.id.register_btn_getid)
    TextView getid;

    @BindView(R.id.register_edit_tel)
    EditText tel;

    @BindView(R.id.register_edit_id)
    EditText id;

    @BindView(R.id.register_edit_pwd)
    EditText pwd;

    @BindView(R.id.register_edit_pwd_again)
    EditText pwd_again;
    @BindView(R.id.register_img)
    ImageView register_img;

    private Unbinder bind;
    private UserPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        NoTitle.setTranslucentStatus(this);
        bind = ButterKnife.bind(this);
        presenter = new UserPresenter(this);
        Glide.with(this).load(R.drawable.backgroup).into(register_img);
        // Registered at creation so countdown updates arrive for the whole life of the screen; the
        // unregister in onDestroy matches it.
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(REGISTER_RESULT);
        //注册一个广播
        registerReceiver(receiver, filter);
    }

    /**
     * Initialized as a field, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (REGISTER_RESULT.equals(intent.getAction())) {
                // A missing extra reads as 0, which resets the view the same way the end of the
                // countdown does.
                int i = intent.getIntExtra("com.ralsavo.intentservice.extra.SECOND", 0);
                //如果i不等于0 说明时间还在计时
                if (i != 0) {
                    // For example, i = 45 shows the resend text with 45 seconds and keeps the view
                    // unclickable on a gray background.
                    getid.setText("重新发送(" + i + "秒)");
                    getid.setClickable(false);
                    getid.setBackgroundResource(R.drawable.gray_round);
                    getid.setTextColor(getResources().getColor(R.color.black));
                } else {
                    // At zero, the orange frame, title color and clickability return, so a new
                    // code can be requested.
                    getid.setBackgroundResource(R.drawable.frame_orange);
                    getid.setTextColor(getResources().getColor(R.color.title_background));
                    getid.setClickable(true);
                    getid.setText("发送验证码");
                }
            }
        }
    };

    @OnClick({R.id.register_btn_confirm, R.id.register_btn_getid})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn_confirm:
                String e = tel.getText().toString();
                String i = id.getText().toString();
                String p = pwd.getText().toString();
                String pe = pwd_again.getText().toString();
                // Checks run in this order and stop at the first failure with a hint: phone, code,
                // password, password format via MobileVerify.isPassword, repeat, then whether the
                // two passwords match.
                if ("".equals(e)) {
                    T.hint(RegisterActivity.this, "请输入手机号码");
                    return;
                }
                if ("".equals(i)) {
                    T.hint(RegisterActivity.this, "请输入验证码");
                    return;
                }
                if ("".equals(p)) {
                    T.hint(RegisterActivity.this, "请输入密码");
                    return;
                }
                if (!MobileVerify.isPassword(p)) {
                    T.hint(RegisterActivity.this, getResources().getString(R.string.workerregister_pleaseeditpwd));
                    return;
                }
                if ("".equals(pe)) {
                    T.hint(RegisterActivity.this, "请再次输入密码");
                    return;
                }
                if (!p.equals(pe)) {
                    T.hint(RegisterActivity.this, "两次输入的密码不一致");
                    return;
                }
                // When offline, nothing is sent and no hint is shown.
                if (MyApp.isNetworkConnected(this)) {
                    MyApp.getInstance().startProgressDialog(this);
                    presenter.register(e, i, p);
                }
                break;
            case R.id.register_btn_getid:
                String t = tel.getText().toString();
                if ("".equals(t)) {
                    T.hint(RegisterActivity.this, "请输入手机号码");
                    return;
                }

                // A code is only requested for a number that MobileVerify.isMobile accepts; the
                // second argument to getIdenficationCode is passed empty.
                if (!MobileVerify.isMobile(t)) {
                    T.hint(RegisterActivity.this, "请输入正确的手机号码");
                    return;
                }
                if (MyApp.isNetworkConnected(this)) {
                    MyApp.getInstance().startProgressDialog(this);
                    presenter.getIdenficationCode(t, "");
                }
                break;
        }
    }

    @Override
    public void onGetCodeListener(Success success) {
        MyApp.getInstance().stopProgressDialog();
        if (success.isSuccess()) {
            // The countdown service starts only after the server confirms the code was sent, so a
            // failed request leaves the send-code view clickable.
            RegisterService.startRegister(this);
        } else {
            T.hint(this, success.getMsg());
        }
    }

    //注册结果
    @Override
    public void onRegisterListener(Success success) {
        MyApp.getInstance().stopProgressDialog();
        if (success.isSuccess()) {
            // The isRegister extra is set to true; this screen is not finished, so it stays on the
            // back stack.
            Intent intent = new Intent(this, RegisterSuccessActivity.class);
            Bundle b = new Bundle();
            b.putBoolean("isRegister", true);
            intent.putExtras(b);
            startActivity(intent);
        } else {
            T.hint(this, success.getMsg());
        }
    }

    @Override
    public void CallBackErr(Throwable e) {
        // Closes the dialog and logs the error message; the user gets no hint.
        MyApp.getInstance().stopProgressDialog();
        Log.i("oy", "用户注册异常:" + e.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        // Balances the register in onCreate; without it, the receiver would stay registered after
        // the activity is destroyed.
        unregisterReceiver(receiver);
    }

}
