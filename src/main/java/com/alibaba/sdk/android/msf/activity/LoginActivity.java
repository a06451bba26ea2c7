/*
 * Signs a worker in with an 11-digit phone number and an SMS code. Button clicks check the input
 * on the UI thread and set the shared fields mobile, code and sending, then call startBackThread.
 * backRun reads sending to pick the request and posts the ResultSdk to mHandler. handleMessage
 * updates the views, runs the 60-second resend countdown and, when login succeeds, saves the user
 * and finishes; error code 100001 also opens RegisterActivity. Because backRun decides by sending,
 * that flag must be set before startBackThread is called.
 */
package com.alibaba.sdk.android.msf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.msf.common.GlobalUserInfo;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.common.util.UriUtil;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.alibaba.sdk.android.msf.dto.ResultSdk;
import com.alibaba.sdk.android.msf.net.model.LoginModel;
import com.alibaba.sdk.android.util.ResourceUtils;

import java.util.Date;

/**
 * 师傅登录：手机号 + 短信验证码
 */
public class LoginActivity extends BaseActivity {
	/**
	 * Message codes on mHandler: PRSENDCODE carries the send-code result, PRLOGIN carries the
	 * login result, and WAITBTN is one tick of the resend countdown.
	 */
	private final int PRSENDCODE = 101;
	private final int PRLOGIN = 102;
	private final int WAITBTN = 103;
	private EditText mobileEdit;
	private EditText codeEdit;
	private Button vcodeBtn;
	private Handler mHandler;
	/**
	 * True when the pending request is a code send and false when it is a login; backRun branches
	 * on it.
	 */
	private boolean sending;
	private String mobile;
	private String code;
	/**
	 * Seconds left before the code button is enabled again. It is decremented before it is shown,
	 * so the first tick shows 59, and it is reset to 60 once it reaches 0.
	 */
	private int waitsecond = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtils.getRLayout("msf_activity_sdklogin"));
		hideTranslucent();
		initProgressDialog();
		Button leftBtn = (Button) findViewById(ResourceUtils.getRId("msf_button_back"));
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		TextView titleView = (TextView) findViewById(ResourceUtils.getRId("msf_top_title"));
		titleView.setText(ResourceUtils.getString("login_title"));
		mobileEdit = (EditText) findViewById(ResourceUtils.getRId("username_EditText"));
		codeEdit = (EditText) findViewById(ResourceUtils.getRId("password_EditText"));
		vcodeBtn = (Button) findViewById(ResourceUtils.getRId("vcode_Btn"));
		vcodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendCode();
			}
		});
		findViewById(ResourceUtils.getRId("login_login_btn")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		initHandler();
	}

	@Override
	protected void back() {
		super.back();
		// Sets the static closesdk flag on VerifyBySdkActivity whenever this screen is left
		// through back.
		VerifyBySdkActivity.closesdk = true;
	}

	private void initHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case PRSENDCODE :
						hideProgressBar();
						ResultSdk<?> srs = (ResultSdk<?>) msg.obj;
						// On success the countdown starts at once. On failure the button is
						// enabled again, since sendCode disabled it, and the server message is
						// shown.
						if (srs.isSuccess()) {
							mHandler.sendEmptyMessage(WAITBTN);
						} else {
							vcodeBtn.setEnabled(true);
							creatWarnAlertDialog("提示", srs.getErrorMessage());
						}
						break;
					case WAITBTN :
						// Pre-decrement: starting from 60 the first tick shows "59s", and a new
						// tick is queued every 1000 ms until the value reaches 0 and the button
						// text is restored, about 59 seconds in all.
						if (--waitsecond > 0) {
							vcodeBtn.setEnabled(false);
							vcodeBtn.setText(waitsecond + "s后重新获取");
							mHandler.sendEmptyMessageDelayed(WAITBTN, 1000);
						} else {
							vcodeBtn.setText("获取验证码");
							vcodeBtn.setEnabled(true);
							waitsecond = 60;
						}
						break;
					case PRLOGIN :
						hideProgressBar();
						ResultSdk<MsfUserDTO> rs = (ResultSdk<MsfUserDTO>) msg.obj;
						MsfUserDTO user = rs.getObject();
						// Both 0 and 100001 are handled as a successful sign-in; any other code
						// only shows the server's error message.
						if (rs.getErrorCode() == 0 || rs.getErrorCode() == 100001) {
							if (user != null) {
								// A missing mobile or login time is filled from local values, so
								// the saved DTO always has both.
								if (TextUtils.isEmpty(user.getMobile())) {
									user.setMobile(mobile);
								}
								if (user.getLoginTime() == null) {
									user.setLoginTime(new Date());
								}
								PreHandler.saveUserDTO(user, LoginActivity.this);
							}
							GlobalUserInfo.setMobile(mobile);
							// 100001 goes on to registration. It passes the verified code, the
							// phone as a Long (11 digits fit in a long), and whether the server
							// returned a user object.
							if (rs.getErrorCode() == 100001) {
								// 未注册或信息不全，去注册
								Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
								intent.putExtra("identifyCode", code);
								intent.putExtra("mobile", Long.valueOf(mobile));
								intent.putExtra("padding", user != null);
								startActivity(intent);
							}
							finish();
							overridePendingTransition(-1, -1);
						} else {
							creatWarnAlertDialog("提示", rs.getErrorMessage());
						}
						break;
					default :
						break;
				}
			}
		};
	}

	private boolean checkMobile() {
		mobile = mobileEdit.getText().toString().trim();
		// Requires exactly 11 digits after trimming: "12345678901" passes, while "123-4567-8901"
		// or a 10-digit value shows the toast.
		if (!mobile.matches("\\d{11}")) {
			Toast.makeText(this, "请输入11位手机号。", Toast.LENGTH_SHORT).show();
			return false;
		}
		// No request is started while the device has no connected network.
		if (!UriUtil.isConnect(this)) {
			Toast.makeText(this, "需要链接网络才可以使用哦。", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private void sendCode() {
		if (checkMobile()) {
			// Must be set before startBackThread because backRun reads it to choose the send-code
			// branch.
			sending = true;
			// Disabled here to block repeated sends. The handler enables it again on failure or
			// when the countdown ends.
			vcodeBtn.setEnabled(false);
			showProgressBar();
			startBackThread();
		}
	}

	private void login() {
		if (checkMobile()) {
			// Kept in a field because the PRLOGIN branch forwards it to RegisterActivity as
			// "identifyCode".
			code = codeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				Toast.makeText(this, "请输入验证码。", Toast.LENGTH_SHORT).show();
				return;
			}
			sending = false;
			showProgressBar();
			startBackThread();
		}
	}

	@Override
	public void backRun() {
		Message msg = new Message();
		if (sending) {
			msg.what = PRSENDCODE;
			msg.obj = LoginModel.getInstance().sendlogincode(mobile, 6);
		} else {
			// The login request carries the phone, the typed code, and the values of
			// GlobalUserInfo.getImei and getImsi as device and card ids.
			MsfUserDTO dto = new MsfUserDTO();
			dto.setMobile(mobile);
			dto.setIdentifyCode(code);
			dto.setDeviceId(GlobalUserInfo.getImei(this));
			dto.setMobileCardId(GlobalUserInfo.getImsi(this));
			msg.what = PRLOGIN;
			msg.obj = LoginModel.getInstance().login(dto);
		}
		// The handler casts msg.obj according to msg.what, so what and obj must always be set as a
		// pair.
		mHandler.sendMessage(msg);
	}
}
