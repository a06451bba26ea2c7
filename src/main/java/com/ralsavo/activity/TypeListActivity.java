/*
 * Shows a paged product list for one category, or for a search text when no category is passed.
 * The list can be sorted by price (toggling up and down), by sales or by newness, and narrowed
 * through a filter panel that holds a price range and attribute choices. The presenter performs
 * each request and calls back into the set and refresh methods. Those callbacks pass their results
 * to Handlers, which swap or extend the shared `list` and notify both the grid and list adapters.
 * `pageIndex`, `isShaiXuan` and the sort flags decide what the next load-more or refresh asks for.
 */
package com.ralsavo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ralsavo.adapter.ChangeListViewAdapter;
import com.ralsavo.adapter.ShaiXuanListAdapter;
import com.ralsavo.adapter.TypeListAdapter;
import com.ralsavo.app.MyApp;
import com.ralsavo.entity.Category;
import com.ralsavo.entity.ProductDetailsBean;
import com.ralsavo.entity.Screen;
import com.ralsavo.entity.ShaiXuan;
import com.ralsavo.entity.TypeGridItem;
import com.ralsavo.lgbb.R;
import com.ralsavo.presenter.TypeListPresenter;
import com.ralsavo.util.AdapterUtil;
import com.ralsavo.util.NoTitle;
import com.ralsavo.util.T;
import com.ralsavo.view.TypeListView;
import com.ralsavo.widget.NoScrollGridView;
import com.ralsavo.widget.NoScrollListView;
import com.ralsavo.widget.PullToRefreshLayout;
import com.ralsavo.widget.setDrawableRighe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TypeListActivity extends Activity implements TypeListView, View.OnClickListener, AdapterView.OnItemClickListener, ShaiXuanListAdapter.OnStateChangeListener, PullToRefreshLayout.OnRefreshListener {

	private FrameLayout person;
	private ImageView meimg;
	private ImageView back;
	private TextView title;

	private TextView price;
	private TextView salesnum;
	private TextView newproduct;
	private TextView saixuan;

	private NoScrollGridView mNoScrollGridView;
	private NoScrollListView listView2;
	private LinearLayout typelist_lin;
	private ListView listView;
	private Button confirm;
	private EditText price1_et;
	private EditText price2_et;
	private PullToRefreshLayout mRefreshLayout;
	private ImageView title_search;
	private TypeListPresenter mTypeListPresenter;
	private TypeListAdapter adapter;
	private ChangeListViewAdapter listViewAdapter;
	/**
	 * Sort code sent to the presenter: 2 while `isUp` is true, otherwise 1, recomputed before each
	 * request.
	 */
	private int paixu = 1;
	private boolean isSell;// 销量
	private boolean isUp;
	private boolean isNew;
	private boolean isShaiXuan;
	/**
	 * One-based page number; every request asks for 10 items, and it is reset to 1 whenever the
	 * sort or filter changes.
	 */
	private int pageIndex;
	private String articleTitle;
	private Category category;
	private List<ProductDetailsBean> list;
	private List<ShaiXuan> shaiXuanList;
	private String price1;// 筛选区间
	private String price2;
	private String pinpai;// 筛选品牌
	private String chulileibie;
	private String guoli;
	/**
	 * Chosen filter value per attribute type; a later choice for the same type replaces the
	 * earlier one.
	 */
	private HashMap<String, String> map = new HashMap<String, String>();
	private ArrayList<Screen> screenList = new ArrayList<Screen>();
	/**
	 * Index of the highlighted sort tab (0 price up, 1 price down, 2 sales, 3 new), restored when
	 * the filter panel closes.
	 */
	private int checknum = 0;
	private String ScreenJson;
	private ImageView changestyle;
	private List<TypeGridItem> list1;
	private List<TypeGridItem> list2;
	private List<TypeGridItem> list3;
	private LinearLayout nogoods_lin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 去掉标题栏 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_typelist);
		NoTitle.setTranslucentStatus(this);// 设置状态栏透明
		NoTitle.setStatusPadding(this, (ViewGroup) findViewById(R.id.typelist_llayout));
		findViews();
		init();
		setListener();
	}

	/**
	 * Request code 1 comes from the search button; the returned text replaces `articleTitle` and
	 * the list reloads from page 1, still inside the current category if there is one.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				articleTitle = data.getExtras().getString("articleTitle");
				pageIndex = 1;
				getTypeListinfo();
			}
		}
	}

	private void setListener() {
		person.setOnClickListener(this);
		back.setOnClickListener(this);
		price.setOnClickListener(this);
		salesnum.setOnClickListener(this);
		newproduct.setOnClickListener(this);
		saixuan.setOnClickListener(this);
		confirm.setOnClickListener(this);
		mRefreshLayout.setOnRefreshListener(this);
		// Returning true consumes every touch on the filter panel, so taps on the panel do not
		// reach the product list laid out beneath it.
		typelist_lin.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			} 
		});

		mNoScrollGridView.setOnItemClickListener(this);
		title_search.setOnClickListener(this);
		listView2.setOnItemClickListener(this);
		changestyle.setOnClickListener(this);
	}

	/**
	 * A serialized Category under "type" selects category mode with its id and title; otherwise
	 * the search text under "articleTitle" is used with category id 0. Both the first page and the
	 * filter options are requested; the progress dialog started here is stopped by the Handlers
	 * that receive the results.
	 */
	private void init() {
		list = new ArrayList<ProductDetailsBean>();
		mTypeListPresenter = new TypeListPresenter(this);
		Bundle bundle;
		int category_id = 0;// 0—全部商品 否则其他
		articleTitle = "";
		Intent intent = this.getIntent();
		bundle = intent.getExtras();
		if (bundle.getSerializable("type") != null) {
			category = (Category) bundle.getSerializable("type");
			category_id = category.getId();
			title.setText(category.getTitle());
		} else {
			articleTitle = bundle.getString("articleTitle");
			title.setText("搜索结果");
		}
		pageIndex = 1;
		if (MyApp.isNetworkConnected(this)) {
			MyApp.getInstance().startProgressDialog(this);
			getTypeListinfo();
			mTypeListPresenter.getShaiXuanList(category_id);// 筛选
		}
	}

	private void findViews() {
		person = (FrameLayout) findViewById(R.id.title_person);
		meimg = (ImageView) findViewById(R.id.title_personimg);
		meimg.setVisibility(View.VISIBLE);
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(R.id.title);
		price = (TextView) findViewById(R.id.typelist_title1);
		salesnum = (TextView) findViewById(R.id.typelist_title2);
		newproduct = (TextView) findViewById(R.id.typelist_title3);
		saixuan = (TextView) findViewById(R.id.typelist_title4);
		mNoScrollGridView = (NoScrollGridView) findViewById(R.id.typelist_gridview);
		typelist_lin = (LinearLayout) findViewById(R.id.typelist_lin);
		listView = (ListView) findViewById(R.id.typelist_listview);
		confirm = (Button) findViewById(R.id.typelist_btn);
		price1_et = (EditText) findViewById(R.id.price1_et);
		price2_et = (EditText) findViewById(R.id.price2_et);

		mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.typelist_layout);
		title_search = (ImageView) findViewById(R.id.title_search);
		title_search.setVisibility(View.VISIBLE);
		listView2 = (NoScrollListView) findViewById(R.id.typelist_listview2);
		changestyle = (ImageView) findViewById(R.id.typelist_listtogrid);
		nogoods_lin = (LinearLayout) findViewById(R.id.nogoods_lin);
	}

	/**
	 * Each sort tab clears the other sort flags and restarts at page 1. The price tab flips
	 * `isUp`: the first tap sets it true, so the request goes out with paixu 2 and the up arrow;
	 * the next tap sends paixu 1 with the plain arrow.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.typelist_title1:
			pageIndex = 1;
			isNew = false;
			isSell = false;
			if (isUp == false) {
				checknum = 0;
				setCheckBackgroup(checknum);
				isUp = true; 
				getTypeListinfo();
			} else {
				checknum = 1;
				setCheckBackgroup(checknum);
				isUp = false;
				getTypeListinfo();
			}
			break;
		case R.id.typelist_title2:
			pageIndex = 1;
			checknum = 2;
			setCheckBackgroup(checknum);
			isNew = false;
			isSell = true;
			getTypeListinfo();
			break;
		case R.id.typelist_title3:
			pageIndex = 1;
			checknum = 3;
			setCheckBackgroup(checknum);
			isNew = true;
			isSell = false;
			getTypeListinfo();
			break;
		// Opens the filter panel without sending a request; code 5 falls through to the default
		// branch, so all tabs are reset and only the filter tab is highlighted here.
		case R.id.typelist_title4:
			isNew = false;
			isSell = false;
			setCheckBackgroup(5);
			saixuan.setTextColor(getResources().getColor(R.color.title_background));
			saixuan.setCompoundDrawables(null, // left
					null, // top
					setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.check), // right
					null); // bottom
			typelist_lin.setVisibility(View.VISIBLE);
			break;
		case R.id.back:
			finish();
			break;
		case R.id.title_person:
			Intent intent2 = new Intent(this, MeActivity.class);
			startActivity(intent2);
			break;
		case R.id.title_search:
			Intent intent1 = new Intent(this, SearchActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("type", 1);
			intent1.putExtras(bundle);
			startActivityForResult(intent1, 1);
			break;
		case R.id.typelist_listtogrid:
			if (mNoScrollGridView.getVisibility() == View.GONE) {
				mNoScrollGridView.setVisibility(View.VISIBLE);
				listView2.setVisibility(View.GONE);
			} else {
				mNoScrollGridView.setVisibility(View.GONE);
				listView2.setVisibility(View.VISIBLE);
			}

			break;
		// Empty price fields become null, which the filter query later treats as "0". For input
		// such as 100 and 50 the hint is shown and the panel stays open; non-numeric text triggers
		// the same hint through NumberFormatException.
		case R.id.typelist_btn:
			 price1 = price1_et.getText().toString();
			 price2 = price2_et.getText().toString();
			if ("".equals(price1)) {
				price1 = null;
			}
			if ("".equals(price2)) {
				price2 = null;
			}
			try {
				int p1 = price1 != null ? Integer.parseInt(price1) : 0;
				int p2 = price2 != null ? Integer.parseInt(price2) : 0;
				if (price1 != null && price2 != null && p1 > p2) {
					T.hint(TypeListActivity.this, "请输入正确的价格区间");
					break;
				}
			} catch (NumberFormatException e) {
				T.hint(TypeListActivity.this, "请输入正确的价格区间");
				break;
			}
			pageIndex = 1;
			getShaiXuanListInfo();
			// Restores the highlight of the active sort tab; every `checknum` value also hides the
			// panel.
			setCheckBackgroup(checknum);
			typelist_lin.setVisibility(View.GONE);
			break;
		}
	}

	// 设置选择按钮背景
	private void setCheckBackgroup(int position) {
		price.setTextColor(getResources().getColor(R.color.black));
		salesnum.setTextColor(getResources().getColor(R.color.black));
		newproduct.setTextColor(getResources().getColor(R.color.black));
		saixuan.setTextColor(getResources().getColor(R.color.black));
		price.setCompoundDrawables(null, // left
				null, // top
				setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.nocheck), // right
				null); // bottom
		salesnum.setCompoundDrawables(null, // left
				null, // top
				setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.nocheck), // right
				null); // bottom
		newproduct.setCompoundDrawables(null, // left
				null, // top
				setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.nocheck), // right
				null); // bottom
		saixuan.setCompoundDrawables(null, // left
				null, // top
				setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.nocheck), // right
				null); // bottom
		switch (position) {
		case 0:
			price.setTextColor(getResources().getColor(R.color.title_background));
			price.setCompoundDrawables(null, // left
					null, // top
					setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.check_up), // right
					null); // bottom
			typelist_lin.setVisibility(View.GONE);
			break;
		case 1:
			price.setTextColor(getResources().getColor(R.color.title_background));
			price.setCompoundDrawables(null, // left
					null, // top
					setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.check), // right
					null); // bottom
			typelist_lin.setVisibility(View.GONE);
			break;
		case 2:
			salesnum.setTextColor(getResources().getColor(R.color.title_background));
			salesnum.setCompoundDrawables(null, // left
					null, // top
					setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.check), // right
					null); // bottom
			typelist_lin.setVisibility(View.GONE);
			break;
		case 3:
			newproduct.setTextColor(getResources().getColor(R.color.title_background));
			newproduct.setCompoundDrawables(null, // left
					null, // top
					setDrawableRighe.setDrawableRight(TypeListActivity.this, R.drawable.check), // right
					null); // bottom
			typelist_lin.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * The parameter shadows the field. On page 1 a null result only stops the dialog, while an
	 * empty result shows the no-goods view and still rebuilds the adapters. On later pages an
	 * empty or null result steps `pageIndex` back, so the next load-more asks for the same page
	 * again. Non-empty pages are appended after a one-second delay.
	 */
	@Override
	public void setTypeListAdapter(List<ProductDetailsBean> list) {
		if (pageIndex == 1 && list == null) {
			MyApp.getInstance().stopProgressDialog();
			return;
		}
		if (pageIndex == 1) {
			if (list.size()==0) {
				nogoodsHandler.sendEmptyMessage(0);
			}
			this.list = list;
			initHandler.sendEmptyMessage(0);
		} else {
			if (list != null && list.size() != 0) {
				// The page travels as the message object and is appended to `list` in
				// `loadHandler`.
				this.loadHandler.sendMessageDelayed(this.loadHandler.obtainMessage(0, list), 1000);

			} else {
				pageIndex--;
				this.loadHandler.sendEmptyMessageDelayed(1, 1000);
			}
		}
	}
	
	//无数据界面
	private Handler nogoodsHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			nogoods_lin.setVisibility(View.VISIBLE);
		}
		
		
	};
	/**
	 * A null result only stops the progress dialog through message 1.
	 */
	@Override
	public void setShaiXuanListAdapter(List<ShaiXuan> list) {
		if (list != null) {
			shaiXuanList = list;
			getShaiXuanHandler.sendEmptyMessage(0);
		} else {
			getShaiXuanHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Message 0 builds the filter option list and sizes its ListView to fit all rows. It also
	 * rebuilds both product adapters over the current `list`, so whichever of the two initial
	 * responses arrives last leaves the adapters bound to that list.
	 */
	private Handler getShaiXuanHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			if (msg.what == 0) {

				ShaiXuanListAdapter adapter1 = new ShaiXuanListAdapter(TypeListActivity.this, shaiXuanList);
				adapter1.setOnStateChangetListener(TypeListActivity.this);
				listView.setAdapter(adapter1);
				AdapterUtil.setListViewHeightBasedOnChildren(listView);

				adapter = new TypeListAdapter(TypeListActivity.this, list);
				mNoScrollGridView.setAdapter(adapter);
				listViewAdapter = new ChangeListViewAdapter(TypeListActivity.this, list);
				listView2.setAdapter(listViewAdapter);
			}
		}

	};

	/**
	 * Both outcomes are delivered one second later; a null or empty result still goes to message
	 * 1, which leaves `list` empty.
	 */
	@Override
	public void refreshTypeListAdapter(List<ProductDetailsBean> list) {
		if (list != null && list.size() != 0) {

			this.refreshHandler.sendMessageDelayed(this.refreshHandler.obtainMessage(0, list), 1000);
		} else {
			this.refreshHandler.sendMessageDelayed(this.refreshHandler.obtainMessage(1, list), 1000);
		}
	}

	/**
	 * Replaces both adapters so they wrap the newly assigned `list` object; notifying the old
	 * adapters would leave them showing the previous list.
	 */
	private Handler initHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyApp.getInstance().stopProgressDialog();
			adapter = new TypeListAdapter(TypeListActivity.this, list);
			mNoScrollGridView.setAdapter(adapter);
			listViewAdapter = new ChangeListViewAdapter(TypeListActivity.this, list);
			listView2.setAdapter(listViewAdapter);
		};
	};
	/**
	 * Message 0 appends the page and refreshes both views; message 1 tells the pull layout that
	 * nothing more was loaded.
	 */
	private Handler loadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MyApp.getInstance().stopProgressDialog();
			switch (msg.what) {
			case 0:
				mRefreshLayout.loadmoreFinish(0);
				list.addAll((List<ProductDetailsBean>) msg.obj);
				adapter.notifyDataSetChanged();
				listViewAdapter.notifyDataSetChanged();
				break;
			case 1:
				mRefreshLayout.loadmoreFinish(999);
				break;
			}
		}
	};
	/**
	 * Clears and refills the same `list` instance in place, so the existing adapters only need a
	 * notify; the adapters are null-checked because a refresh can arrive before any adapter
	 * exists.
	 */
	private Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			list.clear();
			if (msg.obj != null) {
				list.addAll((List<ProductDetailsBean>) msg.obj);
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			if (listViewAdapter != null) {
				listViewAdapter.notifyDataSetChanged();
			}
			switch (msg.what) {
			case 0:
				mRefreshLayout.refreshFinish(0);
				break;
			case 1:
				mRefreshLayout.refreshFinish(1);
				break;
			}
		}
	};

	/**
	 * `position` indexes the shared `list`, which backs both the grid and the list adapter, so the
	 * same lookup serves either view.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ProductDetails.class);
		Bundle bundle = new Bundle();
		bundle.putInt("pro_id", list.get(position).getId());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Rebuilds `screenList` from the whole map on every change and serializes it to JSON. For
	 * example, choosing "a" and then "b" for the same type leaves one entry with value "b". A null
	 * item leaves the map untouched and `ScreenJson` null.
	 */
	@Override
	public void onStateChange(TypeGridItem typeGridItem, String type) {
		ScreenJson = null;
		screenList.clear();// 清空筛选条件list
		if (typeGridItem != null) {
			String itemType = typeGridItem.getType();
			Log.d("shaixuan", "itemType:" + itemType);
			map.put(type, itemType);
			Log.d("shaixuan", "map size:" + map.size());
			Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, String> entry = iter.next();
				Object key = entry.getKey();
				Object val = entry.getValue();
				Screen screen = new Screen();
				screen.setAttribute(key.toString());
				screen.setAttributeValue(val.toString());
				screenList.add(screen);
			}
			ScreenJson = JSON.toJSONString(screenList);
			Log.d("shaixuan", "ScreenJson:" + ScreenJson);
		}
	}

	/**
	 * Sort-based query. It clears `isShaiXuan` so load-more continues with this query, and it also
	 * passes any stored price range. Category id 0 stands for all products.
	 */
	public void getTypeListinfo() {
		isShaiXuan = false;
		nogoods_lin.setVisibility(View.GONE);
		paixu = isUp ? 2 : 1;
		if (MyApp.isNetworkConnected(this)) {
			MyApp.getInstance().startProgressDialog(this);
			if (category == null) {
				mTypeListPresenter.getTypeListinfo(paixu, isSell, isNew, pageIndex, 10, 0, articleTitle, price1, price2, pinpai, chulileibie, guoli);
			} else {
				mTypeListPresenter.getTypeListinfo(paixu, isSell, isNew, pageIndex, 10, category.getId(), articleTitle, price1, price2, pinpai, chulileibie, guoli);
			}
		}
	}

	/**
	 * Filter query. It sets `isShaiXuan` so load-more continues with the filter. In category mode
	 * it sends the category title in place of the search text, while without a category it sends
	 * `articleTitle`.
	 */
	public void getShaiXuanListInfo() {
		isShaiXuan = true;
		nogoods_lin.setVisibility(View.GONE);
		if (MyApp.isNetworkConnected(this)) {
			MyApp.getInstance().startProgressDialog(this);
			// Missing bounds are stored back as "0", so later pages and sort queries receive "0"
			// rather than null.
			if (price1 == null) {
				price1 = "0";
			}
			if (price2 == null) {
				price2 = "0";
			}

			if (category == null) {

				mTypeListPresenter.getShaiXuanListInfo(0, ScreenJson, pageIndex, 10, Integer.parseInt(price1), Integer.parseInt(price2), articleTitle);

			} else {
				Log.i("aa", category.getId() + "");
				Log.i("aa", ScreenJson + "");
				Log.i("aa", pageIndex + "");
				Log.i("aa", 10 + "");
				Log.i("aa", Integer.parseInt(price1) + "");
				Log.i("aa", Integer.parseInt(price2) + "");
				Log.i("aa", category.getId() + "");
				Log.i("aa", category.getTitle() + "");

				mTypeListPresenter.getShaiXuanListInfo(category.getId(), ScreenJson, pageIndex, 10, Integer.parseInt(price1), Integer.parseInt(price2), category.getTitle());
			}
		}
	}

	/**
	 * Always reloads page 1 through the sort-based refresh call, even while a filter is active.
	 * The result is handled by `refreshTypeListAdapter`.
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		this.mRefreshLayout = pullToRefreshLayout;
		paixu = isUp ? 2 : 1;
		if (MyApp.isNetworkConnected(this)) {
			pageIndex = 1;
			if (category == null) {
				mTypeListPresenter.refreshTypeListinfo(paixu, isSell, isNew, pageIndex, 10, 0, articleTitle, price1, price2, pinpai, chulileibie, guoli);
			} else {
				mTypeListPresenter.refreshTypeListinfo(paixu, isSell, isNew, pageIndex, 10, category.getId(), articleTitle, price1, price2, pinpai, chulileibie, guoli);
			}
		}
	}

	/**
	 * Increments the page before the request. An empty response in `setTypeListAdapter` undoes the
	 * increment.
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		this.mRefreshLayout = pullToRefreshLayout;
		if (MyApp.isNetworkConnected(this)) {
			pageIndex++;
			if (isShaiXuan) {
				getShaiXuanListInfo();
			} else {
				getTypeListinfo();
			}
		}
	}

	/**
	 * While the filter panel is open, the first back press only closes it and keeps the activity
	 * running; repeated key events and other keys take the default path.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 监控/拦截/屏蔽返回键
			if (typelist_lin.getVisibility() == View.VISIBLE) {
				setCheckBackgroup(checknum);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
