/*
 * Shows the result screen after registration or a password change, taking its title and subtitle
 * from the "isRegister" extra and showing a countdown. onCreate binds the views, sets the texts,
 * registers a receiver for the REGISTER_SUCCESS_RESULT action and then starts
 * RegisterSuccessService. A broadcast with a non-zero countdown extra updates the countdown text.
 * A zero or missing value resets the shared user state in MyApp and its preferences, then opens
 * MeActivity. Pressing the button does the same reset but opens IndexActivity and finishes this
 * screen.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.service.RegisterSuccessService;
import com.ralsavo.util.NoTitle;

public class RegisterSuccessActivity extends Activity {

    @BindView(R.id.register_success_rel)
    RelativeLayout registerSuccessRel;
    @BindView(R.id.register_success_countdown)
    TextView countDown;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.register_success_title)
    TextView registerSuccessTitle;
    @BindView(R.id.register_success_subtitle)
    TextView subtitle;
    @BindView(R.id.register_success_btn)
    TextView registerSuccessBtn;
    private Unbinder bind;//解绑Butterknife

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register_success);

        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(this, (RelativeLayout) this.findViewById(R.id.register_success_rel));

        // Binding must come before init(), because init() writes into the bound title and subtitle
        // views.
        bind = ButterKnife.bind(this);
        init();
        // The receiver is registered before the service is started, so broadcasts sent once the
        // service runs can reach it.
        registerReceiver();
        RegisterSuccessService.startRegisterSuccess(this);
    }

    private void DeleeteInfo() {
        // Sets the in-memory user fields to empty, zero or false values and writes matching values
        // into shared preferences under the same keys. A later read from preferences then also
        // sees a logged-out state. "isLogin" is written with commit(), the others with apply().
        MyApp.worker = null;
        MyApp.workerJson = "";
        MyApp.userId = 0;
        MyApp.isLogin = false;
        MyApp.mSharedPreferences.edit().putBoolean("isLogin", MyApp.isLogin).commit();
        MyApp.mSharedPreferences.edit().putInt("userId", MyApp.userId).apply();
        MyApp.mSharedPreferences.edit().putString("workerJson", MyApp.workerJson).apply();
        MyApp.workerLogin = false;
        MyApp.tel = "";
        MyApp.mSharedPreferences.edit().putString("tel", MyApp.tel).apply();
        MyApp.username = "";
        MyApp.mSharedPreferences.edit().putString("username", MyApp.username).apply();
        MyApp.address = "";
        MyApp.mSharedPreferences.edit().putString("address", MyApp.address).apply();
    }

    private void init() {
        Intent intent = getIntent();
        // getExtras() must not be null here. A missing "isRegister" key reads as false and selects
        // the password-change texts, which is also what ResetPwdActivity sends.
        boolean isRegister = intent.getExtras().getBoolean("isRegister");
        if (isRegister) {
            title.setText("注册");
            subtitle.setText("注册成功");
        } else {
            title.setText("修改密码");
            subtitle.setText("密码修改成功");
        }
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(REGISTER_SUCCESS_RESULT);
        registerReceiver(receiver, filter);
    }

    @OnClick(R.id.register_success_btn)
    public void onClick() {
        DeleeteInfo();
        Intent intent = new Intent(RegisterSuccessActivity.this, IndexActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) bind.unbind();
        // Pairs with the registration made in onCreate; without it the receiver would stay
        // registered after this activity is gone.
        unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (REGISTER_SUCCESS_RESULT.equals(intent.getAction())) {
                // getIntExtra returns 0 when the extra is absent, so such a broadcast is handled
                // like the end of the countdown. For example, 3 shows "3秒后自动跳转" and 0 triggers the
                // reset.
                int second = intent.getIntExtra("com.ralsavo.intentservice.extra.COUNTDOWN", 0);
                if (second != 0) {
                    countDown.setText(second + "秒后自动跳转");
                } else {
                    DeleeteInfo();
                    Intent intent1 = new Intent(RegisterSuccessActivity.this, MeActivity.class);
                    startActivity(intent1);
                }
            }
        }
    };

    public static final String REGISTER_SUCCESS_RESULT = "com.ralsavo.intentservice.REGISTER_SUCCESS_RESULT";

}
