/*
 * Shows the confirmation after a registration or a password change; the isRegister extra picks
 * which title and subtitle appear. onCreate registers a receiver for REGISTER_SUCCESS_RESULT and
 * then starts RegisterSuccessService, whose broadcasts carry a countdown. A non-zero count updates
 * the countdown text. Zero clears the stored login data and opens MeActivity. The button does the
 * same clearing at once but opens IndexActivity instead.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsavo.app.MyApp;
import com.ralsavo.lgbb.R;
import com.ralsavo.service.RegisterSuccessService;
import com.ralsavo.util.NoTitle;

public class RegisterSuccessActivity extends Activity {

	private TextView title, subtitle, countDown,btn;
	
	private boolean isRegister;
	
	public static final String REGISTER_SUCCESS_RESULT = "com.ralsavo.intentservice.REGISTER_SUCCESS_RESULT";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_success);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this, (RelativeLayout) findViewById(R.id.register_success_rel));
		findViews();
		init();
		setListener();
		registerReceiver();
		// Started only after the receiver is registered, so the first countdown broadcast is not
		// missed.
		RegisterSuccessService.startRegisterSuccess(this);
	}

	private void setListener() {
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DeleeteInfo();
				Intent intent = new Intent(RegisterSuccessActivity.this,IndexActivity.class);
				startActivity(intent);
			}

			
		});
	}
	
	/**
	 * 清空保存信息
	 */
	private void DeleeteInfo(){
		// Each field is reset in memory, and isLogin, userId, workerJson, tel, username and
		// address are also written to MyApp.mSharedPreferences, each with its own edit().commit().
		// worker and workerLogin are reset only in memory, not written to preferences.
		MyApp.worker = null;
		MyApp.workerJson = "";
		MyApp.userId = 0 ;
		MyApp.isLogin = false;
		MyApp.mSharedPreferences.edit().putBoolean("isLogin", MyApp.isLogin).commit();
		MyApp.mSharedPreferences.edit().putInt("userId", MyApp.userId).commit();
		MyApp.mSharedPreferences.edit().putString("workerJson", MyApp.workerJson).commit();
		
		MyApp.workerLogin = false;
		MyApp.tel = "";
		MyApp.mSharedPreferences.edit().putString("tel", MyApp.tel).commit();
		MyApp.username = "";
		MyApp.mSharedPreferences.edit().putString("username", MyApp.username).commit();
		MyApp.address = "";
		MyApp.mSharedPreferences.edit().putString("address", MyApp.address).commit();
	}
	
	private void init() {
		Intent intent = getIntent();
		// getExtras() must return a Bundle here; both senders shown put isRegister in one, true
		// from RegisterActivity and false from ResetPwdActivity.
		isRegister = intent.getExtras().getBoolean("isRegister");
		if (isRegister) {
			title.setText("注册");
			subtitle.setText("注册成功");
		}else {
			title.setText("修改密码");
			subtitle.setText("密码修改成功");
		}
		
	}

	private void findViews() {
		title = (TextView) findViewById(R.id.title);
		subtitle = (TextView) findViewById(R.id.register_success_subtitle);
		countDown = (TextView) findViewById(R.id.register_success_countdown);
		btn = (TextView) findViewById(R.id.register_success_btn);
	}

	
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(REGISTER_SUCCESS_RESULT);
		registerReceiver(receiver, filter);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction() == REGISTER_SUCCESS_RESULT) {
				// A missing extra reads as 0 and takes the clear-and-leave branch. Example: 3
				// shows "3秒后自动跳转".
				int second = intent.getIntExtra("com.ralsavo.intentservice.extra.COUNTDOWN", 0);
				if (second != 0) {
					countDown.setText(second + "秒后自动跳转");
				} else {
					DeleeteInfo();
					Intent intent2 = new Intent(RegisterSuccessActivity.this,MeActivity.class);
					startActivity(intent2);
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration from onCreate.
		unregisterReceiver(receiver);
	}
}
