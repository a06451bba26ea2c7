/*
 * Lists the user's saved items in a grid and opens a product or service detail page when one is
 * tapped. onCreate creates TypeListPresenter and binds the views; initData then requests the
 * collection for MyApp.userId with a progress dialog, but only when the network is up. The
 * presenter answers through setAdapter, which refills the list held by CollectionAdapter and posts
 * to handler. handler closes the dialog and either rebinds the grid or shows a no-collection
 * toast.
 */
package com.ralsavo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsavo.adapter.CollectionAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.CollectionEntity;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.TypeListPresenter;
import com.ralsavo.util.NoTitle;
import com.ralsavo.view.MyCollectionView;
import com.ralsavo.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

//我的收藏
@SuppressLint("HandlerLeak")
public class MyCollectionActivity extends Activity implements
		View.OnClickListener,MyCollectionView,AdapterView.OnItemClickListener {
	private TextView title;
    private ImageView back;
    /**
     * The same list instance is held by adapter; setAdapter changes it in place, so the adapter
     * sees the new items.
     */
    private List<CollectionEntity> list;
    private CollectionAdapter adapter;
    private NoScrollGridView mNoScrollGridView;
    private TypeListPresenter mTypeListPresenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mycollection);
		NoTitle.setTranslucentStatus(MyCollectionActivity.this);
		NoTitle.setStatusPadding(MyCollectionActivity.this, (LinearLayout) findViewById(R.id.mycollection_lin));
		mTypeListPresenter=new TypeListPresenter(this);
		findViews();
		setListeners();
		initData();
	}

	private void setListeners() {
		back.setOnClickListener(this);
		mNoScrollGridView.setOnItemClickListener(this);
	}

	private void initData() {
		title.setText("我的收藏");
		list=new ArrayList<>();
		back.setVisibility(View.VISIBLE);
		// Without a network no request is made and no dialog is shown, so the grid stays empty.
		if(MyApp.isNetworkConnected(MyCollectionActivity.this))
		{
			MyApp.getInstance().startProgressDialog(MyCollectionActivity.this);
			mTypeListPresenter.getCollectionListinfo(MyApp.userId);
		}
		// The adapter wraps the still empty list that setAdapter later fills.
		adapter=new CollectionAdapter(MyCollectionActivity.this, list);
		mNoScrollGridView.setAdapter(adapter);
	}

	private void findViews() {
		title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.back);
		mNoScrollGridView=(NoScrollGridView) findViewById(R.id.mycollection_gridview);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back://返回按钮
			finish();
			break;
		default:
			break;
		}
	}
	/**
	 * Both outcomes close the progress dialog from initData; what 0 means items arrived and 1
	 * means none did.
	 */
	private Handler handler =new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				// Setting the adapter again makes the grid rebuild from the refilled list.
				mNoScrollGridView.setAdapter(adapter);
				break;
			case 1:
				Toast.makeText(MyCollectionActivity.this, "暂无收藏", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle=new Bundle();
		Intent nintent=null;
		// Type 1 opens ProductDetails with pro_id; any other type opens ServiceDetailsActivity
		// with serviceid; both ids come from getProductDetails().getId().
		if(list.get(position).getType()==1)
		{
			nintent=new Intent(MyCollectionActivity.this, ProductDetails.class);
			bundle.putInt("pro_id", list.get(position).getProductDetails().getId());
		}
		else
		{
			nintent=new Intent(MyCollectionActivity.this, ServiceDetailsActivity.class);
			bundle.putInt("serviceid", list.get(position).getProductDetails().getId());
		}
		nintent.putExtras(bundle);
		startActivity(nintent);
	}

	@Override
	public void setAdapter(List<CollectionEntity> data) {
		// Clearing first means a null or empty answer also leaves the list empty.
		list.clear();
		if(data!=null&&data.size()>0)
		{
			list.addAll(data);
			handler.sendEmptyMessage(0);
		}
		else
		{
			handler.sendEmptyMessage(1);
		}
	}
}
