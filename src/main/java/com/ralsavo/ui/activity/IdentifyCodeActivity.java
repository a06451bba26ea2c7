/*
 * Requests an SMS code for the mobile number passed in the intent, checks the code the user types,
 * then either binds a bank card or goes straight to setting a withdrawal password, depending on
 * the retrievePay flag. Every network call goes through the presenter, which answers through the
 * IIdentifyCodeView callbacks, so the flow hops from onClick to a callback and on to the next
 * request. Broadcasts carrying a seconds count drive the resend label's countdown. The withdrawal
 * password is entered in two popups in turn, and it is only sent once both entries match; the
 * popup, window params and stored results are shared across these steps.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.entity.Success;
import com.ralsavo.entity.UpDateWorkerInfo;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.IdentifyCodePresenter;
import com.ralsavo.mvp.view.IIdentifyCodeView;
import com.ralsavo.service.RegisterService;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.AlertDialog;
import com.ralsavo.widget.OnPasswordInputFinish;
import com.ralsavo.widget.PasswordView;

public class IdentifyCodeActivity extends Activity implements
		IIdentifyCodeView, PasswordView.PasswordViewLisenter {
	/**
	 * Action the receiver filters on; broadcasts with this action carry the remaining countdown
	 * seconds for the resend label.
	 */
	public static final String REGISTER_RESULT = "com.ralsavo.intentservice.REGISTER_RESULT";
	@BindView(R.id.identifycode_et)
	EditText identifycodeEt;
	@BindView(R.id.identifycode_tv)
	TextView identifycode_tv;
	@BindView(R.id.identifycode_btn)
	Button identifycodeBtn;
	@BindView(R.id.back)
	ImageView back;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.identifycode_tel)
	TextView identifycodeTel;
	/**
	 * Created in initData; its results come back through the view callbacks below.
	 */
	private IdentifyCodePresenter presenter;
	private String mobile;
	/**
	 * bank, name and cardno are only sent when binding a card, never when retrieving the pay
	 * password.
	 */
	private String bank;
	private String name;
	private String cardno;
	/**
	 * Latest code-request or verification result; onVerifyCodeSuccess must store it before posting
	 * to verifyHandler, which reads it.
	 */
	private Success success;
	private Unbinder bind;
	/**
	 * Bank-card binding result, kept so the forgot-password action in pwdLisenter can show its
	 * message; stays null when no card was bound.
	 */
	private ReturnResult result;
	// 密码弹窗
	private PopupWindow pw;
	/**
	 * Window attributes, dimmed to 0.3 while a password popup shows and reset to 1.0 on dismiss;
	 * assigned only in the popup methods.
	 */
	private WindowManager.LayoutParams params;
	/**
	 * First password entry, held until the confirmation popup compares against it.
	 */
	private String payPassword;
	/**
	 * True sends code type "2" and skips card binding; false sends type "4".
	 */
	private boolean isRetrievePay = false;
	/**
	 * Resend guard: cleared while a code request is in flight and set again by getIdentifyCode or
	 * CallBackErr, so repeated taps send one request.
	 */
	private boolean touchbt = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_identifycode);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this,
				(LinearLayout) findViewById(R.id.identifycode_lin));
		// Must follow setContentView so the views exist, and precede initData, which writes to the
		// bound views.
		bind = ButterKnife.bind(this);
		initData();
		registerReceiver();
	}

	/**
	 * 注册广播
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(REGISTER_RESULT);
		registerReceiver(receiver, filter);
	}

	private void initData() {
		try {
			title.setText("输入短信验证码");
			back.setVisibility(View.VISIBLE);
			// If the intent has no extras, the exception is caught and the finally block still
			// runs with whatever fields were set.
			mobile = getIntent().getExtras().getString("mobile");
			bank = getIntent().getExtras().getString("bank");
			name = getIntent().getExtras().getString("name");
			cardno = getIntent().getExtras().getString("cardno");
			isRetrievePay = getIntent().getExtras().getBoolean(
					"retruevePayPwd");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 隐藏手机号中间几位
			assert mobile != null;
			// Masks characters 3 to 7: "13812345678" gives substring "12345" and becomes
			// "138******678"; numbers under 11 characters are not shown at all.
			if (mobile.length() > 10) {
				String st = mobile.substring(3, 8);
				String tel = mobile.replace(st, "******");
				identifycodeTel.setText(tel + "。");
			}

			presenter = new IdentifyCodePresenter(this);
			// Offline, the first code request is skipped without a hint; the user can tap resend,
			// which does show one.
			if (MyApp.isNetworkConnected(this)) {
				// The worker's wechat id is sent only when it is non-empty; otherwise an empty
				// string is sent.
				if (MyApp.worker != null && MyApp.worker.getWechatid() != null
						&& !"".equals(MyApp.worker.getWechatid())) {
					if (isRetrievePay) {
						presenter.getIdentifyCode(mobile, "2", MyApp.worker.getWechatid());
					} else {
						presenter.getIdentifyCode(mobile, "4", MyApp.worker.getWechatid());
					}
				} else {
					if (isRetrievePay) {
						presenter.getIdentifyCode(mobile, "2", "");
					} else {
						presenter.getIdentifyCode(mobile, "4", "");
					}
				}
			}
		}
	}

	@OnClick({ R.id.back, R.id.identifycode_tv, R.id.identifycode_btn })
	public void onClick(View view) {
		try {
			switch (view.getId()) {
			case R.id.back:
				finish();

				break;
			case R.id.identifycode_tv: // 重新获取验证码
				if (touchbt) {
					touchbt = false;
					if (MyApp.isNetworkConnected(this)) {
						// Dismissed again in getIdentifyCode or CallBackErr.
						MyApp.getInstance().startProgressDialog(this);
						if (MyApp.worker != null && MyApp.worker.getWechatid() != null
								&& !"".equals(MyApp.worker.getWechatid())) {
							if (isRetrievePay) {
								presenter.getIdentifyCode(mobile, "2", MyApp.worker.getWechatid());
							} else {
								presenter.getIdentifyCode(mobile, "4", MyApp.worker.getWechatid());
							}
						} else {
							if (isRetrievePay) {
								presenter.getIdentifyCode(mobile, "2", "");
							} else {
								presenter.getIdentifyCode(mobile, "4", "");
							}
						}
					} else {
						T.hint(this, "网络异常,请稍后再试...");
						// Re-enable resend since no request was sent.
						touchbt = true;
					}
				}
				break;

			case R.id.identifycode_btn: // 验证验证码

				// 隐藏输入键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

				String identifycode = identifycodeEt.getText().toString();
				// Only an empty entry is rejected here; correctness is checked by the server
				// through the presenter.
				if ("".equals(identifycode)) {
					T.hint(this, "请输入验证码");
				} else {
					if (MyApp.isNetworkConnected(this)) {
						MyApp.getInstance().startProgressDialog(this);
						// The answer arrives in onVerifyCodeSuccess.
						presenter.verifyIdentityCode(mobile, identifycode);
					}
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void getIdentifyCode(Success success) {
		MyApp.getInstance().stopProgressDialog();
		touchbt = true;
		// A null result skips the countdown, leaving the resend label clickable.
		if (success != null) {
			this.success = success;
			// 开启计时服务
			RegisterService.startRegister(this);
		}
	}

	@Override
	public void onVerifyCodeSuccess(Success success) {
		this.success = success;
		// Defers handling to verifyHandler, which was created on the main thread with the
		// activity, so the UI work below runs there.
		verifyHandler.sendEmptyMessage(0);
	}

	@Override
	public void onAddBankCardSuccess(ReturnResult result) {
		MyApp.getInstance().stopProgressDialog();
		T.hint(this, result.getErrmsg());
		this.result = result;
		// Errcode 0 means the card was bound; next step checks whether a withdrawal password
		// already exists.
		if (result.getErrcode() == 0) {
			if (MyApp.isNetworkConnected(this)) {
				MyApp.getInstance().startProgressDialog(this);
				presenter.verificationPassword(MyApp.worker.getWechatid());
			}
		}
	}

	@Override
	public void verificationPassword(UpDateWorkerInfo data) {
		MyApp.getInstance().stopProgressDialog();
		if (data != null && data.getErrcode() == 0) {
			// Only the first result entry is checked; a non-empty withdrawpassword skips setting
			// one and opens ReceiveOrderActivity.
			if (data.getResult().get(0) != null
					&& data.getResult().get(0).getWithdrawpassword() != null
					&& !"".equals(data.getResult().get(0).getWithdrawpassword())) { // 提现密码已设置,跳转
				Intent intent = new Intent(IdentifyCodeActivity.this, ReceiveOrderActivity.class);
				startActivity(intent);
			} else { // 提现密码弹框设置
				PupopWindow1();
			}
		}
	}

	@Override
	public void commitPassword(ReturnResult result) {
		MyApp.getInstance().stopProgressDialog();
		T.hint(this, result.getErrmsg());
		// On success the screen closes; on failure the window brightness returns and the popup
		// closes so the user can try again.
		if (result.getErrcode() == 0) {
			finish();
		} else {
			params.alpha = 1.0f;
			getWindow().setAttributes(params);
			pw.dismiss();
		}
	}

	@Override
	public void CallBackErr(Throwable throwable) {
		MyApp.getInstance().stopProgressDialog();
		touchbt = true;
		Log.i("oy", "绑定银行卡异常:" + throwable.getMessage());
	}

	// 广播接收器
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// A missing seconds extra reads as 0, which resets the label to its clickable
				// state.
				if (REGISTER_RESULT.equals(intent.getAction())) {
					int time = intent.getIntExtra(
							"com.ralsavo.intentservice.extra.SECOND", 0);
					if (time != 0) {
						identifycode_tv.setText("重新获取(" + time + ")");
						identifycode_tv.setClickable(false); // 倒计时期间不可点击
						identifycode_tv.setTextColor(getResources().getColor(
								R.color.gray));
					} else {
						identifycode_tv.setTextColor(getResources().getColor(
								R.color.title_background));
						identifycode_tv.setClickable(true);
						identifycode_tv.setText("获取验证码");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bind != null) {
			bind.unbind();
		}
		// 解绑广播接收器
		unregisterReceiver(receiver);
	}

	/**
	 * 验证码校验结果处理
	 */
	private Handler verifyHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				MyApp.getInstance().stopProgressDialog();
				// 隐藏输入键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				// A failed check just shows the server message; the user can edit the code and
				// verify again.
				if (success.isSuccess()) {
					// Retrieving the pay password goes straight to the popup; binding goes through
					// addBankCard, whose callback continues the flow.
					if (isRetrievePay) { // 找回密码
								identifycodeEt.setFocusable(false);
								PupopWindow1();
					} else { // 银行卡绑定
						if (MyApp.isNetworkConnected(IdentifyCodeActivity.this)) {
							presenter.addBankCard(MyApp.worker.getWechatid(),
									bank, cardno, name);
						}
					}
				} else {
					T.hint(IdentifyCodeActivity.this, success.getMsg());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		};
	};

	/**
	 * 提现密码弹框
	 */
	private void PupopWindow1() {
		identifycodeEt.setFocusable(false);
		// First of the two entries; completing it dismisses this popup and opens the confirmation
		// popup.
		final PasswordView pView = new PasswordView(this, this, "设置提现密码!");
		pView.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {
				payPassword = pView.getStrPassword();
				params.alpha = 1.0f;
				getWindow().setAttributes(params);
				pw.dismiss();
				PupopWindow2();
			}
		});
		pw = new PopupWindow(pView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// Dims the activity window behind the popup; every dismiss path resets alpha to 1.0.
		params = getWindow().getAttributes();
		params.alpha = 0.3f;
		pw.setAnimationStyle(R.style.ActionSheetDialogStyle);
		getWindow().setAttributes(params);
		pw.showAtLocation((View) findViewById(R.id.identifycode_lin), Gravity.BOTTOM | Gravity.RIGHT,
				0, 0);
		pw.setFocusable(true);
		pw.update();
	}

	/**
	 * 再次输入提现密码弹框
	 */
	private void PupopWindow2() {
		identifycodeEt.setFocusable(false);
		final PasswordView pView = new PasswordView(this, this, "请再次输入提现密码!");
		pView.setOnFinishInput(new OnPasswordInputFinish() {
			@Override
			public void inputFinish() {
				String payPassword2 = pView.getStrPassword();
				// On mismatch the first entry is cleared and the flow restarts from the first
				// popup.
				if (!payPassword2.equals(payPassword)) { // 验证两次密码
					T.hint(IdentifyCodeActivity.this, "两次密码不一致,请重新设置");
					payPassword = "";
					params.alpha = 1.0f;
					getWindow().setAttributes(params);
					pw.dismiss();
					PupopWindow1();
				} else {
					// On match the popup stays open until commitPassword reports the outcome.
					if (MyApp.isNetworkConnected(IdentifyCodeActivity.this)) {
						MyApp.getInstance().startProgressDialog(IdentifyCodeActivity.this);
						presenter.updatePassword(MyApp.worker.getWechatid(),
								payPassword);
					}
				}
			}
		});
		pw = new PopupWindow(pView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		params = getWindow().getAttributes();
		params.alpha = 0.3f;
		pw.setAnimationStyle(R.style.ActionSheetDialogStyle);
		getWindow().setAttributes(params);
		pw.showAtLocation((View) findViewById(R.id.identifycode_lin), Gravity.BOTTOM | Gravity.RIGHT,
				0, 0);
		pw.setFocusable(true);
		pw.update();
	}

	@Override
	public void pwdLisenter(int which) {
		// Values come from PasswordView: 0 for its back key, 1 for forgot password.
		switch (which) {
		case 0: // 返回键
			new AlertDialog(this)
					.builder()
					.setTitle("温馨提示")
					.setMsg("提现密码设置尚未完成,是否退出?")
					.setPositiveButton("退出", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							params.alpha = 1.0f;
							getWindow().setAttributes(params);
							pw.dismiss();
							finish();
						}
					}).setNegativeButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					}).show();

			break;
		case 1: // 忘记密码
			// Closes the popup and, if a card was bound, repeats the binding message.
			params.alpha = 1.0f;
			getWindow().setAttributes(params);
			pw.dismiss();
			if (result != null) {
				T.hint(this, result.getErrmsg());
			}
			break;

		default:
			break;
		}
	}
}
