/*
 * Runs the sign-up screen, which collects a phone number, a verification code and a password typed
 * twice. Tapping the get-code view checks the phone and asks UserPresenter for a code. Tapping
 * confirm checks every field and asks the presenter to register. The presenter answers through
 * onGetCodeListener or onRegisterListener, which store the result in a field and post a message to
 * a Handler, where the progress dialog is closed and the UI reacts. A successful code request
 * starts RegisterService, whose REGISTER_RESULT broadcasts drive the resend countdown on the
 * get-code view through the receiver registered in onCreate.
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.UserPresenter;
import com.ralsavo.service.RegisterService;
import com.ralsavo.util.MobileVerify;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IRegisterView;

public class RegisterActivity extends Activity implements OnClickListener, IRegisterView {

	private EditText tel, id, pwd, pwd_again;

	private TextView getid;

	private ImageView register_img;
	
	private Button confirm;

	private TextView title;
	
	private UserPresenter presenter;
	
	private Success getCodeSuccess;
	
	private String telNum,idNum,code;
	
	/**
	 * Action matched by the receiver below; the countdown broadcasts must use this exact string or
	 * the get-code view never changes.
	 */
	public static final String REGISTER_RESULT = "com.ralsavo.intentservice.REGISTER_RESULT";

	private Success registerSuccess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		NoTitle.setTranslucentStatus(this);
		findViews();
		init();
		setListener();
		// Runs after findViews because onReceive writes to getid; it is paired with
		// unregisterReceiver in onDestroy.
		registerReceiver();
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(REGISTER_RESULT);
		registerReceiver(receiver, filter);
	}

	private void setListener() {
		getid.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	private void init() {
		presenter = new UserPresenter(this);
		Glide.with(this).load(R.drawable.backgroup).into(register_img);
	}

	private void findViews() {

		title = (TextView) findViewById(R.id.title);

		tel = (EditText) findViewById(R.id.register_edit_tel);
		id = (EditText) findViewById(R.id.register_edit_id);
		pwd = (EditText) findViewById(R.id.register_edit_pwd);
		pwd_again = (EditText) findViewById(R.id.register_edit_pwd_again);

		getid = (TextView) findViewById(R.id.register_btn_getid);
		confirm = (Button) findViewById(R.id.register_btn_confirm);
		
		register_img = (ImageView) findViewById(R.id.register_img);

	}

	@Override
	public void onClick(View v) {
		// Checks run top to bottom and the first failure shows a hint and breaks out of the
		// switch, so no request is sent. For confirm the order is phone, code, password (empty,
		// then MobileVerify.isPassword), repeat, then match. Only the get-code branch runs
		// MobileVerify.isMobile on the number.
		switch (v.getId()) {
		case R.id.register_btn_confirm:
			telNum = tel.getText().toString();
			idNum = id.getText().toString();
			String pwd1 = pwd.getText().toString();
			String pwd2 = pwd_again.getText().toString();
			if (telNum == null || "".equals(telNum)) {
				T.hint(this, "请输入手机号码");
				break;
			}
			if (idNum == null || "".equals(idNum)) {
				T.hint(this, "请输入验证码");
				break;
			}
			if ("".equals(pwd1)) {
				T.hint(this, "请输入密码");
				break;
			}else if(!MobileVerify.isPassword(pwd1)){
				T.hint(this, this.getResources().getString(R.string.workerregister_pleaseeditpwd));
				break;
			}
			if ("".equals(pwd2)) {
				T.hint(this, "请再次输入密码");
				break;
			}
			if (!pwd1.equals(pwd2)) {
				T.hint(this, "两次输入的密码不一致");
				break;
			}
			// Without a network neither request is sent and no hint is shown, since this if has no
			// else branch.
			if(MyApp.isNetworkConnected(this)){
				// The dialog opened here is closed by stopProgressDialog in registerHandler once
				// the presenter calls back.
				MyApp.getInstance().startProgressDialog(this);
				presenter.register(telNum, idNum, pwd1);
			}
			break;
		case R.id.register_btn_getid:
			telNum = tel.getText().toString();
			if (telNum == null || "".equals(telNum)) {
				T.hint(this, "请输入手机号码");
				break;
			}
			if (!MobileVerify.isMobile(telNum)) {
				T.hint(this, "请输入正确的手机号码");
				break;
			}
			if(MyApp.isNetworkConnected(this)){
				MyApp.getInstance().startProgressDialog(this);
				// The second argument is passed as an empty string.
				presenter.getIdenficationCode(telNum,"");
			}
			break;
		}
	}

	@Override
	public void onGetCodeListener(Success success) {
		// The result is stored before posting so the handler can read it; message 0 means a result
		// arrived and 1 means none did.
		if (success != null) {
			getCodeSuccess = success;
			getCodeHandler.sendEmptyMessage(0);
		}else {
			getCodeHandler.sendEmptyMessage(1);
		}
	}
	
	private Handler getCodeHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			// Only what == 0 has a case, so message 1 just closes the dialog. Both outcomes show
			// the server message, and only a success starts RegisterService, which sends the
			// countdown broadcasts.
			switch (msg.what) {
			case 0:
				if (getCodeSuccess.isSuccess()) {
					RegisterService.startRegister(RegisterActivity.this);
					T.hint(RegisterActivity.this,getCodeSuccess.getMsg());
				}else {
					T.hint(RegisterActivity.this,getCodeSuccess.getMsg());
				}
				break;
			}
		}
	};

	@Override
	public void onRegisterListener(Success success) {
		if (success != null) {
			registerSuccess = success;
			registerHandler.sendEmptyMessage(0);
		}else {
			registerHandler.sendEmptyMessage(1);
		}
	}

	private Handler registerHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				// On success, isRegister=true makes RegisterSuccessActivity show its registration
				// texts rather than its password-change texts.
				if (registerSuccess.isSuccess()) {
					Intent intent = new Intent(RegisterActivity.this,RegisterSuccessActivity.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isRegister", true);
					intent.putExtras(bundle);
					startActivity(intent);
				}else {
					T.hint(RegisterActivity.this,registerSuccess.getMsg());
				}
				break;
			}
		}
	};
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction() == REGISTER_RESULT) {
				// A missing extra reads as 0. Any non-zero value locks the view and shows the
				// remaining time: second=59 gives "重新发送(59秒)", greyed out and not clickable. When
				// it reaches 0, the orange frame, colour, click and send text come back.
				int second = intent.getIntExtra("com.ralsavo.intentservice.extra.SECOND", 0);
				if (second != 0) {
					getid.setText("重新发送(" + second + "秒)");
					getid.setClickable(false);
					getid.setBackgroundResource(R.drawable.gray_round);
					getid.setTextColor(getResources().getColor(R.color.black));
				} else {
					getid.setBackgroundResource(R.drawable.frame_orange);
					getid.setTextColor(getResources().getColor(R.color.title_background));
					getid.setClickable(true);
					getid.setText("发送验证码");
				}
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration made in onCreate, so the receiver does not outlive the
		// activity.
		unregisterReceiver(receiver);
	}
}
