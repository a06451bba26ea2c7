/*
 * Sets a new password for the phone number passed in the "mobile" extra. The confirm click checks
 * the two entries, then MyApp.forgetcode chooses the request: 0 calls UserPresenter.resetPwd and
 * any other value calls updateWorkerPwd. Each request has its own callback and Handler. A user
 * reset opens RegisterSuccessActivity with isRegister=false. A worker reset with errcode 0 sets
 * forgetcode back to 0 and closes the screen.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.UserPresenter;
import com.ralsavo.util.MobileVerify;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IResetPwdView;

public class ResetPwdActivity extends Activity implements IResetPwdView, OnClickListener {
	private TextView title;
	
	private Button confirm_btn;
	
	private EditText input_et, confirm_et;
	
	private Success success;
	
	private String mobile;
	
	private UserPresenter presenter;

	private ReturnResult result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_resetpwd);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this, (LinearLayout) findViewById(R.id.resetpwd_lin));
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
		// getExtras() must be non-null, so callers must start this screen with a Bundle holding
		// "mobile".
		mobile = intent.getExtras().getString("mobile");
		presenter = new UserPresenter(this);
	}
	private void findViews() {
		title = (TextView) findViewById(R.id.title);
		
		input_et = (EditText) findViewById(R.id.resetpwd_input_et);
		confirm_et = (EditText) findViewById(R.id.resetpwd_confirm_et);
		
		confirm_btn = (Button) findViewById(R.id.resetpwd_confirm_btn);
	}
	@Override
	public void onResetPwdListener(Success success) {
		// The result is stored before posting; message 0 means a response came back and 1 means
		// none did, which only closes the dialog since the handler has no case 1.
		if (success != null ) {
			this.success = success;
			handler.sendEmptyMessage(0);
		}else {
			handler.sendEmptyMessage(1);
		}
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				// isRegister=false makes RegisterSuccessActivity show the password-change texts.
				if (success.isSuccess()) {
					Intent intent = new Intent(ResetPwdActivity.this,RegisterSuccessActivity.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isRegister", false);
					intent.putExtras(bundle);
					startActivity(intent);
				}else {
					T.hint(ResetPwdActivity.this, success.getMsg());
				}
				break;
			}
		};
	};

	private Handler workerHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				// Setting forgetcode back to 0 makes the next confirm on this screen take the
				// resetPwd path. The server message is shown whether or not errcode is 0.
				if(result.getErrcode() == 0){
					MyApp.forgetcode = 0;
					finish();
				}
				T.hint(ResetPwdActivity.this, result.getErrmsg());
				break;
			}
		};
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.resetpwd_confirm_btn:
			String pwd = input_et.getText().toString();
			String pwd2 = confirm_et.getText().toString();
			
			// Same order as registration: empty, then MobileVerify.isPassword, then repeat empty,
			// then match; each failure shows a hint and sends nothing.
			if (pwd == null || "".equals(pwd)) {
				T.hint(this, "请输入密码");
				break;
			}else if(!MobileVerify.isPassword(pwd)){
				T.hint(this, this.getResources().getString(R.string.workerregister_pleaseeditpwd));
				break;
			}
			if (pwd2 == null || "".equals(pwd2)) {
				T.hint(this, "请确认密码");
				break;
			}
			if (!pwd.equals(pwd2)) {
				T.hint(this, "两次输入密码不一致");
				break;
			}
			if(MyApp.isNetworkConnected(this)){
				// MyApp.forgetcode is shared app state set outside this class; its value decides
				// which server call runs.
				if(MyApp.forgetcode == 0){
					MyApp.getInstance().startProgressDialog(this);
					presenter.resetPwd(mobile,pwd);
				}else{// 修改工人密码
					MyApp.getInstance().startProgressDialog(this);
					presenter.updateWorkerPwd(mobile,pwd);
				}
			}else{
				T.hint(ResetPwdActivity.this, "网络异常,请稍后再试...");
			}
			break;
		}
	}
	@Override
	public void onResetWorkerPwdListener(ReturnResult result) {
		if(result != null){
			this.result = result;
			workerHandler.sendEmptyMessage(0);
		}else{
			workerHandler.sendEmptyMessage(1);
		}
	}
}
