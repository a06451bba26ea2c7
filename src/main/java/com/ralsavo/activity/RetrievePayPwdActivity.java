/*
 * First step of recovering the payment password. It shows the holder, card number and bank type
 * from MyApp.worker and reads an ID number and a phone number. On submit it sends them with the
 * worker's wechat id and bank data to TakeMoneyPresenter.retrievePayPwd. The RetrievePayPwd
 * callback posts 0 for errcode 0 and 1 otherwise. On 0 the handler opens IdentifyCodeActivity with
 * the entered phone and the bank details, then closes this screen; on 1 it shows an error.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.TakeMoneyPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.RetrievePayView;

public class RetrievePayPwdActivity extends Activity implements OnClickListener, RetrievePayView {

	private TextView title, username, usercard, cardtype;

	private EditText certificatesum, phonenum;

	private ImageView back;

	private Button btn;

	private TakeMoneyPresenter takeMoneyPresenter;

	private ReturnResult result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_retriepaypwd);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this, (LinearLayout) findViewById(R.id.retrievepay_llayout));
		takeMoneyPresenter = new TakeMoneyPresenter(this);
		InitView();
		setListener();
	}

	private void InitView() {
		title = (TextView) findViewById(R.id.title);
		title.setText(R.string.retrievepaypwd_title);
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		username = (TextView) findViewById(R.id.retrievepay_name);
		usercard = (TextView) findViewById(R.id.retrievepay_cardnum);
		cardtype = (TextView) findViewById(R.id.retrievepay_cardtype);
		// MyApp.worker must be set before this screen opens; it is read here, on submit and in the
		// success branch.
		username.setText(MyApp.worker.getBankuser());
		usercard.setText(MyApp.worker.getBankno());
		cardtype.setText(MyApp.worker.getBankinfo());
		certificatesum = (EditText) findViewById(R.id.retrievepay_certificatesum);
		phonenum = (EditText) findViewById(R.id.retrievepay_phonenum);
		btn = (Button) findViewById(R.id.retrievepay_btn);
	}

	private void setListener() {
		back.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retrievepay_btn:
			// Only minimum lengths are checked, so a 17-character ID is rejected while longer or
			// non-digit input passes. The phone needs at least 11 characters.
			if (certificatesum.getText().length() < 18) {
				// 身份证号码长度错误
				T.hint(this, "身份证号码长度错误");
				break;
			} else if (phonenum.getText().length() < 11) {
				// 手机号码长度错误
				T.hint(this, "手机号码长度错误");
				break;
			}
			if(MyApp.isNetworkConnected(this)){
				MyApp.getInstance().startProgressDialog(this);
				// The account number and holder come from the stored worker; only the ID number
				// and phone come from the form.
				takeMoneyPresenter.retrievePayPwd(MyApp.worker.getWechatid(), MyApp.worker.getBankno(),
						MyApp.worker.getBankuser(), certificatesum.getText().toString(), phonenum.getText().toString());
			}else{
				T.hint(RetrievePayPwdActivity.this, "网络异常,请稍后再试...");
			}
			break;

		case R.id.back:
			finish();
			break;
		}

	}

	@Override
	public void RetrievePayPwd(ReturnResult result) {
		// Stored even when null so case 1 can tell a server error (show errmsg) from no response
		// (show the network hint).
		this.result = result;
		if (result != null && result.getErrcode() == 0) {
			handler.sendEmptyMessage(0);
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				Intent intent = new Intent(RetrievePayPwdActivity.this, IdentifyCodeActivity.class);
				Bundle bundle = new Bundle();
				// The phone is read from the field when the message is handled, so it is the
				// number the user typed. The name comes from getName, whereas the screen displayed
				// getBankuser.
				bundle.putString("mobile", phonenum.getText().toString());
				bundle.putString("bank", MyApp.worker.getBankinfo());
				bundle.putString("name", MyApp.worker.getName());
				bundle.putString("cardno", MyApp.worker.getBankno());
				// Extras for IdentifyCodeActivity; the flag key is spelled "retruevePayPwd" and
				// must match what the receiver reads.
				bundle.putBoolean("retruevePayPwd", true);
				intent.putExtras(bundle);
				startActivity(intent);
				// Closes this screen so going back from the code screen does not return to this
				// form.
				finish();
				break;
			case 1:
				T.hint(RetrievePayPwdActivity.this, result != null ? result.getErrmsg() : "网络异常,请稍后再试...");
				break;

			default:
				break;
			}
		};
	};

}
