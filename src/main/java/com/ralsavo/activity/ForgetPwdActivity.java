/*
 * Runs the forgot-password screen: the user enters a phone number, requests a verification code,
 * then submits number and code to move on to ResetPwdActivity. Both requests go through
 * UserPresenter, which answers via onGetCodeListener and onForgetPwdListener; each answer is
 * stored in a field and handed to a Handler so the UI changes run on the main thread. After a code
 * request succeeds, RegisterService is started, and broadcasts with action REGISTER_RESULT drive
 * the countdown label on the get-code button. onCreate registers that receiver and onDestroy
 * unregisters it, so the two must stay paired.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.UserPresenter;
import com.ralsavo.service.RegisterService;
import com.ralsavo.util.MobileVerify;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IForgetPwdView;

/**
 * 功能：找回密码界面
 */
public class ForgetPwdActivity extends Activity implements View.OnClickListener,IForgetPwdView {
    private TextView title;
    private EditText tel;
    private EditText id;
    private Button getid;
    private Button confirm;
    private String telNum;
    private String idNum;
    private UserPresenter presenter;
    public final static String REGISTER_RESULT = "com.ralsavo.intentservice.REGISTER_RESULT";
    /**
     * Every matching broadcast stops the progress dialog, including the first one after a
     * successful code request. A non-zero SECOND extra disables the button and shows the
     * countdown; for example, 42 gives "重新发送(42秒)". A zero or missing extra restores the orange,
     * clickable "获取验证码" state.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if(REGISTER_RESULT.equals(intent.getAction())){
                MyApp.getInstance().stopProgressDialog();
                int second = intent.getIntExtra("com.ralsavo.intentservice.extra.SECOND",0);
                if(second != 0) {
                    getid.setText("重新发送(" + second + "秒)");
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
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forget_pwd);
        //初始化状态栏
        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (LinearLayout) findViewById(R.id.forgetpwd_lin));
        // Views must be found before init and setListener, because both use the fields findViews
        // fills.
        findViews();
        init();
        setListener();
        registerReceiver();
    }

    /**
     * 广播监听
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(REGISTER_RESULT);
        registerReceiver(receiver,filter);
    }

    /**
     * 虚拟类监听
     */
    private void setListener() {
        getid.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // The highlighted border follows focus: gaining focus highlights tel, and losing it hands
        // the highlight to id.
        tel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setEditBorder(0);
                } else {
                    setEditBorder(1);
                }
            }
        });
        // This mirrors the tel listener, so id gaining focus passes tag 1 and losing it passes tag
        // 0.
        id.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setEditBorder(1);
                } else {
                    setEditBorder(0);
                }
            }
        });
    }

    /**
     * 初始化
     */
    private void init(){
        presenter = new UserPresenter(this);
        title.setText("忘记密码");
        // Picks the starting highlight before any focus event has fired.
        if(tel.isFocusable()){
            setEditBorder(0);
        }else{
            setEditBorder(1);
        }
    }

    /**
     * 根据ID找出组件
     */
    private void findViews() {
        title = (TextView)findViewById(R.id.title);
        tel = (EditText)findViewById(R.id.forgetpwd_edit_tel);
        id = (EditText)findViewById(R.id.forgetpwd_edit_id);
        getid = (Button)findViewById(R.id.forgetpwd_btn_getid);
        confirm = (Button)findViewById(R.id.forgetpwd_btn_confirm);
    }

    /**
     * tag=0时tel获得焦点，反之id获得焦点
     * @param tag
     */
    private void setEditBorder(int tag){
        // Padding is set again after each setBackgroundResource, because a new background drawable
        // can replace the view's padding with its own.
        try {
            if (tag == 0) {
                tel.setBackgroundResource(R.drawable.tround_selected);
                tel.setPadding(getResources().getDimensionPixelOffset(R.dimen.login__edit_padding),
                        0,
                        getResources().getDimensionPixelOffset(R.dimen.login__edit_padding),
                        0);
                id.setBackgroundResource(R.drawable.tround);
                id.setPadding(getResources().getDimensionPixelOffset(R.dimen.login__edit_padding),
                        0,
                        getResources().getDimensionPixelOffset(R.dimen.login__edit_padding),
                        0);
            } else {
                id.setBackgroundResource(R.drawable.tround_selected);
                id.setPadding(getResources().getDimensionPixelOffset(R.dimen.login__edit_padding),
                        0,
                        getResources().getDimensionPixelOffset(R.dimen.login__edit_padding),
                        0);
                tel.setBackgroundResource(R.drawable.tround);
                tel.setPadding(getResources().getDimensionPixelOffset(R.dimen.login__edit_padding),
                        0,
                        getResources().getDimensionPixelOffset(R.dimen.login__edit_padding),
                        0);
            }
        }catch (Exception e){

        }
    }

    /**
     * 组件监听
     * @param v
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.forgetpwd_btn_getid://点击获得ID按钮
                    // The dialog is started before validation, so every branch that sends no
                    // request stops it again. On the path that does send, the dialog stays up
                    // until getCodeHandler case 1 or the REGISTER_RESULT receiver stops it.
                    MyApp.getInstance().startProgressDialog(this);
                    telNum = tel.getText().toString();
                    // The number must be non-empty and pass MobileVerify.isMobile before a code is
                    // requested; the second argument is always an empty string here.
                    if (telNum != null && !"".equals(telNum)) {//非空判断
                        if(!MobileVerify.isMobile(telNum)){
                            T.hint(this,"请输入正确的手机号码");
                            MyApp.getInstance().stopProgressDialog();
                        }else {
                            if (MyApp.isNetworkConnected(this)) {
                                presenter.getIdenficationCode(telNum, "");
                            }else{
                                MyApp.getInstance().stopProgressDialog();
                            }
                        }
                    } else {
                        T.hint(this, "请输入手机号码");
                        MyApp.getInstance().stopProgressDialog();
                    }
                    break;
                case R.id.forgetpwd_btn_confirm://点击确定按钮
                    // Unlike the get-code case, the dialog starts only after both fields are
                    // non-empty and the network is up, so no early exit has to stop it. The telNum
                    // stored here is the value forgetPwdHandler later passes to ResetPwdActivity.
                    telNum = tel.getText().toString();
                    idNum = id.getText().toString();
                    if (telNum != null && !"".equals(telNum)) {//非空判断
                        if (idNum != null && !"".equals(idNum)) {//非空判断
                            if (MyApp.isNetworkConnected(this)) {
                                MyApp.getInstance().startProgressDialog(this);
                                presenter.forgetPwd(telNum, idNum);
                            }
                        } else {
                            T.hint(this, "请输入验证码");
                        }
                    } else {
                        T.hint(this, "请输入手机号码");
                    }
                    break;
            }
        }catch(Exception e){

        }
    }

    /**
     * 获取验证码
     */
    private Success getCodeSuccess;
    /**
     * The no-argument Handler binds to the thread that builds this activity, so UI work is moved
     * there whatever thread calls onGetCodeListener. What 0 means is success; 1 means failure or a
     * null result.
     */
    private Handler getCodeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        // On success the dialog is left running here; the receiver stops it once
                        // RegisterService reports a countdown.
                        if(getCodeSuccess.isSuccess()){
                            RegisterService.startRegister(ForgetPwdActivity.this);
                        }else{
                            T.hint(ForgetPwdActivity.this,getCodeSuccess.getMsg());
                        }
                        break;
                    case 1:
                        MyApp.getInstance().stopProgressDialog();
                        // A null result, which onGetCodeListener sends as message 1, falls back to
                        // the fixed failure text.
                        if (getCodeSuccess != null && !"".equals(getCodeSuccess.getMsg())) {
                            T.hint(ForgetPwdActivity.this, getCodeSuccess.getMsg());
                        } else {
                            T.hint(ForgetPwdActivity.this, "发送验证码失败");
                        }
                        break;
                }
            } catch (Exception e) {

            }
        }
    };
    @Override
    public void onGetCodeListener(Success success){
        try {
            getCodeSuccess = success;
            // A null success is sent as message 1, so case 0 in the handler can assume a non-null
            // result.
            if (success != null && success.isSuccess()) {
                getCodeHandler.sendEmptyMessage(0);
            } else {
                getCodeHandler.sendEmptyMessage(1);
            }
        }catch (Exception e){

        }
    }

    /**
     * 找回密码
     */
    private Success forgetPwdSuccess;
    private Handler forgetPwdHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // The dialog is stopped first because both outcomes end the request that onClick
                // started.
                MyApp.getInstance().stopProgressDialog();
                switch (msg.what) {
                    case 0:
                        // On success the phone number goes to ResetPwdActivity under key "mobile".
                        // finish removes this screen from the back stack.
                        Intent intent = new Intent(ForgetPwdActivity.this, ResetPwdActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", telNum);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        // When there is no message text, the failure is passed over silently.
                        if (forgetPwdSuccess != null && forgetPwdSuccess.getMsg() != null && !"".equals(forgetPwdSuccess.getMsg())) {
                            T.hint(ForgetPwdActivity.this, forgetPwdSuccess.getMsg());
                        }
                        break;
                }
            } catch (Exception e) {

            }
        }
    };
    @Override
    public void onForgetPwdListener(Success success) {
        try {
            forgetPwdSuccess = success;
            if(success != null && success.isSuccess()){
                forgetPwdHandler.sendEmptyMessage(0);
            }else{
                forgetPwdHandler.sendEmptyMessage(1);
            }
        }catch (Exception e){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(receiver);
    }
}
