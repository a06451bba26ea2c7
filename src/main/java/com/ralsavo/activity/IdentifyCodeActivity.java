/*
 * Requests an SMS code for the phone number passed in the launching intent, checks the code the
 * user types, and then either binds a bank card or has the user set a withdrawal password.
 * Presenter callbacks arrive through the IIdentifyCodeView methods, which store the result in a
 * field and post to one of five Handlers so the next step runs on the main thread. The usual order
 * is get code, verify, add card, refresh worker info, then open ReceiveOrderActivity or the two
 * password popups, then commitPassword. A broadcast countdown drives the resend label, and pw and
 * params are reassigned each time a popup opens.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UpDateWorkerInfo;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.IdentifyCodePresenter;
import com.ralsavo.service.RegisterService;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IIdentifyCodeView;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.OnPasswordInputFinish;
import com.ralsavo.widget.PasswordView;

public class IdentifyCodeActivity extends Activity implements OnClickListener, IIdentifyCodeView {

	private ImageView back;
	private TextView title;
	private TextView identifycode_tel;
	private EditText identifycode_et;
	private TextView identifycode_tv;
	private Button identifycode_btn;
	private String mobile;
	private Success success;
	private String bank, name, cardno;
	private ReturnResult result;
	private PopupWindow pw;
	private LayoutParams params;
	private UpDateWorkerInfo workerResult;
	// 重设密码
	private String payPassword;
	/**
	 * When true, codes of type "2" are requested and a verified code opens the password popups.
	 * When false, type "4" is used and a verified code triggers addBankCard.
	 */
	private boolean isRetrievePay = false;
	/**
	 * Blocks repeated taps on the resend label. It is cleared on tap and set back in
	 * getIdentifyCode or when the device is offline.
	 */
	private boolean touchbt = true;
	/**
	 * Action the receiver listens for. Its extra carries the remaining countdown seconds.
	 */
	public static final String REGISTER_RESULT = "com.ralsavo.intentservice.REGISTER_RESULT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_identifycode);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(IdentifyCodeActivity.this, (LinearLayout) findViewById(R.id.identifycode_lin));

		// Views must be found before listeners and data are set. Any exception here is swallowed,
		// and the remaining setup steps are skipped.
		try {
			findViews();
			setListener();
			initData();
			registerReceiver();
		} catch (Exception e) {

		}
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(REGISTER_RESULT);
		registerReceiver(receiver, filter);
	}

	/**
	 * A nonzero second disables the label and greys it, so 45 shows 重新获取(45). Zero, or a missing
	 * extra (which defaults to 0), re-enables it with the original text.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (REGISTER_RESULT.equals(intent.getAction())) {
				int second = intent.getIntExtra("com.ralsavo.intentservice.extra.SECOND", 0);
				if (second != 0) {
					identifycode_tv.setText("重新获取(" + second + ")");
					identifycode_tv.setClickable(false);
					identifycode_tv.setTextColor(getResources().getColor(R.color.gray));
				} else {
					identifycode_tv.setTextColor(getResources().getColor(R.color.title_background));
					identifycode_tv.setClickable(true);
					identifycode_tv.setText("获取验证码");
				}

			}

		}
	};

	private void setListener() {
		back.setOnClickListener(this);
		identifycode_tv.setOnClickListener(this);
		identifycode_btn.setOnClickListener(this);

	}

	private void initData() {
		title.setText("输入短信验证码");
		back.setVisibility(View.VISIBLE);

		// Extras must be present. A missing retruevePayPwd boolean reads as false, which selects
		// the bank-card flow.
		mobile = getIntent().getExtras().getString("mobile");
		bank = getIntent().getExtras().getString("bank");
		name = getIntent().getExtras().getString("name");
		cardno = getIntent().getExtras().getString("cardno");
		isRetrievePay = getIntent().getExtras().getBoolean("retruevePayPwd");
		Log.i("yj", "retruevePayPwd:" + isRetrievePay);
		String tel = mobile;
		// 把字符串中的指定字符替换成*号
		if (tel.length() > 10) {
			// Numbers longer than 10 characters are masked: 13812345678 has substring "12345",
			// giving 138******678. String.replace swaps every occurrence of that substring.
			// Shorter numbers leave the label unchanged.
			tel = tel.replace(tel.substring(3, 8), "******");
			identifycode_tel.setText(tel + "。");
		}

		// The presenter must exist before the automatic request below and before any click. The
		// first code is requested without showing a progress dialog.
		presenter = new IdentifyCodePresenter(this);
		if (MyApp.isNetworkConnected(this)) {
			// The worker's wechat id is sent only if it is non-empty. Otherwise an empty string is
			// passed.
			if (MyApp.worker != null && MyApp.worker.getWechatid() != null && !"".equals(MyApp.worker.getWechatid())) {
				if (isRetrievePay) {
					presenter.getIdentifyCode(mobile, "2", MyApp.worker.getWechatid());
				} else {
					presenter.getIdentifyCode(mobile, "4", MyApp.worker.getWechatid()); // 验证码的类型（2：找回提现密码，4：银行卡绑定）

				}
			} else {
				if (isRetrievePay) {
					presenter.getIdentifyCode(mobile, "2", "");
				} else {
					presenter.getIdentifyCode(mobile, "4", ""); // 验证码的类型（2：找回提现密码，4：银行卡绑定）
				}

			}
		}

	}

	private void findViews() {
		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.back);
		identifycode_tel = (TextView) findViewById(R.id.identifycode_tel);
		identifycode_et = (EditText) findViewById(R.id.identifycode_et);
		identifycode_tv = (TextView) findViewById(R.id.identifycode_tv);
		identifycode_btn = (Button) findViewById(R.id.identifycode_btn);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.identifycode_tv:
				// Only one request is in flight until the presenter answers.
				if (touchbt) {
					touchbt = false;
					if (MyApp.isNetworkConnected(this)) {
						MyApp.getInstance().startProgressDialog(this);
						if (MyApp.worker != null && MyApp.worker.getWechatid() != null && !"".equals(MyApp.worker.getWechatid())) {
							if (isRetrievePay) {
								presenter.getIdentifyCode(mobile, "2", MyApp.worker.getWechatid());
							} else {
								presenter.getIdentifyCode(mobile, "4", MyApp.worker.getWechatid()); // 验证码的类型（2：找回提现密码，4：银行卡绑定）
							}
						} else {
							if (isRetrievePay) {
								presenter.getIdentifyCode(mobile, "2", "");
							} else {
								presenter.getIdentifyCode(mobile, "4", ""); // 验证码的类型（2：找回提现密码，4：银行卡绑定）
							}
						}

					} else {
						T.hint(this, "网络异常,请稍后再试...");
						touchbt = true;
					}
				}

				break;
			case R.id.identifycode_btn:
				InputMethodManager imm = (InputMethodManager) this.getSystemService(Service.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				String code = identifycode_et.getText().toString();
				// Only an exactly empty string is rejected. Spaces are not trimmed.
				if ("".equals(code)) {
					T.hint(this, "请输入验证码");
					return;
				}

				// When offline, the tap does nothing and shows no hint.
				if (MyApp.isNetworkConnected(this)) {
					MyApp.getInstance().startProgressDialog(this);
					presenter.verifyIdentityCode(mobile, code);
				}

				break;
			default:
				break;
			}

		} catch (Exception e) {
		}
	}

	private IdentifyCodePresenter presenter;

	@Override
	public void getIdentifyCode(Success success) {
		try {

			touchbt = true;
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
	public void onVerifyCodeSuccess(Success success) {
		try {

			this.success = success;
			if (success != null && success.isSuccess()) {
				verifyHandler.sendEmptyMessage(0);
			} else {
				verifyHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onAddBankCardSuccess(ReturnResult result) {
		try {

			this.result = result;
			// An errcode of 0 means the card was added. Otherwise addBankHandler shows the
			// server's errmsg.
			if (result != null && result.getErrcode() == 0) {
				addBankHandler.sendEmptyMessage(0);
			} else {
				addBankHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void verificationPassword(UpDateWorkerInfo workerInfo) {
		try {
			// 刷新用户信息成功
			if (workerInfo != null && workerInfo.getErrcode() == 0) {
				if (workerInfo.getResult().get(0) != null && workerInfo.getResult().get(0).getWithdrawpassword() != null
						&& !"".equals(workerInfo.getResult().get(0).getWithdrawpassword())) {
					verificationHandler.sendEmptyMessage(0);
				} else {
					verificationHandler.sendEmptyMessage(1);
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void commitPassword(ReturnResult result) {
		try {
			// Success closes the activity. Failure closes the popup and shows an error.
			if (result != null && result.getErrcode() == 0) {
				popupWindowHandler.sendEmptyMessage(1);
			} else {
				popupWindowHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 提现密码弹窗及提交结果处理
	 */
	private Handler popupWindowHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				// Asks whether to leave while the password is unset. 退出 restores the window alpha,
				// dismisses the popup and finishes; 取消 leaves the popup open.
				case 0:
					new AlertDialog(IdentifyCodeActivity.this).builder().setTitle("温馨提示").setMsg("提现密码设置尚未完成,是否退出?")
							.setPositiveButton("退出", new OnClickListener() {

								@Override
								public void onClick(View v) {
									// params and pw are set only by PupopWindow1 or PupopWindow2,
									// so this requires a popup to have been opened.
									params.alpha = 1f;
									getWindow().setAttributes(params);
									pw.dismiss();
									finish();
								}
							}).setNegativeButton("取消", new OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).show();
					break;
				case 1:
					finish();

					// result here is the field saved by onAddBankCardSuccess. commitPassword does
					// not store its argument.
					if (result != null && !"".equals(result.getErrmsg())) {
						T.hint(IdentifyCodeActivity.this, result.getErrmsg());
					}
					break;
				case 2:
					params.alpha = 1f;
					getWindow().setAttributes(params);
					pw.dismiss();
					T.hint(IdentifyCodeActivity.this, result.getErrmsg());
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}
		}

	};

	private Handler verificationHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {

				// This stops the dialog started in addBankHandler before verificationPassword was
				// called.
				MyApp.getInstance().stopProgressDialog();

				switch (msg.what) {
				case 0:
					// This activity is not finished, so it stays on the back stack.
					Intent intent = new Intent(IdentifyCodeActivity.this, ReceiveOrderActivity.class);
					startActivity(intent);
					break;
				case 1:
					PupopWindow1();
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}
		}

	};

	/**
	 * 验证码验证结果
	 */
	private Handler verifyHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {

				MyApp.getInstance().stopProgressDialog();

				InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
				// Hides the keyboard before a popup may cover the screen.
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				if (success.isSuccess()) {
					if (isRetrievePay) { // 找回提现密码
						// The code field stops taking focus so the popup's keypad gets the input.
						identifycode_et.setFocusable(false);
						PupopWindow1();
					} else {
						Log.i("yj", "success:" + success.isSuccess());
						// 调后台添加银行卡
						if (MyApp.isNetworkConnected(IdentifyCodeActivity.this)) {
							// bank, cardno and name come from the launching intent. The reply
							// arrives at onAddBankCardSuccess.
							presenter.addBankCard(MyApp.worker.getWechatid(), bank, cardno, name);
						}
					}
				} else {
					if (success != null && success.getMsg() != null) {
						T.hint(IdentifyCodeActivity.this, success.getMsg());
					}
				}
			} catch (Exception e) {
			}
		}
	};
	/**
	 * Message 0 refreshes worker info to learn whether a withdrawal password already exists.
	 * Message 1 shows the add-card error.
	 */
	private Handler addBankHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			try {

				switch (msg.what) {
				case 0:
					try {
						if (MyApp.isNetworkConnected(IdentifyCodeActivity.this)) {
							// This handler never stops the progress dialog; verificationHandler
							// does.
							MyApp.getInstance().startProgressDialog(IdentifyCodeActivity.this);
							presenter.verificationPassword(MyApp.worker.getWechatid());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				case 1:
					if (result != null && result.getErrmsg() != null) {
						T.hint(IdentifyCodeActivity.this, result.getErrmsg());
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}

		}

	};
	/**
	 * 获取短信验证码
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				switch (msg.what) {
				case 0:
					// The service is expected to broadcast REGISTER_RESULT ticks that drive the
					// receiver's label.
					RegisterService.startRegister(IdentifyCodeActivity.this);
					break;
				case 1:

					T.hint(IdentifyCodeActivity.this, "发送失败");
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(receiver);
	}

	// 确认密码的键盘按钮
	private void PupopWindow2() {
		identifycode_et.setFocusable(false);
		// Second keypad, whose entry is compared with payPassword saved by PupopWindow1.
		// popupWindowHandler is passed so the view can post to it.
		final PasswordView pView = new PasswordView(this, popupWindowHandler, "请再次输入提现密码!");
		pView.setOnFinishInput(new OnPasswordInputFinish() {
			public void inputFinish() {
				// On mismatch, payPassword is cleared, this popup is closed and the first one
				// reopens, so both entries start over.
				if (!pView.getStrPassword().equals(payPassword)) {
					T.hint(IdentifyCodeActivity.this, "两次密码不一致,请重新设置");
					payPassword = "";
					params.alpha = 1f;
					getWindow().setAttributes(params);
					pw.dismiss();
					PupopWindow1();
				} else {
					if (MyApp.isNetworkConnected(IdentifyCodeActivity.this)) {
						MyApp.getInstance().startProgressDialog(IdentifyCodeActivity.this);
						// The outcome arrives at commitPassword.
						presenter.updatePassword(MyApp.worker.getWechatid(), payPassword);
					}
				}
			}
		});
		pw = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置背景颜色变暗
		params = getWindow().getAttributes();
		params.alpha = 0.3f;

		// 设置弹出动画
		pw.setAnimationStyle(R.style.ActionSheetDialogStyle);
		getWindow().setAttributes(params);
		pw.showAtLocation(findViewById(R.id.identifycode_lin), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		// Focusability changed after showing takes effect only on the next show or after update(),
		// hence the call below.
		pw.setFocusable(true);
		pw.update();

	}

	// 设置密码的键盘按钮
	private void PupopWindow1() {
		identifycode_et.setFocusable(false);
		// First keypad. It is opened after a verified code in the retrieve flow, after a worker
		// refresh finds no password, or after a mismatch.
		final PasswordView pView = new PasswordView(this, popupWindowHandler, "设置提现密码!");
		pView.setOnFinishInput(new OnPasswordInputFinish() {
			public void inputFinish() {
				// Saves the first entry, closes this popup, then opens the confirmation popup,
				// which reassigns pw and params.
				payPassword = pView.getStrPassword();
				params.alpha = 1f;
				getWindow().setAttributes(params);
				pw.dismiss();
				PupopWindow2();
			}
		});
		pw = new PopupWindow(pView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置背景颜色变暗
		params = getWindow().getAttributes();
		params.alpha = 0.3f;

		// 设置弹出动画
		pw.setAnimationStyle(R.style.ActionSheetDialogStyle);
		getWindow().setAttributes(params);
		pw.showAtLocation(findViewById(R.id.identifycode_lin), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
		pw.setFocusable(true);
		pw.update();

	}
}
