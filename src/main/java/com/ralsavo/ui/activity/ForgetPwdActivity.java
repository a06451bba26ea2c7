/*
 * Screen for resetting a forgotten password by phone. The user enters a mobile number, asks
 * UserPresenter to send a verification code, then submits the number and code to be checked.
 * Presenter results come back through the IForgetPwdView callbacks, each of which closes the
 * progress dialog opened before the request. After a code is sent, RegisterService is started, and
 * its REGISTER_RESULT broadcasts lock and relabel the get-code button during the countdown. When
 * the code is accepted, the number is handed to ResetPwdActivity and this screen finishes.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.UserPresenter;
import com.ralsavo.mvp.view.IForgetPwdView;
import com.ralsavo.service.RegisterService;
import com.ralsavo.util.MobileVerify;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends Activity implements IForgetPwdView {

    /**
     * Action the receiver listens for. The remaining countdown seconds arrive in an int extra.
     */
    public static final String REGISTER_RESULT = "com.ralsavo.intentservice.REGISTER_RESULT";

    @BindView(R.id.forgetpwd_edit_tel)
    EditText forgetpwdEditTel;
    @BindView(R.id.forgetpwd_btn_getid)
    Button getid;
    @BindView(R.id.forgetpwd_edit_id)
    EditText forgetpwdEditId;
    @BindView(R.id.forgetpwd_btn_confirm)
    Button forgetpwdBtnConfirm;
    /**
     * Re-read from the text field on every click, so the number passed to the reset screen is the
     * one last submitted for confirmation.
     */
    private String telNum;
    private UserPresenter presenter;
    private String idNum;
    private Unbinder bind;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.forgetpwd_lin)
    LinearLayout forgetpwdLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forget_pwd);
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (LinearLayout) findViewById(R.id.forgetpwd_lin));
        bind = ButterKnife.bind(this);
        // The presenter gets this activity as its view, so its results arrive through
        // onGetCodeListener, onForgetPwdListener and CallBackErr.
        presenter = new UserPresenter(this);
        // Registered after binding, so countdown broadcasts can already reach the bound getid
        // button. It is paired with unregisterReceiver in onDestroy.
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(REGISTER_RESULT);
        registerReceiver(receiver,filter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus){
            title.setText("忘记密码");
        }

    }

    @OnClick({R.id.forgetpwd_btn_getid, R.id.forgetpwd_btn_confirm})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.forgetpwd_btn_getid:
                    // The dialog opens before validation, so each early exit below has to close it
                    // again. Once a request is sent, onGetCodeListener or CallBackErr closes it.
                    MyApp.getInstance().startProgressDialog(this);
                    telNum = forgetpwdEditTel.getText().toString();
                    if ("".equals(telNum)) {
                        T.hint(this, "请输入手机号码");
                        MyApp.getInstance().stopProgressDialog();
                    } else {
                        if (!MobileVerify.isMobile(telNum)){
                            T.hint(this,"请输入正确的手机号码");
                            MyApp.getInstance().stopProgressDialog();
                        }else {
                            if (MyApp.isNetworkConnected(this)) {
                                // The second argument is an empty string in this flow.
                                presenter.getIdenficationCode(telNum, "");
                            } else {
                                // With no network nothing is sent and no hint is shown. Only the
                                // dialog is closed.
                                MyApp.getInstance().stopProgressDialog();
                            }
                        }
                    }
                    break;
                case R.id.forgetpwd_btn_confirm:
                    telNum = forgetpwdEditTel.getText().toString();
                    idNum = forgetpwdEditId.getText().toString();
                    // The empty-string check does the real work here, since getText().toString()
                    // yields text rather than null.
                    if (telNum == null || "".equals(telNum)) {
                        T.hint(this, "请输入手机号码");
                    } else {
                        if (idNum == null || "".equals(idNum)) {
                            T.hint(this, "请输入验证码");
                        } else {
                            // Unlike the get-code branch, the dialog opens only after the network
                            // check passes, so no failing path has a dialog to close.
                            if (MyApp.isNetworkConnected(this)) {
                                MyApp.getInstance().startProgressDialog(this);
                                presenter.forgetPwd(telNum, idNum);
                            }

                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCodeListener(Success success) {
        MyApp.getInstance().stopProgressDialog();
        if (success != null && success.isSuccess()) {
            // A successful send starts the countdown service, whose broadcasts drive the button
            // state through receiver.
            RegisterService.startRegister(this);
        } else {
            assert success != null;
            T.hint(this,success.getMsg());
        }
    }

    @Override
    public void onForgetPwdListener(Success success) {
        MyApp.getInstance().stopProgressDialog();
        // The server message is shown whether or not the code was accepted.
        T.hint(this,success.getMsg());
        if (success.isSuccess()) {
            Intent intent = new Intent(this, ResetPwdActivity.class);
            Bundle bundle = new Bundle();
            // The number is passed under the key "mobile" for the reset screen.
            bundle.putString("mobile", telNum);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing drops this screen from the back stack, so Back from the reset screen does
            // not return here.
            finish();
        }
    }

    @Override
    public void CallBackErr(Throwable err) {
        MyApp.getInstance().stopProgressDialog();
        // Errors are only logged. The user just sees the dialog close.
        Log.i("oy", "忘记密码异常:" + err.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        // Pairs with the registration in onCreate. Without it the receiver would stay registered
        // after this activity is gone.
        unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (REGISTER_RESULT.equals(intent.getAction())) {

                    MyApp.getInstance().stopProgressDialog();

                    // A missing extra reads as 0, which counts as the countdown having ended.
                    // Example: num 42 shows the button disabled with the text for 42 seconds, and
                    // num 0 makes it clickable again with its normal label.
                    int num = intent.getIntExtra("com.ralsavo.intentservice.extra.SECOND", 0);
                    if (num != 0) {
                        getid.setText("重新发送(" + num + "秒)");
                        // Blocking taps while counting means a new code cannot be requested before
                        // the count reaches 0.
                        getid.setClickable(false);
                        getid.setBackgroundResource(R.drawable.wait_round);
                        getid.setTextColor(getResources().getColor(R.color.black));
                    } else {
                        getid.setBackgroundResource(R.drawable.orange_round);
                        getid.setTextColor(getResources().getColor(com.alibaba.sdk.android.R.color.white));
                        getid.setClickable(true);
                        getid.setText("获取验证码");
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
