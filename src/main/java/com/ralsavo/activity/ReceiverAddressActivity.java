/*
 * Lists the user's saved delivery addresses and lets the user add one, delete a selected one, or
 * tap one to make it the default. onResume calls init, which asks the presenter for the list by
 * MyApp.userId. Callbacks store their data in fields, the static receiverAddresses_list or the
 * Success result, then post to handlers that dismiss the progress dialog and update the view. A
 * successful delete reloads the list, and a successful default change closes the screen.
 */
package com.ralsavo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsavo.adapter.ReceiverAddressAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.ReceiveAddressPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.IReceiveAddressView;
import com.ralsavo.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
@SuppressLint("HandlerLeak")
public class ReceiverAddressActivity extends Activity implements View.OnClickListener ,AdapterView.OnItemClickListener ,IReceiveAddressView{
	private NoScrollListView receiverAddress_listview;
	private LinearLayout re_add_address;
	private ReceiverAddressAdapter receiverAddressAdapter;
	/**
	 * Public static and recreated in each onCreate. The indices kept in
	 * ReceiverAddressAdapter.list are used as positions in this list.
	 */
	public static List<ReceiverAddress> receiverAddresses_list;
	/**
	 * The last Success reply from a delete or a default change. The handlers read it when their
	 * message arrives, so they see the most recently stored reply.
	 */
	private Success result;
	private ReceiveAddressPresenter presenter;
	private int selectedIndex;
	private ImageView back;
	private TextView title;
	public static TextView delete;
	
	/**
	 * On success the screen closes back to its caller. On failure the server message is shown, and
	 * a null reply (message 1) shows a fixed hint.
	 */
	private Handler setDefaultHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				if( result.isSuccess()){
					finish();
				}else{
					T.hint(ReceiverAddressActivity.this, result.getMsg());
				}
				break;
			case 1:
				T.hint(ReceiverAddressActivity.this, "获取收货地址失败");
				break;
			default:
				break;
			}
		}
	};
	/**
	 * On success the delete button is hidden and the list is reloaded through init. Message 1
	 * means the reply was null.
	 */
	private Handler deleteHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				if(result.isSuccess()){
					delete.setVisibility(View.GONE);
					init();
				}else{
					T.hint(ReceiverAddressActivity.this, result.getMsg());
				}
				break;
			case 1:
				T.hint(ReceiverAddressActivity.this, "删除失败,请改善网络环境重试");
				break;
			default:
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_receivingaddress);
		NoTitle.setTranslucentStatus(this);// 根据不同Android版本设置不同透明状态栏
		NoTitle.setStatusPadding(this, (LinearLayout) findViewById(R.id.receiveaddress_llayout));
		initView();
		receiverAddresses_list = new ArrayList<ReceiverAddress>();
		presenter = new ReceiveAddressPresenter(this);
	}

	/**
	 * 加载数据
	 */
	private void init() {
		// Each load shows the progress dialog, and the list handler's message dismisses it.
		// Offline, only a hint is shown and the list is unchanged.
		if (MyApp.isNetworkConnected(ReceiverAddressActivity.this)) {// 网络通畅
			MyApp.getInstance().startProgressDialog(ReceiverAddressActivity.this);
			presenter.getReceiveAddressList(MyApp.userId);
		} else {
			MyApp.getInstance().stopProgressDialog();
			T.hint(ReceiverAddressActivity.this, "网络异常,请稍后再试...");
		}

	}

	/*** 初始化View的控件 */
	private void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.obj_receiveraddress));
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		delete = (TextView) findViewById(R.id.delete);
		// 收货地址
		receiverAddress_listview = (NoScrollListView) findViewById(R.id.receivingaddress_listView);
		re_add_address = (LinearLayout) findViewById(R.id.re_add_address);
		back.setOnClickListener(this);
		delete.setOnClickListener(this);
		receiverAddress_listview.setOnItemClickListener(this);
		delete.setOnClickListener(this);
		re_add_address.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 添加地址
		case R.id.re_add_address:
			Intent intent = new Intent(ReceiverAddressActivity.this, AddAddressActivity.class);
			startActivity(intent);
			break;
		case R.id.back:// 返回操作
			this.finish();
			break;
		case R.id.delete:// 删除操作
			// 点了删除
			if (ReceiverAddressAdapter.list.size() != 0) {
				for (int i = 0; i < ReceiverAddressAdapter.list.size(); i++) {
					// 索引
					selectedIndex = ReceiverAddressAdapter.list.get(i);
					// 获取点击的那项address
					if (MyApp.isNetworkConnected(ReceiverAddressActivity.this)) {
						MyApp.getInstance().startProgressDialog(ReceiverAddressActivity.this);
						presenter.del_AddressCollection(receiverAddresses_list.get(selectedIndex).getId());// 删除
					} else {
						MyApp.getInstance().stopProgressDialog();
						T.hint(ReceiverAddressActivity.this, "网络异常,请稍后再试...");
					}
					break;
				}
			} else {
				Toast.makeText(ReceiverAddressActivity.this, "请选择你要删除的一项", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 若网络环境良好
		if (MyApp.isNetworkConnected(ReceiverAddressActivity.this)) {
			MyApp.getInstance().startProgressDialog(ReceiverAddressActivity.this);
			// position comes straight from the list view and indexes receiverAddresses_list, the
			// list the adapter was built on.
			presenter.edit_Default(receiverAddresses_list.get(position).getId(), MyApp.userId);
		} else {
			MyApp.getInstance().stopProgressDialog();
			T.hint(ReceiverAddressActivity.this, "网络异常,请稍后再试...");
		}
	}

	/**
	 * 重写onResume方法
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("init", "进来了1");
		// Reloading on every resume means the list is fetched again on return from the add-address
		// screen.
		init();
	}

	/**
	 * 重写handler
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				Log.i("init", "进来了2");
				receiverAddressAdapter = new ReceiverAddressAdapter(ReceiverAddressActivity.this,
						ReceiverAddressActivity.receiverAddresses_list);
				receiverAddress_listview.setAdapter(receiverAddressAdapter);

				break;
			default:
				break;
			}
		}
	};

	/**
	 * 收货地址列表回调
	 */
	@Override
	public void setReceiveAddressAdapter(List<ReceiverAddress> list) {
			// A non-null reply replaces the shared list's contents in place. An empty reply leaves
			// the list empty and still rebuilds the adapter.
			if (list != null) {
				if (receiverAddresses_list != null && receiverAddresses_list.size() > 0) {
					receiverAddresses_list.clear();
				}
				receiverAddresses_list.addAll(list);
				handler.sendEmptyMessage(0);
			} else {
				handler.sendEmptyMessage(1);
			}
	}
	/**
	 * 删除结果回调
	 */
	@Override
	public void del_AddressResult(Success result) {
		if (result != null) {
			this.result = result;
			deleteHandler.sendEmptyMessage(0);
		} else {
			deleteHandler.sendEmptyMessage(1);
		}
	}
	/**
	 * 删除后根据再次加载地址请求回调
	 */
	@Override
	public void checkID_GetAddressResult(ReceiverAddress result) {
			// The returned address is not used; the whole list is fetched again.
			init();
	}
	/**
	 * 设置默认地址结果回调
	 */
	@Override
	public void setDefaultAddress(Success result) {
		if (result != null) {
			this.result = result;
			setDefaultHandler.sendEmptyMessage(0);
		} else {
			setDefaultHandler.sendEmptyMessage(1);
		}
	}


}
