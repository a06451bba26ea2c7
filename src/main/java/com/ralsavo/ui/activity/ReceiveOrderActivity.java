/*
 * Hosts a four-tab order workspace in which bottom-bar clicks swap a fresh fragment into one
 * container and highlight the matching label, and fragments report selections back through
 * onArticleSelected to open detail screens. It also runs a verification step for the finished
 * order kept in MyApp. onResume starts the MsfService sign flow when MyApp.isfinishservice is set,
 * and onActivityResult parses the returned JSON. If that fails, ReceiveOrderPresenter re-queries
 * the order, and its answer reaches TmallOrderStatus and then tmallHandler. Either path calls
 * CommitTmallOrder.startCommitTmallOrder once the order counts as verified.
 */
package com.ralsavo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.msf.plugin.MsfService;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.MsfResult;
import com.ralsavo.entity.ReturnResult;
import com.ralsavo.ui.fragment.BaseFragment;
import com.ralsavo.ui.fragment.CultivateFragment;
import com.ralsavo.ui.fragment.ReceiveOrderFragment;
import com.ralsavo.ui.fragment.SeeOrderFragment;
import com.ralsavo.ui.fragment.WalletFragment;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ReceiveOrderPresenter;
import com.ralsavo.service.CommitTmallOrder;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.mvp.view.IReceiveOrderView;

