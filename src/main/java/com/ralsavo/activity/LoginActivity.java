/*
 * Signs in either a customer or a worker, depending on the isWorker extra, through UserPresenter.
 * onCreate reads the extra, and init sets the mode toggles and starts a background lookup of the
 * device's public IP, which onClick later attaches to customer logins. The presenter answers
 * through login(Success) or workerLogin(ReturnResult). Each stores its result in a field and posts
 * a message to its own Handler, which updates the shared MyApp state, saves it to
 * SharedPreferences and leaves this screen. Worker results also go to a screen chosen by the
 * worker's state code.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.UserPresenter;
import com.ralsavo.service.TimelyLocation;
import com.ralsavo.util.MobileVerify;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.ILoginView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener, ILoginView {

    private TextView register, forgetpwd, maijia, shifu;
    private Button login, guang;
    private EditText user, pwd;
    private View ivSelecter;
    private ImageView login_img;
    private UserPresenter presenter;
    private Success success;
    private ReturnResult result;
    /**
     * netIp is written by the lookup thread and overwritten on each login click; tempIp keeps the
     * lookup result for reuse.
     */
    private String netIp;
    private boolean isWorker;
    private String tempIp;
    private String username;

    /**
     * Handles worker login results on the main thread. Message 0 is sent only when the result
     * exists with errcode 0, and message 1 otherwise, so the errcode check inside case 0 is
     * expected to pass. Any exception thrown in here is swallowed.
     */
    private Handler workerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 0:
                        if (result.getErrcode() == 0) {
                            MyApp.worker = result.getResult();
                            MyApp.isLogin = true;
                            // Each value is saved through its own edit().commit(), which writes
                            // synchronously on the main thread under the keys isLogin, workerJson
                            // and workerstate.
                            MyApp.workerJson = JSON.toJSONString(MyApp.worker);
                            MyApp.mSharedPreferences.edit().putBoolean("isLogin", MyApp.isLogin).commit();
                            MyApp.mSharedPreferences.edit().putString("workerJson", MyApp.workerJson).commit();
                            MyApp.mSharedPreferences.edit().putString("workerstate", MyApp.worker.getState()).commit();
                            // Location reporting starts only when both a worker and a last known
                            // location exist; otherwise MyApp.workerLogin keeps its previous
                            // value.
                            if (MyApp.worker != null && MyApp.location != null) {
                                MyApp.workerLogin = true;
                                TimelyLocation.startLocation(getApplicationContext());
                            }
                            // The state string picks the next screen: "0" goes to
                            // RealNameProveActivity, "1" to ReceiveOrderActivity, "2" to
                            // WorkerInfoAcitivity, and any other value, including null, to
                            // IndexActivity. Every branch finishes this screen.
                            if ("0".equals(MyApp.worker.getState())) {
                                Intent intent = new Intent(LoginActivity.this, RealNameProveActivity.class);
                                startActivity(intent);
                                finish();
                            } else if ("1".equals(MyApp.worker.getState())) {
                                Intent intent = new Intent(LoginActivity.this, ReceiveOrderActivity.class);
                                startActivity(intent);
                                finish();
                            } else if ("2".equals(MyApp.worker.getState())) {
                                Intent intent = new Intent(LoginActivity.this, WorkerInfoAcitivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(LoginActivity.this, IndexActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            if (result.getErrmsg() != null && !"".equals(result.getErrmsg())) {
                                T.hint(LoginActivity.this, result.getErrmsg());
                            }
                        }
                        break;
                    case 1:
                        // This case is reached with a null result or a non-zero errcode. The
                        // server message is shown when present, otherwise a generic failure hint.
                        if (result != null && result.getErrmsg() != null && !"".equals(result.getErrmsg())) {
                            T.hint(LoginActivity.this, result.getErrmsg());
                        } else {
                            T.hint(LoginActivity.this, "登录失败,请核对后再试");
                        }
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Handles customer login results on the main thread and stops the progress dialog first. It
     * acts only on message 0: on success it stores the user id, phone, name and address in MyApp
     * and SharedPreferences and closes the screen; otherwise it shows the server message. Message
     * 1, sent for a null result, only stops the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                MyApp.getInstance().stopProgressDialog();
                if (msg.what == 0) {
                    if (success.isSuccess()) {
                        T.hint(LoginActivity.this, success.getMsg());
                        MyApp.isLogin = true;
                        MyApp.mSharedPreferences.edit().putBoolean("isLogin", MyApp.isLogin).commit();
                        //取出用户相关信息
                        MyApp.userId = success.getUser_id();
                        MyApp.mSharedPreferences.edit().putInt("userId", MyApp.userId).commit();
                        // The phone number comes from the account field as typed at click time,
                        // not from the response.
                        MyApp.tel = username;
                        MyApp.mSharedPreferences.edit().putString("tel", MyApp.tel).commit();
                        MyApp.username = success.getUsername();
                        MyApp.mSharedPreferences.edit().putString("username", MyApp.username).commit();
                        MyApp.address = success.getAddress();
                        MyApp.mSharedPreferences.edit().putString("address", MyApp.address).commit();
                        Log.i("yj", "userId:" + MyApp.userId);
                        finish();
                    } else {
                        T.hint(LoginActivity.this, success.getMsg());
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_login);
        NoTitle.setTranslucentStatus(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isWorker = bundle.getBoolean("isWorker");
        }
        findViews();
        init();
    }

    private void setListener() {
        maijia.setOnClickListener(this);
        shifu.setOnClickListener(this);
        register.setOnClickListener(this);
        forgetpwd.setOnClickListener(this);
        login.setOnClickListener(this);
        guang.setOnClickListener(this);
    }

    private void init() {
        Log.d("yj", "isWorker:" + isWorker);
        presenter = new UserPresenter(this);

        Glide.with(this)
                .load(R.drawable.backgroup)
                .into(login_img);
        // Worker mode hides the customer tab and the leave button and highlights the worker tab.
        // Customer mode shows both and highlights the customer tab. forgetcode records the mode in
        // MyApp as 1 or 0.
        if (isWorker) {
            MyApp.forgetcode = 1;
            maijia.setVisibility(View.GONE);
            guang.setVisibility(View.GONE);
            shifu.setVisibility(View.VISIBLE);
            shifu.setTextColor(getResources().getColor(R.color.mlinghtorange));
        } else {
            MyApp.forgetcode = 0;
            guang.setVisibility(View.VISIBLE);
            maijia.setVisibility(View.VISIBLE);
            shifu.setVisibility(View.GONE);
            maijia.setTextColor(getResources().getColor(R.color.mlinghtorange));
            shifu.setTextColor(Color.BLACK);
        }
        setListener();
        // GetNetIp does blocking network I/O, which Android refuses on the main thread, so it runs
        // on a new thread. Its result lands in netIp and tempIp whenever it finishes, and both
        // stay null until then.
        if (MyApp.isNetworkConnected(LoginActivity.this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    netIp = GetNetIp();
                    tempIp = netIp;
                }
            }).start();
        } else {
            T.hint(LoginActivity.this, "网络异常,请稍后再试...");
        }
    }

    // 找View控件
    private void findViews() {
        maijia = (TextView) findViewById(R.id.login_maijia);
        shifu = (TextView) findViewById(R.id.login_shifu);
        register = (TextView) findViewById(R.id.login_register);
        forgetpwd = (TextView) findViewById(R.id.login_forgetpwd);
        user = (EditText) findViewById(R.id.login_edit_user);
        pwd = (EditText) findViewById(R.id.login_edit_pwd);
        login = (Button) findViewById(R.id.login_btn_login);
        guang = (Button) findViewById(R.id.login_btn_else);
        ivSelecter = findViewById(R.id.ivSelecter);
        login_img = (ImageView) findViewById(R.id.login_img);
    }

    // 处理点击事件
    @Override
    public void onClick(View v) {
        try {
            boolean isLeft = false;
            Animation animation = null;
            switch (v.getId()) {
                // The two mode tabs only swap their highlight colours; they do not change
                // isWorker.
                case R.id.login_maijia:
                    maijia.setTextColor(getResources().getColor(R.color.mlinghtorange));
                    shifu.setTextColor(Color.BLACK);
                    break;
                case R.id.login_shifu:
                    maijia.setTextColor(Color.BLACK);
                    shifu.setTextColor(getResources().getColor(R.color.mlinghtorange));
                    break;
                case R.id.login_register:
                    // Worker registration replaces this screen, while customer registration opens
                    // above it so back returns here.
                    if (isWorker) {
                        Intent intent = new Intent(this, WorkerRegisterActivity.class);
                        try {
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                        }
                    } else {
                        Intent intent = new Intent(this, RegisterActivity.class);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                    break;
                case R.id.login_forgetpwd:
                    Intent intent = new Intent(this, ForgetPwdActivity.class);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    break;
                // The secondary button closes the screen without signing in.
                case R.id.login_btn_else:
                    finish();
                    break;
                case R.id.login_btn_login:
                    // username is kept in a field because the customer handler later saves it as
                    // MyApp.tel.
                    username = user.getText().toString();
                    String password = pwd.getText().toString();
                    // Empty fields are rejected first, then the password must pass
                    // MobileVerify.isPassword. Each failure shows a hint and sends nothing.
                    if (username == null || "".equals(username)) {
                        T.hint(LoginActivity.this, "请输入账号");
                        return;
                    }
                    if (password == null || "".equals(password)) {
                        T.hint(LoginActivity.this, "请输入密码");
                        return;
                    }
                    if (!MobileVerify.isPassword(password)) {
                        T.hint(LoginActivity.this, getResources().getString(R.string.workerregister_pleaseeditpwd));
                        return;
                    }
                    if (MyApp.isNetworkConnected(LoginActivity.this)) {
                        // Workers log in without an IP. Customers send the background lookup
                        // result, which is null if that thread has not finished yet and empty if
                        // the lookup failed.
                        if (isWorker) {
                            netIp = null;
                        } else {
                            netIp = tempIp;
                        }
                        presenter.login(username, password, netIp);
                    } else {
                        T.hint(LoginActivity.this, "网络异常,请稍后再试...");
                    }
                    break;
            }
            if (isLeft) {
                animation.setFillAfter(true);
                animation.setDuration(300);
                ivSelecter.startAnimation(animation);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void login(Success success) {
        try {
            // A null result posts message 1. A non-null one is stored first so the handler can
            // read it when message 0 arrives.
            if (success != null) {
                this.success = success;
                handler.sendEmptyMessage(0);
            } else {
                handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void workerLogin(ReturnResult result) {
        try {
            // The result is stored even on failure so message 1 can show its errmsg.
            this.result = result;
            if (result != null && result.getErrcode() == 0) {
                workerHandler.sendEmptyMessage(0);
            } else {
                workerHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the caller's public IP from a lookup service. A 200 response body is read line by
     * line into one string and parsed as JSON, and the ip inside data is returned when code is
     * "0". Any other status or code, and any exception from the connection or the parsing, yields
     * an empty string, so the method returns "" rather than throwing.
     */
    public static String GetNetIp() {
        String IP = "";
        try {
            String address = "http://ip.taobao.com/service/getIpInfo2.php?ip=myip";
            URL url = new URL(address);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setUseCaches(false);
            if (connection.getResponseCode() == 200) {
                InputStream in = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                // 将相应结果保存至缓存中
                StringBuilder retJSON = new StringBuilder();
                String tmpString = "";
                while ((tmpString = reader.readLine()) != null) {
                    retJSON.append(tmpString + "\n");
                }

                JSONObject jsonObject = new JSONObject(retJSON.toString());
                if (jsonObject.getString("code").equals("0")) {
                    IP = jsonObject.getJSONObject("data").getString("ip");
                    Log.e("yj", "您的IP地址是：" + IP);
                } else {
                    IP = "";
                    Log.e("yj", "IP接口异常，无法获取IP地址！");
                }
            } else {
                IP = "";
                Log.e("yj", "网络连接异常，无法获取IP地址！");
            }
        } catch (Exception e) {
            IP = "";
            Log.e("yj", "获取IP地址时出现异常，异常信息是：" + e.toString());
        }
        return IP;
    }
}
