/*
 * Shows the worker's level and lets them change city, phone and wechat id, prefilled from
 * MyApp.worker. All three are submitted through ReceiveOrderPresenter, keyed by the worker's
 * current wechat id. The presenter replies through UpdateAddress, which stores the result and
 * posts to handler. The handler stops the progress dialog, finishes on errcode 0, and shows the
 * server message either way.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.ReceiveOrderPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.view.IWalletSettingView;

/**
 * 搬运师资料设置
 *
 */
public class WalletSettingActivity extends Activity implements OnClickListener ,IWalletSettingView{
	private TextView title;
	private ImageView back;
	
	private TextView level; //等级
	private EditText edaddress;//地址
	private EditText edphone;	//手机号
	private EditText edwxnm; //微信号
	private Button commit;	//确认提交
	
	/**
	 * 接 收 订 单 处 理
	 */
	private ReceiveOrderPresenter mReceiveOrderPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_walletsetting);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this, (ViewGroup)findViewById(R.id.walletsetting_llayout));
		// The presenter is created before the views and listeners, so it already exists when any
		// click reaches onClick.
		mReceiveOrderPresenter = new ReceiveOrderPresenter(this);
		InitView();
		setListener();
		
	}
	private void InitView()
	{
		title = (TextView)findViewById(R.id.title);
		back = (ImageView)findViewById(R.id.back);
		
		back.setVisibility(View.VISIBLE);
		title.setText(R.string.walletsetting_title);
		
		level =(TextView)findViewById(R.id.walletsetting_userlevel);
		edaddress = (EditText)findViewById(R.id.walletsetting_newaddress);
		edphone = (EditText)findViewById(R.id.walletsetting_newphone);
		edwxnm = (EditText)findViewById(R.id.walletsetting_newwx);
		commit = (Button)findViewById(R.id.walletsetting_commit);
		
		
		// Without a logged-in worker the fields start empty, and commit never sends a request.
		if(MyApp.worker!=null)
		{
			edaddress.setText(MyApp.worker.getCityname());
			edphone.setText(MyApp.worker.getPhone());
			edwxnm.setText(MyApp.worker.getWechatid());
			level.setText(MyApp.worker.getTxt_level());
		}
		
	}
	private void setListener()
	{
		back.setOnClickListener(this);
		commit.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.walletsetting_commit:
			
			// Fields are checked in the order address, phone, wechat id. The first empty one shows
			// its toast and ends the click.
			if(TextUtils.isEmpty(edaddress.getText()))
			{
				Toast.makeText(WalletSettingActivity.this, "更改新地址不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(edphone.getText()))
			{
				Toast.makeText(WalletSettingActivity.this, "更改手机号码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if(TextUtils.isEmpty(edwxnm.getText()))
			{
				Toast.makeText(WalletSettingActivity.this, "更改微信号不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// Both a network and a worker are required. If either is missing, no progress dialog
			// or request is started.
			if(MyApp.isNetworkConnected(this) && MyApp.worker!=null)
			{
				MyApp.getInstance().startProgressDialog(this);
				// The stored wechat id identifies the worker, while the edited wechat id is sent
				// as the new value.
				mReceiveOrderPresenter.UpadateAddress(MyApp.worker.getWechatid(), 
							edaddress.getText().toString(), 
							edphone.getText().toString(), 
							edwxnm.getText().toString());
			}
			break;

		default:
			break;
		}
	}
	private ReturnResult result;
	@Override
	public void UpdateAddress(ReturnResult success) {
		// The result is stored before posting, even when it is null. In that case message 1 only
		// stops the progress dialog.
		this.result = success;
		if(success!=null)
		{
			handler.sendEmptyMessage(0);
		}
		else
		{
			handler.sendEmptyMessage(1);
		}
	}
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			if(msg.what==0)
			{
				// Errcode 0 closes the screen. The server's errmsg is toasted in both outcomes.
				if(result.getErrcode() == 0)
				{
					finish();
				}
				Toast.makeText(WalletSettingActivity.this, result.getErrmsg(), Toast.LENGTH_SHORT).show();
			}
		}
	};
}