public class ReceiveOrderActivity extends FragmentActivity implements
View.OnClickListener, BaseFragment.OnHeadlineSelectedListener,IReceiveOrderView{
	private ImageView back;
	private FrameLayout menu;
	private TextView title,txt1,txt2,txt3,txt4;
	private RelativeLayout blayout1,blayout2,blayout3,blayout4;
	/**
	 * InitView and onClick share this manager. Each replace puts a new fragment instance into
	 * receiverorder_viewpager, so switching tabs does not keep the previous tab's fragment state.
	 */
	private FragmentManager fm;
	private ReceiveOrderPresenter mReceiveOrderPresenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_receiceorder);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this, (RelativeLayout)this.findViewById(R.id.receiveorder_llayout));
		// The manager and presenter are assigned before InitView, because InitView commits the
		// first fragment through fm.
		fm = getSupportFragmentManager();
		mReceiveOrderPresenter = new ReceiveOrderPresenter(this);
		InitView();
		setListener();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(MyApp.isfinishservice){
			try {
				MsfService myService = AlibabaSDK.getService(com.alibaba.sdk.android.msf.plugin.MsfService.class); 
				// The last argument, 9999, is the request code that onActivityResult checks, so
				// the two values must stay equal or the sign result is ignored.
				myService.sign(ReceiveOrderActivity.this,MyApp.finishorder.getOrderEntity().getCode(),MyApp.finishorder.getOrderEntity().getProductcode(),
						"PARTNER_ID_PLACEHOLDER", 3, 9999); //核销
			} catch (Exception e) {
				Toast.makeText(ReceiveOrderActivity.this, "异常:核销数据异常,请记录单号咨询客服", Toast.LENGTH_LONG).show();
			} 
			// The flag is cleared whether or not sign threw, so a later resume, such as returning
			// from the sign screen, does not start verification again.
			MyApp.isfinishservice = false;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result carrying request code 9999 is handled, so a cancelled sign screen
		// leads to no commit and no re-query.
		if(resultCode == RESULT_OK && requestCode == 9999) { //请求码
			MsfResult result = new MsfResult();
			String resultStr = data.getStringExtra("ResultToPartner");
			Log.i("oy", "核销结果:"+resultStr);
			result = JSON.parseObject(resultStr, MsfResult.class);
			// The null check covers a parse that yields no object, which is then treated the same
			// as a failed verification.
			if(result != null && result.isVerifysuccess()){ //核销成功
				T.hint(this, "喵师傅订单核销成功");
				CommitTmallOrder.startCommitTmallOrder(this); //提交数据
			}else{ //核销失败
				// When there is no network, nothing is re-queried and no progress dialog is
				// opened, so the order stays uncommitted.
				if (MyApp.isNetworkConnected(this)) {
					// This dialog is dismissed later in tmallHandler on a status reply or in
					// CallBackErr on an error.
					MyApp.getInstance().startProgressDialog(this);
					mReceiveOrderPresenter.searchTmallOrder2(MyApp.finishorder.
							getOrderEntity().getProductcode(), MyApp.worker.getWechatid());
				}
			}
		}
	}
	private void InitView(){
		title = (TextView)this.findViewById(R.id.receiveordertitle_title);
		back = (ImageView)this.findViewById(R.id.receiveordertitle_back);
		menu = (FrameLayout)this.findViewById(R.id.receiveordertitle_menu);
		blayout1 = (RelativeLayout)this.findViewById(R.id.receiver_bottom1);
		blayout2 = (RelativeLayout)this.findViewById(R.id.receiver_bottom2);
		blayout3 = (RelativeLayout)this.findViewById(R.id.receiver_bottom3);
		blayout4 = (RelativeLayout)this.findViewById(R.id.receiver_bottom4);
		txt1 = (TextView)this.findViewById(R.id.receiver_bottom_txt1);
		txt2 = (TextView)this.findViewById(R.id.receiver_bottom_txt2);
		txt3 = (TextView)this.findViewById(R.id.receiver_bottom_txt3);
		txt4 = (TextView)this.findViewById(R.id.receiver_bottom_txt4);
		title.setText(R.string.receiverorder_title);
		fm.beginTransaction().replace(R.id.receiverorder_viewpager, new ReceiveOrderFragment()).commit();
		// Index 0 highlights the first label to match the ReceiveOrderFragment committed just
		// above.
		setBottomTextColor(0);
	}

	private void setListener(){
		back.setOnClickListener(this);
		menu.setOnClickListener(this);
		blayout1.setOnClickListener(this);
		blayout2.setOnClickListener(this);
		blayout3.setOnClickListener(this);
		blayout4.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Bottom layouts 1 to 4 map to label indices 0 to 3 in setBottomTextColor, and each click
		// builds a new fragment.
		switch(v.getId()){
		case R.id.receiver_bottom1:
			fm.beginTransaction().replace(R.id.receiverorder_viewpager, new ReceiveOrderFragment()).commit();
			setBottomTextColor(0);
			break;
		case R.id.receiver_bottom2:
			fm.beginTransaction().replace(R.id.receiverorder_viewpager, new SeeOrderFragment()).commit();
			setBottomTextColor(1);
			break;
		case R.id.receiver_bottom3:
			fm.beginTransaction().replace(R.id.receiverorder_viewpager, new CultivateFragment()).commit();
			setBottomTextColor(2);
			break;
		case R.id.receiver_bottom4:
			fm.beginTransaction().replace(R.id.receiverorder_viewpager, new WalletFragment()).commit();
			setBottomTextColor(3);
			break;
		case R.id.receiveordertitle_back:
			finish();
			break;
		case R.id.receiveordertitle_menu:
			Intent intent = new Intent(this,WorkerInfoAcitivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 底部文字变色
	 * @param num
	 */
	private void setBottomTextColor(int num){
		txt1.setTextColor(getResources().getColor(R.color.black));
		txt2.setTextColor(getResources().getColor(R.color.black));
		txt3.setTextColor(getResources().getColor(R.color.black));
		txt4.setTextColor(getResources().getColor(R.color.black));
		switch(num){
		case 0:
			txt1.setTextColor(getResources().getColor(R.color.title_background));
			break;
		case 1:
			txt2.setTextColor(getResources().getColor(R.color.title_background));
			break;
		case 2:
			txt3.setTextColor(getResources().getColor(R.color.title_background));
			break;
		case 3:
			txt4.setTextColor(getResources().getColor(R.color.title_background));
			break;
		}
	}
	/**
	 * 根据Fragment中的选择跳转到对应页面
	 */
	@Override
	public void onArticleSelected(Bundle bundle,Fragment fragment) { 
		// Each fragment type gives its own meaning to "position", so the same number leads to
		// different screens below.
		int type = bundle.getInt("position");
		if(fragment instanceof SeeOrderFragment){ //看单
			Intent intent;
			switch(type){
			case 0:
				// When "state" is non-null, case 0 falls through into case 1. For example,
				// position 0 with a state set opens ReceiveOrderListActivity with ordercode -1,
				// just as position 1 does.
				if (bundle.getString("state") == null) { //已完成
					startActivity(new Intent(this,FinisOrderActivity.class));
					break;
				}
			case 1:
				intent= new Intent(this,ReceiveOrderListActivity.class);
				// ordercode is written into the fragment's own bundle before it is copied into the
				// intent, so the caller's bundle is changed too.
				bundle.putInt("ordercode", -1);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			}
		}else if(fragment instanceof CultivateFragment){ //培育
			Intent intent = new Intent(this,CultivateDetailsListActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}else if(fragment instanceof WalletFragment){ //钱包
			Intent intent;
			switch(type){
			case 0: //累计收入详情
				intent = new Intent(this,AllIncomeActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case 1: //钱包设置
				intent = new Intent(this,WalletSettingActivity.class);
				startActivity(intent);
				break;
			case 2: //提现
				intent = new Intent(this,TakeMoneyActivity.class);
				startActivity(intent);
				break;
			case 3: //银行卡
				intent = new Intent(this,AddBankCardActivity.class);
				startActivity(intent);
				break;
			}
		}else if(fragment instanceof ReceiveOrderFragment){ //收单
			switch(type){
			case 0: //订单详情
				Intent intent = new Intent(this,ReceiveOrderDetailsActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			}
		}
	}

	@Override
	public void TmallOrderStatus(ReturnResult result) {
		// An errcode of 0 means the order is already verified and posts message 0; a null result
		// or any other code posts message 1.
		if((result != null) && (result.getErrcode() == 0)){
			//已核销
			tmallHandler.sendEmptyMessage(0);
		}else{
			//未核销
			tmallHandler.sendEmptyMessage(1);
		}
	}
	private Handler tmallHandler = new Handler(){
		// The handler is created as a field during activity construction on the main thread, so it
		// uses that thread's looper. Both messages close the progress dialog, and only message 0
		// goes on to commit.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0: //核销成功->提交数据
				CommitTmallOrder.startCommitTmallOrder(ReceiveOrderActivity.this);
				break;
			}
		}
	};

	@Override
	public void CallBackErr(Throwable throwable) {
		// Only the progress dialog is closed here: the order is not committed and no retry is
		// made.
		MyApp.getInstance().stopProgressDialog();
	}
}
