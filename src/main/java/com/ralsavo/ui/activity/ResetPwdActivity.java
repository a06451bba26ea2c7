/*
 * Lets the user set a new password for the number passed in the "mobile" extra. Clicking the
 * confirm button validates both inputs and checks connectivity. It then shows a progress dialog
 * and calls resetPwd or updateWorkerPwd on UserPresenter, depending on MyApp.forgetcode. The
 * presenter answers through the IResetPwdView callbacks, and each one closes the dialog. A
 * successful user reset opens RegisterSuccessActivity in password-change mode, a non-null worker
 * result clears forgetcode and finishes, and an error only closes the dialog.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.UserPresenter;
import com.ralsavo.mvp.view.IResetPwdView;
import com.ralsavo.util.MobileVerify;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;

public class ResetPwdActivity extends Activity implements IResetPwdView, View.OnClickListener {

    private TextView title;
    private EditText input_et; //输入密码
    private EditText confirm_et; //确认密码
    private Button confirm_btn;  //重置密码
    private UserPresenter presenter;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_resetpwd);

        NoTitle.setTranslucentStatus(this);
        NoTitle.setStatusPadding(ResetPwdActivity.this, (LinearLayout) findViewById(R.id.resetpwd_lin));
        findViews();
        init();
        setLisener();
    }

    private void setLisener() {
        confirm_btn.setOnClickListener(this);
    }

    private void init() {
        title.setText("修改密码");

        Intent intent = getIntent();
        // The starting intent must carry extras; the number read here is the one both presenter
        // calls send.
        mobile = intent.getExtras().getString("mobile");
        // The presenter is given this activity as its view and reports back through the callbacks
        // below.
        presenter = new UserPresenter(this);
    }

    private void findViews() {
        title = (TextView) this.findViewById(R.id.title);
        input_et = (EditText) this.findViewById(R.id.resetpwd_input_et);
        confirm_et = (EditText) this.findViewById(R.id.resetpwd_confirm_et);
        confirm_btn = (Button) this.findViewById(R.id.resetpwd_confirm_btn);
    }

    /**
     * CallBack回调： 重置密码结果，成功后跳转到成功界面
     *
     * @param success
     */
    @Override
    public void onResetPwdListener(Success success) {
        MyApp.getInstance().stopProgressDialog();
        // On failure the message from the Success object is shown and the user stays on this
        // screen to try again.
        if (success.isSuccess()) {
            Intent intent = new Intent(ResetPwdActivity.this, RegisterSuccessActivity.class);
            Bundle bundle = new Bundle();
            // false makes RegisterSuccessActivity show the password-change texts rather than the
            // registration ones.
            bundle.putBoolean("isRegister", false);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            T.hint(ResetPwdActivity.this, success.getMsg());
        }
    }

    /**
     * CallBack回调：重置工人密码结果
     *
     * @param result
     */
    @Override
    public void onResetWorkerPwdListener(ReturnResult result) {
        MyApp.getInstance().stopProgressDialog();

        if (result != null) {
            //修改密码成功后。把标识变成0
            MyApp.forgetcode = 0;
            finish();
        }
    }

    /**
     * 异常回调
     *
     * @param throwable
     */
    @Override
    public void CallBackErr(Throwable throwable) {
        MyApp.getInstance().stopProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resetpwd_confirm_btn:
                String pwd = input_et.getText().toString();
                String pwd2 = confirm_et.getText().toString();
                // Checks run in a fixed order and stop at the first failure: empty password,
                // format rejected by MobileVerify.isPassword, empty confirmation, then mismatch.
                // So a password that fails the format check is reported before an empty
                // confirmation is. The network is checked only when all of them pass.
                if ("".equals(pwd)) {
                    T.hint(ResetPwdActivity.this, "请输入密码");
                } else if (!MobileVerify.isPassword(pwd)) {
                    T.hint(this, getResources().getString(R.string.workerregister_pleaseeditpwd));
                } else if ("".equals(pwd2)) {
                    T.hint(ResetPwdActivity.this, "请确认密码");
                } else if (!pwd.equals(pwd2)) {
                    T.hint(ResetPwdActivity.this, "两次输入密码不一致");
                    //进行网络判断
                } else if (MyApp.isNetworkConnected(this)) {
                    //0是表示用户申请的忘记密码
                    if (MyApp.forgetcode == 0) {
                        // The dialog opened here is closed by whichever callback the presenter
                        // invokes, whether success or error.
                        MyApp.getInstance().startProgressDialog(ResetPwdActivity.this);
                        presenter.resetPwd(mobile, pwd);
                    } else {
                        //否则是表示工人申请的忘记密码
                        MyApp.getInstance().startProgressDialog(ResetPwdActivity.this);
                        presenter.updateWorkerPwd(mobile, pwd);
                    }

                } else {
                    T.hint(ResetPwdActivity.this, "网络异常,请稍后再试...");
                }
                break;
            default:
                break;
        }
    }

}
