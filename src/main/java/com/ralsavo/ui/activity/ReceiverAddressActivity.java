/*
 * Shows the user's receiving addresses and lets them add one, delete a selected one, or tap one to
 * make it the default. Before each request goes through ReceiveAddressPresenter, a progress dialog
 * is opened. The presenter answers through the IReceiveAddressView callbacks, and each callback
 * closes the dialog. The list is reloaded on every onResume, so returning from the add screen
 * refreshes it. The static receiverAddresses_list holds the rows the adapter shows, and the
 * adapter's own static list holds the selected positions that pick the address to delete.
 */
package com.ralsavo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.ralsavo.adapter.ReceiverAddressAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.ReceiverAddress;
import com.ralsavo.entity.Success;
import com.ralsavo.lgbb.R;
import com.ralsavo.mvp.presenter.ReceiveAddressPresenter;
import com.ralsavo.mvp.view.IReceiveAddressView;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ReceiverAddressActivity extends Activity implements IReceiveAddressView,
		ReceiverAddressAdapter.showDeleteListener {

	@BindView(R.id.back)
	ImageView back;

	@BindView(R.id.delete)
	TextView delete;

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.receivingaddress_listView)
	NoScrollListView receiverAddress_listview;

	@BindView(R.id.re_add_address)
	LinearLayout re_add_address;

	private Unbinder bind;
	private ReceiveAddressPresenter presenter;

	/**
	 * Replaced with a fresh empty list in each onCreate and refilled in place by
	 * setReceiveAddressAdapter; its indices match list positions, which onItemClick and delete
	 * rely on.
	 */
	public static List<ReceiverAddress> receiverAddresses_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_receivingaddress);
		NoTitle.setTranslucentStatus(this);
		NoTitle.setStatusPadding(this, (LinearLayout) findViewById(R.id.receiveaddress_llayout));
		bind = ButterKnife.bind(this);
		receiverAddresses_list = new ArrayList<ReceiverAddress>();
		presenter = new ReceiveAddressPresenter(this);
	}

	private void init() {
		// With no connection nothing is requested; the dialog is closed in case one is showing,
		// and a network-error hint appears.
		if (MyApp.isNetworkConnected(this)) {
			MyApp.getInstance().startProgressDialog(this);
			presenter.getReceiveAddressList(MyApp.userId);
		} else {
			MyApp.getInstance().stopProgressDialog();
			T.hint(this, "网络异常,请稍后再试...");
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Reapplied on every focus gain, not only the first.
			title.setText(getResources().getString(R.string.obj_receiveraddress));
			back.setVisibility(View.VISIBLE);
		}
	}

	@OnClick({ R.id.re_add_address, R.id.back, R.id.delete })
	public void onClick(View v) {
		switch (v.getId()) {
		// 添加收货地址
		case R.id.re_add_address:
			Intent intent = new Intent(ReceiverAddressActivity.this, EditAddressActivity.class);
			startActivity(intent);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.delete:
			// Entries of ReceiverAddressAdapter.list are used as indices into
			// receiverAddresses_list; for example, a selected position 2 deletes the address at
			// receiverAddresses_list.get(2).
			if (ReceiverAddressAdapter.list.size() != 0) {
				// only the first selected entry is deleted per click
				if (MyApp.isNetworkConnected(this)) {
					MyApp.getInstance().startProgressDialog(this);
					presenter.del_AddressCollection(
							receiverAddresses_list.get(ReceiverAddressAdapter.list.get(0)).getId());
				} else {
					MyApp.getInstance().stopProgressDialog();
					T.hint(this, "网络异常,请稍后再试...");
				}
			} else {
				Toast.makeText(ReceiverAddressActivity.this, "请选择你要删除的一项", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Tapping a row asks the server to make that address the default for MyApp.userId; on success,
	 * setDefaultAddress closes the screen.
	 */
	@OnItemClick(R.id.receivingaddress_listView)
	public void onItemClick(int id) {
		if (MyApp.isNetworkConnected(this)) {
			MyApp.getInstance().startProgressDialog(this);
			presenter.edit_Default(receiverAddresses_list.get(id).getId(), MyApp.userId);
		} else {
			MyApp.getInstance().stopProgressDialog();
			T.hint(this, "网络异常,请稍后再试...");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("init", "进来了1");
		// Loading here rather than in onCreate means the list refreshes each time the screen comes
		// back to the front, including after EditAddressActivity closes.
		init();
	}

	@Override
	public void setReceiveAddressAdapter(List<ReceiverAddress> receiveraddress_list) {
		MyApp.getInstance().stopProgressDialog();
		if (receiveraddress_list != null) {
			// The list is emptied before the add so repeated loads replace rows instead of
			// appending duplicates; a null result leaves the old rows and adapter in place.
			if (receiverAddresses_list != null && receiverAddresses_list.size() > 0) {
				receiverAddresses_list.clear();
			}
			assert receiverAddresses_list != null;
			receiverAddresses_list.addAll(receiveraddress_list);
			// A new adapter is made on each load, with this passed as the showDeleteListener so
			// the adapter can toggle the delete button.
			receiverAddress_listview.setAdapter(new ReceiverAddressAdapter(this, receiverAddresses_list, this));
		}
	}

	@Override
	public void del_AddressResult(Success success) {
		MyApp.getInstance().stopProgressDialog();
		if (success.isSuccess()) {
			// The delete button is hidden because the row it acted on is gone, and then the list
			// is fetched again.
			delete.setVisibility(View.GONE);
			init();
		} else {
			T.hint(this, success.getMsg());
		}
	}

	@Override
	public void setDefaultAddress(Success success) {
		MyApp.getInstance().stopProgressDialog();
		if (success.isSuccess()) {
			finish();
		} else {
			T.hint(this, success.getMsg());
		}
	}

	@Override
	public void CallBackErr(Throwable e) {
		// Errors only close the dialog; no message is shown.
		MyApp.getInstance().stopProgressDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bind != null) {
			bind.unbind();
		}
	}

	/**
	 * Called back by the adapter: true shows the delete button and false hides it.
	 */
	@Override
	public void showDelete(boolean isShow) {

		if (isShow) {
			delete.setVisibility(View.VISIBLE);
		} else {
			delete.setVisibility(View.GONE);
		}
	}
}
